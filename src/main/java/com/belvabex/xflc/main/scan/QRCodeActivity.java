/*
 * Shows a QR code that renews itself and offers an entry to the scanner. initialized asks the
 * presenter to build a code. Each bitmap the presenter passes to refreshQRCode appears in both the
 * small and the enlarged image and restarts mTimer, whose expiry builds another code. hasBig and
 * isFailedLayoutShow track which overlays are visible. The activity registers on EventBus in
 * onCreate and finishes when a QRCodeResultPage event arrives. onDestroy unregisters, cancels the
 * timer and asks the presenter to release its connection.
 */
package com.belvabex.xflc.main.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.R;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.xflc.main.scan.di.DaggerQRCodeComponent;
import com.belvabex.xflc.main.scan.di.QRCodeModule;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QRCodeActivity extends MBaseActivity<QRCodeContract.View, QRCodePresenter> implements QRCodeContract.View {
	@BindView(R.id.big_layout)
	RelativeLayout mBigLayout;
	@BindView(R.id.failed_layout)
	RelativeLayout mFailedLayout;
	@BindView(R.id.qr_code)
	SquareLogoImageView mQrCode;
	@BindView(R.id.qr_code_big)
	SquareLogoImageView mQrCodeBig;

	/**
	 * Volume for the left and right channels of the beep, on MediaPlayer's 0 to 1 scale.
	 */
	private final static float BEEP_VOLUME = 0.90f;
	/**
	 * Vibration length in milliseconds.
	 */
	private static final long VIBRATE_DURATION = 200L;

	QRCodeTimer mTimer;

	boolean hasBig = false;
	boolean isFailedLayoutShow = false;

	@Override
	protected void initInject() {
		// Builds the component from the app-wide component and this screen's module, then injects
		// mPresenter.
		DaggerQRCodeComponent.builder().appComponent(AppUtils.getAppComponent())
				.qRCodeModule(new QRCodeModule()).build().inject(this);
	}

	@Override
	protected int statusBarColor() {
		return ContextCompat.getColor(this, R.color.common_color_main);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.main_scan_activity_code;
	}

	@Override
	protected void initialized() {
		mTimer = new QRCodeTimer(new QRCodeTimer.QRCodeTimerListener() {
			@Override
			public void onFinish() {
				mPresenter.buildUpQRCode();
			}
		});

		mPresenter.buildUpQRCode();
	}

	@Override
	public void refreshQRCode(Bitmap bm) {
		mQrCode.setImageBitmap(bm);
		mQrCodeBig.setImageBitmap(bm);
		// Cancelling before starting restarts the countdown for each new code rather than leaving
		// an earlier countdown running.
		mTimer.cancel();
		mTimer.start();
		// A successful refresh hides the failure overlay that scanFailed showed.
		if (isFailedLayoutShow) {
			isFailedLayoutShow = false;
			mFailedLayout.setVisibility(android.view.View.GONE);
		}
	}

	@Override
	public void bigger() {
		// Toggles the enlarged view: while hasBig is false the layout is shown and the flag
		// becomes true, and the next call hides it again.
		mBigLayout.setVisibility(hasBig ? android.view.View.GONE : android.view.View.VISIBLE);
		hasBig = !hasBig;
	}

	@Override
	public void playBeepSoundAndVibrate() {
		// A failure to load or play the sound is only printed, and the vibration still runs.
		try {
			beep();
		} catch (IOException e) {
			e.printStackTrace();
		}
		vibrator();
	}

	@Override
	public void scanFailed() {
		mFailedLayout.setVisibility(android.view.View.VISIBLE);
		isFailedLayoutShow = true;
	}

	@OnClick(R.id.back_icon)
	public void back() {
		this.finish();
	}

	/**
	 * Both the normal refresh button and the retry button on the failure overlay rebuild the code.
	 */
	@OnClick({R.id.refresh_btn, R.id.refresh_repeat_btn})
	public void refreshQRCode() {
		mPresenter.buildUpQRCode();
	}

	@OnClick(R.id.scan_btn)
	public void goToScan() {
		Bundle bundle = new Bundle();
		// Passes strMain set to "main" in the bundle for the capture screen.
		bundle.putString("strMain", "main");
		ArouterUtils.startActivity("/uama_main/CaptureActivity", bundle);
	}

	@OnClick({R.id.big_layout, R.id.qr_code, R.id.qr_code_big})
	public void qRCodeClick() {
		bigger();
	}

	@Override
	public void onDestroy() {
		// Undoes the registration made in onCreate.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
		mTimer.cancel();
		mPresenter.releaseConnection();
	}

	private void beep() throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
		// Points at a raw resource in this app's own package by its numeric id.
		String uri = "android.resource://" + getPackageName() + "/2131755020";
		MediaPlayer mediaPlayer = new MediaPlayer();
		mediaPlayer.setDataSource(this, Uri.parse(uri));
		AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The beep plays only when the alarm stream is not muted; at zero volume nothing is
		// prepared or started.
		if (audioService != null && audioService.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
			mediaPlayer.setLooping(false);
			mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
			mediaPlayer.prepare();
			mediaPlayer.start();
		}
	}

	private void vibrator() {
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		if (vibrator == null) {
			return;
		}
		vibrator.vibrate(VIBRATE_DURATION);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onResultPageCallback(QRCodeEvent.QRCodeResultPage event) {
		finish();
	}

	@OnClick(R.id.info)
	public void onViewClicked() {
		// Shows QRCodeInfoFragment as a dialog. commitAllowingStateLoss lets the commit go through
		// even after the state is saved, and any exception here is caught, so the tap then does
		// nothing.
		try {
			FragmentManager manager = getSupportFragmentManager();
			QRCodeInfoFragment mQRCodeInfoFragment = QRCodeInfoFragment.newInstance();
			manager.beginTransaction()
					.add(mQRCodeInfoFragment, "mQRCodeInfoFragment")
					.commitAllowingStateLoss();
		} catch (Exception e) {

		}
	}
}
