/*
 * Checks phone and email text with anchored regexes, and cleans EditText input as it is typed
 * using negated character classes. The filter watcher rewrites the field only when something was
 * removed, which stops its own setText from looping. It also switches password visibility together
 * with a matching eye icon.
 */
package com.belvabex.common.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.belvabex.common.R;

import java.util.regex.Pattern;

/**
 * Input checks and input filters for the forms.
 */
public class InputRegularUtils {
    private static final String NUMBER_ENGLISH = "[^a-zA-Z0-9]";
    private static final String CHINESE_ENGLISH = "[^a-zA-Z\u4e00-\u9fa5]";
    private static final String CHINESE_NUMBER_ENGLISH = "[^a-zA-Z0-9\u4e00-\u9fa5]";

    /**
     * An 11-digit mainland mobile number starting with 1.
     */
    public static boolean isPhoneNum(String phone) {
        // Pattern.matches must match the whole string, so spaces or a country prefix fail.
        return phone != null && Pattern.matches("^1\\d{10}$", phone);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * Removes every character the type doesn't allow as the user types. Types: "number_english",
     * "chinese_english", "chinese_number_english". The watcher is returned so the caller can
     * remove it again.
     */
    public static TextWatcher setFilter(final EditText editText, String type) {
        final String regex;
        if ("chinese_english".equals(type)) {
            regex = CHINESE_ENGLISH;
        } else if ("chinese_number_english".equals(type)) {
            regex = CHINESE_NUMBER_ENGLISH;
        } else {
            // Any other type, including null, falls back to letters and digits only.
            regex = NUMBER_ENGLISH;
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String cleaned = text.replaceAll(regex, "");
                // setText fires afterTextChanged again, but that second pass finds nothing to
                // remove, so the loop stops. The cursor then moves to the end, even when the user
                // was typing in the middle.
                if (!text.equals(cleaned)) {
                    editText.setText(cleaned);
                    editText.setSelection(cleaned.length());
                }
            }
        };
        editText.addTextChangedListener(watcher);
        return watcher;
    }

    /**
     * Shows or hides the password and switches the eye icon to match.
     */
    public static void setPassEditSeeAndRyeImage(boolean isSee, EditText editText, ImageView imageView) {
        if (isSee) {
            // HideReturnsTransformationMethod shows the text in plain characters.
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.common_password_see);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.common_password_hide);
        }
    }
}
