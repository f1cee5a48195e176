/*
 * Shows the chat panel of a video conference: a header naming the interviewer, a message list and
 * an input box with a send button. newInstance passes in the interviewer name and a file path, and
 * onCreate reads them back. onCreateView binds the views and builds a ChatAdapter over the
 * activity's message list and that file. While the fragment is started, it hands
 * scrollToLatestMessage to the activity's chat-update stream, and onStop disposes what that call
 * returned. Sending pushes a new ChatMessage to the activity's outgoing stream and clears the
 * input.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.R2;

import SharedState.DecryptState2;

import java.io.File;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class VideoConferenceChatFragment extends Fragment {
    private static long xorKey;
    private static int flowCounter = 1;
    private static int flowState;

    @BindView(R2.id.tvInterviewerName)
    TextView tvInterviewerName;
    @BindView(R2.id.rvChat)
    RecyclerView rvChat;
    @BindView(R2.id.etChat)
    EditText etChat;
    @BindView(R2.id.btnSend)
    Button btnSend;

    /**
     * Created in onCreateView; scrollToLatestMessage relies on it being set.
     */
    private ChatAdapter chatAdapter;
    /**
     * The activity's message list, fetched in onStart; its size gives the scroll target.
     */
    private List<ChatMessage> messages;
    /**
     * Built from the path argument in onCreate and handed to the ChatAdapter.
     */
    private File chatFile;
    private String interviewerName;
    /**
     * Holds the handle from the chat-update registration made in onStart, so onStop can release
     * it.
     */
    private io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    static {
        // Must run before any decodeString call, because every decoded char mixes in xorKey.
        initKey();
        decodeString("", Drawable.resolveOpacity(0, 0)).intern();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        decodeString("", (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1).intern();
        int step = flowCounter + 91;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * The fragment lifecycle calls onStart after onCreateView, so chatAdapter and rvChat are
     * already set when the update callback is registered.
     */
    @Override
    public void onStart() {
        int step = flowState + 5;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            super.onStart();
            VideoConferenceActivity activity = (VideoConferenceActivity) getActivity();
            messages = activity.getChatMessages();
            // The returned handle goes into subscriptions so that onStop can dispose it.
            subscriptions.add(activity.getChatUpdates().T(this::scrollToLatestMessage));
            int nextStep = flowCounter + 45;
            flowState = nextStep % 128;
            if (nextStep % 2 != 0) {
                int trap = 78 / 0;
            }
            return;
        }
        super.onStart();
        VideoConferenceActivity activity = (VideoConferenceActivity) getActivity();
        messages = activity.getChatMessages();
        subscriptions.add(activity.getChatUpdates().T(this::scrollToLatestMessage));
        throw null;
    }

    @Override
    public void onStop() {
        int step = flowState + 19;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            super.onStop();
            subscriptions.dispose();
            throw null;
        }
        super.onStop();
        subscriptions.dispose();
    }

    /**
     * Receives each value from the chat-update stream, but the Boolean itself is never read. It
     * logs through Timber, makes the adapter refresh its items and then scrolls the list.
     */
    private void scrollToLatestMessage(Boolean aBoolean) throws Exception {
        int step = flowCounter + 75;
        flowState = step % 128;
        if (step % 2 != 0) {
            Timber.a(decodeString("", TextUtils.indexOf("", "", 1)).intern());
            chatAdapter.refreshItems();
            rvChat.scrollToPosition(messages.size());
        } else {
            Timber.a(decodeString("", TextUtils.indexOf("", "", 0)).intern());
            chatAdapter.refreshItems();
            // With 5 messages the last item sits at index 4, so size() - 1 = 4 scrolls to the
            // newest message.
            rvChat.scrollToPosition(messages.size() - 1);
        }
        int nextStep = flowCounter + 105;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
    }

    /**
     * Stores the interviewer name and the file's absolute path in the arguments Bundle under keys
     * produced by decodeString. onCreate reads them back through its own decodeString calls, so
     * the keys made there must equal these. file must not be null, since getAbsolutePath is called
     * on it.
     */
    public static VideoConferenceChatFragment newInstance(String str, File file) {
        VideoConferenceChatFragment videoConferenceChatFragment = new VideoConferenceChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString(decodeString("", android.os.Process.myTid() >> 22).intern(), str);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        bundle.putString(decodeString("",
                complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1).intern(), file.getAbsolutePath());
        videoConferenceChatFragment.setArguments(bundle);
        int step = flowState + 31;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return videoConferenceChatFragment;
    }

    /**
     * Reached through SendButtonClickListener, which the view binding installs. It builds a
     * ChatMessage from the input text and the current time in epoch milliseconds, then passes it
     * to onNext of the activity's outgoing-messages stream. Clearing the input afterwards fires
     * the text watcher with empty text, which disables the send button again.
     */
    @OnClick(R2.id.btnSend)
    public void onBtnSendClicked() {
        ((VideoConferenceActivity) getActivity()).getOutgoingMessages().onNext(new ChatMessage(etChat.getText().toString(), new Date().getTime(), VideoConferenceChatMessageAuthor.$values));
        etChat.setText("");
        flowState = (flowCounter + 33) % 128;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getArguments must be non-null, so the fragment has to be created through newInstance.
        // Both values are cast to String.
        super.onCreate(savedInstanceState);
        interviewerName = (String) getArguments().get(decodeString("", ViewConfiguration.getScrollBarSize() >> 8).intern());
        // The stored path becomes chatFile, which onCreateView passes to the adapter.
        chatFile = new File((String) getArguments().get(decodeString("", android.os.Process.myPid() >> 22).intern()));
        flowCounter = (flowState + 85) % 128;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.onboard_sdk_fragment_video_conference_chat, viewGroup, false);
        // ButterKnife must bind the fields before any of them is used below.
        ButterKnife.bind(this, inflate);
        // Formats the interviewerName set in onCreate into the header's string resource.
        tvInterviewerName.setText(getString(R.string.onboard_sdk_chat_with, interviewerName));
        rvChat.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given the activity's message list and the chat file from the arguments.
        chatAdapter = new ChatAdapter(((VideoConferenceActivity) getActivity()).getChatMessages(), chatFile);
        rvChat.setAdapter(chatAdapter);
        // Keeps the send button enabled only while the input holds something other than
        // whitespace.
        etChat.addTextChangedListener(new TextWatcher() {
            private static int watcherState;
            private static int watcherCounter = 1;

            @Override
            public void afterTextChanged(Editable editable) {
                watcherCounter = (watcherState + 79) % 128;
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                watcherState = (watcherCounter + 65) % 128;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                int step = watcherCounter + 87;
                watcherState = step % 128;
                if (step % 2 != 0) {
                    charSequence.toString().trim().length();
                    throw null;
                }
                // For "   ", trim gives length 0, so the button is disabled and greyed out. For "
                // hi ", it gives 2, so the button is enabled with the default text colour.
                if (charSequence.toString().trim().length() == 0) {
                    btnSend.setEnabled(false);
                    btnSend.setTextColor(ContextCompat.getColor(getActivity(), R.color.onboard_sdk_TextColorDisabled));
                    watcherState = (watcherCounter + 39) % 128;
                } else {
                    btnSend.setEnabled(true);
                    btnSend.setTextColor(ContextCompat.getColor(getActivity(), R.color.onboard_sdk_TextColorDefault));
                }
            }
        });
        flowCounter = (flowState + 21) % 128;
        return inflate;
    }

    /**
     * Sets the key that decodeString mixes into every char; the static initialiser calls it before
     * any decode.
     */
    static void initKey() {
        xorKey = 8578634829030025074L;
    }

    // Decodes an obfuscated string; the first four decoded chars are a header and are skipped.
    private static String decodeString(String encoded, int seed) {
        // A null input is passed through as a null array.
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        // Decoding uses the static index and offset fields of DecryptState2, so holding the lock
        // stops concurrent callers from mixing them up.
        synchronized (DecryptState2.lock) {
            char[] decoded = DecryptState2.decode(xorKey, chars, seed);
            DecryptState2.index = 4;
            while (true) {
                int index = DecryptState2.index;
                if (index >= decoded.length) {
                    // The result is everything after the first four chars of the decoded array.
                    return new String(decoded, 4, decoded.length - 4);
                }
                index -= 4;
                DecryptState2.offset = index;
                int position = DecryptState2.index;
                // Each char from index 4 onward is XORed with one of the first four chars, picked
                // by index % 4, and with (index - 4) * xorKey. For example, index 6 uses
                // decoded[2] and 2 * xorKey.
                decoded[position] = (char) (int) (decoded[position] ^ decoded[position % 4] ^ DecryptState2.offset * xorKey);
                DecryptState2.index++;
            }
        }
    }
}
