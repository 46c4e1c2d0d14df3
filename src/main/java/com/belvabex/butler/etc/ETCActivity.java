/*
 * Runs the ETC application start screen. The user switches between a reserve mode and an online
 * mode, picks a card type and an address, and taps the floating button to go on. In reserve mode
 * the button opens the branch-site screen, and in online mode it opens the customer-info screen.
 * The fields `mode`, `cardId` and `pos` hold the choices made so far. They are filled by the click
 * handlers and by `onActivityResult`, and `initFloatBtn` reads them when it builds the next
 * screen's bundle.
 */
package com.belvabex.butler.etc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.butler.R;
import com.belvabex.butler.di.DaggerButlerComponent;
import com.belvabex.butler.etc.bean.ETCInfo;
import com.belvabex.common.base.SimpleBigTitleActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ToastUtil;

/**
 * describe:中信ETC
 */
public class ETCActivity extends SimpleBigTitleActivity<ETCContract.IndexView, ETCPresenter<ETCContract.IndexView>> implements ETCContract.IndexView {

    /**
     * Request code for the card chooser. `onActivityResult` accepts a card only when this code
     * arrives together with result code 222.
     */
    final int CHOICE_CARD_REQUEST_CODE = 111;

    @BindView(R.id.reserve)
    ImageView mReserveView;

    @BindView(R.id.online)
    ImageView mOnlineView;

    @BindView(R.id.online_layout)
    LinearLayout mOnlineLayout;

    @BindView(R.id.card)
    TextView mCardView;

    @BindView(R.id.user_info)
    TextView mUserInfoView;

    @BindView(R.id.user_address)
    TextView mUserAddressView;

    @BindView(R.id.content)
    TextView content;

    /**
     * `RESERVE` and `ONLINE` are the two values of `mode`. `switchMode` uses them to choose the
     * visuals, and the floating button uses them to choose the next screen.
     */
    final int RESERVE = 0;
    final int ONLINE = 1;

    /**
     * Starts as `RESERVE`, and only `modeClick` changes it.
     */
    int mode = RESERVE;

    /**
     * Id of the card last returned by the chooser, empty until one is picked. It is sent back to
     * the chooser each time it opens.
     */
    String cardId = "";

    /**
     * Index of the chosen address in `DataConstants.getPassAddressBean()`. It is sent as
     * `position` to the address picker and as `selectedItem` to the next screen.
     */
    int pos = 0;

    @Override
    protected void initInject() {
        // Builds the Dagger component on top of the app component and injects this activity's
        // fields.
        DaggerButlerComponent.builder().appComponent(AppUtils.getAppComponent()).build().inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.butler_etc_activity;
    }

    @Override
    public String getBigTitle() {
        return "中信ETC";
    }

    void customTitleBar() {
        // The right-hand title icon opens the help screen. It passes this screen's `subjectId`
        // extra under the key `subCommunityId`.
        mTitleBar.customStyleWithRight(R.mipmap.butler_etc_help_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //帮助
                Bundle bundle = new Bundle();
                bundle.putString("subCommunityId", getIntent().getStringExtra("subjectId"));
                bundle.putBoolean("isButler", true);
                ArouterUtils.startActivity("/uama_main/OnlineShoppingAboutActivity", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    void initFloatBtn() {
        floatingActionButton.setVisibility(View.VISIBLE);
        // The image is cleared so that only the background drawable shows on the button.
        floatingActionButton.setImageDrawable(null);
        floatingActionButton.setBackground(ContextCompat.getDrawable(this, R.mipmap.butler_next_button_greex));
        mBigTitleContainer.setFloatingViewStick(true);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no address text, the click stops here with a toast. `trackViewOnClick` is
                // called before each early return, so every click is tracked on every path.
                String address = mUserAddressView.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.show("暂无可用地址");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("subCommunityId", getIntent().getStringExtra("subjectId"));
                bundle.putString("subjectName", getIntent().getStringExtra("subjectName"));
                // The next screen receives `moneyType` 0 and the current address index.
                bundle.putInt("moneyType", 0);
                bundle.putInt("selectedItem", pos);
                ETCInfo etcInfo = new ETCInfo();
                // The reserve path sends an `ETCInfo` that carries only the mode label.
                if (mode == RESERVE) {
                    etcInfo.setMode("预约办理");
                    bundle.putParcelable("etcInfo", etcInfo);
                    ArouterUtils.startActivity("/uama_module_bulter/ETCBranchSiteActivity", bundle);
                } else {
                    // Until a card is chosen, the card view shows the hint string. Text equal to
                    // that hint therefore means no card has been picked.
                    String hint = getResources().getString(R.string.butler_etc_card_kind);
                    String card = mCardView.getText().toString().trim();
                    if (TextUtils.isEmpty(card) || card.equals(hint)) {
                        ToastUtil.show("请选择办理的卡种");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    etcInfo.setMode("在线开卡");
                    etcInfo.setCard(mCardView.getText().toString().trim());
                    bundle.putParcelable("etcInfo", etcInfo);
                    ArouterUtils.startActivity("/uama_module_bulter/ETCCustomerInfoActivity", bundle);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initialized() {
        // Sets up the title bar first, then the floating button, then fills in the user and
        // address text.
        customTitleBar();
        initFloatBtn();
        initAddress();
    }

    @OnClick({R.id.reserve, R.id.online,})
    public void modeClick(View v) {
        // Both mode buttons share this handler and are told apart by view id. Any other id leaves
        // `mode` as it is, but `switchMode` still runs.
        if (v.getId() == R.id.reserve) {
            mode = RESERVE;
        } else if (v.getId() == R.id.online) {
            mode = ONLINE;
        }
        switchMode();
    }

    @Override
    public void switchMode() {
        Drawable reserveGreen = ContextCompat.getDrawable(this, R.mipmap.butler_subscribecard_button_green);
        Drawable reserveGrey = ContextCompat.getDrawable(this, R.mipmap.butler_subscribecard_button_grey);
        Drawable onlineGreen = ContextCompat.getDrawable(this, R.mipmap.butler_onlinecard_button_green);
        Drawable onlineGrey = ContextCompat.getDrawable(this, R.mipmap.butler_onlinecard_button_grey);
        mReserveView.setBackground(mode == RESERVE ? reserveGreen : reserveGrey);
        mOnlineView.setBackground(mode == ONLINE ? onlineGreen : onlineGrey);
        mOnlineLayout.setVisibility(mode == ONLINE ? View.VISIBLE : View.GONE);
        content.setText(mode == RESERVE ? R.string.butler_etc_offline : R.string.butler_etc_online);
    }

    @OnClick(R.id.card_layout)
    public void choiceCard() {
        Bundle bundle = new Bundle();
        // Passes the current `cardId`, which is empty before the first pick.
        bundle.putString("cardId", cardId);
        ArouterUtils.startActivityForResult("/uama_module_bulter/ETCChooseCardActivity", bundle, this, CHOICE_CARD_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 222 is the card chooser's success code. The text turns black so that it no
        // longer looks like the grey hint.
        if (requestCode == CHOICE_CARD_REQUEST_CODE && resultCode == 222) {
            String card = data.getStringExtra("cardName");
            cardId = data.getStringExtra("cardId");
            mCardView.setText(card);
            mCardView.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
        }

        // Request code 10 is the address picker. A missing `position` extra falls back to 0, and
        // that index is looked up in the address bean list. For example, position 2 shows the
        // third bean with its community name.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            pos = data.getIntExtra("position", 0);
            mUserAddressView.setText(DataConstants.getPassAddressBean().get(pos).toStringWithCommName());
        }
    }

    @OnClick(R.id.info_layout)
    public void choiceAddress() {
        Bundle bundle = new Bundle();
        // Sends the current index so the picker can start from the address already chosen.
        bundle.putInt("position", pos);
        ArouterUtils.startActivityForResult("/uama_bulter/SelectMyAddressActivity", bundle, this, 10);
    }

    public void initAddress() {
        // Shows the user as "name, phone" and the first entry of the address-name list as the
        // default. Any exception is caught, so the screen still opens with whatever text was
        // already set.
        try {
            if (DataConstants.getCurrentUser() != null) {
                mUserInfoView.setText(DataConstants.getCurrentUser().getUserName() + ", " + DataConstants.getUserInvisPhone());
            }
            //默认地址
            if (DataConstants.getPassAddressName().size() > 0) {
                mUserAddressView.setText(DataConstants.getPassAddressName().get(0));
            }
        } catch (Exception e) {
        }

    }
}
