/*
 * Bridges a share request to the Facebook share dialog. It reads link, title, text and image
 * fields from its launching intent, and picks up the bitmap and callback parked in FacebookShare's
 * static fields. With a non-empty url it shows a link share; otherwise it builds a photo share
 * from the first image source available. The dialog's result comes back through onActivityResult
 * into the CallbackManager, which drives the wrapped ShareCallback, and the activity then finishes
 * itself.
 */
package com.didi.onekeyshare.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.util.NumericUtils;
import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import errorcode.ShareErrorCode;
import sdk.didi.com.sharefacebook.R;
import share.callback.ShareCallback;
import share.callback.ShareErrorCallback;

public class DispatchFacebookShareCbActivity
        extends Activity {
    ShareDialog shareDialog;
    /**
     * Created in onCreate before the intent check, so onActivityResult always has a manager to
     * forward to once onCreate has run.
     */
    CallbackManager callbackManager;
    private String title;
    private String imgUrl;
    private String imgPath;
    private Bitmap bitmap;
    private String url;
    private String content;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here is what lets the registered FacebookShareCallback receive success,
        // cancel or error. The activity exists only for this round trip, so it finishes
        // afterwards.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_share_entry);
        callbackManager = CallbackManager.Factory.create();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        imgUrl = intent.getStringExtra("imgUrl");
        imgPath = intent.getStringExtra("imgPath");
        // A bitmap and a callback object are not put into the intent extras, so they are read from
        // the static fields that FacebookShare.share sets just before launching this activity.
        bitmap = FacebookShare.pendingBitmap;
        ShareCallback cb = FacebookShare.pendingCallback;
        if (!NumericUtils.isEmpty(url)) {
            // The text is the title and the content joined by a newline; for example, title "Trip"
            // and content "Join me" give "Trip\nJoin me".
            ShareLinkContent content1 = new ShareLinkContent.Builder()
                    .h(Uri.parse(url))
                    .p(title + "\n" + content)
                    .build();
            shareDialog = new ShareDialog(this);
            // Without a callback the dialog is still shown, but its outcome is reported to no one.
            if (cb != null) {
                shareDialog.registerCallback(callbackManager, new FacebookShare.FacebookShareCallback(cb));
            }
            shareDialog.show(content1, ShareDialog.Mode.AUTOMATIC);

        } else {
            // Photo source: bitmap first, then image URL, then local image path
            SharePhoto.Builder builder = new SharePhoto.Builder();
            if (bitmap != null) {
                builder.setBitmap(bitmap);
            } else {
                if (!NumericUtils.isEmpty(imgUrl)) {
                    builder.setImageUrl(Uri.parse(imgUrl));
                } else {
                    if (!NumericUtils.isEmpty(imgPath)) {
                        // The local path is also parsed as a URI and passed through setImageUrl.
                        builder.setImageUrl(Uri.parse(imgPath));
                    } else {
                        // With no image source at all, callers that accept an error code get
                        // NO_IMAGE and the rest get a plain error; the activity then closes
                        // without showing a dialog.
                        if (cb != null) {
                            if (cb instanceof ShareErrorCallback) {
                                ((ShareErrorCallback) cb).onError(SharePlatform.FACEBOOK_PLATFORM, ShareErrorCode.NO_IMAGE);
                            } else {
                                cb.onError(SharePlatform.FACEBOOK_PLATFORM);
                            }
                        }
                        finish();
                        return;
                    }
                }
            }
            SharePhoto photo = builder.build();

            SharePhotoContent sharePhotoContent = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();
            shareDialog = new ShareDialog(this);
            if (cb != null) {
                shareDialog.registerCallback(callbackManager, new FacebookShare.FacebookShareCallback(cb));
            }
            shareDialog.show(sharePhotoContent, ShareDialog.Mode.AUTOMATIC);
        }
        // Clearing the statics lets go of the bitmap and callback, so a later share does not pick
        // up values from this one.
        FacebookShare.pendingCallback = null;
        FacebookShare.pendingBitmap = null;

    }
}
