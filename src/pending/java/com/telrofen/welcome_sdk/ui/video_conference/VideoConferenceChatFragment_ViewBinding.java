/*
 * Attaches the fragment's four views from an inflated layout and later detaches them. The
 * constructor finds the input box, send button, interviewer-name label and message list by id,
 * each with a description string from decode. It assigns each view to the fragment's field and
 * installs a SendButtonClickListener on the send button. unbind clears those fields and the
 * listener, and any later unbind returns early because target is already null.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.telrofen.welcome_sdk.R;

import SharedState.DecodeCursor;

import binding.ViewFinder2;

public class VideoConferenceChatFragment_ViewBinding implements Unbinder {
    private static long xorKey = -4041054746029663364L;
    private static char[] encodedChars = {};
    /**
     * The fragment being bound; unbind sets it to null, which turns later unbind calls into
     * no-ops.
     */
    private VideoConferenceChatFragment target;
    /**
     * The raw send-button view, kept so unbind can remove its click listener.
     */
    private View btnSendView;

    @UiThread
    public VideoConferenceChatFragment_ViewBinding(VideoConferenceChatFragment videoConferenceChatFragment, View view) {
        this.target = videoConferenceChatFragment;
        videoConferenceChatFragment.etChat = ViewFinder2.findRequiredViewAs(view, R.id.etChat,
                decode(14 - (ViewConfiguration.getScrollBarSize() >> 8), -1 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (char) (35435 - TextUtils.getOffsetAfter("", 0))).intern(), EditText.class);
        // The send button is first fetched as a plain View, because the listener goes on that View
        // and the same View is kept for unbind; it is then cast to Button.
        View findRequiredView = ViewFinder2.findRequiredView(view, R.id.btnSend,
                decode(TextUtils.getOffsetAfter("", 0) + 45, View.MeasureSpec.makeMeasureSpec(0, 0) + 14,
                        (char) (android.os.Process.myTid() >> 22)).intern());
        int btnSend = R.id.btnSend;
        int btnSendLength = 15 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        int btnSendOffset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 59;
        float complexToFloat = TypedValue.complexToFloat(0);
        videoConferenceChatFragment.btnSend = ViewFinder2.castView(findRequiredView, btnSend,
                decode(btnSendLength, btnSendOffset,
                        (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern(), Button.class);
        this.btnSendView = findRequiredView;
        // Clicks go to SendButtonClickListener, which calls the fragment's onBtnSendClicked.
        findRequiredView.setOnClickListener(new SendButtonClickListener(videoConferenceChatFragment));
        int tvInterviewerName = R.id.tvInterviewerName;
        int nameLength = 24 - TextUtils.indexOf("", '0', 0);
        int nameOffset = (android.os.Process.myPid() >> 22) + 74;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        videoConferenceChatFragment.tvInterviewerName = ViewFinder2.findRequiredViewAs(view, tvInterviewerName,
                decode(nameLength, nameOffset,
                        (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))).intern(),
                TextView.class);
        int rvChat = R.id.rvChat;
        int chatLength = 14 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        videoConferenceChatFragment.rvChat = ViewFinder2.findRequiredViewAs(view, rvChat,
                decode(chatLength, 100 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                        (char) ((KeyEvent.getMaxKeyCode() >> 16) + 57842)).intern(), RecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoConferenceChatFragment target = this.target;
        if (target == null) {
            return;
        }
        // target is cleared first, so any later call stops at the null check above.
        this.target = null;
        target.etChat = null;
        target.btnSend = null;
        target.tvInterviewerName = null;
        target.rvChat = null;
        // btnSendView is always set here, because the constructor sets it together with target.
        btnSendView.setOnClickListener(null);
        btnSendView = null;
    }

    // Decodes a view description from the encoded char table.
    private static String decode(int length, int offset, char mask) {
        // DecodeCursor.position is shared static state, so holding the lock keeps concurrent
        // decodes from overwriting each other's cursor.
        synchronized (DecodeCursor.lock) {
            char[] chars = new char[length];
            DecodeCursor.position = 0;
            while (true) {
                int position = DecodeCursor.position;
                if (position >= length) {
                    return new String(chars);
                }
                // Char i is encodedChars[offset + i] XOR i * xorKey XOR mask, narrowed to char.
                // For i = 0 the key term is 0, so the char is just encodedChars[offset] ^ mask.
                chars[position] = (char) (int) (encodedChars[offset + position] ^ position * xorKey ^ mask);
                position++;
                DecodeCursor.position = position;
            }
        }
    }
}
