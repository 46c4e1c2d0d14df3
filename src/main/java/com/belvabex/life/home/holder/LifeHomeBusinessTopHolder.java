/*
 * Drives the header of the business-circle home screen. The constructor looks up every header view
 * once and wires the fixed navigation clicks; after that, each set method shows or hides one
 * section from data the caller passes in. Clicks either open routed screens through ArouterUtils,
 * follow operation skip data, or store a module name in preferences and send analytics events
 * through SenSorsUtils. The flash-sale section owns a single CountDownTimer that setKillTime
 * replaces on each call. When that timer finishes it asks the presenter to reload the top data,
 * and cancelTimer stops it.
 */
package com.belvabex.life.home.holder;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.braberel.utils.SenSorsUtils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.LayoutUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.ItemTitle;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.life.R;
import com.belvabex.life.home.business.entity.LifeSeckillGroupBean;
import com.belvabex.life.home.business.entity.LifeSeckillItemBean;
import com.belvabex.life.home.business.entity.resp.BusinessCircleResp;
import com.belvabex.life.home.business.presenter.LifeBusinessHomePresenter;

import java.util.HashMap;
import java.util.List;

public class LifeHomeBusinessTopHolder {
    /**
     * Used for layout managers, colors, preferences and analytics throughout, and captured by the
     * click listeners and the timer.
     */
    private Context context;
    private RecyclerView rcvServerGroup;
    private LinearLayout llRecommend;
    private ConvenientBanner recommendConvenient;
    private LinearLayout llFocusGroup;
    private ItemTitle recommendItemTitle;
    private LinearLayout llSeckillGroup;
    private ItemTitle killItemTitle;
    private ItemTitle recommendSpecial;
    private LinearLayout specialGroup;
    private UamaImageView sdvFirst;
    /**
     * Latest card passed to setFirstBusinessImage. The sdvFirst click listener reads it at click
     * time, so a later call changes where the existing listener leads.
     */
    private FocusBean focusBean;
    private UamaImageView uvSpecial1;
    private UamaImageView uvSpecial0;
    private LinearLayout lifeCountDownDayLayout;
    private TextView countDownDayView;
    private TextView countDownHourView;
    private TextView countDownMinuteView;
    private TextView countDownSecondView;
    private RecyclerView rcvKillGroup;
    private TextView tvTimeStatus;
    private TextView dayHint;
    private TextView hourHint;
    private TextView minuteHint;
    /**
     * Only used by the timer's onFinish to request the top data again.
     */
    private LifeBusinessHomePresenter presenter;

    /**
     * Every view comes from headerView, so each id looked up here has to exist in that layout;
     * otherwise the later setters call methods on null views.
     */
    public LifeHomeBusinessTopHolder(Context context, View headerView, LifeBusinessHomePresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        recommendConvenient = (ConvenientBanner) headerView.findViewById(R.id.cb_life_business_recommend);
        llRecommend = (LinearLayout) headerView.findViewById(R.id.ll_life_home_business_recommend);
        rcvServerGroup = (RecyclerView) headerView.findViewById(R.id.rv_life_home_business_server);
        sdvFirst = (UamaImageView) headerView.findViewById(R.id.sdv_life_home_focus);
        recommendItemTitle = (ItemTitle) headerView.findViewById(R.id.it_life_business_home_recommend);
        llSeckillGroup = (LinearLayout) headerView.findViewById(R.id.ll_life_home_business_kill);
        killItemTitle = (ItemTitle) headerView.findViewById(R.id.it_life_business_home_kill);
        llFocusGroup = (LinearLayout) headerView.findViewById(R.id.ll_life_home_focus_group);
        recommendSpecial = (ItemTitle) headerView.findViewById(R.id.it_life_business_home_special);
        specialGroup = (LinearLayout) headerView.findViewById(R.id.ll_life_home_business_special);
        uvSpecial0 = (UamaImageView) headerView.findViewById(R.id.sdv_life_home_special_0);
        uvSpecial1 = (UamaImageView) headerView.findViewById(R.id.sdv_life_home_special_1);
        lifeCountDownDayLayout = (LinearLayout) headerView.findViewById(R.id.life_home_count_down_day_layout);
        countDownDayView = (TextView) headerView.findViewById(R.id.life_home_count_down_day);
        countDownHourView = (TextView) headerView.findViewById(R.id.life_home_count_down_hour);
        countDownMinuteView = (TextView) headerView.findViewById(R.id.life_home_count_down_minute);
        countDownSecondView = (TextView) headerView.findViewById(R.id.life_home_count_down_second);
        rcvKillGroup = (RecyclerView) headerView.findViewById(R.id.rcv_life_home_kill);
        tvTimeStatus = (TextView) headerView.findViewById(R.id.timer_name);

        dayHint = (TextView) headerView.findViewById(R.id.tv_time_cd_day_hint);
        hourHint = (TextView) headerView.findViewById(R.id.tv_time_cd_hour_hint);
        minuteHint = (TextView) headerView.findViewById(R.id.tv_time_cd_minute_hint);

        recommendSpecial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_life/BusinessRecommendThemeActivity");
            }
        });
        recommendItemTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_life/BusinessRecommendProductListActivity");
            }
        });
        llSeckillGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_main/SeckillAndGroupbuyActivity");
            }
        });

        // This listener is set once here rather than in setFirstBusinessImage, so it depends on
        // the focusBean field and does nothing until a non-null card has been set.
        sdvFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (focusBean == null) {
                    return;
                }
                OperateRouterUtils.goOperatePage(context, focusBean.getSkipData());
                setSensors(focusBean);
            }
        });

        // Fixes the icon grid to the width reported by AppUtils with wrap-content height, once and
        // independent of any data.
        LayoutUtils.setLinearLayoutWH(rcvServerGroup, AppUtils.getInstance().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sends two analytics events for one card click. The first is a module click tagged with the
     * stored page name. The second is a banner click whose map is passed through
     * OperateRouterUtils.getJumpType with the card's skip data. The banner is always reported as
     * index 0 with name "运营位1".
     */
    private void setSensors(FocusBean focusBean) {
        HashMap<String, String> pager = new HashMap<>();
        pager.put("pageName", PreferenceUtils.getPrefString(context, "pageName", ""));
        pager.put("moduleName", "商圈-运营卡片");
        pager.put("subjectName", "运营卡片");
        SenSorsUtils.onV40MapEvent(context, "common_module_click", pager);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pageName", "生活");
        hashMap.put("bannerName", "运营位" + String.valueOf(1));
        hashMap.put("bannerId", StringUtils.newString(focusBean.getFocusDetailId()));
        hashMap.put("moduleName", "商圈运营位");
        hashMap.put("bannerIndex", String.valueOf(0));
        SenSorsUtils.onV40MapEvent(context, "common_banner_click", OperateRouterUtils.getJumpType(context, hashMap, focusBean.getSkipData()));
    }

    /**
     * Despite the name, fills a five-column grid of icons rather than a pager. When
     * CollectionUtils.hasData reports no data, the grid is hidden and its previous adapter stays
     * in place.
     */
    public void initViewPager(List<IconBean> iconList) {
        if (CollectionUtils.hasData(iconList)) {
            rcvServerGroup.setVisibility(View.VISIBLE);
            rcvServerGroup.setLayoutManager(new GridLayoutManager(context, 5));
            rcvServerGroup.setAdapter(new RecycleCommonAdapter<IconBean>(context, iconList, R.layout.life_business_home_my_gridview_item) {
                @Override
                public void convert(RecycleCommonViewHolder holder, IconBean item, int position) {
                    holder.setUamaImage(R.id.life_business_home_item, item.getIconUrl());
                    holder.setText(R.id.life_business_home_item_title, item.getCustomName());
                    holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                        @Override
                        public void itemClick() {
                            // The module name is stored before qStartActivity runs, so it is
                            // already in preferences when the target is started.
                            PreferenceUtils.putFromModuleName(mContext, "商圈-功能球");
                            ServerJumpUtils.qStartActivity(mContext, item);
                            HashMap<String, String> pager = new HashMap<>();
                            pager.put("pageName", PreferenceUtils.getPrefString(context, "pageName", ""));
                            pager.put("moduleName", "商圈-功能球");
                            pager.put("subjectName", item.getCustomName());
                            // This grid reports the sub-community id as subjectId, whereas
                            // LifeIconGroup reports ServerJumpUtils.getSensorsIconId for the same
                            // field.
                            pager.put("subjectId", item.getSubCommunityId());
                            SenSorsUtils.onV40MapEvent(context, "common_module_click", pager);
                        }
                    });
                }
            });
        } else {
            rcvServerGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 设置聚焦卡片
     */
    public void setFirstBusinessImage(FocusBean data) {
        // The card is stored even when null, which turns the card click into a no-op and hides the
        // whole focus group.
        focusBean = data;
        if (data != null) {
            llFocusGroup.setVisibility(View.VISIBLE);
            sdvFirst.setImage(data.getNewsUrl());
        } else {
            llFocusGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 设置推荐商品
     */
    public void setRecommendGoods(List<ProductDetailInfo> list) {
        if (CollectionUtils.hasData(list)) {
            llRecommend.setVisibility(View.VISIBLE);
            // Each product in the list becomes one page built by a new RecommendGoodHolder; page
            // scrolling takes 1200 ms.
            recommendConvenient.setPages(
                    new CBViewHolderCreator() {
                        @Override
                        public RecommendGoodHolder createHolder() {
                            return new RecommendGoodHolder();
                        }
                    }, list)
                    //设置两个点图片作为翻页指示器
                    .setPageIndicator(new int[]{R.mipmap.commendoffer_icon_grey, R.mipmap.commendoffer_icon_green})
                            //设置指示器的方向，左、中、右
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setScrollDuration(1200);
            // Looping is turned off after the pages are set, so swiping stops at the first and
            // last product.
            recommendConvenient.setCanLoop(false);
        } else {
            llRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * Shows at most the first two promotions. The first always fills uvSpecial0, and a second, if
     * present, fills uvSpecial1; further entries are ignored. An empty topic leaves whatever
     * description the title already had.
     */
    public void setSpecial(String promotionTopic, final List<BusinessCircleResp.PromotionListBean> promotionList) {
        if (CollectionUtils.hasData(promotionList)) {
            specialGroup.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(promotionTopic)) {
                recommendSpecial.setDesc(promotionTopic);
            }
            uvSpecial0.setImage(promotionList.get(0).getPromotionImg());
            if (promotionList.size() == 1) {
                uvSpecial1.setVisibility(View.GONE);
            } else {
                uvSpecial1.setVisibility(View.VISIBLE);
                uvSpecial1.setImage(promotionList.get(1).getPromotionImg());
                uvSpecial1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Index 1 is read at click time from the list captured in this call, so
                        // that list must still hold two entries when the card is tapped.
                        bundle.putString("url", promotionList.get(1).getH5url());
                        ArouterUtils.startActivity("/uama_main/BusinessPromotionActivity", bundle);
                        // The module name is stored after the promotion screen has been requested.
                        PreferenceUtils.putFromModuleName(context, "商圈-运营卡片");
                    }
                });
            }
            uvSpecial0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", promotionList.get(0).getH5url());
                    ArouterUtils.startActivity("/uama_main/BusinessPromotionActivity", bundle);
                    PreferenceUtils.putFromModuleName(context, "商圈-运营卡片");
                }
            });
        } else {
            specialGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first group is shown. Its status sets the title text, its timing restarts the
     * countdown, and its products fill a horizontal row. Hiding the section when there is no data
     * leaves any timer from an earlier call running.
     */
    public void setSeckill(List<LifeSeckillGroupBean> liftSeckillList) {
        if (CollectionUtils.hasData(liftSeckillList)) {
            llSeckillGroup.setVisibility(View.VISIBLE);
            LifeSeckillGroupBean lifeSeckillGroup = liftSeckillList.get(0);
            killItemTitle.setDesc(getKillStatus(lifeSeckillGroup.getStatus()));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcvKillGroup.setLayoutManager(layoutManager);
            // Runs before the adapter is set; it cancels any previous timer before possibly
            // starting a new one.
            setKillTime(lifeSeckillGroup);
            rcvKillGroup.setAdapter(new RecycleCommonAdapter<LifeSeckillItemBean>(context, lifeSeckillGroup.getPromotionProductList(), R.layout.life_business_product_kill_item) {
                @Override
                public void convert(RecycleCommonViewHolder holder, LifeSeckillItemBean item, int position) {
                    // The old price is formatted by StringUtils.withMoney and then marked by
                    // setMiddleFlag. The promo price string is converted to a double and styled by
                    // ProductUtils.getPriceStyle.
                    holder.setUamaImage(R.id.uiv_life_business_kill, item.getImage())
                            .setText(R.id.tv_business_product_name, item.getName())
                            .setText(R.id.tv_business_product_price_old, StringUtils.withMoney(item.getNormalPrice()));
                    ((TextView) holder.getView(R.id.tv_business_product_price))
                            .setText(ProductUtils.getPriceStyle(StringUtils.stringToDouble(item.getPromoPrice()), ""));
                    StringUtils.setMiddleFlag((TextView) holder.getView(R.id.tv_business_product_price_old));
                    holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                        @Override
                        public void itemClick() {
                            Bundle bundle = new Bundle();
                            bundle.putString("productId", item.getProductId());
                            // Opens the same screen as the section header, but passes the
                            // productId in the bundle.
                            ArouterUtils.startActivity("/uama_main/SeckillAndGroupbuyActivity", bundle);
                            PreferenceUtils.putFromModuleName(context, "商圈-运营卡片");
                        }
                    });
                }
            });
        } else {
            llSeckillGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Status 1 shows the "until start" label in normal font color, and status 2 the "until end"
     * label in money color. Any other status clears the label and keeps the previous colors, yet
     * the countdown below still runs.
     */
    private void setKillTime(LifeSeckillGroupBean seckillItem) {
        if (seckillItem.getStatus() == 1) {
            tvTimeStatus.setText("距离开始");
            countDownDayView.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
            dayHint.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
            countDownHourView.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
            hourHint.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
            countDownMinuteView.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
            minuteHint.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
            countDownSecondView.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
        } else if (seckillItem.getStatus() == 2) {
            tvTimeStatus.setText("距离结束");
            countDownDayView.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));
            dayHint.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));
            countDownHourView.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));
            hourHint.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));
            countDownMinuteView.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));
            minuteHint.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));
            countDownSecondView.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));
        } else {
            tvTimeStatus.setText("");
        }
        // countTime is in seconds measured at fetch time. Subtracting the time elapsed since
        // dataGetTime gives what is left now, which only holds if dataGetTime was read from
        // elapsedRealtime. Example: countTime 3600, fetched 5000 ms ago, gives 3,600,000 − 5,000 =
        // 3,595,000 ms.
        long remainTime = (seckillItem.getCountTime() * 1000L) - (SystemClock.elapsedRealtime() - seckillItem.getDataGetTime());
        // The old timer is cancelled even when no new one will start, so a stale countdown stops
        // writing into these views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // A negative remainder starts no timer. The digits keep their last text, and no onFinish
        // reload happens; a remainder of exactly 0 still starts one.
        if (remainTime < 0) return;
        // Ticks every 1000 ms; l is the milliseconds still left.
        countDownTimer = new CountDownTimer(remainTime, 1000) {
            @Override
            public void onTick(long l) {
                long day = 0;
                long hour = 0;
                long minute = 0;
                long second = 0;
                // Splits whole seconds into day, hour, minute and second, cascading only while the
                // larger unit overflows. Example: l = 90,061,000 gives 90061 s, then 1501 min 1 s,
                // then 25 h 1 min, then 1 day 1 h, shown as 01 01 01 01. Integer division drops
                // the fraction, so 59,999 ms shows 59 seconds.
                if ((second = l / 1000) > 59) {
                    minute = second / 60;
                    second = second % 60;
                    if (minute > 59) {
                        hour = minute / 60;
                        minute = minute % 60;
                        if (hour > 23) {
                            // The day box appears only at 24 hours or more; below that it is
                            // hidden, but the day view is still set to 00.
                            lifeCountDownDayLayout.setVisibility(View.VISIBLE);
                            day = hour / 24;
                            hour = hour % 24;
                        } else {
                            lifeCountDownDayLayout.setVisibility(View.GONE);
                        }
                    } else {
                        lifeCountDownDayLayout.setVisibility(View.GONE);
                    }
                } else {
                    lifeCountDownDayLayout.setVisibility(View.GONE);
                }
                countDownDayView.setText(String.format("%02d", day));
                countDownHourView.setText(String.format("%02d", hour));
                countDownMinuteView.setText(String.format("%02d", minute));
                countDownSecondView.setText(String.format("%02d", second));

            }

            @Override
            public void onFinish() {
                if (countDownSecondView == null || countDownMinuteView == null || countDownSecondView == null) {
                    return;
                }
                // Resets the shown digits to zero with the day box hidden, then asks the presenter
                // for fresh top data.
                lifeCountDownDayLayout.setVisibility(View.GONE);
                countDownHourView.setText(String.format("%02d", 0));
                countDownMinuteView.setText(String.format("%02d", 0));
                countDownSecondView.setText(String.format("%02d", 0));
                presenter.getBusinessTopData();
            }
        };
        countDownTimer.start();
    }

    /**
     * Holds at most one timer; setKillTime and cancelTimer both cancel and clear it.
     */
    private CountDownTimer countDownTimer;
    private boolean canRequest;

    /**
     * Stops the countdown so no further ticks or finishing reload happen. A second call does
     * nothing because the field has been cleared.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Any status other than 2, not just 1, maps to "即将开始".
     */
    private String getKillStatus(int status) {
        //状态 2 正在进行 1 即将开始
        String statusStr = "即将开始";
        if (status == 2) {
            statusStr = "正在进行";
        }
        return statusStr;
    }


}
