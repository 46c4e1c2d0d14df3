/*
 * Collects a feedback text, one of three categories and chosen photos, then submits them as a
 * multipart request. The category rows each call a selection method that swaps the check icons and
 * sets type. On submit, the text, category and a fixed type part go into the shared parmas map.
 * With no photos the map is posted at once; otherwise the photos go to uploadPic, and
 * postInputData, when called with an image url and dialog, adds imageUrls and posts. On success
 * the screen toasts and closes, and on error it calls commitFailure with the message.
 */
package com.braberel.activity.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.ListUtils;
import com.braberel.utils.RetrofitUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.ToastUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;

import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.widget.MyGridView;

public class WriteOfferActivity extends BaseActivity implements View.OnClickListener {
	private MyGridView imgs;
	private Button btn_homecommit_submit;
	private PhotoChoose mPhotoChoose;
	ProgressDialog progressDialog;
	/**
	 * Form parts keyed by field name, kept on the activity so postInputData can add imageUrls to
	 * the parts set in onClick; a repeat submit overwrites the same keys, and an imageUrls entry
	 * from an earlier upload stays in the map.
	 */
	HashMap<String, RequestBody> parmas = new HashMap<String, RequestBody>();
	private EditText neighbour_introduce;
	/**
	 * Optional image path from the launching intent's "path" extra; when present it becomes the
	 * single preselected image.
	 */
	private String mPath;

	@Override
	protected void setupViews() {
		imgs = (MyGridView) findViewById(R.id.my_grid_view);
		mPhotoChoose = new PhotoChoose(this, imgs, 4, 4);
		mPath = getIntent().getStringExtra("path");
		if (null != mPath) {
			ArrayList<String> list = new ArrayList<String>();
			list.add(mPath);
			mPhotoChoose.setChooseImageList(list);
		}
		String name = getString(R.string.mine_setting_feedback_title);
		// The right-hand title text opens GiveOfferActivity, and each tap is also reported to the
		// analytics tracker.
		StyleUtil.customStyleWithRightText(this, name, getString(R.string.mine_setting_feedback_history), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				qStartActivity(GiveOfferActivity.class);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		neighbour_introduce = (EditText) findViewById(R.id.neighbour_introduce);
		Utils.controlEdtCount(neighbour_introduce, 1000, mContext);
		btn_homecommit_submit = (Button) findViewById(R.id.btn_homecommit_submit);
		btn_homecommit_submit.setOnClickListener(new MyOnClickListener(this));

		// Starts with the first row selected, so type is TYPE_FUNCTION (1) unless the user picks
		// another row.
		setSelectFunction();
	}

	@Override
	public void onClick(View v) {
		// Taps that Tool treats as a fast double click are dropped; the analytics call is made
		// once on every exit path of this method.
		if(Tool.isFastDoubleClick()){
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			return;
		}
		switch (v.getId()) {
			case R.id.ler_back://左上角返回btn
				finish();
				break;

			case R.id.btn_homecommit_submit: {
				// Empty text stops the submit with a prompt, and nothing is sent.
				if (StringUtils.isEmpty(neighbour_introduce)) {
					ToastUtil.show(mContext, R.string.please_input_content);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				String content = neighbour_introduce.getText().toString();
				parmas.put("content", RetrofitUtils.getPostString(content));
				// The type part is always the literal "1" with no media type, while
				// adviceTypeDetail carries the chosen category, e.g. "2" after the feature row is
				// picked.
				parmas.put("type", RequestBody.create(null, "1"));
				parmas.put("adviceTypeDetail", RetrofitUtils.getPostString(type+""));
				// No chosen images: post now, letting postData show its own dialog. Otherwise the
				// images go to uploadPic and posting waits for postInputData.
				if(ListUtils.isNull(mPhotoChoose.getChosenImageList())) {
					postData(parmas, null);
				}else {
					uploadPic(mContext, mPhotoChoose.getChosenImageList(),"","nei");
				}
				break;
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent arg2) {
		mPhotoChoose.setImageList(requestCode, resultCode, arg2);
	}

	@Override
	public void postInputData(String url, final ProgressDialog pd) {
		super.postInputData(url, pd);
		parmas.put("imageUrls", RetrofitUtils.getPostString(url));
		postData(parmas, pd);
	}

	private void postData(HashMap<String, RequestBody> parmas, final ProgressDialog pd) {
		// Reuses the caller's dialog if given, else shows an indeterminate, non-cancelable one
		// with empty title and message; both callbacks dismiss it.
		final ProgressDialog dialog = pd == null ? ProgressDialog.show(this, "", "", true, false) : pd;
		// All parts in the map go in one call to submitAdvice on the service built by
		// createV37CallService.
		Call<SimpleResp> call = createV37CallService(ServiceService.class).submitAdvice(parmas);
		AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp>() {
			@Override
			public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
				super.onSuccess(call, response);
				dialog.dismiss();
				commitSuccess();
			}

			@Override
			public void onError(Call<SimpleResp> call, String code, String msg) {
				super.onError(call, code, msg);
				dialog.dismiss();
				commitFailure(msg);
			}
		});
	}

	private void commitSuccess() {
		// Shows a thank-you toast, calls dismissDig from the base class and closes the screen.
		ToastUtil.show(mContext, "感谢您的反馈，我们会继续努力");
		dismissDig();
		finish();
	}

	/**
	 * 通知刷新数据
	 */
	public void Change() {
		Intent mIntent = new Intent();
		mIntent.setAction("action.refreshList");
		sendBroadcast(mIntent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
	/**
	 * Category codes stored in type and sent as adviceTypeDetail.
	 */
	public static final int TYPE_FUNCTION = 1;
	public static final int TYPE_FEATURE = 2;
	public static final int TYPE_OTHER = 3;
	/**
	 * Check icons and rows below are filled by ButterKnife.bind in onCreate; the selection methods
	 * change the icons.
	 */
	@BindView(R.id.img_select_function)
	ImageView imgSelectFunction;
	@BindView(R.id.ll_feedback_function)
	LinearLayout llFeedbackFunction;
	@BindView(R.id.img_select_feature)
	ImageView imgSelectFeature;
	@BindView(R.id.ll_feedback_feature)
	LinearLayout llFeedbackFeature;
	@BindView(R.id.img_select_other)
	ImageView imgSelectOther;
	@BindView(R.id.ll_feedback_other)
	LinearLayout llFeedbackOther;

	@OnClick({R.id.ll_feedback_function, R.id.ll_feedback_feature, R.id.ll_feedback_other})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_feedback_feature:
				setSelectFeature();
				break;
			case R.id.ll_feedback_function:
				setSelectFunction();
				break;
			case R.id.ll_feedback_other:
				setSelectOther();
				break;
		}
	}
	/**
	 * Selected category, one of the TYPE_ constants; read when the adviceTypeDetail part is built
	 * at submit time.
	 */
	private int type;
	/**
	 * Each selection method checks its own icon and unchecks the other two, so one row shows as
	 * selected at a time.
	 */
	private void setSelectFunction(){
		imgSelectFunction.setImageResource(R.drawable.mine_setting_feedback_checked);
		imgSelectFeature.setImageResource(R.drawable.mine_setting_feedback_unchecked);
		imgSelectOther.setImageResource(R.drawable.mine_setting_feedback_unchecked);
		type = TYPE_FUNCTION;
	}

	private void setSelectFeature(){
		imgSelectFunction.setImageResource(R.drawable.mine_setting_feedback_unchecked);
		imgSelectFeature.setImageResource(R.drawable.mine_setting_feedback_checked);
		imgSelectOther.setImageResource(R.drawable.mine_setting_feedback_unchecked);
		type = TYPE_FEATURE;
	}
	private void setSelectOther(){
		imgSelectFunction.setImageResource(R.drawable.mine_setting_feedback_unchecked);
		imgSelectFeature.setImageResource(R.drawable.mine_setting_feedback_unchecked);
		imgSelectOther.setImageResource(R.drawable.mine_setting_feedback_checked);
		type = TYPE_OTHER;
	}
	
	@Override
	protected void initialized() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_write_offer;
	}
}
