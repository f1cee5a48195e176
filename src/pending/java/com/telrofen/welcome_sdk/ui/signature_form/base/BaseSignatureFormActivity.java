/*
 * Base screen for signing: subclasses implement the two SignatureFormView callbacks and this class
 * feeds them. onCreate injects a presenter whose view is this activity, binds the signature pad
 * and registers a listener, so pad events travel from pad to presenter to activity. Results leave
 * through the SDK's signature form subject, either USER_CANCELLED after a confirmed back press or
 * a result given to finishWithResult, and each is followed by finish.
 */
package com.telrofen.welcome_sdk.ui.signature_form.base;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.ui.SignatureView;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.results.SignatureFormResult;
import com.telrofen.welcome_sdk.ui.BaseActivity;
import decoding.SharedState;

public abstract class BaseSignatureFormActivity extends BaseActivity implements SignatureFormView {

    /**
     * Key halves read by decode; initKeys is their only writer.
     */
    private static char key0;
    private static char key1;
    private static char key2;
    private static char key3;

    @BindView
    protected SignatureView signatureView;

    protected SignatureFormPresenter presenter;

    static {
        // Keys must be set before the decode calls below, because decode reads them.
        initKeys();
        decode("",
                21 - TextUtils.indexOf("", "", 0, 0)).intern();
        decode("",
                TextUtils.getOffsetBefore("", 0) + 15).intern();
    }

    static void initKeys() {
        key3 = '\uf8c9';
        key1 = '\ue89f';
        key0 = '\u84ac';
        key2 = '\u2132';
    }

    // Decodes an encrypted string constant, two characters per block.
    private static String decode(String encoded, int length) {
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        // The block position is a shared static index, so the whole pass holds the shared lock.
        synchronized (SharedState.lock) {
            char[] output = new char[input.length];
            SharedState.index = 0;
            char[] block = new char[2];
            while (true) {
                int index = SharedState.index;
                if (index >= input.length) {
                    return new String(output, 0, length);
                }
                block[0] = input[index];
                index++;
                block[1] = input[index];
                // Sixteen rounds per two-char block in wrapping 16-bit char arithmetic; sum starts
                // at 58224 and drops by 40503 each round. Blocks are read in pairs, so input
                // length is expected to be even, and the result keeps the first length chars.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    char newRight = (char) (right - (left + sum ^ (left << 4) + key2 ^ (left >>> 5) + key3));
                    block[1] = newRight;
                    int mixed = newRight + sum ^ (newRight << 4) + key0;
                    block[0] = (char) (left - ((newRight >>> 5) + key1 ^ mixed));
                    sum -= 40503;
                }
                int position = SharedState.index;
                output[position] = block[0];
                output[position + 1] = block[1];
                SharedState.index = position + 2;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede the listener below, whose callbacks use presenter, which is null until
        // inject sets it.
        DaggerSignatureFormComponent.builder()
                .setCommonsComponent(IncodeWelcome.getInstance().getCommonsComponent())
                .setModule(new SignatureFormModule(this))
                .build()
                .inject(this);
        // Sets signatureView, which the listener registration below dereferences.
        ButterKnife.bind(BaseSignatureFormActivity.this);
        new BaseSignatureFormActivity_ViewBinding(this);

        signatureView.setOnSignatureUpdatedListener(new SignatureView.OnSignatureUpdatedListener() {
            @Override
            public void onSignatureUpdated(boolean isSignatureDrawn) {
                presenter.notifySignatureUpdated(isSignatureDrawn);
            }

            @Override
            public void onSignatureCleared() {
                presenter.notifySignatureCleared();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only confirming the dialog reports cancellation and closes the screen.
        showCancelConfirmationDialog((dialog, which) -> onCancelClicked(dialog, which));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }

    private void onCancelClicked(DialogInterface dialog, int which) {
        // Subscribers get USER_CANCELLED before the activity closes.
        IncodeWelcome.getInstance().getSignatureFormSubject().onNext(new SignatureFormResult(ResultCode.USER_CANCELLED));
        finish();
    }

    public void updateDrawingEnabled() {
        // Always turns drawing off, whatever the pad's current state.
        signatureView.setDrawingEnabled(false);
    }

    public void clearSignature() {
        signatureView.clearSignature();
    }

    public void finishWithResult(SignatureFormResult result) {
        IncodeWelcome.getInstance().getSignatureFormSubject().onNext(result);
        finish();
    }

    public Bitmap getSignatureBitmap() {
        return signatureView.getSignatureBitmap();
    }

}
