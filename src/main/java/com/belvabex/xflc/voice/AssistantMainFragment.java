/*
 * Runs the assistant's opening chat. On start it fetches the service list and adds a robot
 * greeting with the user's nickname. After a delay it shows the services as a tappable grid, or a
 * no-service message if the fetch fails. Choosing a service, by a tap or through a ServiceEvent
 * from EventBus, replaces this fragment in fr_content with an AssistantOrderFragment carrying a
 * WorkOrderBean. Subclasses reuse initView, initData and the bean helpers.
 */
package com.belvabex.xflc.voice;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braberel.R;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.listener.CallBack;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.xflc.voice.bean.ServiceBean;
import com.belvabex.xflc.voice.bean.WorkOrderBean;
import com.belvabex.xflc.voice.business.VoiceAssistantBusiness;
import com.belvabex.xflc.voice.event.ServiceEvent;
import com.belvabex.xflc.voice.utils.VoiceAssistanceEventTrackUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssistantMainFragment extends BaseFragment {
    @BindView(R.id.rv_content)
    protected RecyclerView rvContent;
    protected AssistantAdapter mAdapter;

    /**
     * Handed to mAdapter as its backing list, so both see the same items.
     */
    protected ArrayList<WorkOrderBean> datas = new ArrayList<>();

    @Override
    protected void initialized() {
        // initView must run first, because the callbacks started by initData use mAdapter and
        // rvContent.
        initView();
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. ServiceEvent is delivered on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void initView() {
        mAdapter = new AssistantAdapter(getActivity(), datas);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(mAdapter);
        mAdapter.setSelectListener(new AssistantAdapter.OnSelectActionListener() {
            @Override
            public void onTypeSelected(final String service) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The tapped name serves both as the service to look up and as the
                        // customer's text.
                        gotoService(service, service);

                        // Same call as the event path below, but with false as the first argument.
                        VoiceAssistanceEventTrackUtils.open(false, true, "");
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServiceEvent event) {
        gotoService(event.service, event.content);

        VoiceAssistanceEventTrackUtils.open(true, true, "");
    }

    public void onBackPressed() {
        mActivity.finish();
    }

    protected void initData() {
        // Waits 1000 ms between the greeting and the service grid.
        getVoiceService(1000);
    }

    public WorkOrderBean getTextBean(String content, int type) {
        WorkOrderBean bean = new WorkOrderBean();
        bean.setContent(content);
        bean.setType(type);
        return bean;
    }

    public WorkOrderBean getTypeBean(List<ServiceBean> data) {
        WorkOrderBean bean = new WorkOrderBean();
        bean.setServiceList(data);
        bean.setType(AssistantAdapter.SERVICE_TYPE);
        return bean;
    }

    private void getVoiceService(final long delayMillis) {
        VoiceAssistantBusiness.getInstance().getServiceList(new CallBack<List<ServiceBean>>() {
            @Override
            public void onSuccess(final List<ServiceBean> data) {
                // A null rvContent means the view has been unbound, so the result is dropped.
                if (rvContent == null) {
                    return;
                }
                // The greeting is added right away on the UI thread. The grid follows delayMillis
                // later, for example 1000 ms later when started from initData.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.add(getTextBean(getString(R.string.voice_assistant_help_tip,
                                DataConstants.getCurrentUser().getNickname()), AssistantAdapter.TEXT_ROBOT));
                    }
                });
                rvContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed add is skipped if the fragment died while waiting.
                        if (!AppUtils.fragmentIsAlive(mFragment)) {
                            return;
                        }
                        mAdapter.add(getTypeBean(data));
                    }
                }, delayMillis);
            }

            @Override
            public void onFailure(String code, String message) {
                if (rvContent == null) {
                    return;
                }
                // On failure only the no-service tip is shown, after the same delay.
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

    private void gotoService(String serviceName, String content) {
        // 分场景界面
        try {
            VoiceAssistantBusiness.getInstance().setServiceState(true);
            AssistantOrderFragment fragment = new AssistantOrderFragment();
            Bundle bundle = new Bundle();
            ServiceBean bean = VoiceAssistantBusiness.getInstance().getService(serviceName);
            // An unknown service name ends here without leaving this screen.
            if (bean == null) {
                return;
            }
            // The order bean copies the ServiceBean, takes the customer's text and is typed
            // TEXT_CUSTOMER. It travels under the key "bean", the same key
            // AssistantNoServiceFragment reads.
            WorkOrderBean woBean = new WorkOrderBean(bean);
            woBean.setContent(content);
            woBean.setType(AssistantAdapter.TEXT_CUSTOMER);

            bundle.putSerializable("bean", woBean);
            fragment.setArguments(bundle);

            FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fr_content, fragment);
            // Allows the swap even after the activity has saved its state, at the cost of losing
            // it if that state is restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.butler_voice_assistant_main_fragment;
    }
}
