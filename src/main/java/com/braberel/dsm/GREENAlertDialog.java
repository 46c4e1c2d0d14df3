/*
 * Wraps the platform AlertDialog.Builder in a smaller builder that offers only a message and a
 * positive button. Each setter forwards to the wrapped builder and returns this for chaining.
 * create builds the dialog but does not show it, so the caller must still call show.
 */
package com.braberel.dsm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The door screen's plain notice: a message with a confirm button.
 */
public class GREENAlertDialog {

	public static class Builder {
		private final AlertDialog.Builder builder;

		public Builder(Context context) {
			builder = new AlertDialog.Builder(context);
		}

		public Builder setMessage(String message) {
			builder.setMessage(message);
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			builder.setPositiveButton(text, listener);
			return this;
		}

		public AlertDialog create() {
			return builder.create();
		}
	}
}
