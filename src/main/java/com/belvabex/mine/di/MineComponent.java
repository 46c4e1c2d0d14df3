/*
 * Dagger component over ApiModule, with one inject method for each of the three screens whose
 * presenters it supplies.
 */
package com.belvabex.mine.di;

import com.belvabex.mine.home.MineHomeFragment;
import com.belvabex.mine.score.myscore.MyScoreListFragment;
import com.belvabex.mine.wallet.MyWalletActivity;

import dagger.Component;

@Component(modules = ApiModule.class)
public interface MineComponent {
    void inject(MineHomeFragment fragment);
    void inject(MyWalletActivity activity);
    void inject(MyScoreListFragment fragment);
}
