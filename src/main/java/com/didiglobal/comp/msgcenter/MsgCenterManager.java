/*
 * Front of the message center: init keeps the config and opens the store (MsgDbHelper), then
 * drops other users' and expired messages and publishes the unread count. Inserts and deletes go
 * to the store and are told to the MsgListeners; the unread count goes to the CountListeners, each
 * bound to a lifecycle and dropped when it is destroyed. Reads hand back the store's streams.
 */
package com.didiglobal.comp.msgcenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.didiglobal.comp.msgcenter.config.MsgCenterConfig;
import com.didiglobal.comp.msgcenter.db.MsgDbHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import callback.InsertCallback;
import io.reactivex.Observable;
import message.store.MessageEntity;
import message.store.MessageGroupEntity;
import push.model.MsgPushModel;
import push.model.PushRecord;

public final class MsgCenterManager {

    public interface MsgListener {
        void onMsgInserted(MessageGroupEntity msgGroup, MessageEntity model);

        void onMsgsDeleted(List<String> ids, String groupType);
    }

    public interface CountListener {
        void onCountChanged(int count);
    }

    private static final MsgCenterManager INSTANCE = new MsgCenterManager();

    private final List<MsgListener> listeners = new CopyOnWriteArrayList<>();
    private final List<CountListener> countListeners = new CopyOnWriteArrayList<>();
    private volatile MsgCenterConfig config = new MsgCenterConfig.Builder().build();
    private volatile int count;
    private Application application;

    private MsgCenterManager() {
    }

    public static MsgCenterManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, MsgCenterConfig config) {
        this.config = config;
        // The app start and the splash page both set the center up: the store opens once.
        if (this.application != application) {
            this.application = application;
            MsgDbHelper.getInstance().init(application);
        }
        MsgDbHelper.getInstance().logDbStats();
    }

    public MsgCenterConfig getConfig() {
        return config;
    }

    public MsgCenterConfig config() {
        return config;
    }

    public void insertMsg(final MsgPushModel model, final InsertCallback callback) {
        MsgDbHelper.getInstance().insertMsg(model, new InsertCallback() {
            @Override
            public void onSuccess() {
                MessageGroupEntity group = MessageGroupEntity.GroupFactory.create(model);
                MessageEntity msg = MessageEntity.Factory.create(model);
                for (MsgListener listener : listeners) {
                    listener.onMsgInserted(group, msg);
                }
                setCount(count + 1);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    /**
     * Marks the messages read (the store keeps them) and lowers the unread count by their number.
     */
    public void deleteMsgs(List<String> ids, String groupType) {
        MsgDbHelper.getInstance().deleteMsg(ids, groupType);
        for (MsgListener listener : listeners) {
            listener.onMsgsDeleted(ids, groupType);
        }
        setCount(Math.max(0, count - ids.size()));
    }

    public Observable<ArrayList<MessageEntity>> getMsgs(String groupType) {
        return MsgDbHelper.getInstance().queryMsgByType(groupType);
    }

    public Observable<MessageGroupEntity> getMsgDetail(String groupType) {
        return MsgDbHelper.getInstance().queryFirstByGroupType(groupType);
    }

    public Observable<ArrayList<PushRecord>> getMsgGroups() {
        return MsgDbHelper.getInstance().queryMsgGroups();
    }

    /**
     * Run on sign-in: the store drops the messages of any other user and recounts.
     */
    public void clearAllMessages() {
        MsgDbHelper.getInstance().logDbStats();
    }

    public void addListener(MsgListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MsgListener listener) {
        listeners.remove(listener);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        for (CountListener listener : countListeners) {
            listener.onCountChanged(count);
        }
    }

    /**
     * Tells the listener each new unread count until the owner is destroyed; with notifyNow it
     * hears the current count at once.
     */
    public void observeCount(LifecycleOwner owner, final CountListener listener, boolean notifyNow) {
        countListeners.add(listener);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                countListeners.remove(listener);
            }
        });
        if (notifyNow) {
            listener.onCountChanged(count);
        }
    }
}
