/*
 * Registers goods to be taken out: the user types the goods name, picks a planned date and time
 * from slots the server supplies, and attaches photos. The time flows from queryTime to showDialog
 * to createBundle, which stores planOutDate and planOutTime and writes them into txTime.
 * Submitting checks the name, the time text and that at least one photo is chosen, uploads the
 * photos, then sends name, date, time and the upload path to the server. The returned goodsOutId
 * is passed on to the QR screen.
 */
package com.braberel.activity.server.goneout;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.domain.ThingsGoneOutInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.butler.form.api.FormService;
import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.net.BaseRespCall;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.UpLoadImagesUtil;
import com.belvabex.common.view.DateTimePickerDialog;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.xflc.main.api.ServeService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.widget.MyGridView;

/**
 * Description:物品出门
 */

public class ThingsGoneOutActivity extends NormalBigTitleActivity {
	@BindView(R.id.surName)
	EditTextWithDel surName;
	@BindView(R.id.tx_time)
	TextView txTime;
	@BindView(R.id.grid_view_publish_photo)
	MyGridView gridViewPublishPhoto;
	@BindView(R.id.tx_submit)
	TextView txSubmit;

	private PhotoChoose photoChoose;
	/**
	 * Set only by createBundle, which also fills txTime in the shown code.
	 */
	String planOutDate, planOutTime;
	private String subjectName;
	private List<String> dateList;
	private List<String> timeZeroList;
	private List<String> timeNormalList;
	private String subjectId ;

	/**
	 * The lists start empty so they are non-null before the first queryTime reply replaces them.
	 */
	public ThingsGoneOutActivity() {
		dateList = new ArrayList<String>();
		timeZeroList = new ArrayList<String>();
		timeNormalList = new ArrayList<String>();
	}

	@Override
	protected void initialized() {
		subjectId = getIntent().getStringExtra("subjectId");
		subjectName =getIntent().getStringExtra("subjectName");

		mTitleBar.customStyleWithRightText(this, "物品出门", "物品记录", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ArouterUtils.startActivity("/uama_bulter/ThingsGoneOutRecordActivity");
				SensorsDataAutoTrackHelper.trackViewOnClick(view);			}
		});

		// onActivityResult uses photoChoose, which exists only once this line has run.
		photoChoose = new PhotoChoose(this, gridViewPublishPhoto, 4, 3);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result, whatever its request code, goes to the photo chooser.
		photoChoose.setImageList(requestCode, resultCode, data);
	}

	@OnClick({ R.id.tx_time, R.id.tx_submit })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tx_time:
				queryTime();
				break;
			case R.id.tx_submit:
				// Each failed check returns early, so it reports the click to analytics itself
				// instead of reaching the call at the end.
				if (TextUtils.isEmpty(surName.getText().toString())) {
					ToastUtil.show(R.string.things_gone_out_input_things_name);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				} else if (TextUtils.isEmpty(txTime.getText().toString())) {
					ToastUtil.show(R.string.things_gone_out_select_time_hint);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				} else if (photoChoose.getChosenImageList().size() == 0) {
					ToastUtil.show(R.string.things_out_please_select_photo);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				// The progress dialog opened here is closed by the upload error path or by either
				// outcome of the create request.
				ProgressDialogUtils.showProgress(mContext);
				UpLoadImagesUtil.uploadImage(mContext, null, photoChoose.getChosenImageList(), "user", new UpLoadImagesUtil.UploadListener() {
					@Override
					public void success(String pathUrl) {
						creatThingsGoneOutInfo(pathUrl);
					}

					@Override
					public void error(String error) {
						ProgressDialogUtils.cancelProgress();
					}
				});
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Sends the typed name, stored date and time, and the upload path; the progress dialog closes
	 * before the data check, so a success reply with no data ends the flow without opening the QR
	 * screen.
	 */
	private void creatThingsGoneOutInfo(String pathUrl) {
		AdvancedRetrofitHelper.enqueue(
				this,
				RetrofitManager.createService(ServeService.class).generateOutInfo(surName.getText().toString(), planOutDate, planOutTime, pathUrl),
				new SimpleRetrofitCallback<SimpleResp<ThingsGoneOutInfo>>() {
					@Override
					public void onSuccess(Call<SimpleResp<ThingsGoneOutInfo>> call, SimpleResp<ThingsGoneOutInfo> response) {
						super.onSuccess(call, response);
						ProgressDialogUtils.cancelProgress();
						if(response.getData()==null){
							return;
						}
						Bundle bundle = new Bundle();
						bundle.putString("goodsOutId", response.getData().getGoodsOutId());
						ArouterUtils.startActivity("/uama_bulter/ThingsGoneOutQrActivity", bundle);
					}

					@Override
					public void onError(Call<SimpleResp<ThingsGoneOutInfo>> call, BaseResp baseResp) {
						super.onError(call, baseResp);
						ProgressDialogUtils.cancelProgress();
					}
				});

	}


	/**
	 * Loads the selectable days and two time lists; the picker opens only when all three are
	 * non-empty, otherwise a toast reports a time-configuration error, and a reply without data
	 * does nothing. The progress dialog is closed in onEnd rather than in each outcome.
	 */
	public void queryTime() {
		FormService service = RetrofitManager.createService(FormService.class);
		ProgressDialogUtils.showProgress(this);
		AdvancedRetrofitHelper.enqueue(this, service.getOutTime(), new SimpleRetrofitCallback<BaseRespCall<QueryTimeResp>>() {
			@Override
			public void onSuccess(Call<BaseRespCall<QueryTimeResp>> call, BaseRespCall<QueryTimeResp> response) {
				QueryTimeResp bean = response.data;
				if (bean != null) {
					dateList = bean.getDays();
					timeZeroList = bean.getTimeZero();
					timeNormalList = bean.getTimeNormal();
					if (dateList.size() > 0 && timeZeroList.size() > 0 && timeNormalList.size() > 0) {
						showDialog(dateList, timeZeroList, timeNormalList);
					} else {
						ToastUtil.show("服务时间配置错误，请联系商家");
					}
				}
			}

			@Override
			public void onError(Call<BaseRespCall<QueryTimeResp>> call, String resultCode, String errorMsg) {
			}

			@Override
			public void onEnd(Call<BaseRespCall<QueryTimeResp>> call) {
				ProgressDialogUtils.cancelProgress();
			}
		});
	}

	/**
	 * The parameters shadow the fields of the same names; the picker uses the lists passed in and
	 * reports the chosen pair to createBundle.
	 */
	public void showDialog(List<String> dateList, List<String> timeZeroList, List<String> timeNormalList) {
		DateTimePickerDialog mDateTimePickerDialog = new DateTimePickerDialog(this, dateList, timeZeroList, timeNormalList);
		mDateTimePickerDialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
			@Override
			public void OnDateTimeSet(AlertDialog dialog, String date, String time) {
				createBundle(date, time);
			}
		});
		mDateTimePickerDialog.show();
	}

	protected void createBundle(String date, String time) {
		planOutDate = date;
		planOutTime = time;
		// Joins date and time with one space, so date D and time T display as "D T".
		txTime.setText(planOutDate+ " "+planOutTime);
	}


	@Override
	public String getBigTitle() {
		return "物品出门";
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_things_gone_out_layout;
	}
}
