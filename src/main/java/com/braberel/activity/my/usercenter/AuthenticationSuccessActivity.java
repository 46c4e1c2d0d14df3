/*
 * Shows the result of a real-name verification: the name and a numeric type come from the
 * launching intent, and type 0 shows the pending tips and icon while any other value shows the
 * verified ones.
 */
package com.braberel.activity.my.usercenter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;

public class AuthenticationSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Values from the launching intent; a missing type extra becomes -1.
     */
    String name;
    int type;

    @Override
    protected void initialized() {

    }

    @Override
    protected void setupViews() {
        setBitTitle("实名认证");
        name = getIntent().getStringExtra("name");
        type = getIntent().getIntExtra("type",-1);
        tvRealname.setText(name);
        // Only 0 counts as pending; type 1 or a missing extra (-1) both show the success text and
        // icon.
        if(type==0){
            tvTips.setText(getString(R.string.in_oauthing));
            ivIcon.setImageResource(R.drawable.image_not_authentication);
        }else{
            tvTips.setText(getString(R.string.has_oauth_success));
            ivIcon.setImageResource(R.drawable.image_authentication);
        }
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.authentication_success_layout;
    }
}
