/*
 * Receives the result of uploading a picked image for a common word and finishes the dialog on the
 * main thread. success is posted to the dialog's root view and failure goes through
 * MainThreadHelper, so both handlers run on the main thread. An accepted upload posts an
 * IMAddCustomWordEvent carrying the server's resource key. A rejected one shows the
 * bts_im_no_network toast and logs the status code. Both of these outcomes close the dialog. A
 * network failure only hides the loading dialog and shows the toast, leaving the dialog open.
 */
package com.didi.beatles.im.views.dialog.addWord;

import com.didi.beatles.im.api.entity.GiftUploadResponse;
import com.didi.beatles.im.event.IMAddCustomWordEvent;
import com.didi.beatles.im.library.R;
import com.didi.beatles.im.net.IMNetCallback;
import com.didi.beatles.im.utils.IMLogger;
import com.didi.beatles.im.utils.MainThreadHelper;
import com.didi.beatles.im.views.dialog.IMAddCommonWordDialog;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import resource.ResourceUtil;

class UploadCallback extends IMNetCallback<GiftUploadResponse> {

    final CommonWordPresenter presenter;

    /**
     * Text built at confirm time; null becomes an empty string before the event is posted.
     */
    final String content;

    UploadCallback(CommonWordPresenter presenter, String content) {
        this.presenter = presenter;
        this.content = content;
    }

    private void onUploadFailure(IOException e) {
        e.printStackTrace();
        if (CommonWordPresenter.getDialog(presenter) != null) {
            CommonWordPresenter.getDialog(presenter).dismissLoadingDialog();
            CommonWordPresenter.getDialog(presenter).showToast(ResourceUtil.getString(R.string.bts_im_no_network));
        }
    }

    private void onUploadSuccess(GiftUploadResponse res, String content) {
        if (res.isSuccess()) {
            if (content == null) {
                content = "";
            }
            EventBus.getDefault().post(new IMAddCustomWordEvent(new IMAddCommonWordDialog.CustomWord(content, CommonWordPresenter.getDialog(presenter).wordSource, res.resource_key)));
        } else {
            if (CommonWordPresenter.getDialog(presenter) != null) {
                CommonWordPresenter.getDialog(presenter).showToast(ResourceUtil.getString(R.string.bts_im_no_network));
            }
            IMLogger.log("IMAddCommonWordDefault", "upLoadImage response status_code :" + res.status_code);
        }
        if (CommonWordPresenter.getDialog(presenter) != null) {
            CommonWordPresenter.getDialog(presenter).dismissLoadingDialog();
            CommonWordPresenter.getDialog(presenter).finishDialog();
        }
    }

    @Override
    public void success(GiftUploadResponse res) {
        CommonWordPresenter.getDialog(presenter).rootView.post(()->onUploadSuccess(res, content));
    }

    @Override
    public void failure(IOException e) {
        MainThreadHelper.runOnMainThread(()->onUploadFailure(e));
    }

}
