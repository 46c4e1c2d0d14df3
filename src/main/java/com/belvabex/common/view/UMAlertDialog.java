/*
 * Every setter the class overrides calls the base builder and returns this as a UMBuilder, so a
 * chain can mix the base setters with the Str ones without a cast. The dialog itself still comes
 * from the inherited create or show, which this class does not touch.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog. {@link UMBuilder} adds buttons that only close the dialog
 * (setNegativeButtonStr, setNeutralButtonStr, setPositiveButtonStr) and keeps its own type through a chain.
 */
public class UMAlertDialog {

    /**
     * Only the setters overridden here keep the UMBuilder type. After any other inherited setter,
     * the chain's static type is AlertDialog.Builder, and the Str methods are no longer reachable
     * without a cast.
     */
    public static class UMBuilder extends AlertDialog.Builder {

        public UMBuilder(Context context) {
            super(context);
        }

        public UMBuilder setNegativeButtonStr(int textId) {
            // Each call builds a new listener that only dismisses the dialog. The click's which
            // value is ignored.
            super.setNegativeButton(textId, dismissListener());
            return this;
        }

        public UMBuilder setNegativeButtonStr(CharSequence text) {
            super.setNegativeButton(text, dismissListener());
            return this;
        }

        public UMBuilder setNeutralButtonStr(int textId) {
            super.setNeutralButton(textId, dismissListener());
            return this;
        }

        public UMBuilder setNeutralButtonStr(CharSequence text) {
            super.setNeutralButton(text, dismissListener());
            return this;
        }

        public UMBuilder setPositiveButtonStr(int textId) {
            super.setPositiveButton(textId, dismissListener());
            return this;
        }

        public UMBuilder setPositiveButtonStr(CharSequence text) {
            super.setPositiveButton(text, dismissListener());
            return this;
        }

        /**
         * A covariant override: behaviour is the base setter's, only the return type is narrowed.
         */
        @Override
        public UMBuilder setTitle(int titleId) {
            super.setTitle(titleId);
            return this;
        }

        @Override
        public UMBuilder setTitle(CharSequence title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public UMBuilder setMessage(int messageId) {
            super.setMessage(messageId);
            return this;
        }

        @Override
        public UMBuilder setMessage(CharSequence message) {
            super.setMessage(message);
            return this;
        }

        /**
         * Unlike setPositiveButtonStr, this passes the caller's listener through unchanged instead
         * of one that only dismisses.
         */
        @Override
        public UMBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            super.setPositiveButton(textId, listener);
            return this;
        }

        @Override
        public UMBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            super.setPositiveButton(text, listener);
            return this;
        }

        @Override
        public UMBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(textId, listener);
            return this;
        }

        @Override
        public UMBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(text, listener);
            return this;
        }

        @Override
        public UMBuilder setCancelable(boolean cancelable) {
            super.setCancelable(cancelable);
            return this;
        }

        @Override
        public UMBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            super.setSingleChoiceItems(items, checkedItem, listener);
            return this;
        }

        /**
         * Dismisses the DialogInterface handed to the click. So one listener closes whichever
         * dialog its button belongs to, without keeping a reference to that dialog.
         */
        private static DialogInterface.OnClickListener dismissListener() {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        }
    }
}
