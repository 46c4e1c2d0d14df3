/*
 * Lets a tester switch the API environment between beta and qa. The radio group starts from the
 * stored option, and the apply button appears once the choice differs from that start. Confirming
 * the dialog saves the choice through TesterOptionsManager, returns RESULT_OK and closes the
 * screen.
 */
package com.braberel.activity.setting.tester

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.braberel.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.belvabex.common.base.BaseActivity
import kotlinx.android.synthetic.main.settings_activity_tester_options.*

class TesterOptionsActivity : BaseActivity() {

	override fun initialized() {
		titleBar.setTitle("测试人员选项")
		// Only the exact string "beta" selects the pr button; "qa", any other value and null all
		// select the qa button.
		if (TesterOptionsManager.apiEnvOption == "beta") {
			apiEnvRadioGroup.check(prEnvRadioButton.id)
		} else {
			apiEnvRadioGroup.check(qaEnvRadioButton.id)
		}
		// This is read after the initial check, so switching back to the starting button hides the
		// apply button again.
		var lastTimeCheckedId = apiEnvRadioGroup.checkedRadioButtonId
		// The apply button is only shown when the selection differs from the initial one
		apiEnvRadioGroup.setOnCheckedChangeListener { group, checkedId ->
			if (checkedId == lastTimeCheckedId) {
				applyButton.visibility = View.GONE
			} else {
				applyButton.visibility = View.VISIBLE
			}
			SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
		}
		applyButton.setOnClickListener {
			AlertDialog.Builder(this)
					.setTitle("注意")
					.setMessage("修改需要重启App才会生效，点击确认按钮会应用当前设置并关闭App，在这之后你需要手动点击桌面图标重新打开App")
					.setPositiveButton("确认") { dialog, which ->
						val option = if (apiEnvRadioGroup.checkedRadioButtonId == prEnvRadioButton.id) {
							"beta"
						} else {
							"qa"
						}
						TesterOptionsManager.apiEnvOption = option
						setResult(Activity.RESULT_OK)
						finish()
						SensorsDataAutoTrackHelper.trackDialog(dialog, which)
					}
					.setNegativeButton("取消", null)
					.show()
			SensorsDataAutoTrackHelper.trackViewOnClick(it)
		}
	}

	override fun getLayoutId(): Int {
		return R.layout.settings_activity_tester_options
	}
}
