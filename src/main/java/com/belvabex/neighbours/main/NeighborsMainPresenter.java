/*
 * Presenter for the neighbours main screen; init builds a tab adapter from the fragment list the
 * view supplies and hands it back to the view for its pager.
 */
package com.belvabex.neighbours.main;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

public class NeighborsMainPresenter extends NeighboursMainContract.Presenter {

    @Inject
    public NeighborsMainPresenter() {
    }

    @Override
    protected void init(FragmentManager fragmentManager, Context context) {
        NeighboursMainTabFragmentAdapter adapter = new NeighboursMainTabFragmentAdapter(fragmentManager, context, getView().getFragmentList());
        getView().setPagerAdapter(adapter);
    }

}
