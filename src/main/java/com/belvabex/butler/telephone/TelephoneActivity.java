package com.belvabex.butler.telephone;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.butler.ButlerAdapter;
import com.belvabex.butler.R;
import com.belvabex.butler.di.DaggerButlerComponent;
import com.belvabex.butler.telephone.model.Telephone;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.view.LoadView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 电话本 (service code 889): the community's service numbers, then the public ones, each group
 * under its name; a tap dials the number. The list comes from the server and is kept in the local
 * table, which the search screen searches.
 */
public class TelephoneActivity extends MBaseActivity<TelephoneContract.View, TelephonePresenter<TelephoneContract.View>> implements TelephoneContract.View {

    RecyclerView mRecyclerView;
    LoadView mLoadView;
    ButlerAdapter<Telephone> mAdapter;

    CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void initInject() {
        final TelephoneModule module = new TelephoneModule();
        module.setDisposable(mDisposable);
        DaggerButlerComponent.builder()
                .appComponent(AppUtils.getAppComponent())
                .telephoneModule(module)
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.butler_telephone_activity;
    }

    @Override
    protected void initialized() {
        ((TextView) findViewById(R.id.telephone_title)).setText("电话本");
        findViewById(R.id.telephone_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.telephone_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_module_bulter/TelephoneSearchActivity");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        mLoadView = (LoadView) findViewById(R.id.load_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ButlerAdapter<Telephone>(this, new ArrayList<Telephone>(), R.layout.butler_telephone_group_list_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final Telephone item, int position) {
                holder.setText(R.id.name, item.getNumRemark())
                        .setText(R.id.phone, item.getNum());
                // The group name shows above the first number of each group.
                boolean first = position == 0 || mDatas.get(position - 1).getClassId() != item.getClassId();
                TextView group = holder.getView(R.id.tel_class);
                group.setText(item.getClassName());
                group.setVisibility(first ? View.VISIBLE : View.GONE);
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        PhoneUtils tel = new PhoneUtils(mContext);
                        tel.makeCall(item.getNumRemark(), item.getNum());
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.getTelephoneList();
    }

    @Override
    public void showTelephoneList(List<Telephone> telephones) {
        if (telephones == null || telephones.size() == 0) {
            mLoadView.loadCompleteNoData(R.drawable.space_icons, "暂无电话");
            return;
        }
        mAdapter.setNewData(telephones);
        mLoadView.loadComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDisposable.clear();
    }
}
