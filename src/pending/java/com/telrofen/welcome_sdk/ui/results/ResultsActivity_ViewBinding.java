/*
 * Looks up the results activity's views under a root view through ViewFinder2, passing each lookup
 * a description string built by one of two private decoders, and attaches click listeners to the
 * done and report buttons. Both decoders keep their loop counters in shared static state classes,
 * so each decoder runs under that class's lock. Construction must come first; unbind then drops
 * the activity reference and detaches both listeners, after which the binding holds no views.
 */
package com.telrofen.welcome_sdk.ui.results;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.ui.results.common.PersistentIconsTabLayout;
import com.telrofen.welcome_sdk.ui.results.common.TextViewName;

import java.io.UnsupportedEncodingException;

import binding.ViewFinder2;

import SharedState.CharDecodeState2;
import SharedState.DecodeState2;

/**
 * Holds the activity and both button views so unbind can release them later.
 */
public class ResultsActivity_ViewBinding implements Unbinder {
    private ResultsActivity target;

    private View btnDone;
    private View btnReport;

    @UiThread
    public ResultsActivity_ViewBinding(ResultsActivity target) throws UnsupportedEncodingException {
        // Uses the activity window's decor view as the search root, so every id is looked up
        // across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResultsActivity_ViewBinding(ResultsActivity target, View source) throws UnsupportedEncodingException {
        this.target = target;

        // The sign of the uptime becomes -1, 0 or 1 and is added to 19, so a positive reading asks
        // decodeShifted for 20 chars.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        target.appBarLayout = ViewFinder2.findView(source, R.id.appBarLayout,
                decodeShifted((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 19, "",
                        (ViewConfiguration.getTouchSlop() >> 8) + 1, 170 - TextUtils.lastIndexOf("", '0', 0, 0), false).intern(),
                AppBarLayout.class);
        target.containerAvatar = ViewFinder2.findView(source, R.id.containerAvatar,
                decodeWithFlags(true, new int[]{}, "").intern(), FrameLayout.class);
        // Color.green(0) is 0, so the avatar description is 16 chars long before rotation and
        // reversal.
        int avatarLength = 16 - Color.green(0);
        int avatarRotation = TextUtils.indexOf("", "", 0, 0) + 11;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        target.ivAvatar = ViewFinder2.findView(source, R.id.ivAvatar,
                decodeShifted(avatarLength, "", avatarRotation,
                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 168, true).intern(),
                ImageView.class);
        target.ivAvatarStatus = ViewFinder2.findView(source, R.id.ivAvatarStatus,
                decodeShifted(22 - TextUtils.getTrimmedLength(""), "",
                        12 - TextUtils.lastIndexOf("", '0', 0, 0), 173 - (ViewConfiguration.getTapTimeout() >> 16), true).intern(),
                ImageView.class);
        target.tvName = ViewFinder2.findView(source, R.id.tvName,
                decodeWithFlags(true, new int[]{}, "").intern(), TextViewName.class);
        target.tvScore = ViewFinder2.findView(source, R.id.tvScore,
                decodeWithFlags(false, new int[]{}, "").intern(), TextView.class);
        // PointF.length(0, 0) is 0, so the sign term is 0 and the tab description length is 17.
        float length = PointF.length(0.0F, 0.0F);
        target.tabLayout = ViewFinder2.findView(source, R.id.tabLayout,
                decodeShifted(17 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), "",
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 16, 170 - View.getDefaultSize(0, 0), false).intern(),
                PersistentIconsTabLayout.class);
        target.viewPager = ViewFinder2.findView(source, R.id.viewPager,
                decodeWithFlags(false, new int[]{}, "").intern(), ViewPager.class);
        target.progressContainer = ViewFinder2.findRequiredView(source, R.id.progressContainer,
                decodeWithFlags(false, new int[]{}, "").intern());
        target.coordinatorLayout = ViewFinder2.findRequiredView(source, R.id.coordinatorLayout,
                decodeWithFlags(true, new int[]{}, "").intern());
        // Color.argb(0, 0, 0, 0) is 0, giving a 20-char description; the button is kept in a field
        // so unbind can detach its listener.
        btnDone = ViewFinder2.findRequiredView(source, R.id.btnDone,
                decodeShifted(20 - Color.argb(0, 0, 0, 0), "",
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 12,
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 169, false).intern());
        btnDone.setOnClickListener(new BackClickListener(target));
        btnReport = ViewFinder2.findRequiredView(source, R.id.btnReport,
                decodeShifted(27 - (android.os.Process.myPid() >> 22), "",
                        16 - TextUtils.getCapsMode("", 0, 0), ImageFormat.getBitsPerPixel(0) + 174, false).intern());
        btnReport.setOnClickListener(new ReportClickListener(target));
    }

    @Override
    public void unbind() {
        // Releases the activity and the views bound in the constructor.
        target = null;
        // The null checks let a second unbind skip buttons already released instead of touching
        // null fields.
        if (btnDone != null) {
            btnDone.setOnClickListener(null);
            btnDone = null;
        }
        if (btnReport != null) {
            btnReport.setOnClickListener(null);
            btnReport = null;
        }
    }

    /**
     * The net shift in decodeShifted is offset minus this key; with offset 171 each char grows by
     * 93, so 'A' (65) becomes char 158.
     */
    private static int offsetKey = 78;
    /**
     * Char pool that decodeWithFlags slices by start index and length.
     */
    private static char[] encodedData = {};

    // Adds an offset to every char, subtracts the key, then optionally rotates and reverses the result.
    private static String decodeShifted(int length, String encoded, int rotation, int offset, boolean seed) {
        // A null encoded string leaves ed null, so any positive length fails at the first read
        // inside the loop.
        char[] ed = encoded != null ? encoded.toCharArray() : null;
        // The loop counter lives in the shared CharDecodeState2 fields, so the lock stops two
        // threads from overwriting each other's index.
        synchronized (CharDecodeState2.lock) {
            char[] buf = new char[length];
            for (CharDecodeState2.index = 0; CharDecodeState2.index < length; CharDecodeState2.index++) {
                CharDecodeState2.current = ed[CharDecodeState2.index];
                buf[CharDecodeState2.index] = (char) (CharDecodeState2.current + offset);
                buf[CharDecodeState2.index] -= offsetKey;
            }
            // Left rotation by rotation places; with length 5 and rotation 2, abcde becomes cdeab,
            // and a rotation larger than length makes arraycopy throw.
            if (rotation > 0) {
                CharDecodeState2.shift = rotation;
                char[] temp = new char[length];
                System.arraycopy(buf, 0, temp, 0, length);
                System.arraycopy(temp, 0, buf, length - CharDecodeState2.shift, CharDecodeState2.shift);
                System.arraycopy(temp, CharDecodeState2.shift, buf, 0, length - CharDecodeState2.shift);
            }
            // When seed is true the rotated text is reversed, so cdeab becomes baedc.
            if (seed) {
                char[] temp = new char[length];
                for (CharDecodeState2.index = 0; CharDecodeState2.index < length; CharDecodeState2.index++) {
                    temp[CharDecodeState2.index] = buf[(length) - CharDecodeState2.index - 1];
                }
                buf = temp;
            }
            return new String(buf);
        }
    }

// Takes a slice of encodedData, undoes the bit chaining, then optionally rotates, reverses and shifts it.
private static String decodeWithFlags(boolean flag3, int[] params, String data) throws UnsupportedEncodingException {
    // Each byte of data is a per-position flag for the unchaining step, so data needs at least
    // params[1] bytes.
    byte[] dg = data != null ? data.getBytes("") : null;
    synchronized (DecodeState2.lock) {
        // params holds start, count, per-char subtraction and rotation, in that order; fewer than
        // four entries make these reads throw.
        int po = params[0];
        int le = params[1];
        int del = params[2];
        int sho = params[3];
        char[] chs = new char[le];
        System.arraycopy(encodedData, po, chs, 0, le);
        char[] temp = null;
        if (dg != null) {
            temp = new char[le];
            for (DecodeState2.index = 0; DecodeState2.index < le; DecodeState2.index++) {
                // Each output char is twice the input plus one for a flag byte of 1, minus the
                // previous output; chs {5, 7} with flags {1, 0} yields 11, then 14 - 11 = 3.
                if (dg[DecodeState2.index] == 1) {
                    temp[DecodeState2.index] = (char) (((chs[DecodeState2.index] << 1)) + 1 - (DecodeState2.index != 0 ? temp[DecodeState2.index - 1] : 0));
                } else {
                    temp[DecodeState2.index] = (char) ((chs[DecodeState2.index] << 1) - (DecodeState2.index != 0 ? temp[DecodeState2.index - 1] : 0));
                }
            }
            chs = temp;
        }
        // Same left rotation as decodeShifted, applied after unchaining and before the optional
        // reversal; sho must not exceed le.
        if (sho > 0) {
            temp = new char[le];
            System.arraycopy(chs, 0, temp, 0, le);
            System.arraycopy(temp, 0, chs, le - sho, sho);
            System.arraycopy(temp, sho, chs, 0, le - sho);
        }
        if (flag3) {
            temp = new char[le];
            for (DecodeState2.index = 0; DecodeState2.index < le; DecodeState2.index++) {
                temp[DecodeState2.index] = chs[(le) - DecodeState2.index - 1];
            }
            chs = temp;
        }
        // Subtraction comes last, after rotation and reversal, so it acts on the final char order;
        // zero or negative del leaves the chars unchanged.
        if (del > 0) {
            for (DecodeState2.index = 0; DecodeState2.index < le; DecodeState2.index++) {
                chs[DecodeState2.index] -= params[2];
            }
        }
        return new String(chs);
    }
}

}
