/*
 * Reuses the search screen's list, load view and presenter, but starts by requesting the whole
 * directory instead of waiting for a key. showTelephoneList is the presenter's callback, and it
 * hands a non-empty list to the inherited showDataView.
 */
package com.belvabex.butler.telephone;

import android.view.View;

import com.belvabex.butler.R;
import com.belvabex.butler.telephone.model.Telephone;
import com.belvabex.common.utils.ArouterUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 电话本 (service code 889): the search screen's list filled with all the community's numbers from the
 * server, which are kept in the local table the search screen searches; a tap dials the number, the
 * search bar opens the search screen.
 */
public class TelephoneActivity extends TelephoneSearchActivity implements TelephoneContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.butler_telephone_activity;
    }

    @Override
    protected void initialized() {
        super.initialized();
        // This click listener replaces any that the parent set on the search bar, so a tap opens
        // the separate search screen instead.
        mSearchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_module_bulter/TelephoneSearchActivity");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mLoadView.loading();
        mPresenter.getTelephoneList();
    }

    @Override
    public void showTelephoneList(List<Telephone> telephones) {
        // Null and empty both count as no numbers; the inherited page is cleared before the
        // no-data view is shown.
        if (telephones == null || telephones.size() == 0) {
            clearPage();
            mLoadView.loadCompleteNoData(R.drawable.space_icons, "暂无电话");
            return;
        }
        showDataView(telephones);
    }
}
