/*
 * Lets the user pick an ETC card type from queryCardType; tapping a row returns its id and name as
 * "cardId" and "cardName". initialized reads the current "cardId" extra and loads the types, after
 * which updateCards highlights the matching one. The adapter reports detail requests through
 * EtcListen, and queryCardInfo opens CardInfoActivity with that card's content. The listener is
 * registered in onResume and removed in onPause, so the adapter calls back only while the screen
 * is in front.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.EtcCardAdapter;
import com.braberel.domain.EtcCardInfo;
import com.braberel.listen.EtcListen;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.StyleUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ChooseCardActivity extends BaseActivity implements EtcListen {


    ListView lv_card_style;
    List<EtcCardInfo> cardInfos = new ArrayList<>();
    EtcCardAdapter adapter;
    String cardId;

    @Override
    protected int getLayoutId() {
        return R.layout.etc_choose_card;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.card_choose));
        lv_card_style = (ListView) findViewById(R.id.lv_card_style);
        adapter = new EtcCardAdapter(this, cardInfos);
        lv_card_style.setAdapter(adapter);
        lv_card_style.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the row selected before the result is set and the screen finishes.
                adapter.setSelect(position);
                adapter.notifyDataSetChanged();
                EtcCardInfo etcCardInfo = cardInfos.get(position);
                Bundle cardClose = new Bundle();
                // The type id is returned as "cardId", the same key initialized reads to preselect
                // a type next time.
                cardClose.putString("cardId", etcCardInfo.getTypeId());
                cardClose.putString("cardName", etcCardInfo.getTypeName());
                Intent intent = new Intent();
                intent.putExtras(cardClose);
                setResult(RESULT_OK, intent);
                finish();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void requestData() {
        AdvancedRetrofitHelper.enqueue(this, createV37CallService(ServiceService.class).queryCardType(),
                new SimpleRetrofitCallback<SimpleListResp<EtcCardInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<EtcCardInfo>> call, SimpleListResp<EtcCardInfo> data) {
                        super.onSuccess(call, data);
                        List<EtcCardInfo> etcCardInfoList = data.getData();
                        // A null or empty response leaves the current list and selection
                        // untouched.
                        if (CollectionUtils.hasData(etcCardInfoList)) {
                            cardInfos.clear();
                            cardInfos.addAll(etcCardInfoList);
                            updateCards();
                        }
                    }

                    @Override
                    public void onError(Call<SimpleListResp<EtcCardInfo>> call, BaseResp err) {
                        super.onError(call, err);
                    }
                });
    }

    @Override
    protected void initialized() {
        Bundle bundle = getIntent().getExtras();
        // Without the extra, cardId stays null and updateCards selects nothing.
        if (bundle.containsKey("cardId")) {
            cardId = bundle.getString("cardId");
        }
        requestData();
    }

    private void updateCards() {
        int size = cardInfos.size();
        for (int i = 0; i < size; i++) {
            // Comparing against a null cardId is false, so no row is selected; with duplicate ids,
            // the last match wins.
            if (cardInfos.get(i).getTypeId().equals(cardId)) {
                adapter.setSelect(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        // The adapter is created in setupViews, so registration is skipped if it does not exist
        // yet.
        if (adapter != null) {
            adapter.regiestListener(this);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Detaching the listener stops the adapter from calling queryCardInfo while the screen is
        // paused.
        adapter.removeListener();
        super.onPause();
    }

    @Override
    public void queryCardInfo(String cardInfo, String cardName) {
        Bundle cardClose = new Bundle();
        cardClose.putString("content", cardInfo);
        cardClose.putString("cardName", cardName);
        qStartActivity(CardInfoActivity.class, cardClose);
    }
}
