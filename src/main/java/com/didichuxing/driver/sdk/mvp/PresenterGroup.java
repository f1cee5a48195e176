/*
 * Presenter that owns child presenters and passes each page lifecycle phase on to them. Each phase
 * calls the group's own callback first, then walks the children in list order. Nested groups are
 * reached through their final methods and leaf presenters through their callbacks, and the phase
 * is then recorded in state. Back presses go to the children newest first and then to the group.
 * Activity results are routed by a tag in bits 8 to 15 of the request code. BaseFragment drives
 * these package-private methods.
 */
package com.didichuxing.driver.sdk.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.didichuxing.driver.sdk.page.WeakPageRef;

import java.util.LinkedList;

/**
 * 支持组件式的Presenter基类
 */
public abstract class PresenterGroup<V extends PresenterView> extends IPresenter<V> {

    /**
     * Order matters: the lifecycle walks from front to back, while back handling walks from back
     * to front.
     */
    protected final LinkedList<IPresenter> children = new LinkedList<>();
    /**
     * Maps each child to a small integer id used as the request-code tag; an entry disappears once
     * its child is garbage collected.
     */
    protected final KeyIndex<IPresenter> presenterIds = new KeyIndex<>();
    /**
     * Main-thread handler; destroy clears everything queued on it.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected Bundle savedState;
    private WeakPageRef page;
    private Fragment fragment;

    private enum PageState {
        NONE,
        CREATED,
        STARTED,
        RESUMED,
        PAUSED,
        STOPPED,
        DESTROYED,
    }

    /**
     * Updated after each phase's callbacks finish, so during a callback it still holds the
     * previous phase.
     */
    private PageState state = PageState.NONE;

    public PresenterGroup(Context context, Bundle savedState) {
        super(context);
        this.savedState = savedState;
    }

    public boolean handleBack(BackType type) {
        // With children [A, B], B is asked first, then A. The group's own onBackPressed runs only
        // if neither returns true.
        for(int i = children != null ? children.size() - 1 : -1; i >= 0; --i) {
            IPresenter presenter = children.get(i);
            if (presenter == null) {
                continue;
            }
            boolean result = presenter.onBackPressed(type);
            if (result) {
                return result;
            }
        }
        return onBackPressed(type);
    }

    final void create() {
        onCreate(savedState);
        for (int i = 0, size = children != null ? children.size() : 0; i < size; i++) {
            if (children.get(i) instanceof PresenterGroup) {
                ((PresenterGroup) children.get(i)).create();
            } else {
                children.get(i).onCreate(savedState);
            }
        }
        state = PageState.CREATED;
    }

    final void destroy() {
        // A null token removes every pending callback and message, so nothing posted earlier runs
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        onDestroy();
        for (int i = 0, size = children != null ? children.size() : 0; i < size; i++) {
            if (children.get(i) instanceof PresenterGroup) {
                ((PresenterGroup) children.get(i)).destroy();
            } else {
                children.get(i).onDestroy();
            }
        }
        state = PageState.DESTROYED;
    }

    final void lowMemory() {
        onLowMemory();
        // Unlike the other phases, every child, group or not, gets onLowMemory directly, with no
        // recursion through lowMemory.
        for (int i = 0, size = children != null ? children.size() : 0; i < size; i++) {
            children.get(i).onLowMemory();
        }
    }

    final void pause() {
        onPause();
        for (int i = 0, size = children != null ? children.size() : 0; i < size; i++) {
            if (children.get(i) instanceof PresenterGroup) {
                ((PresenterGroup) children.get(i)).pause();
            } else {
                children.get(i).onPause();
            }
        }
        state = PageState.PAUSED;
    }

    final void resume() {
        onResume();
        for (int i = 0, size = children != null ? children.size() : 0; i < size; i++) {
            if (children.get(i) instanceof PresenterGroup) {
                ((PresenterGroup) children.get(i)).resume();
            } else {
                children.get(i).onResume();
            }
        }
        state = PageState.RESUMED;
    }

    final void start() {
        onStart();
        for (int i = 0, size = children != null ? children.size() : 0; i < size; i++) {
            if (children.get(i) instanceof PresenterGroup) {
                ((PresenterGroup) children.get(i)).start();
            } else {
                children.get(i).onStart();
            }
        }
        state = PageState.STARTED;
    }

    final void stop() {
        onStop();
        for (int i = 0, size = children != null ? children.size() : 0; i < size; i++) {
            if (children.get(i) instanceof PresenterGroup) {
                ((PresenterGroup) children.get(i)).stop();
            } else {
                children.get(i).onStop();
            }
        }
        state = PageState.STOPPED;
    }

    /**
     * 分发onActivityResult事件给Presenter
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    final void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // Bits 8 to 15 carry a child id. With requestCode 0x0305 the tag is 0x0300, so child 3
        // receives code 0x0005. A code of 0x0042 has no tag and goes to the group's own
        // onActivityResult. An id with no matching live child drops the result.
        int tagValue = requestCode & 0xFF00;
        if (tagValue == 0) {
            onActivityResult(requestCode, resultCode, data);
            return;
        }
        IPresenter presenter = presenterIds.findKeyByValue(tagValue >> 8);
        if (presenter == null) {
            return;
        }
        presenter.onActivityResult(requestCode & (~0xFF00), resultCode, data);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setPage(WeakPageRef page) {
        this.page = page;
    }
}
