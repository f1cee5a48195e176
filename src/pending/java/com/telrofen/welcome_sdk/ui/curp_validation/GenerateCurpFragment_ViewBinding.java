/*
 * Binds the views of GenerateCurpFragment's layout into the fragment's fields, wires a listener to
 * each, and undoes both in unbind. The constructor looks up each required view by resource id,
 * casts it to its widget type, stores it on the target and attaches one of the watcher or listener
 * classes that send events back to the target. The views and watchers are also kept in this
 * object's fields so unbind can detach the very instances it added. Each lookup passes a
 * description string from one of two static decoders that hold the locks in DecodeState and
 * DecodeState3.
 */
package com.telrofen.welcome_sdk.ui.curp_validation;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telrofen.welcome_sdk.R;

import q.ViewFinder2;

import r.DecodeState;
import r.DecodeState3;

public class GenerateCurpFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private GenerateCurpFragment target;

  /**
   * Stored as a plain View and cast to TextView when the watcher is added or removed.
   */
  private View editTextNameView;

  /**
   * Kept so unbind can pass the same instance to removeTextChangedListener, which matches the
   * listener it was given.
   */
  private TextWatcher editTextNameTextWatcher;

  private View editTextFirstLastNameView;

  private TextWatcher editTextFirstLastNameTextWatcher;

  private View editTextSecondLastNameView;

  private TextWatcher editTextSecondLastNameTextWatcher;

  /**
   * Stored as a View and cast to AdapterView each time its listener is set or cleared.
   */
  private View dropDownGenderView;

  private View textViewBirthDateView;

  private View dropDownStateView;

  private View btnContinueView;

  @UiThread
  public GenerateCurpFragment_ViewBinding(final GenerateCurpFragment target, View source) {
    this.target = target;

    View view;
    // Color.red(0) is 0, so the decode key here is 31063; intern returns the pooled copy of the
    // decoded text.
    view = ViewFinder2.findRequiredView(source, R.id.editTextName, decryptXorString("", 31063 - Color.red(0)).intern());
    target.editTextName = ViewFinder2.castView(view, R.id.editTextName, decryptXorString("", 16529 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(), EditText.class);
    editTextNameView = view;
    // The watcher is created and stored before registration so unbind can later remove this exact
    // object.
    editTextNameTextWatcher = new NameWatcher(target);
    ((TextView) editTextNameView).addTextChangedListener(editTextNameTextWatcher);
    view = ViewFinder2.findRequiredView(source, R.id.editTextFirstLastName, decryptXorString("", Color.green(0) + 5897).intern());
    target.editTextFirstLastName = ViewFinder2.castView(view, R.id.editTextFirstLastName, decryptPairedString("", (ViewConfiguration.getPressedStateDuration() >> 16) + 29).intern(), EditText.class);
    editTextFirstLastNameView = view;
    editTextFirstLastNameTextWatcher = new FirstLastNameWatcher(target);
    ((TextView) editTextFirstLastNameView).addTextChangedListener(editTextFirstLastNameTextWatcher);
    view = ViewFinder2.findRequiredView(source, R.id.editTextSecondLastName, decryptXorString("", 1621 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern());
    target.editTextSecondLastName = ViewFinder2.castView(view, R.id.editTextSecondLastName, decryptXorString("", (android.os.Process.myTid() >> 22) + 24907).intern(), EditText.class);
    editTextSecondLastNameView = view;
    editTextSecondLastNameTextWatcher = new SecondLastNameWatcher(target);
    ((TextView) editTextSecondLastNameView).addTextChangedListener(editTextSecondLastNameTextWatcher);
    // complexToFraction(0, 0, 0) returns 0.0, so the sign chain below gives 0 and the second
    // argument is 52.
    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
    view = ViewFinder2.findRequiredView(source, R.id.dropDownGender, decryptPairedString("", 52 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern());
    target.dropDownGender = ViewFinder2.castView(view, R.id.dropDownGender, decryptPairedString("", TextUtils.indexOf("", "", 0, 0) + 22).intern(), Spinner.class);
    dropDownGenderView = view;
    ((AdapterView<?>) dropDownGenderView).setOnItemSelectedListener(new GenderSelectionListener(target));
    // AudioTrack.getMinVolume() returns 0.0, so the sign term is 0 and the key is 38069.
    float minVolume = AudioTrack.getMinVolume();
    view = ViewFinder2.findRequiredView(source, R.id.textViewBirthDate, decryptXorString("", (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 38069).intern());
    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
    // The zoom controls timeout is positive, so the comparison gives 1 and the argument is 26 - 1
    // = 25.
    target.textViewBirthDate = ViewFinder2.castView(view, R.id.textViewBirthDate, decryptPairedString("", 26 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern(), TextView.class);
    textViewBirthDateView = view;
    textViewBirthDateView.setOnClickListener(new BirthDateClickListener(target));
    view = ViewFinder2.findRequiredView(source, R.id.dropDownState, decryptXorString("", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 18661).intern());
    // resolveSizeAndState(0, 0, 0) returns 0, so the argument is 21.
    target.dropDownState = ViewFinder2.castView(view, R.id.dropDownState, decryptPairedString("", 21 - View.resolveSizeAndState(0, 0, 0)).intern(), Spinner.class);
    dropDownStateView = view;
    ((AdapterView<?>) dropDownStateView).setOnItemSelectedListener(new StateSelectionListener(target));
    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
    // Thread CPU time is never below zero, so the comparison gives 1 and the argument is 53.
    view = ViewFinder2.findRequiredView(source, R.id.btnContinue, decryptPairedString("", (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 52).intern());
    // lastIndexOf on an empty text finds nothing and returns -1, so the argument is 19.
    target.btnContinue = ViewFinder2.castView(view, R.id.btnContinue, decryptPairedString("", TextUtils.lastIndexOf("", '0') + 20).intern(), Button.class);
    btnContinueView = view;
    btnContinueView.setOnClickListener(new ContinueClickListener(target));
  }

  /**
   * Mixed into every character by decryptXorString; only its low 16 bits survive the cast to char.
   */
  private static long xorKey = -299901552843842622L;

  /**
   * Four 16-bit round keys for decryptPairedString: A and B enter the update of the first char, C
   * and D that of the second.
   */
  private static char mixKeyA = 53713;

  private static char mixKeyB = 63333;

  private static char mixKeyC = 11846;

  private static char mixKeyD = 24397;

  // Decodes a string whose characters are XORed with a position-dependent key.
  private static String decryptXorString(String tag, int key) {
    char[] chars = (tag != null ? tag.toCharArray() : (char[]) null);
    // DecodeState3.key and index are static fields shared with other decoders, so the lock keeps
    // concurrent calls from overwriting each other's key and loop index.
    synchronized ((DecodeState3.lock)) {
      DecodeState3.key = key;
      char[] result = new char[chars.length];
      for (DecodeState3.index = 0; DecodeState3.index < chars.length; DecodeState3.index++) {
        // Each output char is (input XOR key * position) XOR xorKey, cut to 16 bits; at position 0
        // the key term is 0, so only xorKey's low bits change the first char.
        result[DecodeState3.index] = (char) (chars[DecodeState3.index] ^ DecodeState3.key * DecodeState3.index ^ xorKey);
      }
      return new String(result);
    }
  }

  // Decodes a string in two-character blocks with a 16-round Feistel cipher, then truncates it to length.
  private static String decryptPairedString(String code, int length) {
    char[] chars = (code != null ? code.toCharArray() : (char[]) null);
    // DecodeState.index is static shared state, so the whole loop runs under its lock.
    synchronized ((DecodeState.lock)) {
      char[] result = new char[chars.length];
      // Steps two chars at a time; each pair is one block and is decoded on its own.
      for (DecodeState.index = 0; DecodeState.index < result.length; DecodeState.index += 2) {
        char[] aes = new char[2];
        aes[0] = chars[DecodeState.index];
        aes[1] = chars[DecodeState.index + 1];
        // 0xe370 is 16 * 0x9e37 cut to 16 bits, so after the sixteen rounds below take 0x9e37 off
        // each time, sum ends at 0.
        int sum = 0xe370;
        for (int i = 0; i != 0x10; i++) {
          // The second char is updated before the first, the reverse of how an encrypting round
          // updates them, which is what lets each round undo one.
          aes[1] -= (aes[0] << 4) + mixKeyC ^ aes[0] + sum ^ (aes[0] >>> 5) + mixKeyD;
          aes[0] -= (aes[1] << 4) + mixKeyA ^ aes[1] + sum ^ (aes[1] >>> 5) + mixKeyB;
          sum -= 0x9e37;
        }
        result[DecodeState.index] = aes[0];
        result[DecodeState.index + 1] = aes[1];
      }
      // Returns only the first length chars of the decoded blocks.
      return new String(result, 0, length);
    }
  }

  @Override
  public void unbind() {
    // The target is read and then nulled first, so a second call throws instead of running the
    // detach steps again.
    GenerateCurpFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears the fragment's view fields so it no longer holds the views of the bound layout.
    target.editTextName = null;

    target.editTextFirstLastName = null;

    target.editTextSecondLastName = null;

    target.dropDownGender = null;

    target.textViewBirthDate = null;

    target.dropDownState = null;

    target.btnContinue = null;

    ((TextView) editTextNameView).removeTextChangedListener(editTextNameTextWatcher);
    // The removal above used the stored instance, so the references can be dropped only after it.
    editTextNameTextWatcher = null;
    editTextNameView = null;

    ((TextView) editTextFirstLastNameView).removeTextChangedListener(editTextFirstLastNameTextWatcher);
    editTextFirstLastNameTextWatcher = null;
    editTextFirstLastNameView = null;

    ((TextView) editTextSecondLastNameView).removeTextChangedListener(editTextSecondLastNameTextWatcher);
    editTextSecondLastNameTextWatcher = null;
    editTextSecondLastNameView = null;

    ((AdapterView<?>) dropDownGenderView).setOnItemSelectedListener(null);
    dropDownGenderView = null;

    // Null replaces the BirthDateClickListener, so the view stops calling into the fragment.
    textViewBirthDateView.setOnClickListener(null);
    textViewBirthDateView = null;

    ((AdapterView<?>) dropDownStateView).setOnItemSelectedListener(null);
    dropDownStateView = null;

    // Last detach step; after it no view bound here keeps a listener pointing at the fragment.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
