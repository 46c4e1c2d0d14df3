/*
 * Presenter for the all-services screen: it loads the user's pinned apps, recently used apps and
 * categorised service icons, and pushes them to the view. Its state is a browse/edit mode, the
 * selected category index and cached copies of the three lists. In browse mode a tap on an icon
 * opens that service. In edit mode, taps on pinned icons remove them and taps on category or
 * recent icons add them. Tapping the edit button a second time saves the new pinned list. Most
 * clicks also log an analytics event through SenSorsUtils.
 */
package com.belvabex.xflc.home.server;

import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.utils.DataCacheManager;
import com.braberel.utils.SenSorsUtils;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.log.LMLog;
import com.belvabex.xflc.MainFramentService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class AllServerPresenter extends AllServerContract.Presenter {
    /**
     * Browse mode: taps open services. It is also the mode entered after a successful save.
     */
    private static final int TYPE_COMPLETE = 0;
    /**
     * Edit mode: taps change the pinned list instead of opening services.
     */
    private static final int TYPE_EDIT = 1;

    private int currentClickType = TYPE_COMPLETE;
    /**
     * Position in allApps of the category whose icons are shown. It is shared by the list
     * rendering, the tab clicks and the page-swipe handlers.
     */
    private int selectIndex = 0;
    private List<IconBean> mineApps = new ArrayList<>();
    private List<IconBean> editBeforeMineApps = new ArrayList<>();
    private List<AllServerResp.AllAppsBean> allApps = new ArrayList<>();
    private List<IconBean> usedApps = new ArrayList<>();

    /**
     * Category names in allApps order, skipping null categories. The view uses them for the
     * category tabs.
     */
    private List<String> types = new ArrayList<>();

    private MainFramentService apiService;

    @Inject
    public AllServerPresenter() {
        apiService = RetrofitManager.createService(MainFramentService.class);
    }

    @Override
    protected void getServerList() {
        // Each list is replaced only when the response carries data for it. An empty or missing
        // list from the server leaves the previously cached list in place. The view is then
        // rendered from the cached fields.
        AdvancedRetrofitHelper.enqueue(this, apiService.getAllAppsList(), new SimpleRetrofitCallback<SimpleResp<AllServerResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<AllServerResp>> call, SimpleResp<AllServerResp> response) {
                AllServerResp data = response.getData();
                if (data == null) {
                    return;
                }
                if (CollectionUtils.hasData(data.getMineApps())) {
                    mineApps.clear();
                    mineApps.addAll(data.getMineApps());
                }
                if (CollectionUtils.hasData(data.getAllApps())) {
                    allApps.clear();
                    allApps.addAll(data.getAllApps());
                }
                if (CollectionUtils.hasData(data.getUsedApps())) {
                    usedApps.clear();
                    usedApps.addAll(data.getUsedApps());
                }


                if (CollectionUtils.hasData(mineApps)) {
                    getView().setMyAppVisible();
                    getView().setMyAppView(mineApps);
                } else {
                    getView().setMyAppEmptyView();
                }
                if (CollectionUtils.hasData(allApps)) {
                    types.clear();
                    // Renders the icons of the currently selected category. It passes mineApps so
                    // the view can compare the category's icons with the pinned list.
                    if (allApps.get(selectIndex) != null) {
                        getView().setServerList(allApps.get(selectIndex).getList(), mineApps);
                    }
                    for (AllServerResp.AllAppsBean bean : allApps) {
                        if (bean != null) {
                            types.add(bean.getName());
                        }
                    }
                    getView().setServerType(types, selectIndex);
                }
                // Called on every response with data, even when usedApps is empty.
                getView().setUsedApps(usedApps);
            }
        });
    }

    @Override
    protected void editButtonClick(Context context, List<IconBean> list) {
        // The button toggles between modes. Entering edit mode snapshots the pinned list into
        // editBeforeMineApps. Leaving edit mode sends the view's list to the server, and the mode
        // changes back only when that request succeeds.
        if (currentClickType == TYPE_COMPLETE) {
            currentClickType = TYPE_EDIT;
            editBeforeMineApps.clear();
            editBeforeMineApps.addAll(mineApps);
            getView().setViewEditeStatus();
            sensorsDataTrack("我的应用","编辑按钮");
        } else {
            setMineApps(context, list);

            String joinText = "";
            if(CollectionUtils.hasData(list)) {
                for(IconBean bean : list) {
                    joinText += bean.getCustomName()+",";
                }
                joinText = joinText.substring(0, joinText.length() - 1);
            }
            sensorsDataTrack("我的应用","完成按钮");
        }
    }

    /**
     * Serialises the list to JSON with Gson and posts it, showing a progress dialog until the call
     * ends. A null list sends nothing, so the screen stays in edit mode.
     */
    private void setMineApps(Context context, final List<IconBean> infos) {
        if (infos != null) {
            final Gson gson = new Gson();
            String json = gson.toJson(infos);
            ProgressDialogUtils.showProgress(context);
            AdvancedRetrofitHelper.enqueue(this, apiService.setMineApps(json), new SimpleRetrofitCallback<SimpleResp>() {
                @Override
                public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                    ProgressDialogUtils.cancelProgress();
                    currentClickType = TYPE_COMPLETE;
                    // The cached pinned list becomes the list passed in, which is the view's list.
                    // It is also stored in DataCacheManager as the pinned-app history.
                    mineApps = infos;
                    if (CollectionUtils.hasData(infos)) {
                        getView().setMyAppVisible();
                    } else {
                        getView().setMyAppEmptyView();
                    }
                    getView().setViewNomal();
                    DataCacheManager.getInstance().setMineAppHistory(infos);
                }

                @Override
                public void onError(Call<SimpleResp> call, String errorCode, String errorMsg) {
                    super.onError(call, errorCode, errorMsg);
                    ProgressDialogUtils.cancelProgress();
                }
            });
        }
    }

    @Override
    protected void myAppItemClick(int position) {
        // The position indexes mineApps, so the view's pinned list must match it one to one.
        IconBean bean = mineApps.get(position);
        String customName = bean.getCustomName();
        if (currentClickType == TYPE_COMPLETE) {//去使用
            getView().jumpServer(bean);
            sensorsDataTrack("我的应用",customName);
        } else {//删除
            HashMap<String, String> map = new HashMap<>();
            map.put("subjectName",customName);
            map.put("subjectId", ServerJumpUtils.getSensorsIconId(bean));
            map.put("operatorType","删除");
            SenSorsUtils.onV40MapEvent(mContext,"all_service_edit",map);

            // The removal is local only. It reaches the server when the edit button is pressed
            // again and setMineApps runs.
            mineApps.remove(position);
            getView().changeMyApps(mineApps);
        }
    }

    @Override
    protected void allServerItemClick(int position) {
        // The tapped position indexes the icons of the selected category. An empty or missing
        // category list ignores the tap.
        AllServerResp.AllAppsBean allAppsBean = allApps.get(selectIndex);
        if (allAppsBean == null) {
            return;
        }
        List<IconBean> serverList = allAppsBean.getList();
        if (serverList == null || serverList.size() == 0) {
            return;
        }
        IconBean iconBean = serverList.get(position);
        if (currentClickType == TYPE_COMPLETE) {
            getView().jumpServer(iconBean);
            sensorsDataTrack(allAppsBean.getName(),iconBean.getCustomName());
        } else {
            // Only icons whose cantEditFlag is exactly "0" can be added. A null or any other value
            // blocks the add.
            if (!"0".equals(iconBean.getCantEditFlag())) {
                return;
            }
            // Duplicates are detected by subId. An empty pinned subId never matches, so such
            // entries never block an add.
            try {
                for (IconBean e : mineApps) {
                    if (!TextUtils.isEmpty(e.getSubId()) && e.getSubId().equals(iconBean.getSubId())) {
                        return;
                    }
                }
            } catch (Exception e1) {
                LMLog.e(e1.getMessage());
            }

            // At most five apps may be pinned. A tap at the limit shows a toast instead of adding.
            if (mineApps.size() < 5) {
                mineApps.add(iconBean);
                getView().setMyAppVisible();
                getView().changeMyApps(mineApps);
            } else {
                ToastUtil.show("首页最多添加5个应用");
            }

            // The add event is recorded even when the limit toast was shown instead.
            HashMap<String, String> map = new HashMap<>();
            map.put("subjectName",iconBean.getCustomName());
            map.put("subjectId", ServerJumpUtils.getSensorsIconId(iconBean));
            map.put("operatorType","增加");
            SenSorsUtils.onV40MapEvent(mContext,"all_service_edit",map);
        }
    }

    @Override
    protected void usedAppItemClick(int position) {
        IconBean bean = usedApps.get(position);
        if (currentClickType == TYPE_COMPLETE) {
            getView().jumpServer(bean);
            sensorsDataTrack("最近使用",bean.getCustomName());
        } else {
            // Same rules as for category icons: editable flag "0", no subId duplicate and a
            // five-item limit. No edit event is recorded here.
            if (!"0".equals(bean.getCantEditFlag())) {
                return;
            }
            try {
                for (IconBean e : mineApps) {
                    if (!TextUtils.isEmpty(e.getSubId()) && e.getSubId().equals(bean.getSubId())) {
                        return;
                    }
                }
            } catch (Exception e1) {
                LMLog.e(e1.getMessage());
            }
            if (mineApps.size() < 5) {
                mineApps.add(bean);
                getView().setMyAppVisible();
                getView().changeMyApps(mineApps);
            } else {
                ToastUtil.show("首页最多添加5个应用");
            }
        }
    }

    @Override
    protected void serverTypeItemClick(int position) {
        selectIndex = position;
        if (allApps.get(selectIndex) != null) {
            getView().setServerList(allApps.get(selectIndex).getList(), mineApps);
        }
        getView().setServerType(types, selectIndex);
    }

    @Override
    protected void onPageIndexAdd() {
        // Moves forward only while another category exists. For example, with 3 categories, index
        // 1 gives 3 - 1 = 2 > 1, so the index moves to 2. At index 2 the result is 1, so nothing
        // happens.
        if (allApps.size() - selectIndex > 1) {
            selectIndex += 1;
            if (allApps.get(selectIndex) != null) {
                getView().setServerList(allApps.get(selectIndex).getList(), mineApps);
            }
            getView().setServerType(types, selectIndex);
        }
    }

    @Override
    protected void onPageIndexMinus() {
        // Moves back unless the first category is already selected, so the index never goes below
        // 0.
        if (selectIndex != 0) {
            selectIndex -= 1;
            if (allApps.get(selectIndex) != null) {
                getView().setServerList(allApps.get(selectIndex).getList(), mineApps);
            }
            getView().setServerType(types, selectIndex);
        }
    }

    /**
     * Sends a common_module_click event with a fixed page name, the section (module) name and the
     * tapped item's name.
     */
    private void sensorsDataTrack(String moduleName,String subjectName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageName","全部应用");
        map.put("moduleName",moduleName);
        map.put("subjectName",subjectName);
        SenSorsUtils.onV40MapEvent("common_module_click",map);
    }
}
