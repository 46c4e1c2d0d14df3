/*
 * Runs the screen that lists all services. It shows the user's own apps in a draggable grid,
 * recently used apps in a horizontal strip, service types in a side list, and the services of the
 * chosen type in a three-column grid. The activity only displays and forwards: initialized
 * attaches adapters to its own backing lists and asks the presenter for data. The presenter then
 * calls the set... methods, which refill those lists in place and notify the adapters. Taps, the
 * edit button and the bounce view's top or bottom callbacks go back to the presenter. The
 * all-services and recent adapters share isEdite and myApps to choose each item's add or added
 * badge.
 */
package com.belvabex.xflc.home.server;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.BounceView;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.adapter.MyAppAdapter;
import com.belvabex.xflc.event.EventUtils;
import com.belvabex.xflc.widget.DragGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllServerActivity extends MBaseActivity<AllServerContract.View, AllServerPresenter> implements AllServerContract.View, View.OnClickListener, BounceView.OnBounceTopOrBottomListener {
    DragGridView myAppGridView;
    RecycleCommonAdapter leftTypeAdapter;
    RecycleCommonAdapter allAdapter;
    MyAppAdapter myAppAdapter;
    RecycleCommonAdapter leastAdapter;
    /**
     * The user's own apps. The all-services and recent adapters read this field on every bind to
     * decide the badge. setMyAppView refills it in place, and changeMyApps points it at the grid
     * adapter's list.
     */
    List<IconBean> myApps = new ArrayList<IconBean>();
    /**
     * These lists are passed to the adapters once, so they are cleared and refilled rather than
     * replaced; otherwise the adapters would keep showing the old lists.
     */
    List<IconBean> classDataList = new ArrayList<>();
    List<IconBean> usedAppList = new ArrayList<>();
    List<String> typeList = new ArrayList<>();
    RecyclerView listviewServerType;
    BounceView bounceView;
    RecyclerView recycleAllServer;
    RecyclerView leastUsedRecyclerview;
    private TextView tvSearch;
    private LinearLayout layoutBack;
    private LinearLayout mineAppEmptyView;
    private LinearLayout layoutUsed;
    private TextView tvEdit;
    /**
     * True from setViewEditeStatus until setViewNomal; while it is false, no add or added badge is
     * shown.
     */
    boolean isEdite;
    /**
     * Position of the highlighted type row. It starts at -1, which matches no row, so nothing is
     * highlighted until setServerType supplies an index.
     */
    int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_all_server;
    }

    @Override
    protected void initInject() {
        // Fills mPresenter, which every click handler and the data request at the end of
        // initialized call into.
        DaggerAllServerComponent.create().inject(this);
    }

    @Override
    protected void initialized() {
        myAppGridView = (DragGridView) findViewById(R.id.userGridView);
        listviewServerType = (RecyclerView) findViewById(R.id.listview_server_type);
        listviewServerType.setLayoutManager(new LinearLayoutManager(mContext));
        bounceView = (BounceView) findViewById(R.id.bounceView);
        bounceView.addOnScrollListener(this);
        recycleAllServer = (RecyclerView) findViewById(R.id.recycle_all_server);
        // Nested scrolling is turned off so the enclosing scroll container drives the scrolling
        // instead of the grid.
        recycleAllServer.setNestedScrollingEnabled(false);
        leastUsedRecyclerview = (RecyclerView) findViewById(R.id.least_used_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        leastUsedRecyclerview.setLayoutManager(manager);
        GridLayoutManager manager1 = new GridLayoutManager(this, 3);
        recycleAllServer.setLayoutManager(manager1);
        recycleAllServer.setNestedScrollingEnabled(false);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        layoutBack = (LinearLayout) findViewById(R.id.layout_back);
        layoutBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        mineAppEmptyView = (LinearLayout) findViewById(R.id.mine_app_empty_view);
        layoutUsed = (LinearLayout) findViewById(R.id.layout_used);
        tvEdit = (TextView) findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(this);
        // The grid adapter wraps the same myApps list instance, so setMyAppView's in-place refill
        // reaches it.
        myAppAdapter = new MyAppAdapter(this, myApps);
        recycleAllServer.setAdapter(allAdapter = new RecycleCommonAdapter<IconBean>(this, classDataList, R.layout.item_server_icon) {
            @Override
            public void convert(RecycleCommonViewHolder holder, IconBean bean, final int position) {
                TextView textView = (TextView) holder.getView(R.id.tv_server_name);
                ImageView imageView = (ImageView) holder.getView(R.id.iv_add_or_delete);
                UamaImageView uamaImageView = (UamaImageView) holder.getView(R.id.iv_icon);
                textView.setText(bean.getCustomName());
                uamaImageView.setImage(bean.getIconUrl());
                // The badge is hidden outside edit mode or when the item's cant-edit flag is "1".
                // Otherwise it starts as the add icon and becomes the added icon when any app in
                // myApps has the same subId, e.g. a service with subId "7" while myApps holds "7".
                if (!isEdite || "1".equals(bean.getCantEditFlag())) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.mipmap.add_icon_allservice);
                    if (CollectionUtils.hasData(myApps)) {
                        for (IconBean subBean : myApps) {
                            if (bean.getSubId().equals(subBean.getSubId())) {
                                imageView.setImageResource(R.mipmap.added_icon_allservice);
                                break;
                            }
                        }
                    }
                }
                // The position is captured when the cell is bound, and the presenter maps it to
                // its own copy of the data.
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        mPresenter.allServerItemClick(position);
                    }
                });
            }
        });
        leastUsedRecyclerview.setAdapter(leastAdapter = new RecycleCommonAdapter<IconBean>(this, usedAppList, R.layout.item_server_icon) {
            @Override
            public void convert(RecycleCommonViewHolder holder, IconBean bean, final int position) {
                LinearLayout layout = (LinearLayout) holder.getView(R.id.all_layout);
                // Each cell gets one fifth of the display width so five items fit across the
                // strip; a 1080-pixel screen gives 216-pixel cells.
                layout.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtils.getDisplayWidth(mContext) / 5, LinearLayout.LayoutParams.WRAP_CONTENT));
                TextView textView = (TextView) holder.getView(R.id.tv_server_name);
                ImageView imageView = (ImageView) holder.getView(R.id.iv_add_or_delete);
                UamaImageView uamaImageView = (UamaImageView) holder.getView(R.id.iv_icon);
                textView.setText(bean.getCustomName());
                uamaImageView.setImage(bean.getIconUrl());
                if (!isEdite || "1".equals(bean.getCantEditFlag())) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.mipmap.add_icon_allservice);
                    if (CollectionUtils.hasData(myApps)) {
                        for (IconBean subBean : myApps) {
                            if (bean.getSubId().equals(subBean.getSubId())) {
                                imageView.setImageResource(R.mipmap.added_icon_allservice);
                                break;
                            }
                        }
                    }
                }
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        mPresenter.usedAppItemClick(position);
                    }
                });

            }
        });

        myAppGridView.setAdapter(myAppAdapter);
        // The tap goes to the presenter first and is then recorded by the analytics helper.
        myAppGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.myAppItemClick(position);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }

        });
        listviewServerType.setAdapter(leftTypeAdapter = new RecycleCommonAdapter<String>(this, typeList, R.layout.item_server_type) {
            @Override
            public void convert(RecycleCommonViewHolder holder, String s, final int position) {
                holder.setText(R.id.server_type, s);
                LinearLayout layout = (LinearLayout) holder.getView(R.id.all_layout);
                View view = holder.getView(R.id.icon_select);
                // Rows are recycled, so the else branch must clear any earlier highlight.
                // INVISIBLE keeps the marker's space so row widths stay the same.
                if (current == position) {
                    layout.setBackgroundResource(R.color.white);
                    view.setVisibility(View.VISIBLE);
                } else {
                    layout.setBackgroundResource(0);
                    view.setVisibility(View.INVISIBLE);
                }
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        mPresenter.serverTypeItemClick(position);
                    }
                });
            }
        });
        // Data is requested only after every adapter is attached, because the presenter's
        // callbacks notify those adapters.
        mPresenter.getServerList();
    }

    @Override
    public void setMyAppEmptyView() {
        mineAppEmptyView.setVisibility(View.VISIBLE);
        myAppGridView.setVisibility(View.GONE);
    }

    @Override
    public void setMyAppVisible() {
        mineAppEmptyView.setVisibility(View.GONE);
        myAppGridView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUsedApps(List<IconBean> list) {
        // Clearing first means a null or empty list leaves the strip empty and hides the whole
        // recent section.
        usedAppList.clear();
        if (CollectionUtils.hasData(list)) {
            layoutUsed.setVisibility(View.VISIBLE);
            usedAppList.addAll(list);
        } else {
            layoutUsed.setVisibility(View.GONE);
        }
        leastAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMyAppView(List<IconBean> list) {
        // The list must not be null, because addAll on null throws.
        myApps.clear();
        myApps.addAll(list);
        myAppAdapter.notifyDataSetChanged();
    }

    @Override
    public void setServerType(List<String> tempType, int current) {
        // The index is stored before notifying, so the rebind moves the highlight to the new row.
        this.current = current;
        typeList.clear();
        typeList.addAll(tempType);
        leftTypeAdapter.notifyDataSetChanged();
        listviewServerType.setVisibility(View.VISIBLE);
    }

    @Override
    public void setServerList(List<IconBean> dataList, List<IconBean> leastApps) {
        // A null or empty dataList leaves the grid empty but still visible. The recent strip is
        // also rebound so its badges stay consistent.
        classDataList.clear();
        if (CollectionUtils.hasData(dataList)) {
            classDataList.addAll(dataList);
        }
        allAdapter.notifyDataSetChanged();
        leastAdapter.notifyDataSetChanged();
        recycleAllServer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setViewEditeStatus() {
        // Entering edit mode enables dragging, rebinds both service lists so badges appear,
        // switches the grid adapter and button label, and hides the empty placeholder.
        myAppGridView.setIsDrag(true);
        isEdite = true;
        allAdapter.notifyDataSetChanged();
        leastAdapter.notifyDataSetChanged();
        leastAdapter.notifyDataSetChanged();
        myAppAdapter.setEidtStatus(true);
        tvEdit.setText(getString(R.string.main_mime_app_complete));
        mineAppEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void setViewNomal() {
        // Leaving edit mode reverses the flag, badges, adapter mode, dragging and label.
        isEdite = false;
        allAdapter.notifyDataSetChanged();
        leastAdapter.notifyDataSetChanged();
        myAppAdapter.setEidtStatus(false);
        myAppGridView.setIsDrag(false);
        tvEdit.setText(getString(R.string.main_mime_app_edite));

    }

    @Override
    public void jumpServer(IconBean iconBean) {
        // A fixed module name is stored both in preferences and on the bean before launching;
        // onResume clears the preference when the user returns.
        PreferenceUtils.putFromModuleName(mContext, "首页全部应用");
        iconBean.setModuleName("首页全部应用");
        ServerJumpUtils.qStartActivity(this, iconBean);
    }

    @Override
    public void changeMyApps(List<IconBean> apps) {
        // The field is re-pointed to the adapter's list, and the badge checks read the field on
        // each bind, so the rebinds below see the new apps.
        myAppAdapter.setMyApps(apps);
        myApps = myAppAdapter.getMyApps();
        allAdapter.notifyDataSetChanged();
        leastAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                goBack();
                break;
            case R.id.tv_search:
                ArouterUtils.startActivity("/uama_main/HomeSearchActivity");
                break;
            case R.id.tv_edit:
                // Sends the list the grid adapter currently holds, not the myApps field.
                mPresenter.editButtonClick(this, myAppAdapter.getMyApps());
                break;
        }
        // This runs after the switch, so every click is tracked, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPageIndexAdd() {
        mPresenter.onPageIndexAdd();
    }

    @Override
    public void onPageIndexMinus() {
        mPresenter.onPageIndexMinus();
    }


    @Override
    public void onBackPressed() {
        goBack();
    }

    // Tells the home fragment to refresh before closing
    private void goBack() {
        // The event is posted before finish so the refresh request is sent while this screen still
        // exists.
        EventBus.getDefault().post(new EventUtils.MainHomeFragment(EventUtils.MainHomeFragment.REFRESH));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the module name that jumpServer stored, so it is cleared whenever this screen
        // returns to the foreground.
        PreferenceUtils.putFromModuleName(mContext, "");
    }
}
