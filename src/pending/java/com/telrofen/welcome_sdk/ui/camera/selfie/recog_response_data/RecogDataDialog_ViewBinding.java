package com.telrofen.welcome_sdk.ui.camera.selfie.recog_response_data;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telrofen.welcome_sdk.R;

import java.io.UnsupportedEncodingException;

import viewbinding.ViewFinder2;

import decoding.DecodeState2;

public class RecogDataDialog_ViewBinding
  implements Unbinder
{
  private RecogDataDialog b;
  private View c;
  
  @UiThread
  public RecogDataDialog_ViewBinding(final RecogDataDialog paramRecogDataDialog, View paramView)
    throws UnsupportedEncodingException
  {
    b = paramRecogDataDialog;
    paramRecogDataDialog.txtSpoofConfidence = ViewFinder2.findRequiredViewAsType(paramView, R.id.txtSpoofConfidence, decode(true, new int[0], "").intern(), TextView.class);
    paramRecogDataDialog.txtBlurriness = ViewFinder2.findRequiredViewAsType(paramView, R.id.txtBlurriness, decode(true, new int[0], null).intern(), TextView.class);
    paramRecogDataDialog.txtBrightness = ViewFinder2.findRequiredViewAsType(paramView, R.id.txtBrightness, decode(false, new int[0], "").intern(), TextView.class);
    c = ViewFinder2.findRequiredView(paramView, R.id.btnOk, decode(false, new int[0], "").intern());
    c.setOnClickListener(new OkClickListener(paramRecogDataDialog));
  }
  
  // Rebuilds a string from encodedData; intArray holds offset, length, subtracted value and rotation
  private static String decode(boolean xor, int[] intArray, String s) throws UnsupportedEncodingException {
    byte[] k = s != null ? s.getBytes("") : (byte[]) null;
    synchronized (DecodeState2.lock) {
      int offset = intArray[0];
      int length = intArray[1];
      int added = intArray[2];
      int rotation = intArray[3];



      char[] temp = new char[length];
      System.arraycopy(RecogDataDialog_ViewBinding.encodedData, offset, temp, 0, length);

      if (k != null) {
        char[] temp_2;
        temp_2 = new char[length];
        int prev = '\u0000';
        for (DecodeState2.index = 0; DecodeState2.index < length; DecodeState2.index = DecodeState2.index + 1) {
          if (k[DecodeState2.index] == 1) {
            temp_2[DecodeState2.index] = (char) (((temp[DecodeState2.index] << 1) + 1) - prev);
          } else {
            temp_2[DecodeState2.index] = (char) ((temp[DecodeState2.index] << 1) - prev);
          }
          prev = temp_2[DecodeState2.index];
        }

        temp = temp_2;

      }
      if (rotation > 0) {
        char[] temp_shifted = new char[length];
        System.arraycopy(temp, 0, temp_shifted, 0, length);
        System.arraycopy(temp_shifted, 0, temp, length - rotation, rotation);
        System.arraycopy(temp_shifted, rotation, temp, 0, length - rotation);


      }
      if (xor) {
        char[] temp_swapped;
        temp_swapped = new char[length];
        for (DecodeState2.index = 0; DecodeState2.index < length; DecodeState2.index = DecodeState2.index + 1) {
          temp_swapped[DecodeState2.index] = temp[(length - DecodeState2.index) - 1];
        }

        temp = temp_swapped;

      }
      if (added > 0) {

        for (DecodeState2.index = 0; DecodeState2.index < length; DecodeState2.index = DecodeState2.index + 1) {
          temp[DecodeState2.index] = (char) (temp[DecodeState2.index] - intArray[2]);
        }
      }


      return new String(temp);
    }
  }

  public void unbind()
  {
    RecogDataDialog localRecogDataDialog = b;
    if (localRecogDataDialog != null)
    {
      b = null;
      localRecogDataDialog.txtSpoofConfidence = null;
      localRecogDataDialog.txtBlurriness = null;
      localRecogDataDialog.txtBrightness = null;
      c.setOnClickListener(null);
      c = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }

  private static char[] encodedData = {};
}
