/*
 * Loads the patrol records for the point code in the "qrCode" extra and shows the point name above
 * a list of log entries. Tapping an entry opens PatrolDetailActivity with that entry. The initial
 * request stores the result in patrolBean and fills the views. Whether it succeeds or fails, onEnd
 * closes the progress dialog and lets setLoadView choose between content and empty states. When
 * the point has a name, checkReport makes a second request and, on success, reveals a report entry
 * that opens a prefilled report form.
 */
package com.braberel.activity.server;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.domain.ScanPatrolBean;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.arraytype.ListUtils;
import com.braberel.uamautil.common.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.butler.form.bean.BaseServeEntity;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;

import retrofit2.Call;

public class PatrolRecordActivity extends BaseActivity {

    @BindView(com.belvabex.butler.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_hint)
    TextView tvTitleHint;
    @BindView(R.id.tv_title_exception)
    TextView tvTitleException;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(com.belvabex.base.R.id.loadView)
    LoadView loadView;
    @BindView(R.id.data_group)
    Group dataGroup;
    @BindView(R.id.loadView2)
    LoadView loadView2;

    /**
     * Stays null until a response arrives with data. setViewData and setLoadView test it to decide
     * between content and the empty state.
     */
    private ScanPatrolBean patrolBean;
    private String qrCode;
    /**
     * Copied from the response name so the report form's prefilled text can name this point.
     */
    private String patrolAddressName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol_record;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.patrol_record);
        // Passed to the request as read, including null if the extra is absent.
        qrCode = getIntent().getStringExtra("qrCode");
        getScanPatrolBean();
    }

    /**
     * 获取扫码巡视记录
     */
    private void getScanPatrolBean() {
        // The progress dialog opened here is closed in onEnd, which runs after success and after
        // error alike.
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).getScanPatrolRecords(qrCode), new SimpleRetrofitCallback<SimpleResp<ScanPatrolBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ScanPatrolBean>> call, SimpleResp<ScanPatrolBean> response) {
                super.onSuccess(call, response);
                // A response without data leaves patrolBean null, so setLoadView later shows the
                // no-data state instead of the list.
                if (response.getData() != null) {
                    patrolBean = response.getData();
                    patrolAddressName = response.getData().getName();
                    if (!TextUtils.isEmpty(patrolBean.getName())) {//点位名称为空时不显示异常报事入口
                        checkReport();
                    }
                    // checkReport is asynchronous, so the list is filled here before the report
                    // entry can appear.
                    setViewData();
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<ScanPatrolBean>> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
                // Running setLoadView in onEnd settles both load views for every outcome, not just
                // for success.
                setLoadView();
            }

            @Override
            public void onError(Call<SimpleResp<ScanPatrolBean>> call, BaseResp response) {
                super.onError(call, response);
                ToastUtil.show(mContext, response.getMsg());
            }
        });
    }

    /**
     * 设置页面数据
     */
    private void setViewData() {
        if (patrolBean == null) return;
        tvTitle.setText(String.format(getString(R.string.patrol_address_title), patrolBean.getName()));
        rcv.setLayoutManager(new LinearLayoutManager(this));
        // Rows come straight from getLogList; when that list is empty, setLoadView shows the
        // no-data message in loadView2.
        rcv.setAdapter(new RecycleCommonAdapter<ScanPatrolBean.LogListBean>(this, patrolBean.getLogList(), R.layout.patrol_record_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final ScanPatrolBean.LogListBean item, int position) {
                holder.setText(R.id.tv_name, String.format(getString(R.string.patrol_people), item.getInspectUsername()))
                        .setText(R.id.tv_time, item.getFinishTime())
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                Bundle bundle = new Bundle();
                                // The whole row bean is serialized into the bundle under the key
                                // that PatrolDetailActivity reads.
                                bundle.putSerializable("listBean", item);
                                ArouterUtils.startActivity("/uama_main/PatrolDetailActivity", bundle);
                            }
                        });
                TextView tvStatusHint = (TextView) holder.getView(R.id.tv_status_hint);
                TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
                setPatrolStatus(tvStatusHint, tvStatus, item.getInspectResult());
            }
        });
    }

    /**
     * "1" shows a green ok badge, "2" a red exception badge, and any other code hides both views.
     * Each branch sets visibility explicitly because RecyclerView reuses holders, and a holder
     * hidden for one row may be bound to another.
     */
    private void setPatrolStatus(TextView tvStatusHint, TextView tvStatus, String inspectResult) {
        if ("1".equals(inspectResult)) {
            //正常
            tvStatusHint.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.patrol_ok);
            tvStatus.setBackgroundResource(R.drawable.common_color_green_r180);
        } else if ("2".equals(inspectResult)) {
            //异常
            tvStatusHint.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.patrol_exception);
            tvStatus.setBackgroundResource(R.drawable.common_color_red_r180);

        } else {
            tvStatusHint.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
        }
    }

    /**
     * 显示异常报事入口，点击跳转新增报事
     */
    private void checkReport() {
        // Asks for community info for code 101, the same value sent as subjectCode below. Only a
        // successful reply makes the report entry visible; an error leaves this method without
        // touching it.
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(CommonService.class).getSubCommunityInfoByCode(String.valueOf(101)), new SimpleRetrofitCallback<SimpleResp<IconBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<IconBean>> call, final SimpleResp<IconBean> response) {
                tvTitleException.setVisibility(View.VISIBLE);
                tvTitleException.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any exception while building the bundle, such as from a reply with no
                        // data, is caught and ignored, so the tap opens nothing.
                        try {
                            IconBean data = response.getData();
                            Bundle bundle = new Bundle();
                            bundle.putInt("selectedItem", 0);
                            bundle.putString("subjectName", data.getCustomName());
                            bundle.putInt("subjectCode", 101);
                            bundle.putString("subCommunityId", data.getSubCommunityId());
                            // The prefilled content formats patrol_report_hint with the point name
                            // stored when the records loaded.
                            bundle.putString("content", String.format(getString(R.string.patrol_report_hint), patrolAddressName));
                            BaseServeEntity entity = new BaseServeEntity();
                            entity.setServeName(getString(R.string.voice_assistant_service_community_security));
                            entity.setValue("5");
                            bundle.putSerializable("servertypeStr", new Gson().toJson(entity));
                            ArouterUtils.startActivity("/uama_module_bulter/MenuServeSecondActivity", bundle);
                        } catch (Exception e) {
                        }
                        // Tracking sits after the try block, so the click is recorded even when
                        // navigation did not happen.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            @Override
            public void onError(Call<SimpleResp<IconBean>> call, String errCode, String errMessage) {
                super.onError(call, errCode, errMessage);
            }
        });
    }

    /**
     * 设置加载页面
     */
    private void setLoadView() {
        // unbind sets the bound fields to null, so this guard stops a callback that arrives after
        // unbinding from touching views.
        if (loadView == null) return;
        //点位信息
        if (this.patrolBean != null) {
            dataGroup.setVisibility(View.VISIBLE);
            loadView.loadComplete();
        } else {
            dataGroup.setVisibility(View.GONE);
            loadView.loadCompleteNoData(getString(R.string.no_xianguan_content));
        }
        //巡视记录
        if (loadView2 != null && patrolBean != null) {
            if (ListUtils.hasData(patrolBean.getLogList())) {
                loadView2.loadComplete();
            } else {
                loadView2.loadCompleteNoData(getString(R.string.no_xianguan_content));
            }
        }
    }

    /**
     * The binder attaches this empty handler to the report entry. Once checkReport succeeds, its
     * setOnClickListener replaces that listener, because a view keeps one click listener.
     */
    @OnClick(R.id.tv_title_exception)
    public void onViewClicked() {
    }
}
