/*
 * Shows an information dialog opened from the scan screen. onCreateDialog builds a Dialog with
 * DialogStyle from its own inflated layout, wires the ok button to dismiss it, and centers the
 * window. The remaining overrides call super first and then pass lifecycle and visibility changes
 * to the Sensors Data tracking helper.
 */
package com.belvabex.xflc.main.scan;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.braberel.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class QRCodeInfoFragment extends DialogFragment {
	public QRCodeInfoFragment() {
	}

	public static QRCodeInfoFragment newInstance() {
		return new QRCodeInfoFragment();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog mDialog = new Dialog(getContext(), R.style.DialogStyle);
		// Inflated with a null parent because the view becomes the dialog's content rather than
		// part of a container.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.main_scan_fragment_code, null);
		ButterKnife.bind(this, view);
		view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// The click is reported to analytics after the dialog is dismissed.
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		mDialog.setContentView(view);
		Window window = mDialog.getWindow();
		// Centers the dialog by editing the window's layout attributes and applying them again.
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
		window.setAttributes(lp);
		return mDialog;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
		SensorsDataAutoTrackHelper.trackFragmentResume(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
	}
}
