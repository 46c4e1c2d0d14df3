/*
 * An EditText that strips styling after a paste so chat input holds plain text. All three
 * constructors only pass through to EditText.
 */
package com.braberel.activity.message;

import android.content.Context;
import android.text.Editable;
import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;
import android.util.AttributeSet;
import android.widget.EditText;

public class ChatEditText extends EditText {

    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // super runs first, so the pasted text is already in place. The loops below then clear
        // spans across the whole text, not only the pasted range.
        super.onTextContextMenuItem(id);
        // 判断所选项的id,执行我们定义的逻辑
        switch (id) {
            case android.R.id.paste: {
                // Removing the style spans in place drops any styling the paste brought in.
                Editable text = getText();
                for (CharacterStyle span : text.getSpans(0, text.length(), CharacterStyle.class)) {
                    text.removeSpan(span);
                }
                for (ParagraphStyle span : text.getSpans(0, text.length(), ParagraphStyle.class)) {
                    text.removeSpan(span);
                }
                return true;
            }
            // Every other menu id returns false, even though super has already acted on it.
            default: {
                return false;
            }
        }
    }
}
