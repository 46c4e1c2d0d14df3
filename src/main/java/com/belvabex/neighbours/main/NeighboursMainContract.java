/*
 * Contract between the neighbours main screen and its presenter: the view supplies the tab
 * fragments and accepts the pager adapter, and the presenter's init builds that adapter.
 */
package com.belvabex.neighbours.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belvabex.common.base.BasePagePresenter;

import java.util.List;

public interface NeighboursMainContract {
    interface View {
        void setPagerAdapter(NeighboursMainTabFragmentAdapter adapter);
        List<Fragment> getFragmentList();
    }

    abstract class Presenter extends BasePagePresenter<View> {
        protected abstract void init(FragmentManager fragmentManager, Context context);
    }
}
