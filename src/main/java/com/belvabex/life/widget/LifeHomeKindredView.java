/*
 * Shows a three-choice switch whose labels come from the KindredView layout attributes. Each focus
 * method draws one label with the focused colour and background and the other two with the plain
 * ones. A tap moves the highlight to the tapped label and then reports its index, 0 for left, 1
 * for middle and 2 for right, to the listener if one is registered. setFocus changes the highlight
 * from code without notifying the listener, so callers can keep the switch in step with another
 * view.
 */
package com.belvabex.life.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.life.R;

public class LifeHomeKindredView extends RelativeLayout {

    private TextView leftText;

    private TextView rightText;

    private TextView midText;

    /**
     * Holds at most one listener: a later addKindredClickListener call replaces the earlier one,
     * and while it is null, taps still move the highlight.
     */
    private KindredClickListener mKindredClickListener;

    public LifeHomeKindredView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Inflated without a parent and attached by addView at the end, so the labels live in a
        // child of this RelativeLayout.
        View view = View.inflate(context, R.layout.kindred_laytout, null);
        // The TypedArray must be recycled, and the finally block does so even if a lookup or
        // setText throws.
        TypedArray ta=context.obtainStyledAttributes(attrs,R.styleable.KindredView);
        try {
            // getString returns null for an attribute not set in XML, and setText then shows an
            // empty label.
            String left=ta.getString(R.styleable.KindredView_leftText);
            String mid=ta.getString(R.styleable.KindredView_midText);
            String right=ta.getString(R.styleable.KindredView_rightText);

            leftText=(TextView) view.findViewById(R.id.leftText);
            leftText.setText(left);
            leftText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The highlight moves before the listener runs, so the listener already sees
                    // the new state.
                    setLeftFocus(context);
                    if(mKindredClickListener != null){
                        mKindredClickListener.onKindredClick(0);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });

            midText=(TextView) view.findViewById(R.id.middleText);
            midText.setText(mid);
            midText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMidFocus(context);
                    if(mKindredClickListener != null){
                        mKindredClickListener.onKindredClick(1);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });

            rightText=(TextView) view.findViewById(R.id.rightText);
            rightText.setText(right);
            rightText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRightFocus(context);
                    if(mKindredClickListener != null){
                        mKindredClickListener.onKindredClick(2);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
            
        }   finally {
                ta.recycle();
        }

        addView(view);
    
    }
    
    /**
     * Positions other than 0, 1 and 2 leave the highlight unchanged.
     */
    public void setFocus(Context context,int position){
        if(position == 0){
            setLeftFocus(context);
        }else if(position == 1){
            setMidFocus(context);
        }else if(position == 2){
            setRightFocus(context);
        }
    }
    
    /**
     * Each focus method sets all three labels, so one call fully replaces the previous state
     * whichever label was focused before.
     */
    public void setLeftFocus(Context context){
        leftText.setTextColor(ContextCompat.getColor(context, R.color.common_color_back_white));
        leftText.setBackgroundResource(R.drawable.life_home_business_kindred);
        midText.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_black));
        midText.setBackgroundResource(R.drawable.life_home_business_kindred_un);
        rightText.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_black));
        rightText.setBackgroundResource(R.drawable.life_home_business_kindred_un);
    }
    
    public void setMidFocus(Context context){
        leftText.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_black));
        leftText.setBackgroundResource(R.drawable.life_home_business_kindred_un);
        midText.setTextColor(ContextCompat.getColor(context, R.color.common_color_back_white));
        midText.setBackgroundResource(R.drawable.life_home_business_kindred);
        rightText.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_black));
        rightText.setBackgroundResource(R.drawable.life_home_business_kindred_un);
    }
    
    public void setRightFocus(Context context){
        leftText.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_black));
        leftText.setBackgroundResource(R.drawable.life_home_business_kindred_un);
        midText.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_black));
        midText.setBackgroundResource(R.drawable.life_home_business_kindred_un);
        rightText.setTextColor(ContextCompat.getColor(context, R.color.common_color_back_white));
        rightText.setBackgroundResource(R.drawable.life_home_business_kindred);
    }

    public void addKindredClickListener(KindredClickListener kindredClickListener) {
        this.mKindredClickListener = kindredClickListener;
    }

    public interface KindredClickListener{
        void onKindredClick(int pos);
    }
}
