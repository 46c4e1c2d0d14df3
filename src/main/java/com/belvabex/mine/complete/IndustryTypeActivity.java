/*
 * Lets the user pick an industry at two levels and posts the choice as "level1-level2" in an
 * IndustryTypeEvent before closing. The current value arrives in the "currentIndustry" extra and
 * is split into firstIndustry and secondIndustry, which the adapter is given to mark the current
 * choice. getIndustry fills infos, the list the adapter was built over, and scrolls to the current
 * first-level row. The adapter reports clicks through the OnItemClicklistener methods, and the
 * listener is removed in onDestroy.
 */
package com.belvabex.mine.complete;

import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;
import com.belvabex.mine.adapter.IndustryTypeAdapter;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.IndustryInfo;
import com.belvabex.mine.events.IndustryTypeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class IndustryTypeActivity extends BaseActivity implements IndustryTypeAdapter.OnItemClicklistener {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.listview_industry)
    ListView listviewIndustry;

    IndustryTypeAdapter mAdapter;
    List<IndustryInfo> infos = new ArrayList<>();

    /**
     * Raw extra value; null when the intent carries no "currentIndustry" extra, which
     * TextUtils.isEmpty also treats as empty.
     */
    String currentIndustry = "";
    private String firstIndustry;
    private String secondIndustry;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_complete_infomation_industry_layout;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle("所属行业");
        currentIndustry = getIntent().getStringExtra("currentIndustry");
        if (!TextUtils.isEmpty(currentIndustry)) {
            // Only a value with exactly two parts is taken: "A-B" gives A and B, while "A" or
            // "A-B-C" leave both levels null.
            String[] split = currentIndustry.split("-");
            if (split.length == 2) {
                firstIndustry = split[0];
                secondIndustry = split[1];
            }
        }


        mAdapter = new IndustryTypeAdapter(infos, firstIndustry, secondIndustry, mContext);

        mAdapter.setCurrentIndustry(firstIndustry, secondIndustry);
        listviewIndustry.setAdapter(mAdapter);
        mAdapter.registOnitemClickListener(this);
        getIndustry();
    }

    private void getIndustry() {
        ApiService apiService = RetrofitManager.createService(ApiService.class);
        Call<SimpleListResp<IndustryInfo>> call = apiService.getIndustry();
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleListResp<IndustryInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<IndustryInfo>> call, SimpleListResp<IndustryInfo> response) {
                super.onSuccess(call, response);
                if (CollectionUtils.hasData(response.getData())) {
                    infos.addAll(response.getData());
                    mAdapter.notifyDataSetChanged();
                    // Scrolls to the row whose level1 equals firstIndustry; the loop does not stop
                    // at a match, so the last matching row wins, and a null firstIndustry matches
                    // nothing.
                    for (int i = 0; i < infos.size(); i++) {
                        if (infos.get(i).getLevel1().equals(firstIndustry)) {
                            listviewIndustry.setSelection(i);
                        }
                    }
                }
            }

            @Override
            public void onError(Call<SimpleListResp<IndustryInfo>> call, BaseResp response) {
                super.onError(call, response);
            }
        });
    }

    @Override
    public void onFirstIndustryClick(int position) {
        // Records the tapped row's level1 as the first level and keeps the previous second level,
        // then redraws even when the list is empty.
        if (CollectionUtils.hasData(infos)) {
            firstIndustry = infos.get(position).getLevel1();
            mAdapter.setCurrentIndustry(firstIndustry, secondIndustry);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSecondIndustryClick(int position, String text) {
        // Builds the result from the row at position, e.g. level1 "X" with text "Y" gives "X-Y"; a
        // position outside the list or an empty list leaves the string empty.
        StringBuilder builder = new StringBuilder();
        if (CollectionUtils.hasData(infos)) {
            for (int i = 0; i < infos.size(); i++) {
                if (position == i) {
                    builder.append(infos.get(i).getLevel1());
                    builder.append("-");
                    builder.append(text);
                }
            }
        }
        // The event is posted before finish, so the empty-string case is also delivered to
        // subscribers.
        EventBus.getDefault().post(new IndustryTypeEvent(builder.toString()));
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // Detaches this activity from the adapter so it no longer receives clicks after
            // destruction.
            mAdapter.remveItemClickListener();
        }
    }
}
