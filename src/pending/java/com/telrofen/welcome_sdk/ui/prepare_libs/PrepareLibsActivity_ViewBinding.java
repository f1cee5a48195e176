/*
 * Connects PrepareLibsActivity's three view fields to views found by id under a root view, and
 * attaches the retry click listener. The one-argument constructor uses the activity window's decor
 * view as that root, so it only finds views after setContentView. Each lookup passes ViewFinder2
 * the id together with a decoded description string. unbind does nothing, so the activity's fields
 * keep their view references.
 */
package com.telrofen.welcome_sdk.ui.prepare_libs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telrofen.welcome_sdk.R;

import java.io.UnsupportedEncodingException;

import binding.ViewFinder2;

import SharedState.DecodeState2;

public class PrepareLibsActivity_ViewBinding implements Unbinder {

    /**
     * Kept so the click listener goes on the same view that is stored in target.btnRetry.
     */
    private View btnRetryView;

    @UiThread
    public PrepareLibsActivity_ViewBinding(PrepareLibsActivity target) throws UnsupportedEncodingException {
        this(target, target.getWindow().getDecorView());
    }

    private PrepareLibsActivity target;

    @UiThread
    public PrepareLibsActivity_ViewBinding(PrepareLibsActivity target, View view) throws UnsupportedEncodingException {
        this.target = target;

        View progressBar = ViewFinder2.findView(view, R.id.progressBar, decodeResource(true, new int[]{}, "").intern());
        target.progressBar = progressBar;

        TextView tvProgress = ViewFinder2.findViewAsType(view, R.id.tvProgress, decodeResource(false, new int[]{}, "").intern(), TextView.class);
        target.tvProgress = tvProgress;

        btnRetryView = ViewFinder2.findView(view, R.id.btnRetry, decodeResource(false, new int[]{}, "").intern());
        target.btnRetry = btnRetryView;
        btnRetryView.setOnClickListener(new RetryClickListener(target));
    }
    private static char[] encodedChars;

    static {

        encodedChars = "".toCharArray();
    }

    @Override
    public void unbind() {

    }

    /**
     * Reads the start, length, subtract amount and rotation from ixs[0..3], so ixs needs at least
     * four values. It copies that slice of encodedChars, then may rebuild it from the bytes of s,
     * rotate it, reverse it and subtract from it.
     */
    private static String decodeResource(boolean reverse, int[] ixs, String s) throws UnsupportedEncodingException {
        byte[] x;
        x = s != null ? s.getBytes("") : null;
        String result;
        synchronized (DecodeState2.lock) {
            int ix = ixs[0];
            int l = ixs[1];
            int position = ixs[2];
            int rotation = ixs[3];
            char[] data = encodedChars;
            char[] decoded = new char[l];
            System.arraycopy(data, ix, decoded, 0, l);
            if (x != null) {
                char[] temp = new char[l];
                DecodeState2.index = 0;
                char previous = 0;

                while (DecodeState2.index < l) {
                    if (x[DecodeState2.index] == 1) {
                        // Each char is doubled, plus 1 when the matching byte of s is 1, minus the
                        // previous output char. For example, 5 with byte 1 after a previous 3
                        // gives 10 + 1 - 3 = 8.
                        temp[DecodeState2.index] = (char) ((decoded[DecodeState2.index] << 1) + 1 - previous);
                    } else {
                        temp[DecodeState2.index] = (char) ((decoded[DecodeState2.index] << 1) - previous);
                    }
                    previous = temp[DecodeState2.index];
                    DecodeState2.index++;
                }

                decoded = temp;
            }
            // Moves the first rotation chars to the end. With l 5 and rotation 2, ABCDE becomes
            // CDEAB.
            if (rotation > 0) {
                char[] temp = new char[l];
                System.arraycopy(decoded, 0, temp, 0, l);
                System.arraycopy(temp, 0, decoded, l - rotation, rotation);
                System.arraycopy(temp, rotation, decoded, 0, l - rotation);
            }

            if (reverse) {
                final char[] temp = new char[l];
                DecodeState2.index = 0;
                while (DecodeState2.index < l) {
                    temp[DecodeState2.index] = decoded[l - DecodeState2.index - 1];
                    DecodeState2.index++;
                }

                decoded = temp;
            }

            if (position > 0) {
                DecodeState2.index = 0;
                while (DecodeState2.index < l) {
                    // Char subtraction wraps modulo 65536 when the result goes below zero.
                    decoded[DecodeState2.index] -= ixs[2];
                    DecodeState2.index++;
                }
            }

            result = new String(decoded);
        }

        return result;
    }
}
