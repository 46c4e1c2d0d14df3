/*
 * Builds the QR-code screen's dependency graph and sets an activity's presenter field from it.
 * Builder takes a QRCodeModule, creating a new one if none is given, and an AppComponent, which is
 * required. initialize links a token provider that reads AppComponent.getToken() to a presenter
 * factory wrapped in DoubleCheck. As a result, every activity injected through one component
 * instance gets the same QRCodePresenter, built on the first inject call.
 */
package com.belvabex.xflc.main.scan.di;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.di.AppComponent;
import com.belvabex.xflc.main.scan.QRCodeActivity;
import com.belvabex.xflc.main.scan.QRCodePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerQRCodeComponent implements QRCodeComponent {
  private Provider<String> getTokenProvider;

  private Provider<QRCodePresenter> provideQRCodePresenterProvider;

  private DaggerQRCodeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The token is read lazily: AppComponent.getToken() runs only when the presenter is first
    // built, not while the component is being set up.
    this.getTokenProvider = new TokenProvider(builder.appComponent);
    // DoubleCheck caches the first presenter built, so the token is fetched once per component and
    // later token changes never reach that presenter.
    this.provideQRCodePresenterProvider =
        DoubleCheck.provider(
            QRCodeModule_ProvideQRCodePresenterFactory.create(
                builder.qRCodeModule, getTokenProvider));
  }

  @Override
  public void inject(QRCodeActivity activity) {
    injectQRCodeActivity(activity);
  }

  private QRCodeActivity injectQRCodeActivity(QRCodeActivity instance) {
    // Calling get() here is what triggers presenter creation and the token lookup, so a null token
    // surfaces at inject time, not at build time.
    MBaseActivity_MembersInjector.injectMPresenter(
        instance, provideQRCodePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private QRCodeModule qRCodeModule;

    private AppComponent appComponent;

    private Builder() {}

    public QRCodeComponent build() {
      // The module may be left out because it has a no-argument constructor; AppComponent may not,
      // since the token comes only from it.
      if (qRCodeModule == null) {
        this.qRCodeModule = new QRCodeModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerQRCodeComponent(this);
    }

    public Builder qRCodeModule(QRCodeModule qRCodeModule) {
      this.qRCodeModule = Preconditions.checkNotNull(qRCodeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class TokenProvider implements Provider<String> {
    private final AppComponent appComponent;

    TokenProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public String get() {
      // Rejects a null token with a NullPointerException instead of passing it into the presenter.
      return Preconditions.checkNotNull(
          appComponent.getToken(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
