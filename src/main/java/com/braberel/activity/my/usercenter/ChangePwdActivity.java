/*
 * Changes the login password. The three inputs share an input filter and are validated in a fixed
 * order on submit. Only after all checks pass are the old and new passwords hashed and posted. A
 * successful response shows a toast and closes the screen; otherwise the screen stays open.
 */
package com.braberel.activity.my.usercenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.UserService;
import com.braberel.utils.RegUtils;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.EditTextWithDel;

import retrofit2.Call;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected int getLayoutId() {
		return R.layout.my_pwd_change;
	}

	@Override
	protected void initialized() {
		this.setBitTitle(getString(R.string.fix_pwd));
	}

	EditTextWithDel my_old_pwd, my_new_pwd, confirm_pwd;//登录密码修改
	Button btn_submit;

	@Override
	protected void setupViews() {
		my_old_pwd = (EditTextWithDel) findViewById(R.id.my_old_pwd);
		my_new_pwd = (EditTextWithDel) findViewById(R.id.my_new_pwd);
		confirm_pwd = (EditTextWithDel) findViewById(R.id.confirm_pwd);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(new MyOnClickListener(this));
		// The same "number_english" filter is applied to all three fields as they are typed into.
		InputRegularUtils.setFilter(my_old_pwd,"number_english");
		InputRegularUtils.setFilter(my_new_pwd,"number_english");
		InputRegularUtils.setFilter(confirm_pwd,"number_english");
	}

	@Override
	public void onClick(View v) {
		// Fast repeat taps are ignored, and every exit path still reports the click to the
		// analytics helper.
		if(Tool.isFastDoubleClick()){
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			return;
		}
		switch (v.getId()) {
			case R.id.btn_submit://完成
				// Checks run in this order and stop at the first failure with its own message: old
				// present, new present, no Chinese, pattern match, confirmation match.
				if (TextUtils.isEmpty(my_old_pwd.getText().toString().trim())) {
					Toast.makeText(this, R.string.please_input_old_pwd, Toast.LENGTH_SHORT).show();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				if (TextUtils.isEmpty(my_new_pwd.getText().toString().trim())) {
					Toast.makeText(this, R.string.please_input_new_pwd, Toast.LENGTH_SHORT).show();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				if (StringUtils.isChinese(my_new_pwd.getText().toString())){
					ToastUtil.show("密码不能含有中文");
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				// The new password must be 6 to 12 letters, digits, @ or _, e.g. abc_12 passes and
				// abc12 (5 chars) fails. This text is not trimmed, so a trailing space also fails.
				if (!RegUtils.match(my_new_pwd.getText().toString(), "^([A-Za-z0-9]|@|_){6,12}$")) {
					Toast.makeText(this, R.string.new_pwd_reg, Toast.LENGTH_SHORT).show();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				// The confirmation is compared after trimming both sides.
				if (!TextUtils.equals(my_new_pwd.getText().toString().trim(), confirm_pwd.getText().toString().trim())) {
					Toast.makeText(this, R.string.two_pwd_diff, Toast.LENGTH_SHORT).show();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				commit();
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private void commit() {
		// Both passwords go into the request only as MD5 hashes of the untrimmed text as typed.
		String currentPassword = SecureUtils.getMD5(my_old_pwd.getText().toString());
		String newPassword = SecureUtils.getMD5(my_new_pwd.getText().toString());
		AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(UserService.class).updatePwd(currentPassword, newPassword),
				new SimpleRetrofitCallback<BaseResp>(){
					@Override
					public void onSuccess(Call<BaseResp> call, BaseResp response) {
						// The screen closes only from this success callback.
						ToastUtil.show(R.string.fix_success);
						finish();
					}

					@Override
					public void onError(Call<BaseResp> call, String errCode, String errMsg) {

					}

					@Override
					public void onEnd(Call<BaseResp> call) {

					}
				});
	}
	@Override
	public boolean isBigTitle() {
		return true;
	}
}
