/*
 * Shows one flash-sale session: a countdown to its start or end, and its product list. A host
 * creates it through newInstance with a session bean and an optional product id. onAttach requires
 * the host to implement Listener. onCreateView binds the views and calls init, which requests the
 * session's products and starts a one-second CountDownTimer from the remaining time. When the
 * timer finishes, it asks the hosting SeckillAndGroupbuyActivity to refresh. onDestroyView cancels
 * the timer.
 */
package com.braberel.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.adapter.SeckillRecyclerAdapter;
import com.braberel.domain.SeckillItemBean;
import com.braberel.domain.SeckillTabBean;
import com.braberel.fragment.BaseFragment;
import com.braberel.net.service.SeckillService;
import com.braberel.utils.EmptyViewUtils;
import com.belvabex.common.utils.ArouterUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SeckillAndGroupBuyFragment extends BaseFragment{

    TextView timerNameView;
    LinearLayout countDownDayLayout;
    TextView countDownDayView;
    TextView countDownHourView;
    TextView countDownMinuteView;
    TextView countDownSecondView;
    TextView tvSpaceMinute;
    TextView tvSpaceDay;
    TextView tvSpaceSecond;
    RecyclerView recyclerView;
    /**
     * Created only when the session state is 1 or 2 and time remains; cancelled and cleared in
     * onDestroyView.
     */
    CountDownTimer countDownTimer;
    SeckillRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;
    private View emptyView;
    /**
     * Product to move to the top of the list when the server returns it; may be null or empty, and
     * then the order is kept.
     */
    private String productId;

    /**
     * init reads these arguments back under the same "bean" and "productId" keys, so the keys must
     * match there.
     */
    public static SeckillAndGroupBuyFragment newInstance(SeckillTabBean bean, String productId) {
        SeckillAndGroupBuyFragment f = new SeckillAndGroupBuyFragment();
        Bundle b = new Bundle();
        b.putParcelable("bean", bean);
        b.putString("productId", productId);
        f.setArguments(b);

        return f;
    }

    private Listener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host that does not implement Listener fails here at attach time rather than later.
        if (!(activity instanceof Listener)) {
            throw new RuntimeException("activity must implement Listener");
        }
        listener = (Listener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seckill_groupbuy, container, false);
        timerNameView = (TextView) view.findViewById(R.id.timer_name);
        countDownDayLayout = (LinearLayout) view.findViewById(R.id.count_down_day_layout);
        countDownDayView = (TextView) view.findViewById(R.id.count_down_day);
        countDownHourView = (TextView) view.findViewById(R.id.count_down_hour);
        countDownMinuteView = (TextView) view.findViewById(R.id.count_down_minute);
        countDownSecondView = (TextView) view.findViewById(R.id.count_down_second);
        tvSpaceMinute = (TextView) view.findViewById(R.id.tv_space_minute);
        tvSpaceDay = (TextView) view.findViewById(R.id.tv_space_day);
        tvSpaceSecond = (TextView) view.findViewById(R.id.tv_space_second);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // init uses the views found above, so it must run after they are bound.
        init();

        return view;
    }

    private void init() {
        // With no bean, init returns early: the fragment keeps its inflated layout with no
        // adapter, no request and no timer.
        SeckillTabBean bean = getArguments().getParcelable("bean");
        productId = getArguments().getString("productId");
        if (bean == null)
            return;
        layoutManager = new LinearLayoutManager(MainApp.getInstance());
        recyclerView.setLayoutManager(layoutManager);
        String state = bean.getStatus();
        adapter = new SeckillRecyclerAdapter(bean.getStartClock(), state);
        // Inflated against the list but not attached; the response handler sets it on the adapter
        // only when the server returns no items.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, recyclerView, false);
        EmptyViewUtils.setIconAndHint(emptyView, R.mipmap.no_data_shop_cart_icon, R.string.merchandise_in_preparation_plz_wait);
        recyclerView.setAdapter(adapter);
        // The request is sent before the state check, so products load even when the state is
        // neither 1 nor 2.
        getData(bean.getId());
        // State 1 counts down to the start in the normal font colour, and state 2 counts down to
        // the end in the money colour. Any other state clears the label and returns without a
        // timer.
        if ("1".equals(state)) {
            //待开始
            timerNameView.setText("距离本场开始:");
            tvSpaceSecond.setTextColor(ContextCompat.getColor(mActivity, R.color.common_font_normal));
            tvSpaceMinute.setTextColor(ContextCompat.getColor(mActivity, R.color.common_font_normal));
            tvSpaceDay.setTextColor(ContextCompat.getColor(mActivity, R.color.common_font_normal));
            countDownDayView.setTextColor(ContextCompat.getColor(mActivity, R.color.common_font_normal));
            countDownHourView.setTextColor(ContextCompat.getColor(mActivity, R.color.common_font_normal));
            countDownMinuteView.setTextColor(ContextCompat.getColor(mActivity, R.color.common_font_normal));
            countDownSecondView.setTextColor(ContextCompat.getColor(mActivity, R.color.common_font_normal));
        } else if ("2".equals(state)) {
            //待结束
            timerNameView.setText("距离本场结束:");
            tvSpaceSecond.setTextColor(ContextCompat.getColor(mActivity, R.color.common_color_money));
            tvSpaceMinute.setTextColor(ContextCompat.getColor(mActivity, R.color.common_color_money));
            tvSpaceDay.setTextColor(ContextCompat.getColor(mActivity, R.color.common_color_money));
            countDownDayView.setTextColor(ContextCompat.getColor(mActivity, R.color.common_color_money));
            countDownHourView.setTextColor(ContextCompat.getColor(mActivity, R.color.common_color_money));
            countDownMinuteView.setTextColor(ContextCompat.getColor(mActivity, R.color.common_color_money));
            countDownSecondView.setTextColor(ContextCompat.getColor(mActivity, R.color.common_color_money));
        } else {
            timerNameView.setText("");
            return;
        }
        // countTime is in seconds and dataGetTime is an elapsedRealtime stamp from when the bean
        // was fetched. For example, countTime 120 fetched 30000 ms ago leaves 120000 - 30000 =
        // 90000 ms.
        long countTimeMillis = bean.getCountTime() * 1000L;
        long leftTime = countTimeMillis - (SystemClock.elapsedRealtime() - bean.getDataGetTime());
        // When the time has already run out, no timer starts and the digits keep their layout
        // values.
        if (leftTime <= 0L)
            return;
        countDownTimer = new CountDownTimer(leftTime, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second, minute, hour, day;
                second = 0;
                minute = 0;
                hour = 0;
                day = 0;
                // Splits the remainder into fields, carrying only when a unit overflows. For
                // example, 90061000 ms gives 90061 s, which is 1501 min 1 s, then 25 h 1 min, then
                // 1 day 1 h.
                second = millisUntilFinished / 1000;
                if (second > 59) {
                    minute = second / 60;
                    second = second % 60;
                    if (minute > 59) {
                        hour = minute / 60;
                        minute = minute % 60;
                        if (hour > 23) {
                            // The day block is shown only while at least 24 hours remain; below
                            // that, day stays 0 and the block is hidden.
                            countDownDayLayout.setVisibility(View.VISIBLE);
                            day = hour / 24;
                            hour = hour % 24;
                        } else {
                            countDownDayLayout.setVisibility(View.GONE);
                        }
                    } else {
                        countDownDayLayout.setVisibility(View.GONE);
                    }
                } else {
                    countDownDayLayout.setVisibility(View.GONE);
                }
                countDownDayView.setText(String.format("%02d", day));
                countDownHourView.setText(String.format("%02d", hour));
                countDownMinuteView.setText(String.format("%02d", minute));
                countDownSecondView.setText(String.format("%02d", second));
            }

            @Override
            public void onFinish() {
                countDownHourView.setText("00");
                countDownMinuteView.setText("00");
                countDownSecondView.setText("00");
                // A NullPointerException here, such as when getActivity() returns null after the
                // fragment is detached, is caught and ignored, so the timer ends without a
                // refresh.
                try {
                    ((SeckillAndGroupbuyActivity) getActivity()).autoRefresh();
                } catch (NullPointerException e) {
                }

            }
        }.start();
    }

    /**
     * Asks the seckill service for the products of one session, identified by discountGroupId.
     */
    private void getData(String discountGroupId) {
        Map<String, String> params = new HashMap<>();
        params.put("discountGroupId", discountGroupId);
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(SeckillService.class).
                        getSeckillProducts(params), new SimpleRetrofitCallback<SimpleListResp<SeckillItemBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<SeckillItemBean>> call, SimpleListResp<SeckillItemBean> response) {
                        super.onSuccess(call, response);
                        // Responses are ignored after the call was cancelled or once the list view
                        // is gone.
                        if (call.isCanceled()) {
                            return;
                        }
                        if (recyclerView==null){
                            return;
                        }
                        List<SeckillItemBean> data = response.getData();
                        // If productId matches, for example, the third item, that item is removed
                        // and reinserted at index 0, and the rest shift down by one. Only the
                        // first match moves.
                        if (data.size() != 0) {
                            for (int i = 0; i < data.size(); i++) {
                                if (!TextUtils.isEmpty(productId) && productId.equals(data.get(i).getProductId())) {
                                    SeckillItemBean seckillItemBean = data.get(i);
                                    data.remove(i);
                                    data.add(0, seckillItemBean);
                                    break;
                                }
                            }
                        } else {
                            adapter.setEmptyView(emptyView);
                        }
                        adapter.setNewData(data);
                        // The click handler reads from this response's reordered list, so adapter
                        // positions map directly onto it.
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Bundle bundle = new Bundle();
                                // Opens the product detail route with the clicked item's product
                                // id.
                                bundle.putString("productId", data.get(position).getProductId());
                                ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
                            }
                        });
                    }

                    @Override
                    public void onError(Call<SimpleListResp<SeckillItemBean>> call, String code, String msg) {
                        super.onError(call, code, msg);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Callback the host must provide, letting the host decide whether an error from a given
     * fragment is shown.
     */
    public interface Listener {
        void showErrorInfo(final SeckillAndGroupBuyFragment fragment, String msg);
    }
}
