/*
 * Keeps tester choices in a private SharedPreferences file, read and written through apiEnvOption.
 */
package com.braberel.activity.setting.tester

import android.content.Context
import android.content.SharedPreferences
import com.braberel.MainApp

object TesterOptionsManager {

	private const val TESTER_OPTIONS_SP_NAME = "tester_options"

	private const val OPTION_API_ENV = "api_env"

	private val sp: SharedPreferences = MainApp.getInstance().getSharedPreferences(TESTER_OPTIONS_SP_NAME, Context.MODE_PRIVATE)

	var apiEnvOption: String?
		get() {
			// Falls back to "qa" when nothing is stored, matching the activity's default branch.
			return sp.getString(OPTION_API_ENV, "qa")
		}
		set(value) {
			// apply() updates memory at once and writes to disk in the background.
			sp.edit().putString(OPTION_API_ENV, value).apply()
		}

	private fun putSharePreferences(name: String, value: String) {
		sp.edit().putString(name, value).apply()
	}
}
