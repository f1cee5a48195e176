/*
 * Wraps one TrafficProgressDialog at a time: showWithMessage replaces any open dialog with a new
 * one, and dismiss closes it and drops its back callbacks. Back callbacks can only be added after
 * a show, because they attach to the current dialog instance.
 */
package com.didi.map.sdk.trafficreport.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.didi.map.sdk.trafficreport.R;

public class ProgressDialogHelper {
	private Context context;
	private TrafficProgressDialog dialog;
	/**
	 * Set true after a successful show and reset to false by cancel or dismiss.
	 */
	private boolean cancelled = false;

	private DialogInterface.OnCancelListener cancelListener=new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
			cancelled = false;
		}
	};

	public ProgressDialogHelper(Context context) {
		this.context = context;
	}

	/**
	 * Does nothing before the first show. Callbacks stay on the dialog they were added to and are
	 * not carried over when showWithMessage replaces it.
	 */
	public void addBackCallback(TrafficProgressDialog.BackCallback callback){
		if (dialog != null){
			dialog.addCallback(callback);
		}
	}

	public void dismiss() {
		try {
			if (dialog != null) {
				dialog.dismiss();
				dialog.clearCallbacks();
				dialog = null;
				// Clearing the context means this helper cannot show again; show's resulting
				// exception is caught and printed.
				context = null;
			}
		}catch (final Exception e){
		}
		dialog = null;
		cancelled = false;
	}

	public void show(boolean cancelable) {
		try {
			showWithMessage(cancelable, context.getString(R.string.GDriver_SelfBuiltNavigation_Load_vKQe));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showWithMessage(boolean cancelable, String msg){
		try {
			// The old dialog is dismissed first so only one loading dialog is on screen.
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
			dialog = new TrafficProgressDialog(context);
			dialog.setOnCancelListener(cancelListener);
			dialog.showLoading(cancelable, msg);
			cancelled = true;
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
