/*
 * Lets the user edit either a nickname or a real name, chosen by the int "type" extra, with the
 * field prefilled from the "name" extra. A submit click is validated against a pattern of 2 to 10
 * characters, each a CJK ideograph or an ASCII letter or digit. It is then sent to the matching
 * UserService update call. On success the trimmed text goes back to the caller under the "nick"
 * extra with result code 1, which PerfectInformationActivity reads for its request code 30, and
 * the screen closes.
 */
package com.braberel.activity.my.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.dsm.util.LogUtil;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.UserService;
import com.braberel.utils.RegUtils;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ToastUtil;

import retrofit2.Call;

public class MyNickNameActivity extends BaseActivity implements View.OnClickListener {

	EditText edit_nickname;
	Button btn_homerepair_submit;
	LinearLayout ll_nickname;

	@Override
	protected void setupViews() {
		edit_nickname=(EditText) findViewById(R.id.edit_nickname);
		btn_homerepair_submit=(Button) findViewById(R.id.btn_homerepair_submit);
		ll_nickname=(LinearLayout) findViewById(R.id.ll_nickname);
	}
	
	/**
	 * Stays -1 only until initialized runs. There a missing "type" extra yields 0, and every value
	 * other than 0 is treated as real-name mode, both here and in onClick and changeNickname.
	 */
	int mType = -1; // 0 是昵称 1是姓名
	@Override
	protected void initialized() {
		mType = getIntent().getIntExtra("type", 0);
		if (mType == 0) {
			setBitTitle(getString(R.string.fix_nickname));
		} else {
			setBitTitle(getString(R.string.fix_realname));
			findViewById(R.id.tips).setVisibility(View.GONE);
			((TextView)findViewById(R.id.label)).setText("姓名");
		}
		String name = getIntent().getStringExtra("name");
		edit_nickname.setText(name);
		btn_homerepair_submit.setOnClickListener(new MyOnClickListener(this));
	}

	@Override
	public boolean isBigTitle() {
		return true;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.update_nickname;
	}

	@Override
	public void onClick(View v) {
		// Every exit from this method, including both early returns, records the click with
		// SensorsDataAutoTrackHelper before leaving.
		if (Tool.isFastDoubleClick()) {
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			return;
		}
		if (v.getId() == R.id.btn_homerepair_submit) {
			if (mType == 0) {
				// Nickname mode uses the IncludeFace variant of the check and real-name mode the
				// plain one. Both use the same pattern, so "ab12" passes while one character or
				// eleven characters do not.
				if(!RegUtils.checkInputIsValidIncludeFace(mContext, edit_nickname.getText().toString(), "^([\u4e00-\u9fa5]|[A-Za-z0-9]){2,10}$","Input_Type_Nick_Name")){
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return ;
				}
			} else {
				if (!RegUtils.checkInputIsValid(mContext, edit_nickname.getText().toString(), "^([\u4e00-\u9fa5]|[A-Za-z0-9]){2,10}$", "Input_Type_Real_Name")) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
			}
			changeNickname();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
	
	private void changeNickname(){
		UserService userService = RetrofitManager.createService(UserService.class);
		// The trimmed text is what is sent, and the "nick" extra on success is trimmed the same
		// way.
		String nick = edit_nickname.getText().toString().trim();
		Call<BaseResp> call;
		if (mType == 0) {
			call = userService.updateNickName(nick);
		} else {
			call = userService.updateRealName(nick) ;
		}
		AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseResp>() {

			@Override
			public void onSuccess(Call<BaseResp> call, BaseResp response) {
				LogUtil.i(response.getMsg());
				ToastUtil.show(R.string.commit_success);
				Intent i = new Intent();
				i.putExtra("nick", edit_nickname.getText().toString().trim());
				// The caller's request-code-30 branch checks for result code 1, not RESULT_OK, so
				// the two must stay in step.
				setResult(1, i);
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

}
