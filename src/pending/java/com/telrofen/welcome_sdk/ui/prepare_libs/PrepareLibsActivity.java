/*
 * Shows a progress screen while face recognition libraries are prepared, and reports the outcome
 * through the prepare result subject of the singleton returned by getInstance(). onCreate inflates
 * the layout, binds the views with Butter Knife, fetches the LibraryPreparer and registers an
 * anonymous listener. That listener's callbacks update the progress text, finish with SUCCESS, or
 * swap the progress views for a retry button and an error dialog. Tapping retry restores the
 * progress views and calls retry() on the same preparer, so onCreate must already have run.
 * Pressing back asks for confirmation before publishing USER_CANCELLED and finishing.
 */
package com.telrofen.welcome_sdk.ui.prepare_libs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.exceptions.LibraryDownloadError;
import com.telrofen.welcome_sdk.listeners.FaceRecognitionPrepareListener;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

import libloader.LibraryPreparer;

import SharedState.ArrayDecoderState;
import SharedState.DecodeCursor;

import timber.log.Timber;

public class PrepareLibsActivity extends BaseActivity {
    /**
     * decodeString multiplies this by each character's index inside its XOR, so changing it
     * changes every string decoded there.
     */
    private static long decodeKey = -8121672205974479251L;
    // Branch counters: the first always stays even, the second odd, so the guarded throws never run.
    private static int evenCounter;
    private static int oddCounter = 1;
    /**
     * decodeString reads length entries starting at offset, so this array must hold at least
     * offset + length characters for any call.
     */
    private static char[] encodedChars = {};

    /**
     * These three fields are filled by PrepareLibsActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, and they are null before that.
     */
    @BindView(R.id.progressBar)
    View progressBar;

    @BindView(R.id.tvProgress)
    TextView tvProgress;

    @BindView(R.id.btnRetry)
    View btnRetry;


    /**
     * Assigned in onCreate and reused by onRetryClicked, so a retry before onCreate would hit a
     * null preparer.
     */
    private LibraryPreparer prepareLibsPresenter;

    @Override
    public String getScreenName() {
        // The parity of the shared counter picks which branch computes the decode length and
        // offset.
        int step = evenCounter + 71;
        oddCounter = step % 128;
        int length;
        int offset;
        if (step % 2 == 0) {
            length = 51 / KeyEvent.getDeadChar(0, 0);
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            offset = (degrees > 1.0 ? 1 : degrees == 1.0 ? 0 : -1) * 12;
        } else {
            length = 11 - KeyEvent.getDeadChar(0, 0);
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            offset = 15 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
        }
        // intern() returns the pooled instance, so equal screen names share one String object.
        String screenName = decodeString(length, offset, (char) ExpandableListView.getPackedPositionType(0L)).intern();
        evenCounter = (oddCounter + 109) % 128;
        return screenName;
    }

    @Override
    public void onBackPressed() {
        int step = evenCounter + 121;
        oddCounter = step % 128;
        if (step % 2 == 0) {
            // showCancelDialog comes from BaseActivity, and cancelAndFinish is the listener it is
            // given for the dialog.
            showCancelDialog((dialogInterface, i) -> cancelAndFinish(dialogInterface, i));
            throw null;
        }
        showCancelDialog((dialogInterface, i) -> cancelAndFinish(dialogInterface, i));
    }

    private void cancelAndFinish(DialogInterface dialog, int which) {
        int step = oddCounter + 17;
        evenCounter = step % 128;
        if (step % 2 != 0) {
            IncodeWelcome.getInstance().getPrepareLibsResultSubject().onNext(ResultCode.USER_CANCELLED);
            finish();
            throw null;
        }
        // Observers of the prepare result subject receive USER_CANCELLED, and finish() then closes
        // this screen.
        IncodeWelcome.getInstance().getPrepareLibsResultSubject().onNext(ResultCode.USER_CANCELLED);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logs a decoded message through Timber before any layout is set.
        Timber.a(decodeString(15 - Drawable.resolveOpacity(0, 0), 48 - AndroidCharacter.getMirror('0'),
                (char) (19695 - TextUtils.indexOf("", ""))).intern());

        // ButterKnife.bind must follow setContentView, because the binding looks up views in the
        // window's decor view, which holds the inflated layout only after this call.
        setContentView(R.layout.onboard_sdk_activity_prepare_libs);
        ButterKnife.bind(this);

        // Captured so the anonymous listener can reach this activity's views and private methods.
        PrepareLibsActivity activity = this;

        prepareLibsPresenter = IncodeWelcome.getInstance().getLibraryPreparer();
        prepareLibsPresenter.prepare(new FaceRecognitionPrepareListener() {
            private static int charOffset = 109;
            private static boolean decodeChars = true;
            private static boolean decodeBytes = true;
            private static int listenerEvenCounter;
            private static int listenerOddCounter = 1;
            // decodeFromTable indexes this two-entry table, so every input value must be 0 or 1
            // once shift is added or subtracted.
            private static char[] charTable = {'\u0092', '\u00d1'};

            // Decodes an obfuscated string by reading the input backwards through charTable.
            private static String decodeFromTable(int[] codes, String chars, int shift, String bytes) throws UnsupportedEncodingException {
                // ISO-8859-1 maps each char below 256 to a single byte, so byteInput has one entry
                // per character of bytes.
                byte[] byteInput = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
                char[] charInput = chars != null ? chars.toCharArray() : null;
                String result;
                // The loop position lives in the static ArrayDecoderState, so this lock stops
                // concurrent decodes from moving each other's index.
                synchronized (ArrayDecoderState.lock) {
                    char[] table = charTable;
                    int offset = charOffset;
                    // The paths are tried in the order bytes, chars, codes. The first enabled flag
                    // decides which input is read, and that input must be non-null.
                    if (decodeBytes) {
                        char[] decoded = new char[ArrayDecoderState.length = byteInput.length];
                        ArrayDecoderState.index = 0;
                        while (ArrayDecoderState.index < ArrayDecoderState.length) {
                            int target = ArrayDecoderState.index;
                            int last = ArrayDecoderState.length - 1;
                            int current = ArrayDecoderState.index;
                            // Output is filled from the input's end. With length 3, slot 0 reads
                            // byteInput[2] and slot 2 reads byteInput[0], so the result is
                            // reversed.
                            decoded[target] = (char) (table[byteInput[last - current] + shift] - offset);
                            ArrayDecoderState.index = current + 1;
                        }
                        return new String(decoded);
                    }
                    if (decodeChars) {
                        char[] decoded = new char[ArrayDecoderState.length = charInput.length];
                        ArrayDecoderState.index = 0;
                        while (ArrayDecoderState.index < ArrayDecoderState.length) {
                            int target = ArrayDecoderState.index;
                            int last = ArrayDecoderState.length - 1;
                            int current = ArrayDecoderState.index;
                            // Unlike the byte path, shift is subtracted here rather than added.
                            decoded[target] = (char) (table[charInput[last - current] - shift] - offset);
                            ArrayDecoderState.index = current + 1;
                        }
                        return new String(decoded);
                    }
                    char[] decoded = new char[ArrayDecoderState.length = codes.length];
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        int target = ArrayDecoderState.index;
                        int last = ArrayDecoderState.length - 1;
                        int current = ArrayDecoderState.index;
                        decoded[target] = (char) (table[codes[last - current] - shift] - offset);
                        ArrayDecoderState.index = current + 1;
                    }
                    result = new String(decoded);
                }
                return result;
            }

            @Override
            public void onPrepareProgressUpdate(int percentage) throws UnsupportedEncodingException {
                listenerEvenCounter = (listenerOddCounter + 107) % 128;
                // The decoded string is the format pattern, and percentage is its single argument.
                // Locale.US keeps digit formatting the same on every device locale.
                String progressText = String.format(Locale.US,
                        decodeFromTable(null, null, 127 - (ViewConfiguration.getScrollBarSize() >> 8), "")
                                .intern(), percentage);
                // tvProgress is bound in onCreate before prepare is called, so it is set by the
                // time progress arrives.
                activity.tvProgress.setText(progressText);
                listenerEvenCounter = (listenerOddCounter + 79) % 128;
            }

            @Override
            public void onFaceRecognitionReady() {
                listenerOddCounter = (listenerEvenCounter + 9) % 128;
                // finishWithSuccess publishes SUCCESS and closes the screen.
                activity.finishWithSuccess();
                int step = listenerEvenCounter + 71;
                listenerOddCounter = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
            }

            @Override
            public void onPrepareError(LibraryDownloadError error) {
                listenerOddCounter = (listenerEvenCounter + 15) % 128;
                // Each known error maps to its own message, and any other value falls through to
                // the generic loading message.
                switch (error) {
                    case INSUFFICIENT_SPACE:
                        // showErrorDialog also hides progress and shows the retry button, so every
                        // branch leaves the screen ready for a retry.
                        activity.showErrorDialog(R.string.onboard_sdk_download_error_space);
                        int step = listenerOddCounter + 53;
                        listenerEvenCounter = step % 128;
                        if (step % 2 != 0) {
                            int trap = 26 / 0;
                        }
                        break;
                    case NETWORK_ERROR:
                        activity.showErrorDialog(R.string.onboard_sdk_download_error_network);
                        break;
                    default:
                        activity.showErrorDialog(R.string.onboard_sdk_download_error_loading);
                }
            }
        });
        int step = oddCounter + 75;
        evenCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 69 / 0;
        }
    }

    @OnClick
    public void onRetryClicked() {
        evenCounter = (oddCounter + 63) % 128;
        // Reverses what showErrorDialog did, bringing back progress and hiding retry before the
        // preparer starts again.
        progressBar.setVisibility(View.VISIBLE);
        // Resets the text to the preparing message so a stale percentage from the failed attempt
        // is not shown.
        tvProgress.setText(R.string.onboard_sdk_download_preparing);
        tvProgress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        // Uses the preparer saved in onCreate, so the listener registered there is the one tied to
        // this preparer.
        prepareLibsPresenter.retry();
        evenCounter = (oddCounter + 123) % 128;
    }

    private void finishWithSuccess() {
        int step = evenCounter + 75;
        oddCounter = step % 128;
        if (step % 2 == 0) {
            IncodeWelcome.getInstance().getPrepareLibsResultSubject().onNext(ResultCode.SUCCESS);
            finish();
            throw null;
        }
        IncodeWelcome.getInstance().getPrepareLibsResultSubject().onNext(ResultCode.SUCCESS);
        finish();
        int next = oddCounter + 81;
        evenCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 46 / 0;
        }
    }

    private void showErrorDialog(int errorMessageResId) {
        // The views switch to the retry state before the dialog appears, so the screen is already
        // correct when the dialog is dismissed.
        progressBar.setVisibility(View.GONE);
        tvProgress.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(errorMessageResId);
        // The positive button only dismisses the dialog, and the activity stays open for a retry.
        dialog.setPositiveButton(R.string.onboard_sdk_ok, PrepareLibsActivity::dismissDialog);
        dialog.show();
        evenCounter = (oddCounter + 21) % 128;
    }

    private static void dismissDialog(DialogInterface ignoredDialog, int ignoredId) {
        evenCounter = (oddCounter + 57) % 128;
        ignoredDialog.dismiss();
        oddCounter = (evenCounter + 37) % 128;
    }

    // Decodes an obfuscated string from encodedChars with an XOR key.
    private static String decodeString(int length, int offset, char key) {
        // DecodeCursor.index is static and shared, so the lock keeps concurrent decodes in order.
        synchronized (DecodeCursor.lock) {
            char[] chars = new char[length];
            DecodeCursor.index = 0;
            while (true) {
                int index = DecodeCursor.index;
                if (index >= length) {
                    return new String(chars);
                }
                // Each char is XORed with index * decodeKey and with key, and the cast keeps only
                // the low 16 bits of the long. At index 0 the middle term is 0, so the first char
                // is just encodedChars[offset] ^ key.
                chars[index] = (char) (encodedChars[offset + index] ^ index * decodeKey ^ key);
                index++;
                DecodeCursor.index = index;
            }
        }
    }

}
