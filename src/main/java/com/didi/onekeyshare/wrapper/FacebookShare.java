/*
 * Starts a Facebook share. It converts the share info to ShareData and initializes the Facebook
 * SDK if needed. When the Facebook app is installed, it parks the callback and bitmap in static
 * fields and launches DispatchFacebookShareCbActivity, passing the other fields as intent extras.
 * That activity shows the share dialog and reads and clears the statics. Without the app, only an
 * info toast is shown and the callback is not called.
 */
package com.didi.onekeyshare.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.onekeyshare.util.AppUtils;
import com.didi.onekeyshare.util.ShareDataConverter;
import com.didi.sdk.util.ToastHelper;
import com.didiglobal.sharesdk.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;

import share.callback.ShareCallback;
import sharedata.ShareData;
import serviceannotation.ServiceAlias;

@ServiceAlias()
public class FacebookShare implements ShareHandler {

    @Override
    public void share(final Context context, OneKeyShareInfo sf, ShareCallback callback) {
        ShareData data = ShareDataConverter.convert(sf);
        // The context must be an Activity; any other Context fails this cast.
        Activity activity = (Activity) context;
        FacebookShareCallback shareCallback = new FacebookShareCallback(callback);

        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(activity.getApplicationContext());
        }
        if (AppUtils.isAppInstalled(activity, "com.facebook.katana")) {
            // These are set before startActivity so they are in place when the activity's onCreate
            // reads them. A second share started before then would overwrite them.
            pendingCallback = callback;
            pendingBitmap = data.bitmap;
            Intent dispatchIntent = new Intent(activity, DispatchFacebookShareCbActivity.class);
            dispatchIntent.putExtra("url", data.url);
            dispatchIntent.putExtra("title", data.title);
            dispatchIntent.putExtra("content", data.content);
            dispatchIntent.putExtra("imgUrl", data.imgUrl);
            dispatchIntent.putExtra("imgPath", data.imgPath);
            activity.startActivity(dispatchIntent);
        } else {
            ToastHelper.showInfo(activity, activity.getString(R.string.tip_facebook_not_install));
        }
    }

    @Override
    public boolean matchesPlatform(String platformName) {
        return SharePlatform.FACEBOOK_PLATFORM.platformName().equals(platformName);
    }

    /**
     * Maps the Facebook SDK's outcome onto the app's ShareCallback, tagging each event with
     * FACEBOOK_PLATFORM. The exception detail from onError is not passed on, and a null callback
     * makes every event a no-op.
     */
    public static class FacebookShareCallback implements FacebookCallback<Sharer.Result> {

        private ShareCallback callback;

        public FacebookShareCallback(ShareCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(FacebookException e) {
            if (callback != null) {
                callback.onError(SharePlatform.FACEBOOK_PLATFORM);
            }
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            if (callback != null) {
                callback.onComplete(SharePlatform.FACEBOOK_PLATFORM);
            }
        }

        @Override
        public void onCancel() {
            if (callback != null) {
                callback.onCancel(SharePlatform.FACEBOOK_PLATFORM);
            }
        }
    }
    private static CallbackManager callbackManager = CallbackManager.Factory.create();
    /**
     * Handoff slots between share() and the dispatch activity, holding the values that travel
     * outside the intent extras.
     */
    public static ShareCallback pendingCallback;
    public static Bitmap pendingBitmap;
}
