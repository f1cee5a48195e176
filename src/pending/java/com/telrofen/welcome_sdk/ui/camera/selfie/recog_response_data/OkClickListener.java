/*
 * Forwards a click on the dialog's OK button, received through DebouncedClickListener's doClick
 * hook, to RecogDataDialog.onBtnCloseClicked().
 */
package com.telrofen.welcome_sdk.ui.camera.selfie.recog_response_data;

import android.view.View;

import viewbinding.DebouncedClickListener;

class OkClickListener
  extends DebouncedClickListener
{
  private static int flowSeed = 1;
  private static int flowCounter;
  /**
   * The dialog whose close handler runs, fixed at construction.
   */
  private RecogDataDialog dialog;
  
  OkClickListener(RecogDataDialog paramRecogDataDialog)
  {
    dialog = paramRecogDataDialog;
  }
  
  @Override
  public void doClick(View paramView)
  {
    flowSeed = (flowCounter + 103) % 128;
    dialog.onBtnCloseClicked();
    flowCounter = (flowSeed + 45) % 128;
  }
}
