/*
 * Lets the user pick a region one level at a time (province, city, district and so on) across up
 * to four tabs. Each level's choices come from HouseService and are cached in listTotal, indexed
 * by tab, while curTab marks the level being shown. Tapping a non-leaf item records its name,
 * moves to the next tab and fetches its children. Tapping a leaf sets the activity result, posts a
 * SelectLocationEvent and finishes. When started with an areaId, queryDetailAreas instead rebuilds
 * every level in one request from the server's selected markers.
 */
package com.braberel.activity.location;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.Area;
import com.braberel.domain.AreaList;
import com.braberel.net.RetrofitCallbackListener;
import com.braberel.net.service.HouseService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.CommonLocationBean;
import com.belvabex.common.event.SelectLocationEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MyAddressSelectWindow extends BaseActivity implements View.OnClickListener {

    TextView[] tvs; // 地址
    ImageView[] ivs; // 下面游标
    String[] ids; // 地址对应 的 id
    /**
     * One cached list per tab level, where index equals tab number; the click handler and
     * setTabsClick both rely on listTotal holding exactly the levels up to curTab.
     */
    List<List<Area.DataBean>> listTotal;
    /**
     * Filled from the intent in initialized; the click handler declares its own local areaId, so
     * this field only chooses the initial loading path.
     */
    String areaId = "";
    String[] mResult; // 展示的 名字  (按顺序)
    private MineAddressSelectPopAdapter mAdapter;
    private int curTab = 0;         // 当前选中
    /**
     * Length of tvs, ivs, ids and mResult; every tab index must stay below it.
     */
    private static final int max = 4;     // 最大个数
    private RelativeLayout allLayout;
    private RecyclerView recyclerView;
    private CommonLocationBean lBean;
    /**
     * Read from the intent (default 3); any item on tab maxTabSize - 1 is treated as a leaf, so
     * this caps how deep the picker goes.
     */
    private int maxTabSize;


    @Override
    protected int getLayoutId() {
        return R.layout.mine_address_select_pop_pop;
    }

    @Override
    protected void setupViews() {

    }

    // 下面的 游标 选中 ITEM
    private void setTabsLine(int curTab) {

        // Hides every cursor and then shows one, so exactly one is visible; curTab must be in 0..3
        // or the array access throws.
        for (ImageView iv : ivs)
            iv.setVisibility(View.INVISIBLE);

        ivs[curTab].setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        // Cursor clicks and tabs4 fall through to nothing, so only the first three tabs can be
        // reopened by tapping.
        switch (v.getId()) {
            case R.id.cursor1:
            case R.id.cursor2:
            case R.id.cursor3:
            case R.id.cursor4:
                break;
            case R.id.tabs1: // TAB省
                setTabsClick(0);
                setTabsLine(0);
                break;
            case R.id.tabs2: // TAB市
                setTabsClick(1);
                setTabsLine(1);
                break;
            case R.id.tabs3: // TAB区
                setTabsClick(2);
                setTabsLine(2);
                break;
            case R.id.tabs4:
                break;
            case R.id.all_layout: // 点击空地方
                finish();
                break;
        }
        // Runs for every click, including after finish() on the background area.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, so a selection also produces this finish-only event after its
        // SelectLocationEvent.
        SelectLocationEvent event = new SelectLocationEvent();
        event.isOnlyFinish = true;
        EventBus.getDefault().post(event);
    }

    @Override
    protected void initialized() {
        areaId = getIntent().getStringExtra("areaId");
        // Default 3 gives province, city and district tabs only.
        maxTabSize = getIntent().getIntExtra("MAX_TAB_SIZE", 3);
        allLayout = findViewById(R.id.all_layout);
        allLayout.setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter = new MineAddressSelectPopAdapter(mContext, null);
        recyclerView.setAdapter(mAdapter);

        lBean = new CommonLocationBean();
        ids = new String[max];
        // 缓存
        listTotal = new ArrayList<>();
        // 下面布局TAB
        tvs = new TextView[max];
        // 下面布局 线
        ivs = new ImageView[max];
        ivs[0] = findViewById(R.id.cursor1);
        ivs[1] = findViewById(R.id.cursor2);
        ivs[2] = findViewById(R.id.cursor3);
        ivs[3] = findViewById(R.id.cursor4);

        tvs[0] = findViewById(R.id.tabs1);
        tvs[0].setOnClickListener(this);

        tvs[1] = findViewById(R.id.tabs2);
        tvs[1].setOnClickListener(this);

        tvs[2] = findViewById(R.id.tabs3);
        tvs[2].setOnClickListener(this);
        tvs[3] = findViewById(R.id.tabs4);
        tvs[3].setOnClickListener(this);

        mResult = new String[max];
        // An empty id stands for the top level, matching getAreaList("") in the empty-areaId path
        // below.
        ids[0] = ""; // 默认是中国
        setTabsLine(0);
        // 设置 地址 LV 选中事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks can arrive before the current tab's list is cached, or after the adapter
                // shows data the cache lacks; both are ignored.
                if (curTab >= listTotal.size()) {
                    return;
                }
                if (position >= listTotal.get(curTab).size()) {
                    return;
                }
                // 是否是点击到叶子
                if (curTab < (maxTabSize - 1) && !TextUtils.isEmpty(listTotal.get(curTab).get(position).getIsLeaf()) && listTotal.get(curTab).get(position).getIsLeaf().equalsIgnoreCase("0")) {
                    // 不是叶子继续展开
                    String result = listTotal.get(curTab).get(position).getName();
                    // This branch runs only when curTab is below maxTabSize - 1 and isLeaf is "0"
                    // (case-insensitive); a null or empty isLeaf, any other value, or being on the
                    // last allowed tab goes to the leaf branch. With maxTabSize 3, a city on tab 1
                    // with isLeaf "0" expands, while any item on tab 2 finishes.
                    mResult[curTab] = result;
                    // 设置对应 tab 的 名字 (是当前选中的)
                    tvs[curTab].setText(result);
                    String areaId = listTotal.get(curTab).get(position).getAreaId();
                    // Only province and city are stored while descending; the district is set from
                    // getResult() when a leaf is picked.
                    switch (curTab) {
                        case 0:
                            lBean.setProvince(result);
                            break;
                        case 1:
                            lBean.setCity(result);
                            break;
                    }
                    // curTab stays below maxTabSize here, so tvs[curTab] is in range as long as
                    // maxTabSize does not exceed max.
                    curTab++;// 进入下一层级
                    // 设置 新的 tab 显示
                    tvs[curTab].setVisibility(View.VISIBLE);

                    // ids holds, for each tab, the id of the parent whose children it lists.
                    ids[curTab] = areaId;
                    setTabsLine(curTab);
                    // curTab now equals listTotal.size(), so the response is appended as the new
                    // level's cache.
                    getAreaList(areaId, true);

                } else {
                    // 是叶子
                    mResult[curTab] = listTotal.get(curTab).get(position).getName();
                    // Joins all non-null names without a separator; ["A","B","C",null] gives
                    // "ABC", and entries cleared to "" by setTabsClick add nothing.
                    StringBuilder sb = new StringBuilder();
                    for (String s : mResult) {
                        if (s != null) sb.append(s);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("resultStr", sb.toString());
                    String areaId = listTotal.get(curTab).get(position).getAreaId();
                    intent.putExtra("areaId", areaId);

                    setResult(Activity.RESULT_OK, intent);
                    // District takes the deepest non-empty name; city stays null if the leaf was
                    // chosen on tab 0.
                    lBean.setDistrict(getResult());
                    lBean.setProvince(mResult[0]);
                    lBean.setCity(mResult[1]);
                    SelectLocationEvent event = new SelectLocationEvent(lBean, areaId);
                    // With mResult ["A","B","C",null] and "-", detail is "A-B-C".
                    event.detail = getResult("-");
                    EventBus.getDefault().post(event);

                    // finish() leads to onDestroy, which posts the extra finish-only event.
                    finish();
                }

            }
        });
        // TextUtils.isEmpty also covers a missing extra, which returns null.
        if (TextUtils.isEmpty(areaId)) {
            getAreaList("", true);
        } else {
            queryDetailAreas(areaId, true);
        }

    }

    /**
     * 倒序取 数字最大的 mResult
     */
    private String getResult() {
        // Scans from the last index down and returns the first non-null, non-empty name, or "" if
        // none; ["A","B","",null] gives "B".
        for (int i = mResult.length - 1; i >= 0; i--) {
            if (mResult[i] != null && !"".equals(mResult[i])) {
                return mResult[i];
            }
        }
        return "";
    }

    private String getResult(String split) {
        // Index 0 is appended without a check, so mResult[0] must be non-null (String.concat
        // throws on null); later empty or null entries are skipped, so ["A","","C",null] with "-"
        // gives "A-C".
        String tmp = "";
        for (int i = 0; i < mResult.length; i++) {
            if (i == 0) {
                tmp = tmp.concat(mResult[i]);
            } else if (!TextUtils.isEmpty(mResult[i])) {
                tmp = tmp.concat(split).concat(mResult[i]);
            }
        }
        return tmp;
    }

    private void getAreaList(String areaId, boolean isTotal) {
        // isTotal only controls the progress dialog; the request is made either way.
        if (isTotal) {
            showProgressWin();
        }

        enqueue(this.createV37CallService(HouseService.class).getAreaList(areaId),
                new RetrofitCallbackListener<Area>() {

                    @Override
                    public void onSuccess(Call<Area> call, Area body) {
                        dismissDig();
                        // The response is cached only when the current tab has no list yet;
                        // otherwise it is shown without replacing the cached list.
                        if (curTab >= listTotal.size()) {
                            listTotal.add(body.getData());
                        }
                        // 设置地址 LV 数据源
                        mAdapter.setNewData(body.getData());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure curTab and the tabs keep whatever state the click already
                        // gave them.
                        dismissDig();
                    }
                });
    }

    /**
     * 此方法仅仅回调 再子节点 的行政区域
     */
    private void queryDetailAreas(String areaId, boolean isTotal) {
        if (isTotal) {
            showProgressWin();
        }
        this.enqueue(this.createV37CallService(HouseService.class).queryDetailAreas(areaId),
                new RetrofitCallbackListener<AreaList>() {
                    @Override
                    public void onSuccess(Call<AreaList> call, AreaList body) {
                        dismissDig();
                        // The response holds one list per level; the last index becomes the active
                        // tab, so three levels give curTab 2.
                        curTab = (body.getData().size() - 1);
                        setTabsLine(curTab);
                        int tabIndex = 0;
                        int areIndex = 1;
                        // Walks the levels from the last index to 0 and appends each to listTotal,
                        // so body index size-1 becomes listTotal[0]; with three levels, i = 2
                        // fills tab 0 and i = 0 fills tab 2.
                        for (int i = body.getData().size() - 1; i >= 0; i--) {
                            List<AreaList.DataBean> areaList = body.getData().get(i);
                            List<Area.DataBean> listCache = new ArrayList<>();
                            for (AreaList.DataBean bean : areaList) {
                                // tabIndex advances once per item marked "1", so each level is
                                // expected to carry one selected item for tabs and mResult to line
                                // up.
                                if (bean.getIsSelected().equalsIgnoreCase("1")) {
                                    // 设置对应 tab 的 名字

                                    if (i == 0)
                                        tvs[tabIndex].setText("请选择");
                                    else
                                        tvs[tabIndex].setText(bean.getName());
                                    // 选中行政区域.
                                    // 设置 新的 tab 显示
                                    tvs[tabIndex].setVisibility(View.VISIBLE);
                                    // Every level except the first one walked fills ids from index
                                    // 1 upward.
                                    if (i < body.getData().size() - 1) {
                                        ids[areIndex] = bean.getAreaId();
                                        areIndex++;
                                    }

                                    mResult[tabIndex] = bean.getName();
                                    tabIndex++;
                                }
                                // Every item is cached, selected or not, after conversion by
                                // Area.parse.
                                listCache.add(Area.parse(bean));
                            }
                            listTotal.add(listCache);
                            // Reset on each pass, so the adapter ends up showing the level filled
                            // last, from body index 0.
                            mAdapter.setNewData(listTotal.get(listTotal.size() - 1));

                        }

                    }

                    @Override
                    public void onError(String msg) {
                        dismissDig();
                    }
                });
    }

    /**
     * 顶部 TAB 选择 设置
     */
    private void setTabsClick(int curTab) {

        // Overwrites the field so later item clicks act on the reopened level.
        this.curTab = curTab;
        // From the last tab down to the clicked one, each tab gets "请选择" and its mResult is
        // cleared; only the clicked tab stays visible. Clicking tabs2 (1) hides tabs 3 and 4,
        // leaves tab 2 visible and clears mResult[1..3].
        for (int i = max - 1; i >= curTab; i--) {
            tvs[i].setVisibility(View.INVISIBLE);
            if (i == curTab) {
                tvs[i].setVisibility(View.VISIBLE);
            }
            tvs[i].setText("请选择");
            mResult[i] = "";
        }
        // Drops deeper cached levels so listTotal.size() becomes curTab + 1 and the next expansion
        // appends at the right index.
        for (int i = listTotal.size() - 1; i > curTab; i--)
            listTotal.remove(i);

        if (listTotal.size() > 0) {
            // The last remaining cache is the clicked level's list.
            mAdapter.setNewData(listTotal.get(listTotal.size() - 1));
        }

    }
}
