/*
 * A loading dialog with a message text and a list of back-press listeners. It skips showing when
 * its Activity is already finishing. On Back it notifies every listener, then closes itself.
 */
package com.didi.map.sdk.trafficreport.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.didi.map.sdk.trafficreport.R;

import java.util.ArrayList;
import java.util.List;

public class TrafficProgressDialog extends Dialog {

	private final Context context;

	private final List<BackCallback> callbacks;
	private TextView loadingText;

	public TrafficProgressDialog(Context context) {
		super(context, R.style.Dialog);
		this.context = context;
		callbacks = new ArrayList<>();
		initView();
	}

	private void initView() {
		View loadingView = View.inflate(context, R.layout.layout_traffic_report_progress_dialog, null);
		super.setContentView(loadingView);
		loadingText=(TextView)loadingView.findViewById(R.id.loading_text);
	}

	public void addCallback(BackCallback callback){
		// The same callback is never added twice, so it fires once per back press.
		if (callbacks != null && !callbacks.contains(callback)){
			callbacks.add(callback);
		}
	}

	public void clearCallbacks(){
		if (callbacks != null) {
			callbacks.clear();
		}
	}

	public void showLoading(boolean cancelable, String message) {
		// Showing a dialog over a finishing Activity can fail, so the call returns silently
		// instead.
		if (getContext() instanceof Activity && ((Activity)getContext()).isFinishing()) {
			return;
		}
		try {
			setCancelable(cancelable);
			loadingText.setText(message);
			super.show();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		if (callbacks != null){
			// Listeners run in the order they were added, and null entries are skipped.
			for (BackCallback callback : callbacks){
				if (callback != null){
					callback.onBack();
				}
			}
		}
		// The explicit dismiss closes the dialog even when it was shown non-cancelable; super then
		// still runs the default back handling.
		dismiss();
		super.onBackPressed();
	}
	
	public interface BackCallback{
		void onBack();
	}
}
