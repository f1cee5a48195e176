/*
 * Declares one hook that receives the hosting activity and the share info and returns a boolean
 * decision.
 */
package app.share;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

/**
 * 分享拦截器
 */
public interface ShareInterceptor {
    boolean interceptShare(FragmentActivity activity, OneKeyShareInfo shareInfo);
}
