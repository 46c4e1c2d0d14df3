/*
 * Menu row that inflates a fixed layout into itself and sets up its parts from XML attributes
 * once, in the constructor. Each optional attribute is applied only when it is present. The red
 * dot, right image and bottom divider stay hidden unless their boolean attribute is true. After
 * construction, the public child views and the setters and getters change or read the two text
 * views directly, and no other state is kept.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvabex.common.R;

/**
 * 公共class
 */
public class CommonMenuItem extends RelativeLayout {

    public ImageView leftImage;
    public TextView leftText;
    public ImageView rightImage;
    public View bottomDivider;
    public LinearLayout llGroup;
    public TextView rightText;
    public ImageView rightRedDotView;

    /**
     * Chains through to the three-argument constructor with no attributes, so every optional part
     * keeps its hidden or layout default.
     */
    public CommonMenuItem(Context context) {
        this(context, null);
    }

    public CommonMenuItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this view, so the lookups below find the children inside it.
        LayoutInflater.from(context).inflate(R.layout.common_menu_item, this, true);
        llGroup = (LinearLayout) findViewById(R.id.ll_group);
        leftImage = (ImageView) findViewById(R.id.iv_common_menu_left);
        leftText = (TextView) findViewById(R.id.tv_common_menu_left);
        rightText = (TextView) findViewById(R.id.tv_common_menu_right);
        rightRedDotView = (ImageView) findViewById(R.id.iv_common_menu_dot_right);
        rightImage = (ImageView) findViewById(R.id.iv_common_menu_right);
        bottomDivider = findViewById(R.id.view_common_divider);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonMenuItem);
        if (typedArray != null) {
            // The dimension becomes a minimum height in pixels; the 55 fallback is never used
            // because hasValue already guards the read.
            if (typedArray.hasValue(R.styleable.CommonMenuItem_common_item_height)) {
                //设置行高度
                llGroup.setMinimumHeight((int) typedArray.getDimension(R.styleable.CommonMenuItem_common_item_height, 55));
            }
            if (typedArray.hasValue(R.styleable.CommonMenuItem_left_image)) {
                //左图标是否显示
                leftImage.setVisibility(View.VISIBLE);
                // The -1 fallback is not reached, since hasValue has confirmed the attribute.
                int leftImgResId = typedArray.getResourceId(R.styleable.CommonMenuItem_left_image, -1);
                leftImage.setImageResource(leftImgResId);
            } else {
                leftImage.setVisibility(View.GONE);
            }
            if (typedArray.hasValue(R.styleable.CommonMenuItem_left_text)) {
                //设置左文字
                String leftText = typedArray.getString(R.styleable.CommonMenuItem_left_text);
                this.leftText.setText(leftText);
                // Color and size take effect only when left_text is also set; on their own they
                // are ignored.
                if (typedArray.hasValue(R.styleable.CommonMenuItem_left_text_color)) {
                    //设置左文字颜色
                    this.leftText.setTextColor(typedArray.getColor(R.styleable.CommonMenuItem_left_text_color, -1));
                }
                // The size is read as a plain float and passed to setTextSize, which takes it in
                // sp.
                if (typedArray.hasValue(R.styleable.CommonMenuItem_left_text_size)) {
                    //设置左文字大小
                    this.leftText.setTextSize(typedArray.getFloat(R.styleable.CommonMenuItem_left_text_size, 13));
                }
            }
            if (typedArray.hasValue(R.styleable.CommonMenuItem_right_text_hint)) {
                //设置右文本提示
                String rightTextHint = typedArray.getString(R.styleable.CommonMenuItem_right_text_hint);
                this.rightText.setHint(rightTextHint);
            }
            // Same rule as the left side: right color and size apply only together with
            // right_text, while the hint above applies on its own.
            if (typedArray.hasValue(R.styleable.CommonMenuItem_right_text)) {
                //设置右文字
                String rightText = typedArray.getString(R.styleable.CommonMenuItem_right_text);
                this.rightText.setText(rightText);
                if (typedArray.hasValue(R.styleable.CommonMenuItem_right_text_color)) {
                    //设置右文字颜色
                    this.rightText.setTextColor(typedArray.getColor(R.styleable.CommonMenuItem_right_text_color, -1));
                }
                if (typedArray.hasValue(R.styleable.CommonMenuItem_right_text_size)) {
                    //设置右文字大小
                    this.rightText.setTextSize(typedArray.getFloat(R.styleable.CommonMenuItem_right_text_size, 13));
                }
            }
            // getStatus defaults to false, so the dot, right image and divider are GONE unless
            // their attribute is true.
            if (getStatus(typedArray, R.styleable.CommonMenuItem_right_dot_show)) {
                //右点是否显示
                rightRedDotView.setVisibility(View.VISIBLE);
            } else {
                rightRedDotView.setVisibility(View.GONE);
            }
            if (getStatus(typedArray, R.styleable.CommonMenuItem_right_image_show)) {
                //右图标是否显示
                rightImage.setVisibility(View.VISIBLE);
            } else {
                rightImage.setVisibility(View.GONE);
            }
            if (getStatus(typedArray, R.styleable.CommonMenuItem_bottom_divider)) {
                //底部分割线是否显示
                bottomDivider.setVisibility(View.VISIBLE);
            } else {
                bottomDivider.setVisibility(View.GONE);
            }
        }
        if (typedArray != null)
            typedArray.recycle();
    }

    /**
     * Returns the boolean attribute, or false when it is absent.
     */
    private boolean getStatus(TypedArray typedArray, int resId) {
        if (typedArray.getBoolean(resId, false)) {
            return true;
        } else {
            return false;
        }
    }

    public void setRightTVColor(int color) {
        rightText.setTextColor(color);
    }

    /**
     * 设置右侧Tv
     */
    public void setRightInfoTV(String info) {
        // Forces the right text to be visible, and shows empty text for a null argument.
        rightText.setVisibility(VISIBLE);
        if (info == null)
            rightText.setText("");
        else
            rightText.setText(info);
    }

    /**
     * 获取Right Text
     */
    public String getRightInfoTV() {
        // Returns the right text as a string, or "" when it is empty.
        if (rightText.getText().toString().isEmpty()) {
            return "";
        } else {
            return rightText.getText().toString();
        }
    }

    /**
     * 设置左侧textView信息
     *
     * @param leftInfo 信息
     */
    public void setLeftInfoTV(String leftInfo) {
        leftText.setVisibility(VISIBLE);
        leftText.setText(leftInfo);
    }

    /**
     * 获取leftTextView
     */
    public String getLeftInfoTv() {
        // Unlike getRightInfoTV, empty text returns null here, so callers must check for null.
        if (leftText.getText().toString().isEmpty()) {
            return null;
        } else {
            return leftText.getText().toString();
        }
    }

    public void showRedDot(Boolean isShow) {
        // Hides the dot with INVISIBLE, which keeps its space in the layout, whereas the
        // constructor uses GONE; a null Boolean throws when it is unboxed.
        int visibility = isShow ? View.VISIBLE : View.INVISIBLE;
        rightRedDotView.setVisibility(visibility);
    }

}
