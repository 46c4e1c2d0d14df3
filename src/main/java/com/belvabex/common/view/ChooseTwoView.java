/*
 * Two-option toggle made of two text views from an inflated layout, where one side or neither is
 * drawn as selected. XML attributes are read into fields first, then the layout is inflated,
 * labels are applied, and onChoose paints the starting state. The choose field is the state
 * everything shares: clicks and setChoose write it, onChoose redraws both sides from it, and the
 * getters read it. A click that changes the side notifies the single registered listener, but
 * setChoose called from code does not.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.R;

public class ChooseTwoView extends LinearLayout {
    /**
     * onChoose draws any choose value other than LEFT or RIGHT with both sides off, so UNCHOOSE is
     * just one such value.
     */
    public static final int UNCHOOSE = -1;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    int choose = LEFT;
    TextView leftText;
    TextView rightText;
    /**
     * The color and drawable fields hold resource ids, and 0 means unset, so onChoose falls back
     * to the library defaults.
     */
    private int onTextColor;
    private int offTextColor;
    private int leftOnDrawable;
    private int leftOffDrawable;
    private int rightOnDrawable;
    private int rightOffDrawable;
    private String leftTextStr;
    private String rightTextStr;
    /**
     * Single listener slot; addChosenChangeListener replaces any earlier listener rather than
     * adding another.
     */
    ChosenChangeListener mChosenChangeListener;

    public interface ChosenChangeListener {
        void change(int position);
    }

    public ChooseTwoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ChooseTwoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        // Attributes must be read first, because the label checks and onChoose below use the
        // fields that initAttrs fills.
        initAttrs(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_two_choose_view, this);
        leftText = findViewById(R.id.left_check);
        rightText = findViewById(R.id.right_check);
        // A missing or empty attribute leaves whatever text the inflated layout already holds.
        if (!TextUtils.isEmpty(leftTextStr)) {
            leftText.setText(leftTextStr);
        }
        if (!TextUtils.isEmpty(rightTextStr)) {
            rightText.setText(rightTextStr);
        }
        leftText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the side that is already chosen only runs the tracking call, so the
                // listener hears real changes only.
                if (choose != LEFT) {
                    setChoose(LEFT);
                    if (mChosenChangeListener != null) {
                        mChosenChangeListener.change(LEFT);
                    }
                }
                // Tracking runs on every click, whether or not the choice changed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choose != RIGHT) {
                    setChoose(RIGHT);
                    if (mChosenChangeListener != null) {
                        mChosenChangeListener.change(RIGHT);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Paints the starting state from defaultChooseItem, or from LEFT when that attribute is
        // absent.
        onChoose();
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        TypedArray att = context.obtainStyledAttributes(attrs, R.styleable.ChooseTwoView);
        leftOnDrawable = att.getResourceId(R.styleable.ChooseTwoView_onDrawableLeft, 0);
        leftOffDrawable = att.getResourceId(R.styleable.ChooseTwoView_offDrawableLeft, 0);
        rightOnDrawable = att.getResourceId(R.styleable.ChooseTwoView_onDrawableRight, 0);
        rightOffDrawable = att.getResourceId(R.styleable.ChooseTwoView_offDrawableRight, 0);
        leftTextStr = att.getString(R.styleable.ChooseTwoView_view_left_text);
        rightTextStr = att.getString(R.styleable.ChooseTwoView_view_right_text);
        // Text colors are read as resource ids because onChoose resolves them with
        // ContextCompat.getColor; a literal color value gives 0 here and so the default color.
        onTextColor = att.getResourceId(R.styleable.ChooseTwoView_onTextColor, 0);
        offTextColor = att.getResourceId(R.styleable.ChooseTwoView_offTextColor, 0);
        // No range check is made: any integer is stored, and values other than 1 or 2 are drawn as
        // unselected.
        choose = att.getInt(R.styleable.ChooseTwoView_defaultChooseItem, LEFT);
        att.recycle();
    }

    /**
     * Updates the state and redraws, but does not call the listener; a caller that needs the
     * callback must make it itself.
     */
    public void setChoose(int choose) {
        this.choose = choose;
        onChoose();
    }

    /**
     * The dimension is resolved to whole pixels and applied in PX units, so it is not scaled a
     * second time.
     */
    public void setTextSize(int dimenId){
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(dimenId));
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(dimenId));
    }

    /**
     * Each branch sets the background and text color of both sides; for example, with choose RIGHT
     * and rightOnDrawable 0, the right side gets common_bg_cancel_green_right and the left side
     * gets its off drawable.
     */
    public void onChoose() {
        if (choose == LEFT) {
            leftText.setBackground(ContextCompat.getDrawable(getContext(), leftOnDrawable == 0 ? R.drawable.common_bg_cancel_green_left : leftOnDrawable));
            leftText.setTextColor(ContextCompat.getColor(getContext(), onTextColor == 0 ? R.color.common_color_back_white : onTextColor));
            rightText.setBackground(ContextCompat.getDrawable(getContext(),rightOffDrawable == 0 ? R.drawable.common_bg_cancel_white_theme_right : rightOffDrawable));
            rightText.setTextColor(ContextCompat.getColor(getContext(), offTextColor == 0 ? R.color.common_color_green : offTextColor));
        } else if (choose == RIGHT) {
            leftText.setBackground(ContextCompat.getDrawable(getContext(), leftOffDrawable == 0 ? R.drawable.common_bg_cancel_white_theme_left : leftOffDrawable));
            leftText.setTextColor(ContextCompat.getColor(getContext(), offTextColor == 0 ? R.color.common_color_green : offTextColor));
            rightText.setBackground(ContextCompat.getDrawable(getContext(), rightOnDrawable == 0 ? R.drawable.common_bg_cancel_green_right : rightOnDrawable));
            rightText.setTextColor(ContextCompat.getColor(getContext(), onTextColor == 0 ? R.color.common_color_back_white : onTextColor));
        } else {
            // Any other value, such as UNCHOOSE, draws both sides in their off style.
            leftText.setBackground(ContextCompat.getDrawable(getContext(), leftOffDrawable == 0 ? R.drawable.common_bg_cancel_white_theme_left : leftOffDrawable));
            leftText.setTextColor(ContextCompat.getColor(getContext(), offTextColor == 0 ? R.color.common_color_green : offTextColor));
            rightText.setBackground(ContextCompat.getDrawable(getContext(), rightOffDrawable == 0 ? R.drawable.common_bg_cancel_white_theme_right : rightOffDrawable));
            rightText.setTextColor(ContextCompat.getColor(getContext(), offTextColor == 0 ? R.color.common_color_green : offTextColor));
        }
    }

    /**
     * String.valueOf shows a null argument as the text "null", while the field keeps null, and
     * getSexTextStr then returns that null.
     */
    public void setChooseText(String leftTextStr, String rightTextStr) {
        leftText.setText(String.valueOf(leftTextStr));
        rightText.setText(String.valueOf(rightTextStr));
        this.leftTextStr = leftTextStr;
        this.rightTextStr = rightTextStr;
    }

    /**
     * 左边：1 右边：2 未选：-1
     */
    public int getChoose() {
        return choose;
    }

    public void addChosenChangeListener(ChosenChangeListener mChosenChangeListener) {
        this.mChosenChangeListener = mChosenChangeListener;
    }

    /**
     * 性别
     */
    public String getSexStr() {
        // Returns "1" only for LEFT; RIGHT, UNCHOOSE and any other value give "2".
        return choose == LEFT ? "1" : "2";
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the two child texts are toggled.
        leftText.setEnabled(enabled);
        rightText.setEnabled(enabled);
    }

    /**
     * 性别
     */
    public String getSexTextStr() {
        // Returns the stored label of the chosen side, which is null if no label was ever set, or
        // an empty string when neither side is chosen.
        return choose == LEFT ? leftTextStr : choose == RIGHT ? rightTextStr : "";
    }

    /**
     * Returns the same value as getChoose.
     */
    public int getSelect() {
        return choose;
    }

}
