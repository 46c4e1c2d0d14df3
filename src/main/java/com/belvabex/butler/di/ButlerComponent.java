/*
 * Dagger builds an implementation of this interface, and each inject method fills one screen's
 * injected fields. Because it depends on AppComponent, that component must be supplied when
 * building, and bindings marked @ActivityScope are shared within one component instance.
 */
package com.belvabex.butler.di;

import com.belvabex.butler.etc.ETCActivity;
import com.belvabex.butler.etc.ETCBranchSiteActivity;
import com.belvabex.butler.etc.ETCChooseCardActivity;
import com.belvabex.butler.etc.ETCIdentityActivity;
import com.belvabex.butler.etc.ETCModule;
import com.belvabex.butler.telephone.TelephoneModule;
import com.belvabex.butler.telephone.TelephoneSearchActivity;
import com.belvabex.common.di.AppComponent;
import com.belvabex.common.di.scope.ActivityScope;

import dagger.Component;

/**
 * Injects the butler screens (ETC and telephone directory).
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = {ButlerModule.class, ETCModule.class, TelephoneModule.class})
public interface ButlerComponent {
    void inject(ETCActivity activity);

    void inject(ETCBranchSiteActivity activity);

    void inject(ETCChooseCardActivity activity);

    void inject(ETCIdentityActivity activity);

    void inject(TelephoneSearchActivity activity);
}
