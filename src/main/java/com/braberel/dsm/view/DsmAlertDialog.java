/*
 * Builds a themed alert dialog through a fluent builder. The setters store a title, a message or a
 * custom body view, and up to two button labels with listeners, and each returns the builder so
 * calls can be chained. create() then inflates one layout, fills its title, buttons and body from
 * the stored values, and wraps it in a DsmAlertDialog that uses the DsmDialog style. Setters can
 * be repeated and the last value wins, but only calls made before create() count, because create()
 * reads the fields once.
 */
package com.braberel.dsm.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * A plain Dialog subclass: all layout work is done in Builder.create(), which uses the theme
 * constructor.
 */
public class DsmAlertDialog extends Dialog {

    public DsmAlertDialog(Context context) {
        super(context);
    }

    public DsmAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds the dialog content until create(); a null text field means that part is hidden or left
     * as the layout's default.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Looks up the string resource through the builder's context and casts the result to
         * String, then stores it in the same field as the String overload.
         */
        public Builder setMessage(int message) {
            this.message = (String) context
                    .getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Resolves the label once, at call time. The listener may be null, in which case create()
         * still shows the button but attaches no click handler to it.
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Each call inflates a new layout and returns a new dialog, so one builder can produce
         * several dialogs with the same content.
         */
        public DsmAlertDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final DsmAlertDialog dialog = new DsmAlertDialog(context, R.style.DsmDialog);
            // Inflated with no parent, so its size in the dialog comes from the MATCH_PARENT by
            // WRAP_CONTENT params passed to addContentView below.
            View layout = inflater.inflate(R.layout.app_layout_normal_alert_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setText(positiveButtonText);
                // A click handler is attached only when both the label and the listener are set.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    // A click that Tool.isFastDoubleClick rejects is still
                                    // reported to analytics, but it never reaches the caller's
                                    // listener.
                                    if (Tool.isFastDoubleClick()) {
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);

                                        return;
                                    }

                                    // Nothing here dismisses the dialog, so the listener must
                                    // close it if that is wanted; the listener receives the dialog
                                    // itself and BUTTON_POSITIVE.
                                    positiveButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                    // Analytics is recorded after the listener has run.
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);

                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.negativeButton))
                        .setText(negativeButtonText);
                // Mirrors the positive button: the handler is attached only when both the label
                // and the listener exist.
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    if (Tool.isFastDoubleClick()) {
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);

                                        return;
                                    }

                                    // Passing BUTTON_NEGATIVE lets one shared listener tell which
                                    // button fired.
                                    negativeButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);

                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // Replaces the window content with the filled layout. In the body, a non-null message
            // always wins, and contentView replaces the content area's children only when no
            // message was set.
            dialog.setContentView(layout);
            // The dialog is returned without being shown; the caller decides when to call show().
            return dialog;
        }
    }

}
