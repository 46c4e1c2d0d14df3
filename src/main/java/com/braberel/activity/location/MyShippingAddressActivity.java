/*
 * Shows the user's shipping addresses by placing a MyReceiverAddressFragment into the layout's
 * container under a fixed tag, with an add button in the bottom layout. The activity registers on
 * the EventBus in setupViews and unregisters in onDestroy. Each EditMyReceiverAddressEvent in
 * between finds the fragment by that tag and has it reload with requestData(true). Analytics click
 * events go out only when the launching intent set fromMinePage.
 */
package com.braberel.activity.location;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.fragment.MyReceiverAddressFragment;
import com.braberel.utils.SenSorsUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.xflc.event.EventUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收货地址
 */
public class MyShippingAddressActivity extends BaseActivity {
    @BindView(R.id.tv_location_add)
    TextView addAddressButton;
    /**
     * addReceiverAddressEvent looks the fragment up by this tag, so it must match the tag used in
     * setupViews or refreshes stop.
     */
    private final static String FRAGMENT_TAG = "my_shipping_address_fragment";
    /**
     * Read once from the intent in setupViews. It is false when the extra is absent, which makes
     * sensorsDataTrack send nothing.
     */
    private boolean isFromMinePage = false;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_my_address;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void setupViews() {
        // This must be read before the sensorsDataTrack call below, or that page event is dropped.
        isFromMinePage = getIntent().getBooleanExtra("fromMinePage", false);
        EventBus.getDefault().register(this);
        sensorsDataTrack("收货地址");

        setBitTitle(getString(R.string.mine_my_shipping_address));
        addAddressButton.setText(R.string.mine_add_shipping_address);

        // replace clears the container before adding, so at most one fragment sits under the tag.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new MyReceiverAddressFragment(), FRAGMENT_TAG)
                .commit();
    }

    @OnClick(R.id.tv_location_add)
    public void addShippingAddress() {
        // Rapid repeat taps return early, so one burst opens only one add page.
        if (Tool.isFastDoubleClick()) return;
        ArouterUtils.startActivity("/uama_main/MyReceiverAddressAddActivity");
        // The button's current text is used as the subject, so the event label follows the string
        // set in setupViews.
        sensorsDataTrack(addAddressButton.getText().toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addReceiverAddressEvent(EventUtils.EditMyReceiverAddressEvent event) {
       // instanceof also rejects null, so an event that arrives before the fragment exists does
       // nothing.
       Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
       if(fragment instanceof MyReceiverAddressFragment){
         ((MyReceiverAddressFragment)fragment).requestData(true);
       }
    }

    @Override
    public boolean isBigTitle(){
        return true;
    }

    @Override
    public int getBottomLayoutId() {
        return R.layout.layout_mylocation_bottom;
    }

    /**
     * Sends a click event built from the saved page name (empty when none is saved), a fixed
     * module name and the given subject, or returns at once when the page was not opened from the
     * mine page.
     */
    private void sensorsDataTrack(String subjectName) {
        if (!isFromMinePage) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
        map.put("moduleName", "我的地址");
        map.put("subjectName", subjectName);
        SenSorsUtils.onV40MapEvent(mContext, "common_module_click", map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in setupViews; without it the bus keeps the destroyed
        // activity and still delivers events to it.
        EventBus.getDefault().unregister(this);
    }
}
