/*
 * Full-screen popup, shown over the activity's decor view after an order commit succeeds, that
 * greets the current user by nickname. Its two buttons both dismiss it and finish the activity,
 * and one of them opens the my-orders route first. ButterKnife.bind in init wires the title view
 * and the click handler.
 */
package com.belvabex.xflc.voice;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.R;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;

public class CommitSuccessPopup extends PopupWindow {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Used as the anchor for show() and finished by either button.
     */
    private Activity mActivity;

    public CommitSuccessPopup(Activity activity) {
        super(activity);
        // init uses only its parameter, so it can run before mActivity is assigned.
        init(activity);
        mActivity = activity;
    }

    private void init(Context context) {
        View rootView = View.inflate(context, R.layout.butler_voice_assistant_commit_popup, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup is touchable but not focusable, and outside touches do not dismiss it; at
        // full-screen size the user has to pick a button.
        setFocusable(false);
        setTouchable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setAnimationStyle(R.style.common_popup_anim);

        tvTitle.setText(context.getString(R.string.voice_assistant_commit_success_title, DataConstants.getCurrentUser().getNickname()));
    }

    @OnClick({R.id.btn_back, R.id.btn_my_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                dismiss();
                mActivity.finish();
                break;

            case R.id.btn_my_order:
                dismiss();
                // The route is started before finish so that the new screen is launched from this
                // activity.
                ArouterUtils.startActivity("/uama_main/MyOrderActivity");
                mActivity.finish();
                break;
        }
    }

    public void show() {
        // Centered on the decor view with no offset.
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
