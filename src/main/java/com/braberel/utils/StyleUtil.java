package com.braberel.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 页面自带标题栏的设置：标题 title_text，左侧返回区 ler_back（iv_back、head_left_tv），
 * 右侧文字区 ler_save（head_right_tv），右侧图标 head_info。
 * 标题栏里没有的部分跳过。
 */
public class StyleUtil {

    /**
     * 标题 + 返回（关闭页面）
     */
    public static void customStyleWithLeft(final Activity activity, String title) {
        setTitle(activity, title);
        setBack(activity, finishListener(activity));
    }

    /**
     * 同 customStyleWithLeft
     */
    public static void titleBackKey(Activity activity, String title) {
        customStyleWithLeft(activity, title);
    }

    /**
     * 标题 + 返回（自己处理）
     */
    public static void customStyleWithLeft1(Activity activity, String title, View.OnClickListener backListener) {
        setTitle(activity, title);
        setBack(activity, backListener);
    }

    /**
     * 标题 + 完成页（返回关闭页面）
     */
    public static void customStyleWithHome(Activity activity, String title) {
        customStyleWithLeft(activity, title);
    }

    /**
     * 标题 + 返回 + 右侧文字，两者共用一个监听，按 view id（ler_back / ler_save）区分
     */
    public static void customStyleWithBoth(Activity activity, String title, String rightText, View.OnClickListener listener) {
        setTitle(activity, title);
        setBack(activity, listener);
        setRightText(activity, rightText, listener);
    }

    /**
     * 标题 + 返回（自己处理）
     */
    public static void customStyleWithBoth1(Activity activity, String title, View.OnClickListener backListener) {
        setTitle(activity, title);
        setBack(activity, backListener);
    }

    /**
     * 标题 + 返回（自己处理）+ 右侧图标
     */
    public static void customStyleWithBoth1(Activity activity, String title, View.OnClickListener backListener,
                                            int rightRes, View.OnClickListener rightListener) {
        setTitle(activity, title);
        setBack(activity, backListener);
        setRightImage(activity, rightRes, rightListener);
    }

    /**
     * 标题 + 返回（自己处理）+ 右侧文字
     */
    public static void customStyleWithBoth2(Activity activity, String title, View.OnClickListener backListener,
                                            String rightText, View.OnClickListener rightListener) {
        setTitle(activity, title);
        setBack(activity, backListener);
        setRightText(activity, rightText, rightListener);
    }

    /**
     * 标题 + 返回（关闭页面）+ 右侧图标
     */
    public static void customStyleWithRight(Activity activity, String title, int rightRes, View.OnClickListener rightListener) {
        setTitle(activity, title);
        setBack(activity, finishListener(activity));
        setRightImage(activity, rightRes, rightListener);
    }

    /**
     * 标题 + 返回（关闭页面）+ 右侧文字
     */
    public static void customStyleWithRightText(Activity activity, String title, String rightText, View.OnClickListener rightListener) {
        setTitle(activity, title);
        setBack(activity, finishListener(activity));
        setRightText(activity, rightText, rightListener);
    }

    /**
     * 标题 + 右侧文字（左侧由页面自己设置）
     */
    public static void customStyleWithRightText1(Activity activity, String title, String rightText, View.OnClickListener rightListener) {
        setTitle(activity, title);
        setRightText(activity, rightText, rightListener);
    }

    private static View.OnClickListener finishListener(final Activity activity) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
    }

    private static void setTitle(Activity activity, String title) {
        TextView titleView = (TextView) activity.findViewById(R.id.title_text);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    private static void setBack(Activity activity, View.OnClickListener listener) {
        View back = activity.findViewById(R.id.ler_back);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(listener);
        }
    }

    private static void setRightText(Activity activity, String text, View.OnClickListener listener) {
        TextView rightText = (TextView) activity.findViewById(R.id.head_right_tv);
        if (rightText != null) {
            rightText.setText(text);
            rightText.setVisibility(View.VISIBLE);
        }
        View rightLayout = activity.findViewById(R.id.ler_save);
        if (rightLayout != null) {
            rightLayout.setVisibility(View.VISIBLE);
            rightLayout.setOnClickListener(listener);
        } else if (rightText != null) {
            rightText.setOnClickListener(listener);
        }
    }

    private static void setRightImage(Activity activity, int res, View.OnClickListener listener) {
        ImageView rightImage = (ImageView) activity.findViewById(R.id.head_info);
        if (rightImage != null) {
            rightImage.setImageResource(res);
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setOnClickListener(listener);
        }
    }
}
