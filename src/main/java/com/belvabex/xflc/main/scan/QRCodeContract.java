/*
 * Splits the scan screen into a view that shows codes and gives feedback and a presenter that
 * builds codes and manages a connection; QRCodeActivity implements the view.
 */
package com.belvabex.xflc.main.scan;

import android.graphics.Bitmap;

import com.belvabex.common.base.BasePresenter;

public interface QRCodeContract {
	interface View {
		void refreshQRCode(Bitmap bm);

		void bigger();

		void playBeepSoundAndVibrate();

		void scanFailed();
	}

	abstract class Presenter extends BasePresenter<View> {
		abstract void buildUpQRCode();

		abstract void establishLongConnection();

		abstract void releaseConnection();
	}
}
