/*
 * Click listener for the mute button. b builds two name strings with decryptString and passes the
 * clicked view, both names, an index, 0 and ImageButton.class to c_2.a. Whatever c_2.a returns
 * goes to the activity's onBtnMute. A static counter's parity picks the keys and the index.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;

import cipher.DecryptState2;
import q.b_2;
import q.c_2;

class VideoConferenceActivity_ViewBinding$MuteClick extends b_2 {
  /**
   * Every decoded char is XORed with a multiple of this key and then cut to its low 16 bits.
   */
  private static long xorKey;

  private static int lastState = 1;

  private static int processedState = 0;

  private VideoConferenceActivity activity;

  static {
    xorKey = 8941742959665402649L;
  }

  // Decodes a string whose first four chars seed a position-dependent XOR.
  private static String decryptString(String ciphertext, int initialState) {
    char[] cipherChars = ciphertext != null ? ciphertext.toCharArray() : null;
    synchronized (DecryptState2.lock) {
      char[] textBuilder = DecryptState2.prepare(xorKey, cipherChars, initialState);
      DecryptState2.index = 4;
      while (DecryptState2.index < textBuilder.length) {
        DecryptState2.offset = DecryptState2.index - 4;
        // Each char from position 4 onward is XORed with one of the first four chars, chosen by
        // index % 4, and with offset × xorKey. For example, the char at index 6 uses char 2 and
        // offset 2.
        textBuilder[DecryptState2.index] = (char)((textBuilder[DecryptState2.index] ^ textBuilder[DecryptState2.index % 4]) ^ (DecryptState2.offset * xorKey));
        DecryptState2.index++;
      }
      // The four leading seed chars are dropped from the returned text.
      return new String(textBuilder, 4, textBuilder.length - 4);
    }
  }

  VideoConferenceActivity_ViewBinding$MuteClick(VideoConferenceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void b(View v) {
    // lastState starts at 1, so step is 98, which is even, and the else branch runs with fromIndex
    // 0.
    int step = lastState + 97;
    processedState = step % 128;
    VideoConferenceActivity target;
    String fromName;
    String toName;
    int fromIndex;
    if (step % 2 != 0) {
      target = activity;
      fromName = decryptString("", 1 / KeyEvent.keyCodeFromString("")).intern();
      toName = decryptString("", 1 % ExpandableListView.getPackedPositionType(0L)).intern();
      fromIndex = 1;

    } else {
      target = activity;
      fromName = decryptString("", KeyEvent.keyCodeFromString("") + 1).intern();
      toName = decryptString("", 1 - ExpandableListView.getPackedPositionType(0L)).intern();
      fromIndex = 0;
    }
    target.onBtnMute(c_2.a(v, fromName, fromIndex, toName, 0, ImageButton.class));
  }
}
