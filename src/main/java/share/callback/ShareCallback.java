/*
 * The outcome of one share on a platform, as a share channel (ShareHandler) reports it.
 */
package share.callback;

import com.didi.onekeyshare.entity.SharePlatform;

public interface ShareCallback {
    void onComplete(SharePlatform platform);

    void onError(SharePlatform platform);

    void onCancel(SharePlatform platform);
}
