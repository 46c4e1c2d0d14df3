/*
 * Inflates the bar and keeps its parts in public fields so screens can change them directly. The
 * customStyle methods set the title, back button and right button. All but the no-title variant
 * and the plain right-button variants go through the four-argument customStyleWithLeft, which
 * hides the right side, so the right-button styles call it first and then show the right side
 * again. Each side's click handler is set on its layout, not on the icon or text inside it.
 */
package com.belvabex.common.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvabex.common.R;

/**
 * The app's title bar: a back button on the left (finishes the screen unless told otherwise),
 * the title in the middle, and an optional text or icon button on the right.
 */
public class TitleBar extends RelativeLayout {

    public LinearLayout leftLayout;
    public ImageView leftIv;
    public TextView titleTv;
    public LinearLayout rightLayout;
    public ImageView rightIv;
    public TextView rightTv;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true);
        leftLayout = findViewById(R.id.ler_back);
        leftIv = findViewById(R.id.title_bar_left_iv);
        titleTv = findViewById(R.id.title_bar_title_tv);
        rightLayout = findViewById(R.id.title_bar_right_layout);
        rightIv = findViewById(R.id.title_bar_right_iv);
        rightTv = findViewById(R.id.title_bar_right_tv);
        // Default back behaviour until a customStyleWithLeft call replaces this listener.
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the context is not an Activity, the default back button does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setTitle(int resId) {
        titleTv.setText(resId);
    }

    /** Title with the back button, which finishes {@code activity}. */
    public void customStyleWithLeft(final Activity activity, String title) {
        customStyleWithLeft(activity, title, 0, new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /** Title with a back button showing {@code leftIcon}, which finishes {@code activity}. */
    public void customStyleWithLeft(final Activity activity, String title, int leftIcon) {
        customStyleWithLeft(activity, title, leftIcon, new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /** Title with the back button, which does what {@code leftListener} says. */
    public void customStyleWithLeft(String title, OnClickListener leftListener) {
        // No activity is passed; the back action comes from leftListener alone.
        customStyleWithLeft(null, title, 0, leftListener);
    }

    public void customStyleWithLeft(Activity activity, String title, int leftIcon, OnClickListener leftListener) {
        setTitle(title);
        // Zero keeps the icon already shown.
        if (leftIcon != 0) {
            leftIv.setImageResource(leftIcon);
        }
        leftLayout.setVisibility(VISIBLE);
        leftLayout.setOnClickListener(leftListener);
        // Hidden here so a left-only style shows no right button left over from an earlier call.
        rightLayout.setVisibility(GONE);
    }

    /** Title with the back button and a text button on the right. */
    public void customStyleWithRightText(Activity activity, String title, String rightText, OnClickListener rightListener) {
        customStyleWithLeft(activity, title);
        rightLayout.setVisibility(VISIBLE);
        rightIv.setVisibility(GONE);
        rightTv.setVisibility(VISIBLE);
        rightTv.setText(rightText);
        rightLayout.setOnClickListener(rightListener);
    }

    /** Title with the back button and an icon button on the right. */
    public void customStyleWithRight(Activity activity, String title, int rightIcon, OnClickListener rightListener) {
        // Order matters: customStyleWithLeft hides the right side, which customStyleWithRight then
        // shows again.
        customStyleWithLeft(activity, title);
        customStyleWithRight(rightIcon, rightListener);
    }

    /** Title, a back button running {@code leftListener} and an icon button on the right running {@code rightListener}. */
    public void customStyleWithRight(Activity activity, String title, int rightIcon, OnClickListener leftListener, OnClickListener rightListener) {
        customStyleWithLeft(activity, title, 0, leftListener);
        customStyleWithRight(rightIcon, rightListener);
    }

    /** No title, the back button as it is, and a text button on the right. */
    public void customStyleWithRightTextNoTitle(String rightText, OnClickListener rightListener) {
        // Clears the title but leaves the back button and its listener as they were.
        setTitle("");
        rightLayout.setVisibility(VISIBLE);
        rightIv.setVisibility(GONE);
        rightTv.setVisibility(VISIBLE);
        rightTv.setText(rightText);
        rightLayout.setOnClickListener(rightListener);
    }

    /** An icon button on the right, the rest left as it is. */
    public void customStyleWithRight(int rightIcon, OnClickListener rightListener) {
        rightLayout.setVisibility(VISIBLE);
        // Text hidden and icon shown, so the right side shows only the icon.
        rightTv.setVisibility(GONE);
        rightIv.setVisibility(VISIBLE);
        rightIv.setImageResource(rightIcon);
        rightLayout.setOnClickListener(rightListener);
    }

    /** An icon button on the right and no back button. */
    public void customStyleWithRightNoLeft(int rightIcon, OnClickListener rightListener) {
        // INVISIBLE rather than GONE keeps the back button's space in the layout.
        leftLayout.setVisibility(INVISIBLE);
        customStyleWithRight(rightIcon, rightListener);
    }

    /** The bar's background colour, as a colour resource. */
    public void setBgColor(int colorRes) {
        // Takes a colour resource id, not a colour value; ContextCompat resolves it against the
        // current context.
        setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), colorRes));
    }

    public void setHasBack(boolean hasBack) {
        leftLayout.setVisibility(hasBack ? VISIBLE : INVISIBLE);
    }

    public String getTitle() {
        // Never returns null: empty or null text gives an empty string.
        return TextUtils.isEmpty(titleTv.getText()) ? "" : titleTv.getText().toString();
    }
}
