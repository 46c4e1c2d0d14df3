/*
 * Declares the activity-scoped QR-code graph: the token comes from AppComponent, the bindings come
 * from QRCodeModule, and its only entry point is activity injection.
 */
package com.belvabex.xflc.main.scan.di;

import com.belvabex.common.di.AppComponent;
import com.belvabex.common.di.scope.ActivityScope;
import com.belvabex.xflc.main.scan.QRCodeActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = QRCodeModule.class)
public interface QRCodeComponent {
    void inject(QRCodeActivity activity);
}
