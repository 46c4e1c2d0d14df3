/*
 * Builds the consent line from string resources and attaches a click span to each agreement name.
 * No text appears until updateContent is called, which sets the tick and rebuilds the whole line.
 * isChecked reads the box's current state, which the user may have changed since then.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvabex.common.R;
import com.belvabex.common.base.SimpleHtmlActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;

/**
 * The "I have read and agree to the User Agreement and Privacy Policy" tick box; each name opens its page.
 */
public class PrivacyProtocolView extends LinearLayout {

    private CheckBox checkBox;
    private TextView contentTv;

    public PrivacyProtocolView(Context context) {
        this(context, null);
    }

    public PrivacyProtocolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_privacy_protocol_view, this, true);
        checkBox = findViewById(R.id.privacy_protocol_check);
        contentTv = findViewById(R.id.privacy_protocol_content);
    }

    /** Shows the text with its two links, ticked or not. */
    public void updateContent(boolean checked) {
        checkBox.setChecked(checked);
        Context context = getContext();
        // A fresh builder on every call, so repeated calls never pile up duplicate text or links.
        SpannableStringBuilder builder = new SpannableStringBuilder(context.getString(R.string.views_privacy_read_agree));
        appendLink(builder, context.getString(R.string.views_privacy_user_agreement), Constants.user_protocol);
        builder.append(context.getString(R.string.views_privacy_and));
        appendLink(builder, context.getString(R.string.views_privacy_policy), Constants.privacy_protocol);
        contentTv.setText(builder);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    private void appendLink(SpannableStringBuilder builder, final String title, final String path) {
        // The span starts where the title is about to go, so it covers exactly the title and not
        // the text before it.
        int start = builder.length();
        builder.append(title);
        // EXCLUSIVE_EXCLUSIVE keeps text appended afterwards, such as the joining word, out of the
        // link.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                // The page address is the H5 base address followed by path; the link's own title
                // becomes the page title.
                bundle.putString(SimpleHtmlActivity.URL, AppUtils.getInstance().getH5BaseUrl() + path);
                bundle.putString(SimpleHtmlActivity.TITLE, title);
                ArouterUtils.startActivity("/uama_common/SimpleHtmlActivity", bundle);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
