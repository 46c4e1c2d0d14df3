/*
 * Shows the user's community addresses in a MyCommunityFragment, with a bottom button that opens
 * the add-address screen through the router using request code 100. When that screen returns
 * RESULT_OK, the fragment found by its tag is asked to reload. Analytics events are sent only when
 * the activity was launched with fromMinePage set to true.
 */
package com.braberel.activity.location;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.fragment.MyCommunityFragment;
import com.braberel.utils.SenSorsUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;

import java.util.HashMap;

public class MyLocationActivity extends BaseActivity {
    /**
     * Given to the fragment on replace and used again to find it in onActivityResult.
     */
    private static final String FRAGMENT_TAG = "my_community_address_fragment";
    @BindView(R.id.tv_location_add)
    TextView addAddressButton;
    private boolean isFromMinePage = false;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_my_address;
    }

    @Override
    protected void setupViews() {
        // Must be read before the first sensorsDataTrack call, which returns early unless this
        // flag is set.
        isFromMinePage = getIntent().getBooleanExtra("fromMinePage", false);
        sensorsDataTrack("小区地址");
        setBitTitle(getString(R.string.mine_my_address));
        addAddressButton.setText(R.string.mine_add_community_address);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new MyCommunityFragment(), FRAGMENT_TAG)
                .commit();
    }

    @Override
    protected void initialized() {

    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    public int getBottomLayoutId() {
        return R.layout.layout_mylocation_bottom;
    }

    @OnClick(R.id.tv_location_add)
    public void addCommunityAddress() {
        // Ignores rapid repeat taps so the add screen is not opened twice.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        // Request code 100 is the value onActivityResult checks.
        ArouterUtils.startActivityForResult("/uama_mine_app/MyLocationAddActivity", this, 100);
        sensorsDataTrack(addAddressButton.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // The instanceof test also rejects null when no fragment has that tag.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
            if (!(fragment instanceof MyCommunityFragment))
                return;
            MyCommunityFragment myCommunityFragment = (MyCommunityFragment) fragment;
            myCommunityFragment.requestData(true);

        }
    }

    private void sensorsDataTrack(String itemName) {
        // Nothing is tracked unless the activity was opened from the mine page.
        if (!this.isFromMinePage) {
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
        paramsMap.put("moduleName", "我的地址");
        paramsMap.put("subjectName", itemName);
        SenSorsUtils.onV40MapEvent(mContext, "common_module_click", paramsMap);
    }
}
