/*
 * Shows the signed-in user's account settings as a list of rows (avatar, phone, login password,
 * pay password, nickname, real name, sex, birthday, labels) and lets each row open an editor,
 * picker or dialog. setupViews binds every row container and the title, value and image views
 * nested inside it, and initialized then labels the rows and fills them. The data comes from a
 * UserInfo passed in the intent, or from queryInfo when there is none. Taps are dispatched by row
 * id in onClick, and edits made on other screens come back through onActivityResult keyed by
 * request code. Sex and birthday changes are sent to UserService and written to the row and to
 * DataConstants' current user only on success. A new avatar goes through the picker, then the crop
 * screen, then a CropImageEvent on EventBus, then the upload and commitHeadInfo.
 */
package com.braberel.activity.my.usercenter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.JService;
import com.braberel.net.service.UserService;
import com.braberel.utils.BitmapUtils;
import com.braberel.utils.DayUtils;
import com.braberel.utils.RetrofitUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Tool;
import com.braberel.view.BirthdayDateTimePickerDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.activity.CropImageEvent;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.event.RefreshDataEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.log.LMLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

public class AccountManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed as "tag" to the crop screen and compared in onDataSynEvent, so only crop events
     * started from this screen trigger an avatar upload.
     */
    private static final String REQUEST_TAG = "accountManager";

    /**
     * Row containers. Every row holds children with the same ids (my_item, my_pic, my_ext), so
     * each child is looked up through its own row rather than through the activity.
     */
    LinearLayout my_account_pho;
    LinearLayout my_account_phone;
    LinearLayout my_account_password;
    LinearLayout my_pay_password;
    LinearLayout my_nickname;
    LinearLayout my_realname;
    LinearLayout my_sex;
    LinearLayout my_birthday;
    LinearLayout my_label;
    TextView my_item1;
    TextView my_item2;
    TextView my_item3;
    TextView my_item4;
    TextView my_item5;
    TextView my_item6;
    TextView my_item7;
    TextView my_item8;
    TextView my_item9;
    /**
     * Only my_pic1 is made visible in initialized; the avatar is drawn into it.
     */
    UamaImageView my_pic1;
    UamaImageView my_pic2;
    UamaImageView my_pic3;
	TextView my_ext1;
	TextView my_ext2;
	TextView my_ext3;
	TextView my_ext4;
	TextView my_ext5;
	TextView my_ext6;
	TextView my_ext7;
	TextView my_ext8;
    TextView my_ext9;
	/**
	 * Badge inside the real-name row; setRealNameIcon sets its drawable and text from the approval
	 * status.
	 */
	TextView tvOauth;

    /**
     * Released by destoryBimap when the activity is destroyed.
     */
    private Bitmap photo = null;
    /**
     * Shared by the picker callback and the updateBirthday success handler. The callback reads it
     * at fixed offsets 0-4, 5-7 and 8-10, so it is expected in yyyy-MM-dd layout.
     */
    private String birthTime;
    /**
     * Null until it arrives from the intent or the server. The real-name and sex taps do nothing
     * while it is null.
     */
    UserInfo userInfo;
	/**
	 * Stores 1 or 2, which is the sex dialog's checked index plus one. The default 1 preselects
	 * the first option before any data has loaded.
	 */
	private int mSex = 1;

    /**
     * Set to the camera file path by cameraPhoto and cleared when request 10 returns result code
     * 3.
     */
    private String filePath;

    @Override
    protected void setupViews() {
	    setBitTitle(getString(R.string.account_manager));
        my_account_pho = findViewById(R.id.my_account_pho);
        my_account_phone = findViewById(R.id.my_account_phone);
        my_account_password = findViewById(R.id.my_account_password);
        my_pay_password = findViewById(R.id.my_pay_password);
        my_nickname = findViewById(R.id.my_nickname);
        my_realname = findViewById(R.id.my_realname);
        my_sex = findViewById(R.id.my_sex);
        my_birthday = findViewById(R.id.my_birthday);
        my_label = findViewById(R.id.my_label);
        // onClick below tells the rows apart by these container ids.
        my_account_pho.setOnClickListener(new MyOnClickListener(this));
        my_account_phone.setOnClickListener(new MyOnClickListener(this));
        my_account_password.setOnClickListener(new MyOnClickListener(this));
        my_pay_password.setOnClickListener(new MyOnClickListener(this));
        my_nickname.setOnClickListener(new MyOnClickListener(this));
        my_realname.setOnClickListener(new MyOnClickListener(this));
        my_sex.setOnClickListener(new MyOnClickListener(this));
        my_birthday.setOnClickListener(new MyOnClickListener(this));
        my_label.setOnClickListener(new MyOnClickListener(this));


        my_item1 = my_account_pho.findViewById(R.id.my_item);
        my_item2 = my_account_phone.findViewById(R.id.my_item);
        my_item3 = my_account_password.findViewById(R.id.my_item);
        // The numbering does not follow the row order: item5 and ext5 belong to the nickname row,
        // item4 and ext4 to the real-name row, and item9 and ext9 to the pay-password row.
        my_item5 = my_nickname.findViewById(R.id.my_item);
        my_item4 = my_realname.findViewById(R.id.my_item);
        my_item6 = my_sex.findViewById(R.id.my_item);
        my_item7 = my_birthday.findViewById(R.id.my_item);
        my_item8 = my_label.findViewById(R.id.my_item);
        my_item9 = my_pay_password.findViewById(R.id.my_item);


        my_pic1 = my_account_pho.findViewById(R.id.my_pic);
        my_pic2 = my_account_phone.findViewById(R.id.my_pic);
        my_pic3 = my_account_password.findViewById(R.id.my_pic);

        my_ext1 = my_account_pho.findViewById(R.id.my_ext);
        my_ext2 = my_account_phone.findViewById(R.id.my_ext);
        my_ext3 = my_account_password.findViewById(R.id.my_ext);
        my_ext5 = my_nickname.findViewById(R.id.my_ext);
        my_ext4 = my_realname.findViewById(R.id.my_ext);
        my_ext6 = my_sex.findViewById(R.id.my_ext);
        my_ext7 = my_birthday.findViewById(R.id.my_ext);
        my_ext8 = my_label.findViewById(R.id.my_ext);
        my_ext9 = my_pay_password.findViewById(R.id.my_ext);
        tvOauth = my_realname.findViewById(R.id.tv_oauth);
    }

    @Override
    protected void initialized() {
        my_item1.setText(R.string.user_head);
        my_item2.setText("手机号");
        my_item3.setText(R.string.login_password);
        my_item5.setText(R.string.nickname_str);
        my_item4.setText(R.string.real_name);
        my_item6.setText(R.string.sexy);
        my_item7.setText(R.string.birthday);
        my_item8.setText(R.string.my_labels);
        my_item9.setText(R.string.pay_password);

        my_pic1.setVisibility(View.VISIBLE);

        // When the caller passes a UserInfo, the rows are filled at once with no network call;
        // otherwise they stay empty until requestUserInfo succeeds.
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");

        if (userInfo != null){
            updateInfo();
        } else {
            requestUserInfo();
        }

        // Runs after updateInfo, so the phone row first shows DataConstants' value. When the data
        // is fetched, the later async updateInfo overwrites it with the masked number from the
        // response.
        my_ext2.setText(DataConstants.getUserInvisPhone());
    }

    /**
     * Replaces userInfo with the server copy and redraws every row. Errors are ignored, so the
     * rows keep what they showed. Also called after the authentication screen returns OK.
     */
    private void requestUserInfo() {
        SimpleRetrofitCallback<SimpleResp<UserInfo>> callBack = new SimpleRetrofitCallback<SimpleResp<UserInfo>>() {

            @Override
            public void onSuccess(Call<SimpleResp<UserInfo>> call, SimpleResp<UserInfo> response) {
                userInfo = response.getData();
                updateInfo();
            }

            @Override
            public void onError(Call<SimpleResp<UserInfo>> call, String errCode, String errMessage) {
            }

            @Override
            public void onEnd(Call<SimpleResp<UserInfo>> call) {
            }
        };
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(JService.class).queryInfo(), callBack);
    }

    @Override
    public void onClick(View view) {
		// Every exit from onClick, early or not, calls trackViewOnClick exactly once, including
		// this double-tap guard.
		if (Tool.isFastDoubleClick()) {
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
			return;
		}
		Bundle bundle = null;
		switch (view.getId()) {
            case R.id.my_account_pho:
                // Request code 999 is handled in onActivityResult, which sends the first picked
                // path to the crop screen.
                SelectImageUtils.goToChooseImageInActivity(this, 1, false, 999);
				break;
            case R.id.my_account_phone:
                Intent intent = new Intent(this, ChangePhoneActivity.class);
                // On RESULT_OK, request 20 reloads the phone row from DataConstants.
                startActivityForResult(intent, 20);
				break;
            case R.id.my_account_password:
				ArouterUtils.startActivity("/uama_mine_app/ChangePwdActivity");
				break;
            case R.id.my_realname: {
                if (userInfo == null) {
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				// Status 1 or 0 opens the success screen with the status as "type". Any other
				// status opens AuthenticationActivity for request 50, whose OK result refetches
				// the user info. setRealNameIcon shows the verified badge only for 1.
				if (userInfo.getRealnameApproveStatus() == 1 || userInfo.getRealnameApproveStatus() == 0) {
					bundle = new Bundle();
					bundle.putInt("type", userInfo.getRealnameApproveStatus());
					bundle.putString("name", my_ext4.getText().toString());
					qStartActivity(AuthenticationSuccessActivity.class, bundle);
				} else {
					bundle = new Bundle();
					bundle.putString("name", my_ext4.getText().toString());
					qStartActivityForResult(AuthenticationActivity.class, bundle, 50);
				}
				break;
			}
            case R.id.my_sex: {
                if (userInfo == null) {
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				showSexDialog();
				break;
			}
            case R.id.my_birthday:
				// Unlike sex, there is no userInfo check here; the dialog starts from whatever
				// my_ext7 currently shows.
				showBirthdayDialog();
				break;
            case R.id.my_label: {
                bundle = new Bundle();
                // Request 40 returns the chosen labels as the "labels" and "labelStr" extras.
                ArouterUtils.startActivityForResult("/uama_mine_app/MyLabelExchangeActivity",this,40);
                break;
			}
            case R.id.my_nickname: {
                bundle = new Bundle();
                bundle.putInt("type", 0);
				bundle.putString("name", my_ext5.getText().toString());
				// Request 30 reads the new name from the "nick" extra, but only when the result
				// code is 1 rather than RESULT_OK.
				qStartActivityForResult(MyNickNameActivity.class, bundle, 30);
				break;
			}
            case R.id.my_pay_password: {
                // When this check returns true, the tap ends here and the pay-password screen is
                // not opened.
                if (ToastUtil.isShowAddressExamineToast(mContext)) {
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				bundle = new Bundle();
				bundle.putInt("from", 3);
				ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
				break;
			}
			default:
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void showBirthdayDialog() {
        // Stay 0 when the row is empty, and are passed to the picker as they are.
        int year = 0;
        int month = 0;
        int day = 0;
        birthTime = my_ext7.getText().toString();
        if (!TextUtils.isEmpty(birthTime)) {
            // For example, "1990-05-12" splits into "1990", "05" and "12", and each part goes
            // through StringUtils.String2Int.
            String[] infoBirth = birthTime.split("-");
            // parsing stops at the first part that fails; the remaining parts stay 0
            try {
                year = StringUtils.String2Int(infoBirth[0]);
                month = StringUtils.String2Int(infoBirth[1]);
                day = StringUtils.String2Int(infoBirth[2]);
            } catch (ClassCastException e) {
            }
        }
        BirthdayDateTimePickerDialog birDialog = new BirthdayDateTimePickerDialog(
                this, year, month, day);
        birDialog.setOnDateTimeSetListener(new BirthdayDateTimePickerDialog.OnBirthDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, int year, int month,
                                      int day) {
                // birthTime is overwritten before validation. A rejected date stays in the field
                // but is never shown, because the next dialog re-reads my_ext7.
                birthTime = DayUtils.getBirthdayEntime(year, month, day);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String curData = format.format(new Date());
                // Only a date in the current year is compared. With current month 5, a picked
                // month of 7 is rejected, and a picked month of 5 is rejected only if its day is
                // after today. A different year skips both comparisons.
                if (birthTime.substring(0, 4).equals(curData.substring(0, 4))) {
                    String smonth = birthTime.substring(5, 7);
                    String cmonth = curData.substring(5, 7);
                    if (Integer.valueOf(smonth) > Integer.valueOf(cmonth)) {
						String msg = "出生日期不能大于当前日期";
						ToastUtil.show(msg);
						return;
					} else if (Integer.valueOf(smonth) == Integer.valueOf(cmonth)) {
                        String sday = birthTime.substring(8, 10);
                        String cday = curData.substring(8, 10);
                        if (Integer.valueOf(sday) > Integer.valueOf(cday)) {
							String msg = "出生日期不能大于当前日期";
							ToastUtil.show(msg);
							return;
						}
					}
                }

                // The row is not changed here; updateBirthday updates it after the server accepts
                // the date.
                updateBirthday();
            }
        });
        birDialog.show();
    }

	public void showSexDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择");
        // Checked index is mSex - 1. Tapping an option changes mSex immediately, before the user
        // confirms, which is why the cancel button has to restore it.
        builder.setSingleChoiceItems(new String[]{"男", "女"}, mSex - 1, new DialogInterface.OnClickListener() {

			@Override
            public void onClick(DialogInterface dialog, int which) {
				mSex = which + 1;
				SensorsDataAutoTrackHelper.trackDialog(dialog, which);
			}
		});

		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
            public void onClick(DialogInterface dialog, int which) {
				updateSex(mSex);
				SensorsDataAutoTrackHelper.trackDialog(dialog, which);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
            public void onClick(DialogInterface dialog, int which) {
				// Restores the value from userInfo. The sex row refuses the tap when userInfo is
				// null, so it is loaded by the time this runs.
				mSex = userInfo.getSex();
				SensorsDataAutoTrackHelper.trackDialog(dialog, which);
			}
		});
		// With cancel disabled, the dialog closes only through a button, so mSex is always either
		// sent or restored.
		builder.setCancelable(false);
		builder.show();
	}

    /**
     * Sends birthTime as it is when the call is made. On success it shows it and stores it on
     * DataConstants' current user. On failure the row keeps its old value, and no progress dialog
     * is shown.
     */
    private void updateBirthday() {

        SimpleRetrofitCallback<BaseResp> callBack = new SimpleRetrofitCallback<BaseResp>() {

            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                my_ext7.setText(birthTime);
                DataConstants.getCurrentUser().setBirthday(birthTime);
            }

            @Override
            public void onError(Call<BaseResp> call, String errCode, String errMessage) {
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
            }
        };

        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(UserService.class).updateBirth(birthTime), callBack);
    }

	private void updateSex(final int sex) {

		// The progress window is dismissed in onEnd, which runs after both success and error.
		showProgressWin();
		mSex = sex;

        SimpleRetrofitCallback<BaseResp> callBack = new SimpleRetrofitCallback<BaseResp>() {

            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
				// Reads mSex when the response arrives, not the sex argument, so a later dialog
				// change before the response would be shown instead.
				my_ext6.setText(mSex == 1 ? "男" : "女");
				DataConstants.getCurrentUser().setSex(mSex);
            }

            @Override
            public void onError(Call<BaseResp> call, String errCode, String errMessage) {
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                dismissDig();
            }
        };
		// The server receives the sex as the string "1" or "2".
		AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(UserService.class).updateSex(mSex + ""), callBack);
	}

    private void updateInfo() {
		if (userInfo == null) {
			return;
		}
		// An 11-character mobile is masked as its first 3 characters, then "****", then its last
		// 4; for example "12345678901" becomes "123****8901". Any other length shows an empty
		// value.
		my_ext2.setText(userInfo.getMobileNum().length() == 11 ? userInfo.getMobileNum().substring(0, 3) + "****" + userInfo.getMobileNum().substring(7, userInfo.getMobileNum().length()) : "");
        my_ext5.setText(userInfo.getNickname());
        my_ext4.setText(userInfo.getUserName());
        setRealNameIcon(userInfo.getRealnameApproveStatus());
        // A sex of 1 shows the first dialog option; every other value shows the second.
        if (userInfo.getSex() == 1) {
            my_ext6.setText("男");
        } else {
            my_ext6.setText("女");
        }
		// Keeps the dialog's preselection in step with the loaded data.
		mSex = userInfo.getSex();
		my_ext7.setText(userInfo.getBirthday());
        // Joins the labels with "、" and no space, so labels A, B and C become "A、B、C", and an
        // empty list gives an empty row.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < userInfo.getLabelList().size(); i++) {
            if (i == 0) {
                sb.append(userInfo.getLabelList().get(i).getLabel());
            } else {
                sb.append("、");
                sb.append(userInfo.getLabelList().get(i).getLabel());
            }
        }
        my_ext8.setText(sb.toString());
        my_pic1.setImage(userInfo.getHeadPicName());
    }

    private void setRealNameIcon(int realnameApproveStatus) {
        // Only status 1 gets the verified drawable and text; every other status, including 0, gets
        // the unverified one.
        if (realnameApproveStatus != 1) {
            tvOauth.setVisibility(View.VISIBLE);
            tvOauth.setBackgroundResource(R.drawable.icon_real_name_not_oauth);
            tvOauth.setText("未实名");
        } else {
            tvOauth.setVisibility(View.VISIBLE);
            tvOauth.setBackgroundResource(R.drawable.icon_real_name_oauth);
            tvOauth.setText("已实名");
        }
    }

    @Override
    protected void requestFailure(String errorCode) {
        super.requestFailure(errorCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Each branch matches the request code used when the screen was started; results with any
        // other code are ignored.
        if (requestCode == 10) {
            // Result code 3 resets the avatar to the default portrait, and result code 4 reads a
            // camera shot.
            if (resultCode == 3) {
                filePath = null;
                my_pic1.setImageDrawable(ContextCompat.getDrawable(mContext, com.braberel.R.mipmap.default_portrait));
            } else if (resultCode == 4) {
                cameraPhoto(intent);
            }
        } else if (requestCode == 20) {
            if (resultCode == RESULT_OK) {
                my_ext2.setText(DataConstants.getUserInvisPhone());
            }
        } else if (requestCode == 30) {
            if (resultCode == 1) {
                String msg = intent.getStringExtra("nick");
                my_ext5.setText(msg);
            }
        } else if (requestCode == 40) {
            if (resultCode == RESULT_OK) {
                // The same new list is assigned to both the loaded userInfo and DataConstants'
                // current user, so they share one instance from then on.
                ArrayList<WorkRoomTagInfo> labelList = (ArrayList<WorkRoomTagInfo>) intent.getSerializableExtra("labels");
                if (labelList != null) {
                    // The old lists are cleared before being replaced; the loaded user info and the
                    // current user's list are only touched when they already exist.
                    if (userInfo != null) {
                        userInfo.getLabelList().clear();
                        userInfo.setLabelList(labelList);
                    }

                    if (DataConstants.getCurrentUser().getLabelList() != null) {
                        DataConstants.getCurrentUser().getLabelList().clear();
                        DataConstants.getCurrentUser().setLabelList(labelList);
                    }
                }
                String labelStr = intent.getStringExtra("labelStr");
                // labelStr is comma-separated, and "a,b" is shown as "a、 b", with a space that
                // updateInfo's join does not add.
                my_ext8.setText(labelStr.replace(",", "、 "));
            }
        } else if (requestCode == 50) {
            if (resultCode == RESULT_OK) {
                // A refetch is needed to pick up the new approval status and redraw the real-name
                // badge.
                requestUserInfo();
            }
        } else if (requestCode == 999) {
            if (resultCode == RESULT_OK && intent != null) {
                // Only the first selected path is cropped. The cropped file comes back
                // asynchronously as a CropImageEvent, not through this method.
                List<String> selectList = Matisse.obtainPathResult(intent);
                if (CollectionUtils.hasData(selectList)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("PATH", selectList.get(0));
                    bundle.putString("tag", REQUEST_TAG);
                    ArouterUtils.startActivity("/uama_common/ImageCropActivity", bundle);
                }
            }
        }
    }

    /**
     * The path is always the fixed external-storage location. Only when the "cameraLag" extra is
     * "1" is the file decoded, rotated by its stored orientation and uploaded; otherwise just
     * filePath is set.
     */
    private void cameraPhoto(Intent intent) {
        String cameraLag = intent.getStringExtra("cameraLag");
        filePath = Environment.getExternalStorageDirectory() + File.separator
                + Constants.IMAGE_FILE_LOCATION;
        if ("1".equals(cameraLag)) {
            Uri uri = Uri.fromFile(new File(filePath));
            // Null when the file cannot be opened; the result is still passed to the rotation and
            // to the view.
            Bitmap bitmap = decodeUriAsBitmap(uri);
            int degree = BitmapUtils.readPictureDegree(filePath);
            bitmap = BitmapUtils.changeDegree(bitmap, degree);
            my_pic1.setImageBitmap(bitmap);
            ArrayList<String> imgs = new ArrayList<>();
            imgs.add(filePath);
            // The "head" upload goes through the inherited uploadPic.
            uploadPic(mContext, imgs, "头像上传中", "head");
        }
    }

    /**
     * Delivered on the main thread for every CropImageEvent on the bus, whichever screen started
     * the crop; the tag check filters out the rest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CropImageEvent event) {
        LMLog.d("onDataSynEvent----");
        LMLog.d("onDataSynEvent-234---" + event.tag);
        if (event != null && REQUEST_TAG.equals(event.tag)) {
            ArrayList<String> fs = new ArrayList<String>();
            File file = new File(event.path);
            Uri headPicture;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                headPicture = Uri.fromFile(file);
            } else {
                headPicture = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".commonFileProvider", file);
            }
            my_pic1.setImage(headPicture);
            fs.add(event.path);
            uploadPic(mContext, fs, "头像上传中", "head");
        }
    }

    /**
     * Returns null when the stream cannot be opened, and BitmapFactory also returns null when the
     * data cannot be decoded.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    @Override
    public void postInputData(final String FILENAME, ProgressDialog dia) {
        // Runs the base behaviour first, then commits the uploaded name as the new avatar.
        super.postInputData(FILENAME, dia);
        commitHeadInfo(FILENAME, dia);
    }

    /**
     * Reuses the given progress dialog, or shows its own non-cancelable one when dia is null;
     * onEnd dismisses it on both success and error. The file name is sent as the "imageUrls" part.
     * Success posts RefreshDataEvent(1) for other subscribers, and an error closes this activity.
     */
    private void commitHeadInfo(String FILENAME, ProgressDialog dia) {
        final ProgressDialog dialog;
        if (dia == null) {
            dialog = ProgressDialog.show(AccountManagerActivity.this, "", "头像上传中", true, false);
        } else {
            dialog = dia;
        }
        Map<String, RequestBody> maps = new HashMap<>();
        maps.put("imageUrls", RetrofitUtils.getPostString(FILENAME));

        SimpleRetrofitCallback<SimpleResp<String>> callBack = new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                ToastUtil.show(R.string.commit_success);
                EventBus.getDefault().post(new RefreshDataEvent(1));
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String errCode, String errMessage) {
                finish();
            }

            @Override
            public void onEnd(Call<SimpleResp<String>> call) {
                dialog.dismiss();
            }
        };

        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(UserService.class).headup(maps), callBack);
    }


    private void destoryBimap() {
        // Recycles at most once; setting the field to null makes later calls do nothing.
        if (photo != null && !photo.isRecycled()) {
            photo.recycle();
            photo = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with the unregister in onDestroy; otherwise the bus keeps a reference
        // to the destroyed activity and keeps delivering crop events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destoryBimap();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_manager;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }
}
