/*
 * Drives the user's home profile screen through the MineHomeContract.View callbacks it implements:
 * the first load and pull-to-refresh ask the presenter for user info, order counts, e-wallet state
 * and the wallet-entry switch, and the callbacks fill text views and show or hide sections. Family
 * member counts are requested on every resume. The pending-review count is kept in
 * toReviewMemberCount, and updateMyFamilyCurrentAddress combines it with the current asset's roles
 * from DataConstants to decide whether the review badge shows. Click handlers open other screens
 * by route path through ArouterUtils, and some also record analytics events. EventBus subscribers,
 * registered with each view, reload user info, redraw the address and scroll the page for the
 * new-version guide.
 */
package com.belvabex.mine.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.utils.SenSorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.event.MyFamilyCurrentAddressUpdateEvent;
import com.belvabex.common.event.MyFamilyLayoutDimensionEvent;
import com.belvabex.common.event.NewVersionGuideEvent;
import com.belvabex.common.event.RefreshDataEvent;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.WebViewJumpHelper;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.bean.MineHomeInfo;
import com.belvabex.mine.bean.MineUpdateNum;
import com.belvabex.mine.bean.MyFamilyMemberCount;
import com.belvabex.mine.bean.SpdbCheckInfo;
import com.belvabex.mine.di.ApiModule;
import com.belvabex.mine.di.DaggerMineComponent;
import com.belvabex.widget.CommonMenuItem.CommonMenuItem;

import java.math.BigDecimal;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initInject builds the component that injects the presenter, and every presenter call below
 * depends on that having happened; only refreshOrderCount and refreshData check it for null.
 */
public class MineHomeFragment extends MBaseFragment<MineHomeContract.View, MineHomePresenter> implements MineHomeContract.View {

    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.user_name_tv)
    TextView userNameTv;
    @BindView(R2.id.avatar_img)
    UamaImageView avatarImg;
    @BindView(R2.id.um_refresh_layout)
    UamaRefreshView umRefreshView;
    @BindView(R2.id.red_packet_tv)
    TextView redPacketTv;
    @BindView(R2.id.money_tv)
    TextView moneyTv;
    @BindView(R2.id.score_tv)
    TextView scoreTv;
    @BindView(R2.id.my_order_layout)
    CommonMenuItem myOrderLayout;
    @BindView(R2.id.my_house_keeper_serve)
    RelativeLayout my_house_keeper_serve;
    @BindView(R2.id.my_family_layout)
    ViewGroup myFamilyLayout;
    @BindView(R2.id.my_express_layout)
    CommonMenuItem myExpressLayout;
    @BindView(R2.id.ewallet_number)
    TextView ewalletNumberView;
    @BindView(R2.id.ewallet_entrance_arrow)
    ImageView ewalletEntranceArrow;
    @BindView(R2.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R2.id.my_invoice)
    RelativeLayout myInvoice;
    @BindView(R2.id.cmi_group_order)
    CommonMenuItem myGroupOrder;
    @BindView(R2.id.wallet_layout)
    LinearLayout walletLayout;
    @BindView(R2.id.ewallet_layout)
    View ewalletLayout;
    @BindView(R2.id.activate_ewallet_button)
    Button activateEWalletButton;
    @BindView(R2.id.family_member_count)
    TextView familyMemberCountView;
    @BindView(R2.id.to_review_user_count)
    TextView toReviewUserCountView;
    @BindView(R2.id.red_packet_layout)
    LinearLayout redPacketLayout;
    @BindView(R2.id.score_layout)
    LinearLayout scoreLayout;
    @BindView(R2.id.current_room_address)
    TextView currentRoomAddressView;

    /**
     * Set from the last setupEWallet result and read by goEWalletDetail, so the e-wallet row opens
     * details only after a response has reported the card as opened.
     */
    private boolean ewalletActivated = false;
    /**
     * Last pending-review count from setMyFamilyMemberCount; it starts at 0, so
     * updateMyFamilyCurrentAddress keeps the review badge hidden until a count above zero arrives.
     */
    private int toReviewMemberCount = 0;
    /**
     * Latest non-null info passed to showInfo; a null result leaves the earlier value in place.
     */
    MineHomeInfo mineHomeInfo;
    /**
     * Bundle key that is set to true when the visitor-pass and shipping-address screens are opened
     * from this page.
     */
    public static final String EXTRA_FROM_MINE_PAGE = "fromMinePage";

    public static MineHomeFragment newInstance() {
        return new MineHomeFragment();
    }

    @Override
    protected void initInject() {
        // Builds the component with a new ApiModule each time and injects this fragment, which
        // supplies the presenter used by every fetch below.
        DaggerMineComponent.builder()
                .apiModule(new ApiModule())
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_main;
    }

    @Override
    protected void initialized() {
        initTitle();
        // Pull-to-refresh repeats the four refresh() requests and also reloads family member
        // counts, which the first load leaves to onResume.
        umRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
                mPresenter.getMyFamilyMemberInfo();
            }
        });
        // Turns the refresh spinner on before the first requests go out; in the code here only
        // hideLoading turns it off.
        showLoading();
        refresh();
    }

    /**
     * Shared by the first load and by pull-to-refresh; family member counts are fetched separately
     * by the callers that need them.
     */
    private void refresh() {
        mPresenter.getUserInfo();
        mPresenter.getOrderCount();
        mPresenter.getEWalletInfo();
        mPresenter.getWalletEntrySwitch();
    }

    /**
     * Public entry point for other code; the null check lets it be called before the presenter is
     * injected without a NullPointerException.
     */
    public void refreshOrderCount() {
        if (mPresenter != null) {
            mPresenter.getOrderCount();
        }
    }

    /**
     * Same null guard as refreshOrderCount; it reloads only order counts and user info, not the
     * wallet data or family counts.
     */
    public void refreshData() {
        if (mPresenter != null) {
            mPresenter.getOrderCount();
            mPresenter.getUserInfo();
        }
    }

    private void initTitle() {
        // Looks the title bar up from rootView and sets it up with the settings icon; a click
        // opens the settings screen by route and then reports the click to the auto-track helper.
        titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
        titleBar.customStyleWithLeft(getActivity(), null, R.drawable.mine_setup_icon_56black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_mine_app/SettingActivity");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void showInfo(MineHomeInfo mineHomeInfo) {
        // A null result is ignored, so the screen and mineHomeInfo keep what they already show.
        if(mineHomeInfo == null){
            return;
        }
        this.mineHomeInfo = mineHomeInfo;
        userNameTv.setText(mineHomeInfo.getNickName());
        avatarImg.setImage(mineHomeInfo.getHeadPicName());
        // Prefixing with an empty string selects the String overload of setText, so the count is
        // shown as text and never looked up as a resource id.
        redPacketTv.setText("" + mineHomeInfo.getRedPacketCount());
        // ProductUtils formats the money value with thousands grouping before it is displayed.
        moneyTv.setText(ProductUtils.getThousandsMoneyStyle(mineHomeInfo.getMoney()));
        scoreTv.setText("" + mineHomeInfo.getIntegralCnt());
        // Only the value 1 shows the housekeeper-service row; any other value, including 0, hides
        // it.
        if (mineHomeInfo.getIsShowHousekeeperService() == 1) {
            my_house_keeper_serve.setVisibility(View.VISIBLE);

        } else {
            my_house_keeper_serve.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateNumber(MineUpdateNum num) {
        if(num == null){
            return;
        }
        // The order badge is the sum of unreviewed and unpaid orders, for example 2 + 3 shows 5;
        // the group-order badge likewise adds unpaid and waiting group orders.
        myOrderLayout.setCounts(num.getNoAppraiseCount() + num.getNoPayCount());
        myExpressLayout.setCounts(num.getNoExpressCount());
        myGroupOrder.setCounts(num.getNoPayGroupCount() + num.getWaitingGroupCount());
    }

    @Override
    public void showLoading() {
        // The loading state is the pull-to-refresh spinner itself, so showLoading and hideLoading
        // only toggle it.
        umRefreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        umRefreshView.setRefreshing(false);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void setupEWallet(SpdbCheckInfo checkInfo) {
        // A null check result leaves every e-wallet view and ewalletActivated unchanged.
        if (checkInfo == null) return;
        // Boolean.parseBoolean returns true only for the text "true" in any letter case; null,
        // empty or any other text counts as not opened.
        this.ewalletActivated = Boolean.parseBoolean(checkInfo.getIsOpenCard());
        // When the card is opened, the activate button is hidden, the arrow is shown and the
        // masked card number replaces any discount text.
        if (ewalletActivated) {
            activateEWalletButton.setVisibility(View.GONE);
            ewalletEntranceArrow.setVisibility(View.VISIBLE);
            ewalletNumberView.setText(formatEWalletCardNo(checkInfo.getCardNo()));
        } else {
            // When the card is not opened, the activate button is shown and the same text view
            // carries an optional new-customer discount instead of a card number.
            activateEWalletButton.setVisibility(View.VISIBLE);
            ewalletEntranceArrow.setVisibility(View.GONE);
            String discountForNewCustomer = checkInfo.getDiscountMoneyForNewCustomer();
            BigDecimal discountCash;
            // A missing or non-numeric discount becomes zero, which later clears the text instead
            // of crashing.
            try {
                discountCash = new BigDecimal(discountForNewCustomer);
            } catch (NumberFormatException | NullPointerException ex) {
                discountCash = BigDecimal.ZERO;
            }

            // 是否有小数位殊处理
            if (discountCash.remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) == 0) {
                // A whole amount drops its decimals, for example 12.00 becomes 12; setScale(0)
                // cannot throw here because the fractional part is zero.
                discountCash = discountCash.setScale(0);
            } else if (discountCash.scale() == 1) {
                // A single decimal is padded to two, for example 5.5 becomes 5.50; amounts with
                // two or more decimals, such as 3.456, are kept as given.
                discountCash = discountCash.setScale(2);
            }

            // Only a positive discount is shown, and toPlainString keeps exponent notation out of
            // the text; zero, negative or unparsable values blank it.
            if (discountCash.compareTo(BigDecimal.ZERO) > 0) {
                ewalletNumberView.setText(getString(R.string.mine_ewallet_activation_discount, discountCash.toPlainString()));
            } else {
                ewalletNumberView.setText("");
            }
        }
    }

    /**
     * Masks all but the last four characters, for example 6225000011112222 gives **** **** ****
     * 2222; a value of four or fewer characters, such as 123, is appended whole, and null or empty
     * gives an empty string.
     */
    private String formatEWalletCardNo(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) return "";

        StringBuilder value = new StringBuilder();
        value.append("**** **** **** ");
        if (cardNo.length() > 4) {
            value.append(cardNo.substring(cardNo.length() - 4));
        } else {
            value.append(cardNo);
        }

        return value.toString();
    }

    @Override
    public void showWalletEntry(boolean hasEntry) {
        // GONE rather than INVISIBLE, so a hidden wallet row also gives up its layout space;
        // showEWalletEntry does the same for the e-wallet row.
        if (hasEntry) {
            walletLayout.setVisibility(View.VISIBLE);
        } else {
            walletLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEWalletEntry(boolean hasEntry) {
        if (hasEntry) {
            ewalletLayout.setVisibility(View.VISIBLE);
        } else {
            ewalletLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMyFamilyMemberCount(MyFamilyMemberCount count) {
        // Both counts arrive as strings and pass through StringUtils.String2Int before they are
        // formatted into the labels.
        int myFamilyCount = StringUtils.String2Int(count.getMyFamilyCount());
        familyMemberCountView.setText(getString(R.string.mine_family_member_count_format, myFamilyCount));
        // Stored before updateMyFamilyCurrentAddress runs, because that method reads
        // toReviewMemberCount to decide whether the review badge shows.
        toReviewMemberCount = StringUtils.String2Int(count.getWaitAuditCount());
        toReviewUserCountView.setText(getString(R.string.mine_to_review_member_count_format, toReviewMemberCount));
        // 更新房屋信息
        updateMyFamilyCurrentAddress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Family counts are requested on every resume, while the address and badges are redrawn at
        // once from DataConstants using the last known review count.
        mPresenter.getMyFamilyMemberInfo();
        updateMyFamilyCurrentAddress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCurrentAddressEvent(MyFamilyCurrentAddressUpdateEvent event) {
        // Runs on the main thread because it updates views.
        updateMyFamilyCurrentAddress();
    }

    /**
     * Redraws the room label and both badges from DataConstants. The review badge needs the user
     * to be householder or member admin of the current asset and a review count above 0, so an
     * admin with 2 pending sees it and a plain member with 2 pending does not. The member count
     * shows only for a verified asset.
     */
    public void updateMyFamilyCurrentAddress() {
        currentRoomAddressView.setText(DataConstants.getCurrentRoomAddress());
        boolean isOwnerOfCurrentRoom = DataConstants.isHouseholderOfCurrentAsset();
        boolean isAdminOfCurrentRoom = DataConstants.isMemberAdminOfCurrentAsset();
        if ((isOwnerOfCurrentRoom || isAdminOfCurrentRoom) && toReviewMemberCount > 0) {
            toReviewUserCountView.setVisibility(View.VISIBLE);
        } else {
            toReviewUserCountView.setVisibility(View.GONE);
        }
        if (DataConstants.isVerifiedOfCurrentAsset()) {
            familyMemberCountView.setVisibility(View.VISIBLE);
        } else {
            familyMemberCountView.setVisibility(View.GONE);
        }
    }

    @OnClick({
            R2.id.user_info_click_area,
            R2.id.wallet_layout,
            R2.id.red_packet_layout,
            R2.id.score_layout
    })
    public void onViewClicked(View view) {
        // The annotation lists R2 ids because annotations need constants, while the comparisons
        // use R ids, which hold the same values at runtime.
        int id = view.getId();
        if (id == R.id.user_info_click_area) {
            // The account and score screens are started for a result with request code 100 from
            // the holding activity; the wallet and red-packet screens are started without one.
            ArouterUtils.startActivityForResult("/uama_mine_app/AccountManagerActivity", getHoldingActivity(), 100);
            // Each branch sends a common_module_click event whose pageName comes from the stored
            // pageName preference, empty if none was saved, together with a fixed module name and
            // a subject name for each branch.
            HashMap<String, String> mapEventName = new HashMap<>();
            mapEventName.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
            mapEventName.put("moduleName","个人资料");
            mapEventName.put("subjectName","账户资料");
            SenSorsUtils.onV40MapEvent(mContext, "common_module_click", mapEventName);
        } else if (id == R.id.wallet_layout) {
            ArouterUtils.startActivity("/uama_mine/MyWalletActivity");
            HashMap<String, String> mapEventName = new HashMap<>();
            mapEventName.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
            mapEventName.put("moduleName","个人资料");
            mapEventName.put("subjectName","钱包");
            SenSorsUtils.onV40MapEvent(mContext, "common_module_click", mapEventName);
        } else if (id == R.id.red_packet_layout) {
            ArouterUtils.startActivity("/uama_mine_app/MyRedPacketActivity");
            HashMap<String, String> mapEventName = new HashMap<>();
            mapEventName.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
            mapEventName.put("moduleName","个人资料");
            mapEventName.put("subjectName","红包");
            SenSorsUtils.onV40MapEvent(mContext, "common_module_click", mapEventName);
        } else if (id == R.id.score_layout) {
            ArouterUtils.startActivityForResult("/uama_mine_app/ScoreExchangeActivity", getHoldingActivity(), 100);
            HashMap<String, String> mapEventName = new HashMap<>();
            mapEventName.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
            mapEventName.put("moduleName","个人资料");
            mapEventName.put("subjectName","积分");
            SenSorsUtils.onV40MapEvent(mContext, "common_module_click", mapEventName);
        }
    }

    @OnClick({
            R2.id.my_family_layout,
            R2.id.my_order_layout,
            R2.id.cmi_group_order,
            R2.id.my_bill_layout,
            R2.id.my_invoice,
            R2.id.my_house_keeper_serve,
            R2.id.my_express_layout,
            R2.id.my_visitor_layout,
            R2.id.my_interact_layout,
            R2.id.complete_infomation_layout,
            R2.id.my_shipping_address_layout,
            R2.id.my_house_property
    })
    public void onViewClickedItem(View view) {
        // Dispatches by view id to one route per row; unlike onViewClicked, these clicks send no
        // analytics event.
        int id1 = view.getId();
        if (id1 == R.id.my_family_layout) {
            WebViewJumpHelper.jumpToMyFamily();
        } else if (id1 == R.id.my_order_layout) {
            ArouterUtils.startActivity("/uama_main/MyOrderActivity");
        } else if (id1 == R.id.cmi_group_order) {
            ArouterUtils.startActivity("/uama_main/MyGroupOrderActivity");
        } else if (id1 == R.id.my_bill_layout) {
            ArouterUtils.startActivity("/uama_mine_app/MyBillActivity");
        } else if (id1 == R.id.my_express_layout) {
            ArouterUtils.startActivity("/uama_mine_app/MyExpressActivity");
        }else if (id1 == R.id.my_visitor_layout) {
            // The visitor-pass and shipping-address screens both receive EXTRA_FROM_MINE_PAGE set
            // to true.
            Bundle visitorLayoutExtra = new Bundle();
            visitorLayoutExtra.putBoolean(EXTRA_FROM_MINE_PAGE, true);
            ArouterUtils.startActivity("/uama_mine_app/MyPassActivity", visitorLayoutExtra);
        }else if (id1 == R.id.my_interact_layout) {
            ArouterUtils.startActivity("/uama_neighbour/MineInteractionActivity");
        }  else if (id1 == R.id.my_shipping_address_layout) {
            Bundle shippingAddressLayoutExtra = new Bundle();
            shippingAddressLayoutExtra.putBoolean(EXTRA_FROM_MINE_PAGE, true);
            ArouterUtils.startActivity("/uama_mine_app/MyShippingAddressActivity", shippingAddressLayoutExtra);
        } else if (id1 == R.id.my_invoice) {
            ArouterUtils.startActivity("/uama_main/MineInvoiceActivity");
        } else if (id1 == R.id.my_house_keeper_serve) {
            // The housekeeper row opens the shared web view with needParams set to true, a display
            // name, and a subUrl made by appending the evaluation path to the base URL from
            // AppUtils.
            Bundle bundle = new Bundle();
            bundle.putBoolean("needParams",true);
            bundle.putString("server_name","我的管家服务");
            bundle.putString("subUrl",AppUtils.getInstance().getH5NewBaseUrl() + "/user/LM_FE_H5_taskEvaluate/index");
            ArouterUtils.startActivity("/uama_main/SSWebView",bundle);
        } else if (id1 == R.id.complete_infomation_layout) {
            ArouterUtils.startActivity("/uama_mine/CompleteInfomationActivity");
        }

        else if (id1 == R.id.my_house_property){
            Bundle bundle = new Bundle();
            // The property screen gets its title from the mine_my_house_property string and a Type
            // of 1.
            bundle.putString("Title", this.getString(R.string.mine_my_house_property));
            bundle.putInt("Type", 1);
            ArouterUtils.startActivity("/uama_mine/PropertyActivity", bundle);
        }

    }

    @OnClick(R2.id.activate_ewallet_button)
    public void goActivateEWallet() {
        // The activate button is visible only while setupEWallet reports the card as not opened.
        WebViewJumpHelper.jumpToEWalletActivation();
    }

    @OnClick(R2.id.ewallet_layout)
    public void goEWalletDetail() {
        // Before activation the row does nothing when tapped; ewalletActivated stays false until
        // setupEWallet sees an opened card.
        if (!ewalletActivated) {
            return;
        }

        WebViewJumpHelper.jumpToActivatedEWallet();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerRefreshEvent(RefreshDataEvent event) {
        // Only events for pageId 1 reload user info; events for other pages are ignored, and so is
        // a null event.
        if (event != null && event.pageId == 1) {
            mPresenter.getUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleNewVersionGuideEvent(NewVersionGuideEvent event) {
        // Only guide steps 2 and 3 move the scroll view. Step 2 is posted so it runs after layout,
        // and it scrolls down by one viewport height, which NestedScrollView clamps to its scroll
        // range.
        if (event.step == 2) {
            nestedScrollView.post(new Runnable() {
                @Override
                public void run() {
                    nestedScrollView.scrollTo(0, nestedScrollView.getHeight());
                }
            });
        } else if (event.step == 3) {
            // Step 3 scrolls back to the top and then reports the family section's window y and
            // height so the guide overlay can line up with it.
            myFamilyLayout.post(new Runnable() {
                @Override
                public void run() {
                    // The scroll runs in the same posted task before the position is read, so the
                    // reported y is measured with the page at the top.
                    nestedScrollView.scrollTo(0, 0);
                    int[] loc = new int[2];
                    myFamilyLayout.getLocationInWindow(loc);
                    // Only the window y in loc[1] is sent; the x value in loc[0] is not used.
                    EventBus.getDefault().post(new MyFamilyLayoutDimensionEvent(loc[1], myFamilyLayout.getHeight()));
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with each view and unregistered in onDestroyView, so a recreated view
        // registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the view is gone, because every subscriber here touches views
        // or the presenter.
        EventBus.getDefault().unregister(this);
    }

}
