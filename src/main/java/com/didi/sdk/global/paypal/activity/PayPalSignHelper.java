/*
 * Starts a PayPal signing flow: it asks PayPalSignClient for sign, back and cancel URLs, then
 * opens the PayPal sign page (PayPalSignWebActivity) with them for the request code, from an
 * activity or a fragment. A static signing flag lets only one
 * request run at a time across both entry points. Each RPC callback clears the flag and dismisses
 * loading before launching. A missing result or a failure still launches, using "about:blank" as
 * the sign URL and empty strings for the rest.
 */
package com.didi.sdk.global.paypal.activity;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.payment.paymethod.sign.channel.paypal.activity.PayPalSignWebActivity;

import com.didi.payment.base.proxy.LoadingProxyHolder;
import com.didi.sdk.global.paypal.model.bean.PayPalSignResult;
import payment.paypal.PayPalSignClient;
import com.didichuxing.foundation.rpc.RpcCallbacks;

import java.io.IOException;

public class PayPalSignHelper {

    /**
     * Shared by every caller in the process. It is set when a request starts and cleared in both
     * callbacks or through setSigning. A request made while it is true is dropped silently, with
     * no callback.
     */
    private static boolean signing;

    /**
     * A package-level wrapper that lets other classes in this package hide the loading shown here.
     */
    static void dismissLoading2(Activity activity) {
        hideLoading(activity);
    }

    /**
     * Start sign from an activity.
     *
     * @param activity     the from activity
     * @param domain       the domain
     * @param signUrl      the sign url
     * @param backUrl      the back url
     * @param cancelUrl    the cancel url
     * @param requestCode  the request code
     */

    static void startSign(Activity activity, String domain, String signUrl, String backUrl,
                                 String cancelUrl, int requestCode) {
        // The activity and fragment entry points only forward their arguments unchanged to their
        // launch counterparts.
        launchSign(activity, domain, signUrl, backUrl, cancelUrl, requestCode);
    }

    static void startSignFromFragment(Fragment fragment, String domain, String signUrl, String backUrl,
                                 String cancelUrl, int requestCode) {
        launchSignFromFragment(fragment, domain, signUrl, backUrl, cancelUrl, requestCode);
    }


    private static void showLoading2(Activity activity) {
        // Both loading helpers ignore the activity and go through the global LoadingProxyHolder.
        // With no proxy registered they do nothing.
        if (LoadingProxyHolder.getProxy() != null) {
            LoadingProxyHolder.getProxy().showLoading();
        }
    }

    private static void hideLoading(Activity activity) {
        if (LoadingProxyHolder.getProxy() != null) {
            LoadingProxyHolder.getProxy().dismissLoading();
        }
    }

    /**
     * Request sign and open by Activity.
     *
     * @param activity    the activity
     * @param requestCode the request code
     * @param showLoading whether to show loading
     */

    public static void requestSignAndOpen(Activity activity, int requestCode, boolean showLoading) {
        // A null activity returns before the flag is touched, so it does not block later requests.
        if (activity == null) return;
        if (!signing) {
            signing = true;
            // Loading is shown only for FragmentActivity hosts; a plain Activity gets none even
            // when showLoading is true.
            if (activity instanceof FragmentActivity) {
                if (showLoading) {
                    showLoading2(activity);
                }
            }
            PayPalSignClient client = new PayPalSignClient(activity);
            client.sign(new RpcCallbacks.RpcCallback<PayPalSignResult>() {
                @Override
                public void onSuccess(PayPalSignResult result) {
                    // The flag is cleared before launching, so the launched flow can start a new
                    // request.
                    signing = false;
                    dismissLoading2(activity);
                    // domain is always empty. Each URL keeps its default unless the result holds a
                    // non-empty value. For example, a result with only backUrl set launches with
                    // "about:blank", that backUrl and an empty cancelUrl.
                    String domain = "";
                    String signUrl = "about:blank";
                    String backUrl = "";
                    String cancelUrl = "";

                    if (result != null) {
                        if (!TextUtils.isEmpty(result.newSginUrl)) {
                            signUrl = result.newSginUrl;
                        }
                        if (!TextUtils.isEmpty(result.backUrl)) {
                            backUrl = result.backUrl;
                        }
                        if (!TextUtils.isEmpty(result.cancelUrl)) {
                            cancelUrl = result.cancelUrl;
                        }
                    }
                    startSign(activity, domain, signUrl, backUrl, cancelUrl, requestCode);
                }

                @Override
                public void onFailure(IOException e) {
                    signing = false;
                    dismissLoading2(activity);
                    // A network failure still launches, with the same defaults as an empty result.
                    startSign(activity, "", "about:blank", "", "", requestCode);
                }
            });
        }
    }

    /**
     * Request sign from fragment.
     *
     * @param fragment    The fragment
     * @param requestCode the request code
     * @param showLoading whether to show loading
     */

    public static void requestSignFromFragment(Fragment fragment, int requestCode, boolean showLoading) {
        if (fragment == null) return;
        if (!signing) {
            signing = true;
            // Unlike the activity path, showing loading here does not depend on the host's type.
            final Activity activity = fragment.getActivity();

            if (showLoading) {
                showLoading2(activity);
            }

            // 签约
            PayPalSignClient client = new PayPalSignClient(activity);
            client.sign(new RpcCallbacks.RpcCallback<PayPalSignResult>() {
                @Override
                public void onSuccess(PayPalSignResult result) {
                    signing = false;
                    dismissLoading2(activity);
                    String domain = "";
                    String signUrl = "about:blank";
                    String backUrl = "";
                    String cancelUrl = "";

                    if (result != null) {
                        if (!TextUtils.isEmpty(result.newSginUrl)) {
                            signUrl = result.newSginUrl;
                        }
                        if (!TextUtils.isEmpty(result.backUrl)) {
                            backUrl = result.backUrl;
                        }
                        if (!TextUtils.isEmpty(result.cancelUrl)) {
                            cancelUrl = result.cancelUrl;
                        }
                    }
                    startSignFromFragment(fragment, domain, signUrl, backUrl, cancelUrl, requestCode);
                }

                @Override
                public void onFailure(IOException e) {
                    signing = false;
                    dismissLoading2(activity);
                    startSignFromFragment(fragment, "", "about:blank", "", "", requestCode);
                }
            });
        }
    }

    /**
     * Opens the PayPal detail page.
     *
     * @param requestCode the request code
     */

    public static void openPayPalDetail(Activity activity, int requestCode) {
        // Opens the detail page directly and never touches the signing flag.
        GlobalPayPalDetailActivity.startForResult(activity, requestCode);
    }

    private static void launchSign(Activity activity, String domain, String signUrl, String backUrl, String cancelUrl, int code) {
        PayPalSignWebActivity.startForResult(activity, signUrl, backUrl, cancelUrl, code);
    }

    private static void launchSignFromFragment(Fragment fragment, String domain, String signUrl, String backUrl, String cancelUrl, int code) {
        PayPalSignWebActivity.startForResult(fragment, signUrl, backUrl, cancelUrl, code);
    }

    /**
     * Lets callers reset the flag from outside, for example when a callback never arrives.
     */
    static void setSigning(boolean signing) {
        PayPalSignHelper.signing = signing;
    }

}
