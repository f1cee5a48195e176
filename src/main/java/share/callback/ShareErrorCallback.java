/*
 * A share callback that also takes the reason of an error (errorcode.ShareErrorCode).
 */
package share.callback;

import com.didi.onekeyshare.entity.SharePlatform;

public interface ShareErrorCallback extends ShareCallback {
    void onError(SharePlatform platform, int errorCode);
}
