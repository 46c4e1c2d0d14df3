/*
 * Lets the user pick an image from the gallery or take one with the camera, places it in a
 * temporary PNG, sends it to CropImage for a square crop, and returns the cropped path to the
 * caller. Button clicks lead to startPhoto or takePicture. Each result comes back through
 * onActivityResult, which starts the crop step; the crop result adds extras to the launching
 * intent and finishes. Touches outside the content finish the activity.
 */
package com.braberel.activity.pop;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.braberel.R;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.DeviceUtil;
import com.braberel.utils.FileUtil;
import com.braberel.utils.ToastUtil;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.view.tailoring.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片处理界面
 */
public class SelectUpPopupWindow extends AppCompatActivity implements View.OnClickListener {

	/**
	 * The request codes are distinct, so onActivityResult can tell gallery, camera and crop
	 * results apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x4;
	private File mFileTemp;
	private Button btn_delete_photo;
	private Button btn_camera_photo;
	private Button btn_select_photo;
	private Button btn_cancel;
	private Intent intent;
	private LinearLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog);
		intent = getIntent();
		btn_camera_photo = (Button) findViewById(R.id.btn_camera_photo);
		btn_select_photo = (Button) findViewById(R.id.btn_select_photo);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_delete_photo = (Button) findViewById(R.id.btn_delete_photo);
		btn_delete_photo.setVisibility(View.GONE);
		layout = (LinearLayout) findViewById(R.id.pop_layout);
		// Giving the layout a click listener makes it consume touches, so taps on the content do
		// not fall through to onTouchEvent and close the screen.
		layout.setOnClickListener(new MyOnClickListener() {

			@Override
			public void onClick(View v) {
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		btn_cancel.setOnClickListener(this);
		btn_camera_photo.setOnClickListener(this);
		btn_select_photo.setOnClickListener(this);
		String status = Environment.getExternalStorageState();
		FileUtil.createFile(Constants.CACHE_FILE_SECOND);

		// When external storage is mounted, the temp file lives under the external root; otherwise
		// it lives under the app's private files directory. Both paths use the same folder and the
		// name vhead.png.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory() + File.separator + Constants.CACHE_FILE_SECOND, "vhead" + ".png");
		} else {
			mFileTemp = new File(getFilesDir() + File.separator + Constants.CACHE_FILE_SECOND, "vhead" + ".png");
		}
	}

	/**
	 * Only touches that no child view consumed arrive here, so tapping outside the content
	 * finishes the activity.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for all three request codes.
		if (resultCode != RESULT_OK)
			return;
		if (requestCode == REQUEST_CODE_GALLERY) {
			try {
				// The picked image is copied into mFileTemp so the crop step reads a local file
				// path. If opening or copying throws, the crop is not started.
				InputStream inputStream = getContentResolver().openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();
				startCropImage();

			} catch (Exception e) {
			}
		}

		// No copy is needed here, because with mounted storage the camera was told to write
		// straight into mFileTemp through EXTRA_OUTPUT.
		if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
			startCropImage();
		}

		if (requestCode == REQUEST_CODE_CROP_IMAGE) {
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}
			intent.putExtra("cameraPath", path);
			intent.putExtra("cameraLag", "1");
			// The caller receives REQUEST_CODE_CROP_IMAGE, which is 4, as the result code, with
			// the crop path under cameraPath and the flag cameraLag set to "1".
			setResult(requestCode, intent);
			finish();
		}
	}

	/**
	 * Copies until read returns -1, writing only the bytes read each time; for example, 2500 bytes
	 * go out as 1024, 1024 and 452. Neither stream is closed here.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	private void startCropImage() {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("APP_CLIENT", 0);
		// Equal aspect values ask for a square crop.
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 3);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * 选择图片
	 *
	 */
	private void startPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_CODE_GALLERY);
	}

	/**
	 * 拍照获取相片
	 *
	 */
	private void takePicture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			Uri uri;
			String status = Environment.getExternalStorageState();
			if (status.equals(Environment.MEDIA_MOUNTED)) {
				uri = Uri.fromFile(mFileTemp);
			} else {
				// Without mounted storage, the camera output goes to the
				// InternalStorageContentProvider URI instead of to mFileTemp.
				uri = InternalStorageContentProvider.CONTENT_URI;
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// A fast repeat click is still tracked but otherwise ignored.
		if (Tool.isFastDoubleClick()) {
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
		switch (v.getId()) {
		case R.id.btn_camera_photo:
			gotoCarma();
			break;

		case R.id.btn_select_photo:
			selectPhoto();
			break;

		case R.id.btn_cancel:
			finish();
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private void selectPhoto() {
		if (DeviceUtil.isSdcardAvailable()) {
			FileUtil.createFile(Constants.CACHE_FILE_SECOND);
		}
		// Deletes a leftover image at IMAGE_FILE_LOCATION before opening the gallery.
		File oldFile = new File(Environment.getExternalStorageDirectory() + File.separator + Constants.IMAGE_FILE_LOCATION);
		if (oldFile.exists()) {
			oldFile.delete();
		}
		startPhoto();
	}

	private void gotoCarma() {
		if (DeviceUtil.isSdcardAvailable()) {
			takePicture();
		} else {
			ToastUtil.show(this, R.string.insert_sdcard);
		}
	}

}
