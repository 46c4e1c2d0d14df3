/*
 * Builds two views in code over the player. One is a dark-grey back square in the top start corner
 * whose click goes to the AutoFullCallBack passed in, and a null callback makes it do nothing. The
 * other is a white length label in the bottom end corner that setLenght fills.
 */
package com.belvabex.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

/**
 * Full-screen controls: a back button and the video length.
 */
public class AutoFullVideoPlayerController extends NiceVideoPlayerController {

    private final TextView lengthTv;

    public AutoFullVideoPlayerController(Context context, final AutoFullCallBack callBack) {
        super(context);
        ImageView back = new ImageView(context);
        back.setBackgroundColor(Color.DKGRAY);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.back();
                }
            }
        });
        addView(back, new LayoutParams(96, 96, Gravity.TOP | Gravity.START));
        lengthTv = new TextView(context);
        lengthTv.setTextColor(Color.WHITE);
        addView(lengthTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * The length shown, in milliseconds.
     */
    public void setLenght(long length) {
        // Integer division drops the milliseconds and minutes are not folded into hours: 125999
        // gives 125 s, shown as 02:05, and 3725000 gives 62:05.
        long seconds = length / 1000;
        lengthTv.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
