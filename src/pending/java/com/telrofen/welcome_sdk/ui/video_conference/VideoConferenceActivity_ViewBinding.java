/*
 * Wires a VideoConferenceActivity to its layout and implements ButterKnife's Unbinder. The
 * constructor passes each resource id, a decoded string and a view class to methods of c_2 and
 * stores what they return on the target's fields. The three button views are also kept here and
 * get MuteClick, ChatClick and HangUpClick listeners. Strings are decoded by decryptString, a
 * per-char XOR, or by decryptIntArray, a 16-round Feistel scheme keyed from keyTable. Each key
 * argument is a constant adjusted by the result of a platform call.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telrofen.welcome_sdk.R;

import cipher.BlockCipher;
import cipher.DecodeState3;
import q.c_2;

public class VideoConferenceActivity_ViewBinding implements Unbinder {
  private static long xorKey;

  /**
   * Cloned on every decryptIntArray call, so transformKeys only changes the copy and never the
   * shared table.
   */
  private static int[] keyTable;

  private VideoConferenceActivity target;

  /**
   * The three button views that received click listeners, kept after the constructor finishes.
   */
  private View muteButtonView;

  private View chatButtonView;

  private View hangUpButtonView;

  static {
    xorKey = -6910979195494018088L;
    keyTable = new int[] {};
  }

  // Decodes a string obfuscated with a position-dependent XOR.
  private static String decryptString(String ciphertext, int keyLength) {
    char[] cipherChars = ciphertext != null ? ciphertext.toCharArray() : null;
    synchronized (DecodeState3.lock) {
      DecodeState3.key = keyLength;
      char[] textBuilder = new char[cipherChars.length];
      DecodeState3.index = 0;
      while (DecodeState3.index < cipherChars.length) {
        textBuilder[DecodeState3.index] = (char)((cipherChars[DecodeState3.index] ^ (DecodeState3.key * DecodeState3.index) ^ xorKey));
        DecodeState3.index++;
      }
      return new String(textBuilder);
    }
  }

  // Decodes a string packed as pairs of ints with a 16-round Feistel cipher.
  private static String decryptIntArray(int[] cipherInts, int keyLength) {
    // The lock is held for the whole decode because the block halves and the index are static
    // fields of BlockCipher.
    synchronized (BlockCipher.lock) {
      char[] textChars = new char[4];
      char[] decoded = new char[cipherInts.length << 1];
      int[] key = (int[]) keyTable.clone();
      BlockCipher.index = 0;
      while (BlockCipher.index < cipherInts.length) {
        int first = cipherInts[BlockCipher.index];
        // Each pair of ints is one 64-bit block, split here into four 16-bit chars.
        textChars[0] = (char)(first >> 16);
        textChars[1] = (char)first;
        textChars[2] = (char)(cipherInts[BlockCipher.index + 1] >> 16);
        textChars[3] = (char)cipherInts[BlockCipher.index + 1];
        
        // The 32-bit left and right halves are rebuilt from the chars. Chars are unsigned, so the
        // sum has the same bits as the source int.
        BlockCipher.left = (textChars[0] << 16) + textChars[1];
        BlockCipher.right = (textChars[2] << 16) + textChars[3];

        // transformKeys runs on the cloned key before and after every block.
        BlockCipher.transformKeys(key);
        
        for (int i = 0; i < 16; i++) {
          // Each round XORs left with round key i, mixes round(left) into right, and then swaps
          // the halves with three XORs.
          BlockCipher.left = BlockCipher.left ^ key[i];
          BlockCipher.right = BlockCipher.round(BlockCipher.left) ^ BlockCipher.right;
          BlockCipher.left = BlockCipher.left ^ BlockCipher.right;
          BlockCipher.right = BlockCipher.left ^ BlockCipher.right;
          BlockCipher.left = BlockCipher.left ^ BlockCipher.right;
        }
        // These three XORs undo the swap made at the end of the last round, before the final XORs
        // with key[16] and key[17].
        BlockCipher.left = BlockCipher.left ^ BlockCipher.right;
        BlockCipher.right = BlockCipher.left ^ BlockCipher.right;
        BlockCipher.left = BlockCipher.left ^ BlockCipher.right;
        BlockCipher.right = BlockCipher.right ^ key[16];
        BlockCipher.left = BlockCipher.left ^ key[17];
        textChars[0] = (char)(BlockCipher.left >>> 16);
        textChars[1] = (char)BlockCipher.left;
        textChars[2] = (char)(BlockCipher.right >>> 16);
        textChars[3] = (char)BlockCipher.right;

        BlockCipher.transformKeys(key);
        int idx = BlockCipher.index;
        // Block output goes two chars per input int. For example, ints 2 and 3 (idx 2) fill
        // decoded[4..7].
        decoded[idx << 1] = textChars[0];
        decoded[(idx << 1) + 1] = textChars[1];
        decoded[(idx << 1) + 2] = textChars[2];
        decoded[(idx << 1) + 3] = textChars[3];
        BlockCipher.index = idx + 2;
      }
      // Only keyLength chars of the buffer, which holds two chars per input int, are returned.
      return new String(decoded, 0, keyLength);
    }
  }

  @UiThread
  public VideoConferenceActivity_ViewBinding(VideoConferenceActivity target) {
    // With no view given, the search root is the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoConferenceActivity_ViewBinding(VideoConferenceActivity target, View source) {
    this.target = target;

    target.loadingLayout = c_2.e(source, R.id.loading_layout,
        decryptString("", View.getDefaultSize(0, 0) + 55603).intern(), ViewGroup.class);
    target.loaderView = c_2.e(source, R.id.iv_loader,
        decryptString("", 35266 - TextUtils.indexOf("", '0', 0)).intern(), ImageView.class);
    View view;
    view = c_2.d(source, R.id.btnMute,
        decryptIntArray(new int[] {}, TextUtils.indexOf("", "", 0, 0) + 38).intern());
    // The same btnMute view, paired with ImageButton.class, is stored on target.btnMute. The raw
    // view is also kept so the listener's owner stays reachable.
    target.btnMute = c_2.b(view, R.id.btnMute,
        decryptIntArray(new int[] {}, Drawable.resolveOpacity(0, 0) + 15).intern(), ImageButton.class);
    muteButtonView = view;
    // Each listener holds the target activity, and clicks forward to its handler methods.
    view.setOnClickListener(new VideoConferenceActivity_ViewBinding$MuteClick(target));
    long uptimeMillis = SystemClock.uptimeMillis();
    target.mMyContainer = c_2.e(source, R.id.myContainer,
        decryptString("", 49070 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern(), ViewGroup.class);
    float scrollFriction = ViewConfiguration.getScrollFriction();
    target.mInterviewerContainer = c_2.e(source, R.id.interviewerContainer,
        decryptString("", 28860 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern(), ViewGroup.class);
    View view2;
    view2 = c_2.d(source, R.id.btnChat,
        decryptIntArray(new int[] {}, 90 - AndroidCharacter.getMirror('0')).intern());
    // Set up the same way as btnMute, with ChatClick forwarding to onChatPressed.
    target.chatBtn = c_2.b(view2, R.id.btnChat,
        decryptIntArray(new int[] {}, 15 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern(), ImageButton.class);
    chatButtonView = view2;
    view2.setOnClickListener(new VideoConferenceActivity_ViewBinding$ChatClick(target));
    target.txtInterviewName = c_2.e(source, R.id.interviewerName,
        decryptString("", ExpandableListView.getPackedPositionChild(0L) + 8010).intern(), TextView.class);
    target.txtUnreadChatMessagesNumber = c_2.e(source, R.id.txtUnreadChatMessagesNumber,
        decryptString("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 55511).intern(), TextView.class);
    // view2 is reused for the hang-up button. No target field is set from it; it is only kept in
    // hangUpButtonView and given the HangUpClick listener.
    view2 = c_2.d(source, R.id.btnHangUp,
        decryptIntArray(new int[] {}, TextUtils.indexOf("", '0', 0) + 21).intern());
    hangUpButtonView = view2;
    view2.setOnClickListener(new VideoConferenceActivity_ViewBinding$HangUpClick(target));
  }

  
}
