/*
 * Edits numeric input as it is typed, keeping the text to an integer or to a set number of decimal
 * places, at or below a maximum. A TextWatcher records the text and cursor before each change.
 * After each change it trims the text into inputText and sends it through type-specific cleanup:
 * leading zeros, extra dots, extra decimals and the maximum check. If the result differs from what
 * is shown, it writes the text back. The getters read inputText and fall back to "0" or 0 when it
 * is empty or cannot be parsed.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.belvabex.common.R;

/**
 * 输入类型控件
 */

public class NumberEditText extends EditText {
    public static final int TYPE_DEFULT_STRING = 0;
    public static final int TYPE_INT = 1;
    public static final int TYPE_FLOAT_ONE = 2;
    public static final int TYPE_FLOAT_TWO = 3;
    private float minValue = 0, maxValue = MAX_VALUE;
    private static final float MAX_VALUE = 999999999;
    /**
     * Holds one of the TYPE_ constants; it chooses both the keyboard set in setMineType and the
     * cleanup path in doEditInput.
     */
    private int type_choose = 0;
    private int selectionBefore;
    private String maxString;
    private int typeIntLength;
    /**
     * Holds the text as it was before the latest edit, so a rejected edit can be reverted to it.
     */
    private String textBefore;
    /**
     * Holds the working copy of the text, which the cleanup steps rewrite in place and the getters
     * return.
     */
    private String inputText="";


    public NumberEditText(Context context) {
        super(context);
        init();
    }

    public NumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init();
    }

    public NumberEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
        init();
    }

    // 设置最大值
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    // 设置最小值
    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setMineInputType(int inputType) {
        this.type_choose = inputType;
        setMineType();
    }

    /**
     * For "99.99" this sets maxValue to 99.99, typeIntLength to 2 and a decimal keyboard, leaving
     * type_choose as is; for "100" it switches to integer mode.
     */
    public void setMaxString(String maxString) {
        this.maxString = maxString;
        if (TextUtils.isEmpty(maxString)) {
            return;
        }

        String[] split = maxString.split("\\.");

        try {
            maxValue = Float.parseFloat(maxString);

            if (split.length > 1) {
                typeIntLength = split[1].length();
                setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                setInputType(InputType.TYPE_CLASS_NUMBER);
                setMineInputType(TYPE_INT);
            }
        } catch (Exception e) {
            // If parsing fails, maxValue keeps its earlier value and minValue is reset to 0.
            minValue=0f;
            e.printStackTrace();
        }

    }

    private void initAttrs(Context context, AttributeSet attrs) {

        // The catch block recycles the array before it rethrows, so the array is released on both
        // paths.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberEditText);

        if (typedArray != null) {

            try {
                type_choose = typedArray.getInt(R.styleable.NumberEditText_input_type, TYPE_DEFULT_STRING);
                maxValue = typedArray.getFloat(R.styleable.NumberEditText_max_value, MAX_VALUE);
                minValue = typedArray.getFloat(R.styleable.NumberEditText_min_value, 0f);
                setMineType();
            } catch (Throwable e) {
                typedArray.recycle();
                throw e;
            }
        }
        typedArray.recycle();
    }

    private void setMineType() {
        //设置键盘类型
        switch (type_choose) {
            case TYPE_INT:
                setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case TYPE_FLOAT_ONE:
                setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case TYPE_FLOAT_TWO:
                setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
        }
    }


    private void init() {
        // Setting the text from judgeSize fires this watcher again; that second pass produces the
        // same text, so judgeSize does not set it a third time.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textBefore = s.toString();
                selectionBefore = getSelectionEnd();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 这里的s表示change事件被触发时EditText中的内容
                // start + count 表示新增内容的最后一个字符的位置，以此可以用来判断用户输入的内容是否违法
                // before count 表示被改变的文本内容的长度

                inputText = s.toString().trim();
                // When the text is blank, inputText stays empty and no cleanup runs, so the
                // getters see an empty string.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    return;
                }
                try {
                    doEditInput();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failing parse, for example of text that is not a number, clears the field.
                    setText("");
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                // 这里的s表示EditText中的最终内容，也就是start + count处理完用户新输入的内容后整个EditText的内容
            }
        });
    }

    private void doEditInput() {
        switch (type_choose) {
            case TYPE_INT:
                deInputInt();
                break;
            case TYPE_FLOAT_ONE:
                doInputFloat();
                break;
            case TYPE_FLOAT_TWO:
                doInputFloat();
                break;
            default:
                // In the default string mode, only a decimal maxString set through setMaxString
                // turns on float cleanup.
                if (typeIntLength>0) doInputFloat();
                break;
        }
    }

    private void deInputInt() {
        // Integer cleanup runs only when the input type is exactly TYPE_CLASS_NUMBER; any added
        // flag skips it.
        if (getInputType() != InputType.TYPE_CLASS_NUMBER) {
            return;
        }

        if (TextUtils.isEmpty(inputText)) {
            return;
        }

        deleteMoreZero();
        judgeSize();
    }

    private void doInputFloat() {
        if (getInputType() != (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
            return;
        }

        if (TextUtils.isEmpty(inputText)) {
            return;
        }

        deleteMoreZero();
        handleDecimal();
        handleDecimalDigits();
        judgeSize();
    }

    private String deleteMoreZero() {
        // Strips every leading zero unless the text is just "0": "007" becomes "7", and "0.5"
        // becomes ".5", which handleDecimal turns back into "0.5".
        while (inputText.startsWith("0") && !inputText.equals("0")) {
            if (inputText.length() > 0) {
                inputText = inputText.substring(1, inputText.length());
            }
        }
        return inputText;
    }

    /**
     * 删除多余的点
     */
    private void handleDecimal() {
        if (!inputText.contains(".")) {
            return;
        }

        if (inputText.startsWith(".")) {
            inputText = "0" + inputText;
        }

        // String.split drops trailing empty parts, so "1." gives one part and keeps its dot, while
        // "1.2.3" keeps only the first and last parts and becomes "1.3".
        String[] splits = inputText.split("\\.");
        if (splits.length > 1) {
            inputText = splits[0] + "." + splits[splits.length - 1];
        } else {
            inputText = splits[0] + ".";
        }
    }

    /**
     * 删除小数点位的多余数
     */
    private void handleDecimalDigits() {
        if (!inputText.contains(".")) {
            return;
        }
        String[] split = inputText.split("\\.");

        // Text that ends in a dot, such as "3.", has no decimals yet and passes unchanged.
        if (split.length < 2) return;

        switch (type_choose) {
            case TYPE_FLOAT_ONE:
                if (split[split.length - 1].length() > 1) {
                    // Too many decimals reverts the whole text, so in TYPE_FLOAT_ONE "1.25" goes
                    // back to "1.2".
                    inputText = textBefore;
                }
                break;

            case TYPE_FLOAT_TWO:
                if (split[split.length - 1].length() > 2) {
                    inputText = textBefore;
                }
                break;

            default:
                if (typeIntLength>0&&split[split.length - 1].length() > typeIntLength) {
                    inputText = textBefore;
                }
                break;
        }

    }

    private void judgeSize() {

        // This throws on text that cannot be parsed; the exception reaches onTextChanged, which
        // clears the field.
        float value = Float.parseFloat(inputText);

        // 判断输入的最大值（最小值无法在逐字输入时判断）
        if (value > maxValue) {
            // A value above the maximum is reverted to the text before the edit.
            inputText = textBefore;
        }

        //保持光标位置
        if (!getText().toString().trim().equals(inputText)) {
            setText(inputText);
            // The cursor goes one place left of where it was before the edit, or to the end when
            // it was at 0 or 1.
            if (selectionBefore > 1) {
                setSelection(selectionBefore - 1);
            } else {
                setSelection(getText().length());
            }
        }
    }

    public String getNumberText() {
        // Only the default string mode turns empty text into "0"; the numeric modes return
        // inputText as it is, which may be empty.
        if (type_choose != TYPE_DEFULT_STRING) return inputText;
        return TextUtils.isEmpty(inputText) ? "0" : inputText;
    }

    public float getFloatValue() {
        try {
            return Float.parseFloat(getNumberText());
        } catch (Exception e) {
        }
        // An empty or unparsable number gives 0.
        return 0f;
    }

    public double getDoubleValue() {
        try {
            return Double.parseDouble(getNumberText());
        } catch (Exception e) {
        }
        return 0f;
    }


}
