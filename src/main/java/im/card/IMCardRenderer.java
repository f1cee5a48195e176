/*
 * Base class for message card renderers: subclasses build the card view, and bindMessage records
 * the message bound for each view type, drops any cached traffic entry for that type, then calls
 * the onBindCard hook. Both caches are sparse arrays keyed by view type; they are created lazily,
 * and clearCache drops them both.
 */
package im.card;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.didi.beatles.im.access.msg.IMMessageTraffic;
import com.didi.beatles.im.module.entity.IMMessage;
import com.didi.beatles.im.protocol.model.IMRenderCardEnv;

public abstract class IMCardRenderer {
    private SparseArray<IMMessage> messages;
    private SparseArray<IMMessageTraffic> traffics;
    protected BiometricVerifier callback;

    public void setCallback(BiometricVerifier callback) {
        this.callback = callback;
    }

    public void unsetCallback(BiometricVerifier callback) {
        // The argument is ignored, so the current callback is cleared whichever instance is
        // passed.
        this.callback = null;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    protected void onBindCard(int viewType, View view, String cardType, IMMessage message, @Nullable IMRenderCardEnv env) {
    }

    public abstract View createCardView(Context context, View view, int type);

    public final void bindMessage(int viewType, View view, String cardType, IMMessage message, @Nullable IMRenderCardEnv env) {
        if (this.messages == null) {
            this.messages = new SparseArray<>();
        }
        // A later bind with the same view type replaces the earlier message for that type.
        this.messages.put(viewType, message);
        if (this.traffics != null) {
            this.traffics.remove(viewType);
        }
        onBindCard(viewType, view, cardType, message, env);
    }

    public void clearCache() {
        this.messages = null;
        this.traffics = null;
    }
}
