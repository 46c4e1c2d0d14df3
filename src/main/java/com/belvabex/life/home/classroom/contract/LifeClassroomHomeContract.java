/*
 * Defines the classroom home screen's view and presenter roles: the presenter loads a
 * LifeClassroomHomeBean, and the view receives it and then an end signal.
 */
package com.belvabex.life.home.classroom.contract;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.life.home.classroom.entity.LifeClassroomHomeBean;

public interface LifeClassroomHomeContract {
    interface View {
        void setClassroomData(LifeClassroomHomeBean bean);

        void onEnd();
    }

    abstract class Presenter extends BasePresenter<LifeClassroomHomeContract.View> {

        protected abstract void geData();

        protected abstract void cancelCalls();
    }
}
