/*
 * Builds a reusable menu row by inflating a fixed layout into a RelativeLayout and keeping its
 * child views in public fields. The three-argument constructor reads the XML attributes once to
 * set minimum height, left icon and text, right text and hint, and whether the red dot, right
 * image and bottom divider show. Afterwards, callers change text, colour, the red dot and a count
 * badge through the setters. Every field is assigned only after inflation, so the layout must
 * contain each looked-up id.
 */
package com.belvabex.widget.CommonMenuItem;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvabex.widget.R;

/**
 * 公用菜单项目
 *
 */

public class CommonMenuItem extends RelativeLayout {
    public ImageView leftImage, rightImage;
    public TextView leftText, rightText, numberTv;
    public View bottomDivider;
    public ImageView rightRedDotView;
    public LinearLayout llGroup;


    /**
     * Passes null attributes, so no values are found: the left image, dot, right image and divider
     * all end up GONE.
     */
    public CommonMenuItem(Context context) {
        this(context, null);
    }

    public CommonMenuItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonMenuItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // attachToRoot true adds the layout's children to this view, which is why findViewById on
        // this view works just below.
        LayoutInflater.from(context).inflate(R.layout.uama_widget_menu_item, this, true);
        llGroup = (LinearLayout) findViewById(R.id.ll_group);
        leftImage = (ImageView) findViewById(R.id.iv_common_menu_left);
        leftText = (TextView) findViewById(R.id.tv_common_menu_left);
        rightText = (TextView) findViewById(R.id.tv_common_menu_right);
        rightRedDotView = (ImageView) findViewById(R.id.iv_common_menu_dot_right);
        rightImage = (ImageView) findViewById(R.id.iv_common_menu_right);
        bottomDivider = findViewById(R.id.view_common_divider);
        numberTv = (TextView) findViewById(R.id.tv_common_point_tv);
        // Indexes used below follow the UamaWidgetCommonMenuItem styleable order; each read is
        // guarded by hasValue or defaults to false.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.UamaWidgetCommonMenuItem);
        if (attributes != null) {

            if (attributes.hasValue(R.styleable.UamaWidgetCommonMenuItem_uama_widget_item_height)) {
                // getDimension converts dp or sp to pixels as a float, and the cast truncates,
                // e.g. 48.75 becomes 48.
                int pxValue = (int) attributes.getDimension(R.styleable.UamaWidgetCommonMenuItem_uama_widget_item_height, 55);

                llGroup.setMinimumHeight(pxValue);
            }

            // The left image shows only when a drawable is given; otherwise it is GONE and takes
            // no space.
            if (attributes.hasValue(R.styleable.UamaWidgetCommonMenuItem_uama_widget_left_image)) {
                leftImage.setVisibility(VISIBLE);
                int imageRes = attributes.getResourceId(R.styleable.UamaWidgetCommonMenuItem_uama_widget_left_image, -1);
                leftImage.setImageResource(imageRes);
            } else {
                leftImage.setVisibility(GONE);
            }

            if (attributes.hasValue(R.styleable.UamaWidgetCommonMenuItem_uama_widget_left_text)) {
                String leftStr = attributes.getString(R.styleable.UamaWidgetCommonMenuItem_uama_widget_left_text);
                leftText.setText(leftStr);

                // Colour and size are applied only when left text is also set, so a colour given
                // without text is ignored.
                if (attributes.hasValue(R.styleable.UamaWidgetCommonMenuItem_uama_widget_left_text_color)) leftText.setTextColor(attributes.getColor(R.styleable.UamaWidgetCommonMenuItem_uama_widget_left_text_color, -1));

                // setTextSize with a float uses sp units, so 13 means 13sp.
                if (attributes.hasValue(R.styleable.UamaWidgetCommonMenuItem_uama_widget_left_text_size)) leftText.setTextSize(attributes.getFloat(R.styleable.UamaWidgetCommonMenuItem_uama_widget_left_text_size, 13));
            }

            // The hint is set independently of the right text, so it shows whenever the right text
            // is empty.
            if (attributes.hasValue(R.styleable.UamaWidgetCommonMenuItem_uama_widget_right_text_hint)) {
                String rightHintStr = attributes.getString(R.styleable.UamaWidgetCommonMenuItem_uama_widget_right_text_hint);
                rightText.setHint(rightHintStr);
            }

            if (attributes.hasValue(R.styleable.UamaWidgetCommonMenuItem_uama_widget_right_text)) {
                String rightStr = attributes.getString(R.styleable.UamaWidgetCommonMenuItem_uama_widget_right_text);

                rightText.setText(rightStr);

                if (attributes.hasValue(R.styleable.UamaWidgetCommonMenuItem_uama_widget_right_text_color)) rightText.setTextColor(attributes.getColor(R.styleable.UamaWidgetCommonMenuItem_uama_widget_right_text_color, -1));

                if (attributes.hasValue(R.styleable.UamaWidgetCommonMenuItem_uama_widget_right_text_size)) rightText.setTextSize(attributes.getFloat(R.styleable.UamaWidgetCommonMenuItem_uama_widget_right_text_size, 13));
            }

            // getStatus defaults to false, so the dot, right image and divider stay hidden unless
            // their attribute is explicitly true.
            if (getStatus(attributes, R.styleable.UamaWidgetCommonMenuItem_uama_widget_right_dot_show)) {
                rightRedDotView.setVisibility(VISIBLE);
            } else {
                rightRedDotView.setVisibility(GONE);
            }

            if (getStatus(attributes, R.styleable.UamaWidgetCommonMenuItem_uama_widget_right_image_show)) {
                rightImage.setVisibility(VISIBLE);
            } else {
                rightImage.setVisibility(GONE);
            }

            if (getStatus(attributes, R.styleable.UamaWidgetCommonMenuItem_uama_widget_bottom_divider)) {
                bottomDivider.setVisibility(VISIBLE);
            } else {
                bottomDivider.setVisibility(GONE);
            }
        }

        if (attributes != null) {
            // Returns the TypedArray to the framework; it must not be read after this.
            attributes.recycle();
        }
    }

    public void setRightTVColor(int color){
        rightText.setTextColor(color);
    }

    /**
     * Also makes the right text visible, and null is shown as an empty string.
     */
    public void setRightInfoTV(String s) {
        rightText.setVisibility(VISIBLE);
        if (s == null) {
            rightText.setText("");
        } else {
            rightText.setText(s);
        }
    }

    /**
     * Never returns null: empty text gives "".
     */
    public String getRightInfoTV() {
        if (rightText.getText().toString().isEmpty()) {
            return "";
        } else {
            return rightText.getText().toString();
        }
    }

    public void setLeftInfoTV(String s) {
        leftText.setVisibility(VISIBLE);
        leftText.setText(s);
    }

    /**
     * Unlike getRightInfoTV, returns null rather than "" when the left text is empty, so callers
     * must check for null.
     */
    public String getLeftInfoTv() {
        if (leftText.getText().toString().isEmpty()) {
            return null;
        } else {
            return leftText.getText().toString();
        }
    }

    /**
     * 设置是否显示小红点
     *
     * @param visible
     */
    public void showRedDot(Boolean visible) {
        // Hiding uses INVISIBLE, which keeps the dot's space, while the constructor uses GONE; a
        // null argument throws NullPointerException on unboxing.
        int status = visible ? VISIBLE : View.INVISIBLE;
        rightRedDotView.setVisibility(status);
    }

    private boolean getStatus(TypedArray a, int index) {
        return a.getBoolean(index, false);
    }

    /**
     * Zero or negative counts hide the badge; e.g. 7 shows "7" and 150 shows "99+".
     */
    public void setCounts(int totalCounts) {
        if (totalCounts <= 0) {
            numberTv.setVisibility(GONE);
        } else {
            if (totalCounts > 99) {
                numberTv.setText("99+");
            } else {
                numberTv.setText(String.valueOf(totalCounts));
            }
            numberTv.setVisibility(VISIBLE);
        }
    }
}
