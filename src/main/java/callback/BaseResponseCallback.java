/*
 * Callback of one login request made by a page's presenter. The presenter overrides one failure hook
 * and one reply hook; the names differ between presenters (onRequestFailed, onError, handleFailure,
 * onStart for a call that got no reply; onResponse, onResult, handleError, handleResponse for a
 * reply, given the reply with its errno and error text) and the base calls each of them. A reply
 * hook returns true when it dealt with the reply. When none did, and when the call failed, the page
 * stops loading and shows the server's error text (or the generic network error); a reply with
 * errno 0 that no hook took is no error: the page only stops loading. With
 * hideLoadingOnReply set, loading is hidden before the reply reaches the hook.
 */
package callback;

import android.app.Activity;
import android.text.TextUtils;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.ResponseCallback;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcResponse;

import java.io.IOException;

import loginview.BaseInputContract;

public abstract class BaseResponseCallback<T extends BaseResponse> extends ResponseCallback<T> {
    /** Private, so that a presenter's reply hooks reach the presenter's own view (its full type). */
    private final BaseInputContract view;
    private final boolean hideLoadingOnReply;

    public BaseResponseCallback(BaseInputContract view) {
        this(view, false);
    }

    public BaseResponseCallback(BaseInputContract view, boolean hideLoadingOnReply) {
        this.view = view;
        this.hideLoadingOnReply = hideLoadingOnReply;
    }

    @Override
    public void onSuccess(RpcResponse<T> response) {
        super.onSuccess(response);
        T content = response == null ? null : response.getContent();
        if (content == null) {
            showError(null);
            return;
        }
        if (hideLoadingOnReply && view != null) {
            view.hideLoading();
        }
        int errno = content.errno;
        String error = content.error;
        boolean handled = onResponse(content, errno, error);
        handled |= onResult(content, errno, error);
        handled |= handleError(content, errno, error);
        handled |= handleResponse(content, errno, error);
        if (!handled) {
            if (errno != 0) {
                showError(error);
            } else if (view != null) {
                view.hideLoading();
            }
        }
    }

    @Override
    public void onFailure(RpcCall call, IOException e) {
        super.onFailure(call, e);
        onRequestFailed(call);
        onError(call);
        handleFailure(call);
        onStart(call);
        showError(null);
    }

    private void showError(String error) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        Activity activity = view.getActivity();
        if (TextUtils.isEmpty(error) && activity != null) {
            error = activity.getString(R.string.login_unify_net_error);
        }
        view.showErrorMessage(error);
    }

    protected boolean onResponse(T response, int errno, String error) {
        return false;
    }

    protected boolean onResult(T response, int errno, String error) {
        return false;
    }

    protected boolean handleError(T response, int errno, String error) {
        return false;
    }

    protected boolean handleResponse(T response, int errno, String error) {
        return false;
    }

    protected void onRequestFailed(RpcCall call) {
    }

    protected void onError(RpcCall call) {
    }

    protected void handleFailure(RpcCall call) {
    }

    protected void onStart(RpcCall call) {
    }
}
