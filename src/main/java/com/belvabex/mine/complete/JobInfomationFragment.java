/*
 * Shows the user's work details read-only with an approval label and opens the editing screen when
 * the layout is tapped. getWorkInfomation stores the reply in workInfo and fills the views through
 * setUIData. A load starts when the fragment becomes visible with no data, and again on every
 * WorkChangeEvent. The fragment registers with EventBus in initialized and unregisters in
 * onDestroyView.
 */
package com.belvabex.mine.complete;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.KeyValueTextView;
import com.belvabex.mine.R;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.WorkInfo;
import com.belvabex.mine.events.WorkChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class JobInfomationFragment extends BaseFragment {
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ky_work_company)
    KeyValueTextView kyWorkCompany;
    @BindView(R.id.ky_company_nature)
    KeyValueTextView kyCompanyNature;
    @BindView(R.id.ky_industry)
    KeyValueTextView kyIndustry;
    @BindView(R.id.ky_company_scale)
    KeyValueTextView kyCompanyScale;
    @BindView(R.id.ky_company_address)
    KeyValueTextView kyCompanyAddress;
    @BindView(R.id.ky_post)
    KeyValueTextView kyPost;

    /**
     * Created once per fragment instance when the field is initialised and reused for every load.
     */
    ApiService apiService = RetrofitManager.createService(ApiService.class);
    /**
     * Null until a reply with data arrives; setUserVisibleHint uses null to decide whether to
     * load.
     */
    WorkInfo workInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_job_information;
    }

    @Override
    protected void initialized() {
        EventBus.getDefault().register(this);
    }

    private void getWorkInfomation() {
        AdvancedRetrofitHelper.enqueue(
                this,
                apiService.getWorkInfo(),
                new SimpleRetrofitCallback<SimpleResp<WorkInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<WorkInfo>> call, SimpleResp<WorkInfo> response) {
                        super.onSuccess(call, response);
                        // If the reply has no data, workInfo becomes null, setUIData leaves the
                        // views untouched, and the next time the fragment becomes visible it loads
                        // again.
                        workInfo = response.getData();
                        setUIData();
                    }

                    @Override
                    public void onError(Call<SimpleResp<WorkInfo>> call, BaseResp response) {
                        // On failure workInfo keeps its previous value, so shown data stays and a
                        // null workInfo allows a retry on the next visibility change.
                        super.onError(call, response);
                    }
                });
    }

    public void setUIData() {
        if (workInfo != null) {
            kyWorkCompany.setTvRight(workInfo.getWorkUnit());
            kyCompanyNature.setTvRight(workInfo.getWorkUnitProperty());
            kyIndustry.setTvRight(workInfo.getIndustry());
            kyCompanyScale.setTvRight(workInfo.getWorkUnitScale());
            kyCompanyAddress.setTvRight(workInfo.getWorkPlace());
            kyPost.setTvRight(workInfo.getDuty());
            setStatus(workInfo.getApproveStatus());
        }
    }

    /**
     * Same mapping as the family list: "0", "1" and "2" give waiting, confirmed and rejected in
     * gray, main and red, and any other value, null included, hides the label.
     */
    private void setStatus(String approveStatus) {
        if ("0".equals(approveStatus)) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.mine_approve_waiting);
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
        } else if ("1".equals(approveStatus)) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.mine_approve_confirmed);
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_main));
        } else if ("2".equals(approveStatus)) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.mine_approve_no_pass);
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_red));
        } else {
            tvStatus.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when shown with nothing cached; once workInfo is set, later updates come only
        // from WorkChangeEvent.
        if (getUserVisibleHint() && workInfo == null) {
            getWorkInfomation();
        }
    }

    @Subscribe
    public void onDataChangeEvent(WorkChangeEvent event) {
        // Reloads on every event, whether or not the fragment is currently visible.
        getWorkInfomation();
    }

    @OnClick(R.id.constraint_layout)
    public void onViewClicked() {
        ArouterUtils.startActivity("/uama_mine/EditJobInformationActivity");

    }
}
