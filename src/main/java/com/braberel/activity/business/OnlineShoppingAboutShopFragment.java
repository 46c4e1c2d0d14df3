/*
 * Shows a shop's profile page: it fetches the shop's details by subject id and fills the logo,
 * name, labels, rating, services, address, delivery terms, gallery, introduction and licence rows,
 * then offers a confirmed phone call. The flow is newInstance storing the id in the arguments,
 * onCreateView binding views and calling getShopInfo, and the network success callback storing
 * shopInfo and running setupViews. shopInfo is the shared state: it stays null until a response
 * arrives, and the call flow and setupViews both check it first. Dialing runs from a confirmation
 * dialog, through the CALL_PHONE permission check, into dial().
 */
package com.braberel.activity.business;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.domain.BusinessBean;
import com.braberel.domain.BusinessExt;
import com.braberel.domain.BusinessImage;
import com.braberel.fragment.BaseFragment;
import com.braberel.net.BusinessCircleService;
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Utils;
import com.braberel.view.StarsLayout;
import com.belvabex.butler.ButlerAdapter;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.weight.uama_webview.BridgeWebView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class OnlineShoppingAboutShopFragment extends BaseFragment {

    /**
     * Argument key written by newInstance and read back in getShopInfo; the two must stay in step
     * or no request is made.
     */
    private static final String SUBJECT_ID = "subject_id";

    /**
     * Builds the fragment with its arguments bundle so the subject id survives fragment
     * recreation; the isButler flag is stored under its own key.
     */
    public static OnlineShoppingAboutShopFragment newInstance(String subjectID, boolean isButler) {
        Bundle args = new Bundle();
        args.putString(SUBJECT_ID, subjectID);
        args.putBoolean("isButler", isButler);
        OnlineShoppingAboutShopFragment fragment = new OnlineShoppingAboutShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.logo)
    UamaImageView mLogo;
    @BindView(R.id.store_name)
    TextView mStoreName;
    @BindView(R.id.examine)
    ImageView mExamine;
    @BindView(R.id.store_label)
    TextView mStoreLabel;
    @BindView(R.id.stars_layout)
    StarsLayout mStarsLayout;
    @BindView(R.id.star_num)
    TextView mStarNum;
    @BindView(R.id.service_layout)
    LinearLayout mServiceLayout;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.delivery)
    TextView mDelivery;
    @BindView(R.id.info1)
    TextView info1;
    @BindView(R.id.info2)
    TextView info2;
    @BindView(R.id.info3)
    TextView info3;
    @BindView(R.id.delivery_layout)
    RelativeLayout mDeliveryLayout;
    @BindView(R.id.express_time_layout)
    RelativeLayout mExpressTimeLayout;
    @BindView(R.id.self_time)
    TextView mSelfTime;
    @BindView(R.id.onsite_time)
    TextView mOnsiteTime;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.shop_area_child_layout)
    RelativeLayout mShopAreaChildLayout;
    @BindView(R.id.shop_area_layout)
    LinearLayout mShopAreaLayout;
    @BindView(R.id.sub_introduce)
    BridgeWebView mSubIntro;
    @BindView(R.id.sub_introduce_layout)
    LinearLayout mSubIntroLayout;
    @BindView(R.id.shop_zizi)
    UamaImageView mShopZiZi;
    @BindView(R.id.shop_zizi_layout)
    LinearLayout mShopZiZiLayout;

    BusinessCircleService businessCircleService;
    /**
     * Null until getShopInfo succeeds; setupViews, onClick and dial all return early while it is
     * still null.
     */
    private BusinessBean shopInfo;

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CALL_PHONE = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ols_about_shop_new, container, false);
        // Views must be bound before getShopInfo starts, because its success callback writes
        // straight into them.
        unbinder = ButterKnife.bind(this, view);
        businessCircleService = RetrofitManager.createService(BusinessCircleService.class);
        getShopInfo();
        return view;
    }

    /**
     * Reads the subject id from the arguments and enqueues the shop-info request; with no
     * arguments or an empty id it returns before any request, so the layout keeps its inflated
     * defaults.
     */
    private void getShopInfo() {
        BusinessCircleService businessCircleService = RetrofitManager.createService(BusinessCircleService.class);

        Bundle bundle = getArguments();
        String subjectId = bundle != null ? bundle.getString(SUBJECT_ID) : "";
        if (TextUtils.isEmpty(subjectId))
            return;

        AdvancedRetrofitHelper.enqueue(
                this,
                businessCircleService.getBusinessInfo(subjectId),
                new SimpleRetrofitCallback<SimpleResp<BusinessBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<BusinessBean>> call, SimpleResp<BusinessBean> response) {
                        super.onSuccess(call, response);
                        // The response data may itself be null, in which case setupViews returns
                        // without touching any view.
                        shopInfo = response.getData();
                        setupViews();
                    }
                });
    }


    /**
     * Fills every section from shopInfo in a fixed order. Each optional section is hidden when its
     * source field is empty or when parsing it throws. If the store extension is null, the method
     * returns right after the address, so the delivery, gallery, introduction and licence sections
     * are left as inflated.
     */
    private void setupViews() {
        if (null == shopInfo) {
            return;
        }
        mLogo.setImage(StringUtils.newString(shopInfo.getStoreLogo()));
        mStoreName.setText(shopInfo.getStoreName());

        if (shopInfo.isStoreExamine()) {
            mExamine.setVisibility(View.VISIBLE);
        } else {
            mExamine.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(shopInfo.getStoreLabel())) {
            mStoreLabel.setVisibility(View.VISIBLE);
            try {
                // Comma-separated labels are joined with " | ", e.g. "a,b,c" becomes "a | b | c";
                // a single label is shown unchanged.
                String[] s = shopInfo.getStoreLabel().split(",");
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < s.length; i++) {
                    if (i != 0) {
                        builder.append(" | " + s[i]);
                    } else {
                        builder.append(s[0]);
                    }
                }
                mStoreLabel.setText(builder.toString());
            } catch (Exception e) {
                mStoreLabel.setVisibility(View.GONE);
            }
        } else {
            mStoreLabel.setVisibility(View.GONE);
        }
        // The same average string drives both the local star row and the host activity's rating;
        // the cast assumes the host is an OnlineShoppingAboutActivity.
        initStarLayout(shopInfo.getSubAverage());
        ((OnlineShoppingAboutActivity) getActivity()).setRating(shopInfo.getSubAverage());

        if (!TextUtils.isEmpty(shopInfo.getStoreService())) {
            mServiceLayout.setVisibility(View.VISIBLE);
            // Clearing first stops chips from a previous call piling up if setupViews runs again.
            mServiceLayout.removeAllViews();
            try {
                String[] s = shopInfo.getStoreService().split(",");
                // For "x,y,z,w" only x, y and z become chips; fewer than three are all shown.
                int length = s.length > 3 ? 3 : s.length;    //最多显示三个服务
                for (int i = 0; i < length; i++) {
                    mServiceLayout.addView(getTextView(s[i]));
                }
            } catch (Exception e) {
                mServiceLayout.setVisibility(View.GONE);
            }
        } else {
            mServiceLayout.setVisibility(View.GONE);
        }

        mLocation.setText(StringUtils.newString(shopInfo.getStoreAddress()));

        if (shopInfo.getStoreExt() == null) {
            return;
        }
        BusinessExt ext = shopInfo.getStoreExt();

        // Delivery details appear only when the delivery setting equals "2"; any other value hides
        // both the delivery and the time rows.
        if ("2".equals(ext.getDeliverySetting())) {
            if (!TextUtils.isEmpty(ext.getDeliveryType())) {
                mDeliveryLayout.setVisibility(View.VISIBLE);
                try {
                    // The delivery types are codes; the first gets the prefix "物流方式：", later ones
                    // are joined with "/", so "1,3" gives the prefix, the name for 1, "/", then
                    // the name for 3.
                    String[] s = ext.getDeliveryType().split(",");
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < s.length; i++) {
                        if (i != 0) {
                            builder.append("/" + ext.getDeliveryString(s[i]));
                        } else {
                            builder.append("物流方式：" + ext.getDeliveryString(s[0]));
                        }
                    }
                    List<String> list = Arrays.asList(s);
                    // Door-to-door is checked before express, so when both codes are present only
                    // the door-to-door price and fee lines are shown.
                    if (list.contains("2")) {
                        //上门
                        info1.setText("起送价：" + ext.getOnsiteMinprice2() + "元");
                        // An empty or "0" service expense counts as no fee, and the fee text in
                        // info2 is cleared so only "免服务费" remains.
                        if (TextUtils.isEmpty(ext.getOnsiteServiceExpense()) || "0".equals(ext.getOnsiteServiceExpense())) {
                            info3.setText("免服务费");
                            info2.setText("");
                        } else {
                            info2.setText("｜ 服务费：" + ext.getOnsiteServiceExpense2() + "元");
                            // With a fee set, "-1" shows no free-fee threshold, "0" waives the
                            // fee, and any other value is shown as the spend needed to waive it.
                            if ("-1".equals(ext.getOnsiteFreeService())) {
                                info3.setText("");
                            } else if ("0".equals(ext.getOnsiteFreeService())) {
                                info3.setText("免服务费");
                                info2.setText("");
                            } else {
                                info3.setText("满" + ext.getOnsiteFreeService() + "元免服务费");
                            }
                        }
                    } else if (list.contains("1")) {
                        //快递
                        if (shopInfo.getFreightMoney() != 0) {      // 运费金额不为0时显示
                            info1.setText("运费：" + ProductUtils.getFreightMoney(shopInfo.getFreightMoney()) + "元");
                            info2.setText("");

                            if (shopInfo.getMinMoney() < 0) {
                                info3.setText("");
                            } else if (shopInfo.getMinMoney() > 0) {
                                info3.setText(String.format(Locale.CHINA, "满%s元包邮", ProductUtils.getFreightMoney(shopInfo.getMinMoney())));
                            } else if (shopInfo.getMinMoney() == 0) {
                                info3.setText("包邮");
                                info1.setText("");
                            }
                        } else {
                            info1.setText("");
                            info2.setText("");
                            info3.setText("包邮");
                        }
                    }

                    // The time row is shown when a checked mode (self-pickup or door-to-door)
                    // has both a start and an end time.
                    boolean showExpectTime = false;
                    // Pickup time is shown only when both its start and end strings are non-empty;
                    // otherwise the row is hidden even though code 3 is present.
                    if (list.contains("3")) {
                        //自提
                        mSelfTime.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(ext.getUserSelfTimes()) || TextUtils.isEmpty(ext.getUserSelfTimee())) {
                            mSelfTime.setVisibility(View.GONE);
                        } else {
                            showExpectTime = true;
                            mSelfTime.setText("自提时间：" + ext.getUserSelfTimes() + " - " + ext.getUserSelfTimee());
                        }
                    } else {
                        mSelfTime.setVisibility(View.GONE);
                    }
                    // The door-to-door check runs after self-pickup and only sets showExpectTime,
                    // so a missing door-to-door time leaves a shown pickup time in place.
                    if (list.contains("2")) {
                        //上门
                        mOnsiteTime.setVisibility(View.VISIBLE);
                        // Door-to-door time is hidden when its open flag is "0" or either bound is
                        // missing.
                        if ("0".equals(ext.getOnsiteIsOpenTime()) || TextUtils.isEmpty(ext.getOnsiteTimes()) || TextUtils.isEmpty(ext.getOnsiteTimee())) {
                            mOnsiteTime.setVisibility(View.GONE);
                        } else {
                            showExpectTime = true;
                            mOnsiteTime.setText("上门时间：" + ext.getOnsiteTimes() + " - " + ext.getOnsiteTimee());
                        }
                    } else {
                        mOnsiteTime.setVisibility(View.GONE);
                    }
                    if (showExpectTime) {
                        mExpressTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        mExpressTimeLayout.setVisibility(View.GONE);
                    }
                    // The delivery text is set last, after every branch above has run without
                    // throwing; an exception anywhere in this block hides the whole delivery
                    // layout.
                    mDelivery.setText(builder.toString());
                } catch (Exception e) {
                    mDeliveryLayout.setVisibility(View.GONE);
                }
            } else {
                mDeliveryLayout.setVisibility(View.GONE);
            }
        } else {
            mDeliveryLayout.setVisibility(View.GONE);
            mExpressTimeLayout.setVisibility(View.GONE);
        }

        //商家风貌
        if (TextUtils.isEmpty(shopInfo.getStoreVideoUrl())
                && (shopInfo.getAnnexList() == null || shopInfo.getAnnexList().size() == 0)) {
            mShopAreaLayout.setVisibility(View.GONE);
        } else {
            //显示
            boolean hasVideo = false;
            mShopAreaLayout.setVisibility(View.VISIBLE);
            // change() is called before the image list is read, and the gallery is built from
            // getImageList, not from the annex list checked above.
            shopInfo.change();
            final List<BusinessImage> data = new ArrayList<>();
            data.addAll(shopInfo.getImageList());
            if (!TextUtils.isEmpty(shopInfo.getStoreVideoUrl())) {
                BusinessImage image = new BusinessImage();
                image.setVideo(true);
                image.setUrlVideo(shopInfo.getStoreVideoUrl());
                //视频
                data.add(0, image);
                hasVideo = true;
            }
            // The gallery can still end up empty when the annex list is non-empty but no images
            // come back from the image list, so it is checked again here.
            if (data.size() == 0) {
                mShopAreaLayout.setVisibility(View.GONE);
            } else {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                // Copied to a final local so the anonymous adapter and click listener can read it.
                final boolean finalHasVideo = hasVideo;
                ButlerAdapter adapter = new ButlerAdapter<BusinessImage>(
                        getActivity(), data, R.layout.ols_about_shop_img) {
                    @Override
                    public void convert(RecycleCommonViewHolder holder, final BusinessImage item, final int position) {

                        UamaImageView imageView = holder.getView(R.id.image);
                        if (item.isVideo()) {
                            //显示本地的视频占位图
                            imageView.setImage(R.drawable.playhold_icon200);
                        } else {
                            imageView.setImage(item.getUrlPath());
                        }

                        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                if (item.isVideo()) {
                                    //跳转到视频播放页面
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", item.getUrlVideo());
                                    qStartActivity(OnlineShoppingAboutShopVideoActivity.class, bundle);
                                } else {
                                    // Example: with a video, tapping adapter position 2 opens the
                                    // preview at index 1 of the annex list; without one, position
                                    // 2 opens index 2.
                                    int p = position;
                                    if (finalHasVideo) {
                                        //减去一条视频
                                        p = p - 1;
                                    }
                                    ImagePreviewPopup previewPopup = new ImagePreviewPopup(
                                            mContext,
                                            shopInfo.getAnnexList(),
                                            p);
                                    previewPopup.show();
                                }
                            }
                        });
                    }
                };
                mRecyclerView.setAdapter(adapter);

                mShopAreaChildLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击”>“
                        Bundle bundle = new Bundle();
                        // The same list, including the leading video item, is handed to the area
                        // screen; the cast works because ArrayList implements Serializable.
                        bundle.putSerializable("data", (Serializable) data);
                        qStartActivity(OnlineShoppingAboutShopAreaActivity.class, bundle);
                    }
                });
            }
        }

        //简述
        if (shopInfo.getStoreRemarks() == null || TextUtils.isEmpty(shopInfo.getStoreRemarks())) {
            mSubIntroLayout.setVisibility(View.GONE);
        } else {
            mSubIntroLayout.setVisibility(View.VISIBLE);
            // The remarks are wrapped in a CommonWebInfo and rendered through the web template,
            // not as plain text.
            CommonWebInfo info = new CommonWebInfo();
            info.setContent(StringUtils.newString(shopInfo.getStoreRemarks()));
            WebViewTemplateUtils.loadTemplate(getContext(), mSubIntro, info);
        }

        //资质
        if (!TextUtils.isEmpty(shopInfo.getBusinessLicense())) {
            mShopZiZiLayout.setVisibility(View.VISIBLE);
            final String imgPath = StringUtils.newString(shopInfo.getBusinessLicense());
            mShopZiZi.setImage(imgPath);
            // A one-element list, so the preview always opens at index 0 showing only the licence.
            final List<String> imgUrlList = new ArrayList<>(1);
            imgUrlList.add(imgPath);            //一次显示一张资质
            mShopZiZi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImagePreviewPopup previewPopup = new ImagePreviewPopup(
                            getActivity(),
                            imgUrlList,
                            0);
                    previewPopup.show();
                }
            });
        } else {
            mShopZiZiLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one service chip. Sizes are given in dp and converted to pixels, and the text size is
     * set in raw pixels from that conversion so it is not scaled a second time; the right margin
     * spaces out neighbouring chips.
     */
    private TextView getTextView(String s) {
        TextView textView = new TextView(getContext());
        textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shop_label));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, DeviceUtils.dip2px(getContext(), 10), 0);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtils.dip2px(getContext(), 11));
        textView.setTextColor(Color.parseColor("#FF6648"));
        textView.setHeight(DeviceUtils.dip2px(getContext(), 18));
        textView.setPadding(DeviceUtils.dip2px(getContext(), 6), DeviceUtils.dip2px(getContext(), 1),
                DeviceUtils.dip2px(getContext(), 6), 0);
        textView.setText(s);
        return textView;
    }

    /**
     * Shows the average rating truncated to one decimal. For example, "4.86" becomes 4.8, which
     * lights 4 stars and shows "4.8". An empty value hides the stars and shows "暂无评价". A value
     * BigDecimal cannot parse is only logged, and the star row stays visible as set above.
     */
    public void initStarLayout(String result) {
        boolean isNULL = TextUtils.isEmpty(result);
        mStarsLayout.setVisibility(isNULL ? View.GONE : View.VISIBLE);
        if (isNULL) {
            mStarNum.setText("暂无评价");
        } else {
            try {
                BigDecimal bigDecimal = new BigDecimal(result);     //一位小数
                // ROUND_DOWN truncates rather than rounds, so 4.99 shows as 4.9, and the int cast
                // then lights 4 stars.
                float rating = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN).floatValue();
                String displayResult = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN).toString();
                mStarsLayout.setBlingStar((int) rating);
                mStarNum.setText(displayResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.call_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_btn:
                if (shopInfo == null) return;
                new AlertDialog.Builder(getActivity()).setMessage(String.format("确认拨打%s？", StringUtils.newString(shopInfo.getStorePhone())))
                        .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                checkDialPermission();
                            }
                        }).setNegativeButton("取消", null)
                        .show();
        }
    }

    /**
     * When CALL_PHONE is already granted, dial runs at once; otherwise the fragment's own
     * requestPermissions is used, so the result comes back to this fragment's
     * onRequestPermissionsResult.
     */
    private void checkDialPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_CALL_PHONE);
        } else {
            dial();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CALL_PHONE) {
            // A denied or cancelled request arrives with a non-granted or empty result, and then
            // nothing happens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dial();
            }
        }
    }

    /**
     * Places the call with ACTION_CALL, which needs CALL_PHONE. The number is checked again here
     * because this also runs from the permission callback. No call is placed when
     * Utils.toastCallNoTel returns true for the number, and any exception from building or
     * starting the intent is only logged.
     */
    private void dial() {
        try {
            if (shopInfo == null) return;
            if (Utils.toastCallNoTel(mActivity, StringUtils.newString(shopInfo.getStorePhone()))) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + StringUtils.newString(shopInfo.getStorePhone()));
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
