/*
 * Shows one page of a four-page login image sequence, chosen by an integer type passed in through
 * newInstance. Pages 1 to 3 show only a picture. Page 4 also shows a button whose click opens the
 * main screen when a stored token exists, or the user login route otherwise, and then finishes the
 * hosting activity.
 */
package com.braberel.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.braberel.R;
import com.braberel.listen.MyOnClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.xflc.MainActivity;

public class LoginImageFrament extends BaseFragment {


    RelativeLayout myLayout;
    private ImageView image_bg, next_step;
    private View view;

    private Context mContext;
    /**
     * Stays -1 until it is read from the arguments; any value outside 1 to 4 leaves the image and
     * button as the layout defines them.
     */
    private int type = -1;

    /**
     * The type is kept in the arguments Bundle so that a recreated fragment shows the same page.
     */
    public static LoginImageFrament newInstance(int type) {
        LoginImageFrament fragment = new LoginImageFrament();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The image is cleared so its drawable is released with the view. The view is also removed
     * from its parent when the pager has not removed it already.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        image_bg.setImageResource(0);
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        Bundle args = getArguments();
        // Without arguments, type stays -1 and setImg changes nothing.
        if (args != null) type = args.getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.layout_image, container, false);
        image_bg = (ImageView) view.findViewById(R.id.image_bg);
        next_step = (ImageView) view.findViewById(R.id.next_step);
        myLayout = view.findViewById(R.id.rootview);
        // setImg must run after image_bg and next_step have been found above.
        setImg();
        // The click listener is attached only for type 4, the only page where setImg makes
        // next_step visible.
        if (type == 4) {
            next_step.setOnClickListener(new MyOnClickListener(view1 -> {
                Intent intent = new Intent();
                // An empty string is the default, so a missing token takes the login branch.
                String token = PreferenceUtils.getPrefString(mContext, "token", "");
                if (token == null || token.isEmpty()) {
                    ArouterUtils.startActivity("/uama_user/UserInActivity");
                } else {
                    intent.setClass(mContext, MainActivity.class);
                    startActivity(intent);
                }
                // getActivity is checked because the fragment may already be detached when the
                // click runs.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
            }));

        }
        return view;
    }

    /**
     * Sets the image for the page; pages 1 to 3 hide the button and page 4 shows it.
     */
    private void setImg() {
        switch (type) {
            case 1:
                image_bg.setImageResource(R.mipmap.login_img1);
                next_step.setVisibility(View.GONE);
                break;
            case 2:
                image_bg.setImageResource(R.mipmap.login_img2);
                next_step.setVisibility(View.GONE);
                break;
            case 3:
                image_bg.setImageResource(R.mipmap.login_img3);
                next_step.setVisibility(View.GONE);
                break;
            case 4:
                image_bg.setImageResource(R.mipmap.login_img4);
                next_step.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
