/*
 * Pairs a view that receives service items with an abstract presenter. The presenter loads those
 * items, picks the next screen, supplies intro text and sets up the title bar.
 */
package com.belvabex.butler.form.contract;

import android.app.Activity;
import android.os.Bundle;

import com.belvabex.butler.form.bean.BaseServeEntity;
import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.view.TitleBar;

import java.util.List;

public interface BaseServeContract {
    interface View{
        void updateRecycleView(List<BaseServeEntity> list);
    }
    /**
     * The presenter is typed on View, so implementations reach it through getView(), as
     * BaseServePresenter does.
     */
    abstract class Presenter extends BasePagePresenter<View> {
        public abstract void getData(int subjectCode, String subCommunityId);

        public abstract void goNextStep(Bundle bundle);

        public abstract String getIntro(int subjectCode);

        public abstract void doSetTitle(Activity activity, int subjectCode, TitleBar titleBar, String subjectId);
    }
}
