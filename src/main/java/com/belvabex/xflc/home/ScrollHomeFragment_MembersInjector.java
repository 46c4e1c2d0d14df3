/*
 * Dagger members injector for ScrollHomeFragment. create wraps a presenter provider, and
 * injectMembers asks that provider for a MainFramentPresenter on each call. It then stores the
 * presenter through the base fragment's mPresenter injector.
 */
package com.belvabex.xflc.home;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScrollHomeFragment_MembersInjector implements MembersInjector<ScrollHomeFragment> {
    private final Provider<MainFramentPresenter> mPresenterProvider;

    public ScrollHomeFragment_MembersInjector(Provider<MainFramentPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ScrollHomeFragment> create(Provider<MainFramentPresenter> mPresenterProvider) {
        return new ScrollHomeFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ScrollHomeFragment instance) {
        // The presenter comes from the provider at injection time, so the provider alone decides
        // whether instances are shared.
        MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
