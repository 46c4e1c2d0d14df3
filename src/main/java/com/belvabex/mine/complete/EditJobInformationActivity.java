/*
 * Shows the user's work record and lets it be edited and saved back to the server. On start it
 * fetches the record, stores it in workInfo and copies its six values into menu rows. Three rows
 * open a shared string-list picker and one opens an industry picker; their results return as
 * EventBus events, matched by an action code (8, 9, 10) or by event class. Confirm sends the rows'
 * current values plus the record id, posts WorkChangeEvent and closes. Back compares the rows with
 * workInfo and offers to save when they differ; while workInfo is null no prompt appears.
 */
package com.belvabex.mine.complete;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.event.StringListSelectEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.EditMenuItem;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.WorkInfo;
import com.belvabex.mine.events.IndustryTypeEvent;
import com.belvabex.mine.events.WorkChangeEvent;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class EditJobInformationActivity extends BaseActivity {
    @BindView(R.id.cmi_company_type)
    CommonMenuItem cmiCompanyType;
    @BindView(R.id.cmi_company_industry)
    CommonMenuItem cmiCompanyIndustry;
    @BindView(R.id.emi_company)
    EditMenuItem emiCompany;
    @BindView(R.id.cim_company_scale)
    CommonMenuItem cimCompanyScale;
    @BindView(R.id.emi_company_address)
    EditMenuItem emiCompanyAddress;
    @BindView(R.id.cim_company_job_title)
    CommonMenuItem cimCompanyJobTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;

    /**
     * Created in initialized() before the first request, so both the fetch and the update depend
     * on initialized() having run.
     */
    ApiService apiService;
    /**
     * Last record fetched from the server, used as the baseline for isChangeData() and as the
     * source of the id sent on update; it stays null if the fetch fails.
     */
    WorkInfo workInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment_job_infomation;
    }

    @Override
    protected void initialized() {
        tbTitle.setTitle(getString(R.string.mine_edit_info_title));
        // Routes the title bar's back button through onBackPressed(), so it gets the same
        // unsaved-change check as the system back key.
        tbTitle.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        apiService = RetrofitManager.createService(ApiService.class);
        getWorkInfomation();
        // Registration lets picker results reach the @Subscribe methods; onDestroy() unregisters,
        // and that pairing matters because EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    private void getWorkInfomation() {
        // On success the response data replaces workInfo and the rows are refreshed; onError only
        // defers to the base callback, so the rows stay as laid out and workInfo stays null.
        AdvancedRetrofitHelper.enqueue(this, apiService.getWorkInfo(), new SimpleRetrofitCallback<SimpleResp<WorkInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<WorkInfo>> call, SimpleResp<WorkInfo> response) {
                super.onSuccess(call, response);
                workInfo = response.getData();
                setUIData();
            }

            @Override
            public void onError(Call<SimpleResp<WorkInfo>> call, BaseResp response) {
                super.onError(call, response);
            }
        });
    }

    /**
     * Does nothing while workInfo is null; otherwise it overwrites all six rows, so it runs only
     * after a fetch succeeds, before the user has edited anything.
     */
    public void setUIData() {
        if (workInfo != null) {
            emiCompany.setEditText(workInfo.getWorkUnit());
            cmiCompanyType.setRightInfoTV(workInfo.getWorkUnitProperty());
            cmiCompanyIndustry.setRightInfoTV(workInfo.getIndustry());
            cimCompanyScale.setRightInfoTV(workInfo.getWorkUnitScale());
            emiCompanyAddress.setEditText(workInfo.getWorkPlace());
            cimCompanyJobTitle.setRightInfoTV(workInfo.getDuty());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.cmi_company_type, R.id.cmi_company_industry,
             R.id.cim_company_scale, R.id.cim_company_job_title, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // All five bound views share this handler, and the view's id chooses the action.
        int id = view.getId();
        if (id == R.id.cmi_company_type) {
            Bundle typeData = new Bundle();
            typeData.putString("TITLE", "单位性质");
            typeData.putString("SELECT_ITEM", cmiCompanyType.getRightInfoTV());
            // The options come from the named JSON file, and the current row value goes in as
            // SELECT_ITEM. ActionType 8 comes back in the StringListSelectEvent so
            // onDataChangeEvent fills this row; codes 8, 9 and 10 must match that handler.
            typeData.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(mContext, "company_type.json"));
            typeData.putSerializable("ActionType", 8);
            ArouterUtils.startActivity("/uama_common/StringListActivity", typeData);
        } else if (id == R.id.cmi_company_industry) {
            Bundle industryData = new Bundle();
            // The industry picker answers with its own IndustryTypeEvent, so no action code is
            // passed.
            industryData.putString("currentIndustry", cmiCompanyIndustry.getRightInfoTV());
            ArouterUtils.startActivity("/uama_mine/IndustryTypeActivity", industryData);
        } else if (id == R.id.cim_company_scale) {
            Bundle sacleData = new Bundle();
            sacleData.putString("TITLE", "单位规模");
            sacleData.putString("SELECT_ITEM", cimCompanyScale.getRightInfoTV());
            sacleData.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(mContext, "company_scale.json"));
            sacleData.putSerializable("ActionType", 9);
            ArouterUtils.startActivity("/uama_common/StringListActivity", sacleData);
        } else if (id == R.id.cim_company_job_title) {
            Bundle jobData = new Bundle();
            jobData.putString("TITLE", "职务");
            jobData.putString("SELECT_ITEM", cimCompanyJobTitle.getRightInfoTV());
            jobData.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(mContext, "company_job_title.json"));
            jobData.putSerializable("ActionType", 10);
            ArouterUtils.startActivity("/uama_common/StringListActivity", jobData);
        } else if (id == R.id.tv_confirm) {
            updateWorkInfo();
        }
    }

    public void updateWorkInfo() {
        // Values are read from the rows rather than from workInfo, so picker choices and typed
        // text are what gets sent.
        String companyName = emiCompany.getEditText();
        String companyType = cmiCompanyType.getRightInfoTV();
        String companyIndustry = cmiCompanyIndustry.getRightInfoTV();
        String companyScale = cimCompanyScale.getRightInfoTV();
        String companyAddress = emiCompanyAddress.getEditText();
        String companyJobTitle = cimCompanyJobTitle.getRightInfoTV();
        // Without a fetched record an empty id is sent; for example, a failed first fetch followed
        // by confirm submits "" as the id. On success the user gets a toast, WorkChangeEvent is
        // posted so listeners can refresh, and the screen closes; on error the screen stays open
        // with its edits.
        AdvancedRetrofitHelper.enqueue(this, apiService.updateWorkInfo(workInfo == null ? "" : workInfo.getWorkInfoId(), companyName, companyType, companyIndustry, companyScale, companyAddress, companyJobTitle), new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                ToastUtil.show("保存成功");
                EventBus.getDefault().post(new WorkChangeEvent());
                finish();
            }

            @Override
            public void onError(Call<SimpleResp> call, BaseResp response) {
                super.onError(call, response);
            }
        });
    }

    @Subscribe
    public void onDataChangeEvent(StringListSelectEvent selectEvent) {
        if (selectEvent.actionType == 8) {
            cmiCompanyType.setRightInfoTV(selectEvent.string);
        } else if (selectEvent.actionType == 9) {
            cimCompanyScale.setRightInfoTV(selectEvent.string);
        } else if (selectEvent.actionType == 10) {
            cimCompanyJobTitle.setRightInfoTV(selectEvent.string);
        }
    }

    @Subscribe
    public void onIndustryEvent(IndustryTypeEvent event) {
        cmiCompanyIndustry.setRightInfoTV(event.getIndustry());
    }

    /**
     * Returns true as soon as any of the six rows differs from the fetched record. For example, if
     * only the address text changed, the first five comparisons match and the sixth makes the
     * result true. A null workInfo returns false, so back exits without a prompt.
     */
    public boolean isChangeData() {
        if (workInfo == null) {
            return false;
        }
        if (!cmiCompanyIndustry.getRightInfoTV().equals(workInfo.getIndustry()) ||
           !cimCompanyJobTitle.getRightInfoTV().equals(workInfo.getDuty()) ||
           !cmiCompanyType.getRightInfoTV().equals(workInfo.getWorkUnitProperty()) ||
           !cimCompanyScale.getRightInfoTV().equals(workInfo.getWorkUnitScale()) ||
           !emiCompany.getEditText().equals(workInfo.getWorkUnit()) ||
           !emiCompanyAddress.getEditText().equals(workInfo.getWorkPlace())) {
            return true;
        }

        return  false;
    }

    private void saveTip() {
        // A type of 1 saves through updateWorkInfo(), which closes the screen only if the save
        // succeeds; any other type closes at once and discards the edits.
        MessageDialog.showDoubleConfirmDialog(mContext, "", "您的信息还未保存，是否保存？", "保存", "取消", new MessageDialog.DialogDoubleConfirmClickListener() {
            @Override
            public void confirm(int type) {
                if (type == 1) {
                    updateWorkInfo();
                }else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isChangeData()) {
            saveTip();
        }else {
            finish();
        }
    }
}
