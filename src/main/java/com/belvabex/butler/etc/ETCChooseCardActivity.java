/*
 * Lets the user pick one ETC card type from a list fetched from the server and returns that choice
 * to the caller. initialized injects mService, attaches an empty ETCChooseCardAdapter preselected
 * with the incoming cardId extra, then queries the card types and fills the adapter. The title
 * bar's confirm text reads the adapter's selection and passes its type id and name to
 * setCardResult, which sets result 222 and finishes. A result that comes back here with code 2223
 * is relayed to the caller along the same path.
 */
package com.belvabex.butler.etc;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.butler.R;
import com.belvabex.butler.R2;
import com.belvabex.butler.api.ButlerService;
import com.belvabex.butler.di.DaggerButlerComponent;
import com.belvabex.butler.etc.adapter.ETCChooseCardAdapter;
import com.belvabex.butler.etc.bean.EtcCardInfo;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.BigTitleContainer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class ETCChooseCardActivity extends BaseActivity {

    /**
     * Filled by the Dagger component in initialized and still null before that call.
     */
    @Inject
    ButlerService mService;

    @BindView(R2.id.recycle_view)
    RecyclerView mRecyclerView;

    /**
     * Created in initialized; holds both the list and the current selection that the confirm
     * handler reads.
     */
    ETCChooseCardAdapter mAdapter;

    @Override
    protected View getRootView() {
        BigTitleContainer container = new BigTitleContainer(this);
        new SimpleBigTitleHelper(container, "卡种选择", R.layout.butler_etc_recycler_activity)
                .getTitleBar()
                .customStyleWithRightTextNoTitle("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A position of -1 means no row is chosen, so the screen stays open with a
                        // toast; the click is still tracked before returning.
                        if (mAdapter != null && mAdapter.getPosition_() == -1) {
                            ToastUtil.show("请选择卡片");
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        // With no card info the click is only tracked and the activity stays open.
                        if (mAdapter.getEtcCardInfo() != null) {
                            setCardResult(new Intent(), mAdapter.getEtcCardInfo().getTypeId(),
                                    mAdapter.getEtcCardInfo().getTypeName());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
        return container;
    }

    /**
     * Writes cardId and cardName into the given intent, returns it with result code 222 and closes
     * the screen; both the confirm button and relayed results end here.
     */
    void setCardResult(Intent intent, String cardId, String cardName) {
        intent.putExtra("cardId", cardId);
        intent.putExtra("cardName", cardName);
        setResult(222, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted, and the returned intent itself is reused, so its extras
        // reach this screen's caller under the same keys.
        if (resultCode == 2223) {
            setCardResult(data, data.getStringExtra("cardId"), data.getStringExtra("cardName"));
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initialized() {
        // Injection has to run before the request below, which calls mService.
        DaggerButlerComponent.builder()
                .appComponent(AppUtils.getAppComponent())
                .build()
                .inject(this);
        // The adapter starts empty so the RecyclerView has an adapter before the response arrives;
        // the cardId extra, null when absent, marks the previously chosen type.
        mAdapter = new ETCChooseCardAdapter(this, new ArrayList<EtcCardInfo>());
        mAdapter.setCardId_(getIntent().getStringExtra("cardId"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        AdvancedRetrofitHelper.enqueue(
                this, mService.queryCardType(), new SimpleRetrofitCallback<SimpleResp<List<EtcCardInfo>>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<List<EtcCardInfo>>> call, SimpleResp<List<EtcCardInfo>> response) {
                        List<EtcCardInfo> data = response.getData();
                        // A response without data leaves the empty list on screen.
                        if(data != null){
                            showList(data);
                        }
                    }
                });
    }

    void showList(List<EtcCardInfo> list){
        mAdapter.setNewData(list);
    }
}
