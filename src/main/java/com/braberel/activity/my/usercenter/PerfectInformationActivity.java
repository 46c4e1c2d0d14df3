/*
 * Shows and edits the signed-in user's profile: avatar, nickname, birthday, sex and labels, with
 * name and phone only displayed. initialized fetches the profile through JService.queryInfo, and
 * updateInfo fills the views. onViewClicked opens an image picker, a birthday dialog, the label
 * screen or MyNickNameActivity, and their results come back in onActivityResult under request
 * codes 999, 40 and 30. Saving validates the fields, then either submits at once or first uploads
 * the chosen avatar, and submmit posts birthday, sex and nickname as multipart parts. A successful
 * save copies these values into the cached current user from DataConstants and finishes with
 * RESULT_OK.
 */
package com.braberel.activity.my.usercenter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.StringBean;
import com.braberel.net.RetrofitCallbackListener;
import com.braberel.net.service.JService;
import com.braberel.net.service.UserService;
import com.braberel.utils.DayUtils;
import com.braberel.utils.RegUtils;
import com.braberel.utils.RetrofitUtils;
import com.braberel.view.BirthdayDateTimePickerDialog;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DateUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.UamaImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

public class PerfectInformationActivity extends BaseActivity {

	@BindView(R.id.user_img)
	UamaImageView userImg;
	@BindView(R.id.userName)
	TextView userName;
	@BindView(R.id.userPhone)
	TextView userPhone;
	@BindView(R.id.nickName)
	TextView nickName;

	@BindView(R.id.bornDay)
	TextView bornDay;
	@BindView(R.id.userTag)
	TextView userTag;
	@BindView(R.id.sex)
	ChooseTwoView sex;
	/**
	 * Null until requestUserInfo succeeds; the label button and the label result branch both check
	 * for that.
	 */
	private UserInfo userInfo;
	/**
	 * filePath holds the avatar picked in the image chooser, or null when none is picked;
	 * birthTime holds the last date text read or picked.
	 */
	private String filePath, birthTime;
	/**
	 * Multipart parts reused across submits. Each submit overwrites birthday, sex and nickName,
	 * and an imageUrls entry, once added by postInputData, stays in the map.
	 */
	private HashMap<String, RequestBody> params = new HashMap<>();
	/**
	 * Server codes for sex; updateInfo and getSex map ChooseTwoView positions 1 and 2 onto them.
	 */
	private final int SEX_MALE = 1, SEX_FEMALE = 2;

	@Override
	protected int getLayoutId() {
		return R.layout.account_perfect_information;
	}


	@Override
	public boolean isBigTitle() {
		return true;
	}

	@Override
	protected void setupViews() {
		mTitleBar.customStyleWithLeft(this, "");
		setBitTitle(getString(R.string.neighbour_complete_userinfo));
		sex.setTextSize(R.dimen.common_font_18);
	}

	@Override
	protected void initialized() {
		requestUserInfo();
	}

	@OnClick({R.id.choose_user_img_btn, R.id.choose_born_day_btn, R.id.choose_user_tag_btn, R.id.user_nickname_btn, R.id.save_btn})
	public void onViewClicked(View view) {
		if (Tool.isFastDoubleClick())
			return;
		switch (view.getId()) {
			case R.id.choose_user_img_btn:
				// Request code 999 is matched in onActivityResult, where the first picked path
				// becomes the avatar.
				SelectImageUtils.goToChooseImageInActivity(this, 1, false, 999);;
				break;
			case R.id.choose_born_day_btn:
				showBirthdayDialog();
				break;
			case R.id.choose_user_tag_btn:
				Intent intent = new Intent(this, MyLabelExchangeActivity.class);
				// Before requestUserInfo has succeeded userInfo is null and no labels are passed.
				if (userInfo != null) {
					intent.putExtra("labels", userInfo.getLabelList());
				}
				// Request code 40: the result carries a "labels" list and a "labelStr" string.
				startActivityForResult(intent,40);
				break;
			case R.id.user_nickname_btn:
				Bundle bundle = new Bundle();
				bundle.putInt("type", 0);
				bundle.putString("name", nickName.getText().toString().trim());
				// Request code 30 opens MyNickNameActivity in nickname mode, prefilled with the
				// current text; it answers with result code 1.
				qStartActivityForResult(MyNickNameActivity.class, bundle, 30);
				break;
			case R.id.save_btn:
				commitData();
				break;
		}
	}

	private void requestUserInfo(){
		AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(JService.class).queryInfo(), new SimpleRetrofitCallback<SimpleResp<UserInfo>>() {

			@Override
			public void onSuccess(Call<SimpleResp<UserInfo>> call, SimpleResp<UserInfo> response) {
				// If this is null, updateInfo leaves the views untouched. Any exception while
				// filling the views is printed and swallowed, and the screen stays open.
				userInfo = response.getData();
				try {
					updateInfo();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call<SimpleResp<UserInfo>> call, String errCode, String errMsg) {

			}

			@Override
			public void onEnd(Call<SimpleResp<UserInfo>> call) {

			}
		});
	}

	public void showBirthdayDialog() {
		birthTime = bornDay.getText().toString();
		int mYear = 0, mMonth = 0, mDay = 0;
		// Once a date is known the field holds text of the form year-month-day, which is split
		// into its three numbers. When it is empty or shows the placeholder literal, zeros are
		// passed to the dialog instead.
		if (!TextUtils.isEmpty(birthTime) && !birthTime.equals("请选择")) {
			String[] time = birthTime.split("-");
			mYear = StringUtils.String2Int(time[0]);
			mMonth = StringUtils.String2Int(time[1]);
			mDay = StringUtils.String2Int(time[2]);
		}
		BirthdayDateTimePickerDialog dialog = new BirthdayDateTimePickerDialog(this, mYear, mMonth, mDay);
		dialog.setOnDateTimeSetListener(new BirthdayDateTimePickerDialog.OnBirthDateTimeSetListener() {
			@Override
			public void OnDateTimeSet(AlertDialog dialog, int year, int month, int day) {
				birthTime = DayUtils.getBirthdayEntime(year, month, day);
				// A date after today is refused with a toast, and the field keeps its previous
				// text.
				if (DateUtils.isBehindToday(birthTime)) {
					ToastUtil.show("选择的日期不能大于当前时间");
				} else {
					bornDay.setText(birthTime);
				}
			}
		});
		dialog.show();
	}


	private void updateInfo() throws Exception{
		if (userInfo != null) {
			String nick = "";
			nick = StringUtils.newString(userInfo.getNickname());

			nickName.setText(nick);

			userName.setText(StringUtils.newString(userInfo.getUserName()));
			userPhone.setText(StringUtils.newString(userInfo.getMobileNum()));
			// Any value other than SEX_FEMALE, including an unset one, selects position 1.
			switch (userInfo.getSex()) {
			case SEX_MALE:
				sex.setChoose(1);
				break;
			case SEX_FEMALE:
				sex.setChoose(2);
				break;
			default:
				sex.setChoose(1);
				break;
			}
			bornDay.setText(StringUtils.newString(userInfo.getBirthday()));
			StringBuilder sb = new StringBuilder();
			// Labels are joined with the ideographic comma, so labels A, B, C become "A、B、C". With
			// no labels the field keeps its previous text.
			if (ListUtils.isNotEmpty(userInfo.getLabelList())) {
				for (int i = 0; i < userInfo.getLabelList().size(); i++) {
					if(i==0){
						sb.append(userInfo.getLabelList().get(i).getLabel());
					}else{
						sb.append("、");
						sb.append(userInfo.getLabelList().get(i).getLabel());
					}
				}
				userTag.setText(sb.toString());
			}
			userImg.setImage(userInfo.getHeadPicName());
		}
	}
	@Override
	protected void requestFailure(String errCode) {
		super.requestFailure(errCode);
	}
	private void commitData(){
		// Each failed check returns before any network call. The nickname must match the same
		// 2-to-10-character pattern that MyNickNameActivity enforces, and birthday and labels must
		// be non-blank.
		if(!RegUtils.checkInputIsValid(mContext, nickName.getText().toString().trim(),
				"^([\u4e00-\u9fa5]|[A-Za-z0-9]){2,10}$", "Input_Type_Nick_Name")){
			return ;
		}
		if(TextUtils.isEmpty(nickName.getText().toString().trim())){
			ToastUtil.show("请输入2-10位昵称");
			return ;
		}
		if(TextUtils.isEmpty(bornDay.getText().toString().trim())){
			ToastUtil.show("请补全出生日期信息");
			return ;
		}
		if(TextUtils.isEmpty(userTag.getText().toString().trim())){
			ToastUtil.show("请补全标签信息");
			return ;
		}
		// Without a newly picked avatar the form is submitted at once, and submmit shows its own
		// progress dialog. Otherwise the picked file goes through uploadPic first.
		if(TextUtils.isEmpty(filePath)){
			submmit(params, null);
		}else{
			ArrayList<String> picPaths = new ArrayList<String>();
			picPaths.add(filePath);
			uploadPic(mContext, picPaths, "", "head");
		}
	}

	@Override
	public void postInputData(String filePath, ProgressDialog dialog) {
		super.postInputData(filePath, dialog);
		params.put("imageUrls", RetrofitUtils.getPostString(filePath));
		submmit(params, dialog);
	}

	Handler mhandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 101) {
				finish();
				ToastUtil.show(R.string.net_server_error);
			}
		}

	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick leaves filePath as it was; a successful pick that returns no paths
		// clears it.
		if (requestCode == 999) {
			if (resultCode == RESULT_OK && data != null) {
				List<String> filePaths= Matisse.obtainPathResult(data);
				if (CollectionUtils.hasData(filePaths)) {
					filePath = filePaths.get(0);
					userImg.setLocalfileImage(filePath);
				} else {
					filePath = null;
				}
			}
		} else if (requestCode == 30) {
			// data is read as non-null here, and MyNickNameActivity sets result code 1 only
			// together with an Intent.
			if (resultCode == 1) {
				// 1 成功
				nickName.setText(data.getStringExtra("nick"));
			}
		} else if (requestCode == 40) {
			// The tag list replaces both the local copy and the cached
			// current user's list.
			if (resultCode == RESULT_OK) {
				ArrayList<WorkRoomTagInfo> tagInfoList = (ArrayList<WorkRoomTagInfo>) data.getSerializableExtra("labels");
				if (tagInfoList != null) {
					if (userInfo != null) {
						userInfo.getLabelList().clear();
						userInfo.setLabelList(tagInfoList);
					}
					if (DataConstants.getCurrentUser().getLabelList() != null) {
						DataConstants.getCurrentUser().getLabelList().clear();
						DataConstants.getCurrentUser().setLabelList(tagInfoList);
					}
				}
				// labelStr separates labels with commas, which are shown as the ideographic comma
				// plus a space; for example "a,b" becomes "a、 b".
				userTag.setText(data.getStringExtra("labelStr").replace(",", "、 "));
			}
		}
	}

	private void cameraPhoto( Intent data){
		filePath = Environment.getExternalStorageDirectory() + File.separator + Constants.IMAGE_FILE_LOCATION;//使用sd获取sdcard的根路径
		ImagePipeline imagePipeline = Fresco.getImagePipeline();
		imagePipeline.evictFromCache(UamaImageView.buildFileUri(filePath));
		userImg.setLocalfileImage(filePath);
	}

	private Bitmap decodeUriAsBitmap(Uri uri){
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	private void submmit(HashMap<String, RequestBody> params,final ProgressDialog dialog) {
		// A dialog handed over from the upload path is reused. Without one, an indeterminate,
		// non-cancelable ProgressDialog is shown, and both callbacks dismiss it.
		final ProgressDialog dialogProgress = dialog == null? ProgressDialog.show(PerfectInformationActivity.this, "", "", true, false):dialog;
		String nick = nickName.getText().toString();

		params.put("birthday", RequestBody.create(null, bornDay.getText().toString().trim()));
		params.put("sex", RequestBody.create(null, getSex()));
		params.put("nickName", RequestBody.create(null, nick));
		enqueue(createV37CallService(UserService.class).perfectUserInfoWithPic(params), new RetrofitCallbackListener<StringBean>() {

				@Override
				public void onSuccess(Call<StringBean> call, StringBean m) {
					dialogProgress.dismiss();
					// Without a cached current user the dialog closes, but the screen stays open
					// and nothing is stored locally. The response data is taken as the avatar
					// address and replaces the cached one. Birthday, sex and nickname are then
					// copied from the views before finishing with RESULT_OK.
					if (DataConstants.getCurrentUser() != null) {
						try {
							//返回的是头像地址
							String s = m.getData();
							DataConstants.getCurrentUser().setHeadPicName(s);
							ToastUtil.show(R.string.commit_success);
							DataConstants.getCurrentUser().setBirthday(bornDay.getText().toString().trim());
							DataConstants.getCurrentUser().setSex(Integer.parseInt(getSex()));
							DataConstants.getCurrentUser().setNickname(nickName.getText().toString().trim());
							setResult(RESULT_OK);
							finish();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onError(String errCode) {
					dialogProgress.dismiss();
				}
		});
	}

	private String getSex(){
		// Position 1 gives "1" and any other position gives "2", so the sex part is always one of
		// the two constants.
		return sex.getChoose() == 1 ? String.valueOf(SEX_MALE) : String.valueOf(SEX_FEMALE);
	}
}
