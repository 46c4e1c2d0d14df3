/*
 * Keeps an EditText to digits only: the constructor resets unparseable text to "1" and installs a
 * filter that rejects any insert holding a non-digit, and afterTextChanged strips a leading zero.
 * The filter acts on typing and pasting, while the leading-zero rule runs only if this watcher is
 * added to the field as a text watcher.
 */
package com.braberel.activity.business.product.sku;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberWatcher implements TextWatcher {
    /**
     * 要监听的输入框
     */
    private EditText mEditText;

    public NumberWatcher(EditText editText) {
        this.mEditText = editText;
        String text = mEditText.getText().toString();
        // Parsing fails for empty text, any non-digit text or a number beyond int range such as
        // "3000000000", and each case resets the field to "1" with the cursor at the end.
        try {
            Integer.parseInt(text);
        } catch (NumberFormatException e) {
            mEditText.setText("1");
            mEditText.setSelection(mEditText.length());
        }

        // setFilters replaces the field's whole filter array, so this digit filter becomes its
        // only filter.
        mEditText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "^[0-9]*$";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                boolean flag = matcher.matches();
                // The check covers the whole inserted chunk, so pasting "12a" inserts nothing; a
                // deletion has an empty source, which matches, so it passes.
                if (!flag) {
                    return "";
                }

                return source;
            }
        }});
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the first zero is removed per call, e.g. "05" becomes "5", and a lone "0" stays. If
        // this watcher is attached to the field, setText runs it again, so "007" goes to "07" and
        // then "7".
        if (s.length() > 1 && s.toString().startsWith("0")) {
            String text = s.toString().replaceFirst("0", "");
            mEditText.setText(text);
        }
    }
}
