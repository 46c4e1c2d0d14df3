/*
 * Reuses the main chat for a request the assistant could not match. When opened with a "bean"
 * argument, it starts with the customer's words. After one second it adds a study tip, and after
 * two seconds the service grid or a no-service tip. Without arguments it also runs the parent's
 * greeting and fetch, so both fetches post to the same list.
 */
package com.belvabex.xflc.voice;

import android.os.Bundle;

import com.braberel.R;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.listener.CallBack;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.xflc.voice.bean.ServiceBean;
import com.belvabex.xflc.voice.bean.WorkOrderBean;
import com.belvabex.xflc.voice.business.VoiceAssistantBusiness;

import java.util.List;

public class AssistantNoServiceFragment extends AssistantMainFragment {
    @Override
    protected void initData() {
        // 答非所问
        Bundle bundle = getArguments();
        // This runs after initView, since the parent's initialized calls initView first. The
        // customer's line goes straight into datas.
        if (bundle != null) {
            WorkOrderBean bean = (WorkOrderBean) bundle.getSerializable("bean");
            datas.add(getTextBean(bean.getContent(), AssistantAdapter.TEXT_CUSTOMER));
        } else {
            super.initData();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        rvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!AppUtils.fragmentIsAlive(mFragment)) {
                    return;
                }
                mAdapter.add(getTextBean(getString(R.string.voice_assistant_study_tip), AssistantAdapter.TEXT_ROBOT));
            }
        }, 1000);
        // Calls this class's own fetch, not the private one in the parent, with a longer delay so
        // the grid lands after the study tip.
        getVoiceService(2000);
    }

    private void getVoiceService(final long delayMillis) {
        VoiceAssistantBusiness.getInstance().getServiceList(new CallBack<List<ServiceBean>>() {
            @Override
            public void onSuccess(final List<ServiceBean> data) {
                // The list is dropped if the view was unbound before it arrived.
                if (rvContent == null) {
                    return;
                }
                rvContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.add(getTypeBean(data));
                    }
                }, delayMillis);
            }

            @Override
            public void onFailure(String code, String message) {
                if (rvContent == null) {
                    return;
                }
                rvContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!AppUtils.fragmentIsAlive(mFragment)) {
                            return;
                        }
                        mAdapter.add(getTextBean(getString(R.string.voice_assistant_no_service_tip,
                                DataConstants.getCurrentUser().getNickname()), AssistantAdapter.TEXT_ROBOT));
                    }
                }, delayMillis);
            }
        }, true);
    }
}
