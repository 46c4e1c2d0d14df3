/*
 * Implements the business component for Dagger. The builder supplies a BusinessApiModule and
 * creates a default one when none was set. Each inject call builds a fresh presenter from a newly
 * provided API service and stores it through the base activity or fragment members injector. Only
 * the module is kept by the component; no presenter is held between injections.
 */
package com.braberel.activity.business.product.sku.di;

import com.braberel.activity.business.product.comment.ProductCommentActivity;
import com.braberel.activity.business.product.comment.ProductCommentListFragment;
import com.braberel.activity.business.product.comment.ProductCommentListPresenter;
import com.braberel.activity.business.product.comment.ProductCommentPresenter;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.activity.business.product.sku.SkuProductShoppingFragment;
import com.braberel.activity.business.product.sku.contract.SkuProductDetailPresenter;
import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.MBaseFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerBusinessComponent implements BusinessComponent {
  /**
   * Set once from the builder during construction and never null after build().
   */
  private BusinessApiModule businessApiModule;

  private DaggerBusinessComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for a builder with the default module.
   */
  public static BusinessComponent create() {
    return new Builder().build();
  }

  private void initialize(final Builder builder) {
    this.businessApiModule = builder.businessApiModule;
  }

  @Override
  public void inject(SkuProductDetailActivity activity) {
    injectSkuProductDetailActivity(activity);
  }

  @Override
  public void inject(SkuProductShoppingFragment fragment) {
  }

  @Override
  public void inject(ProductCommentActivity activity) {
    injectProductCommentActivity(activity);
  }

  @Override
  public void inject(ProductCommentListFragment fragment) {
    injectProductCommentListFragment(fragment);
  }

  private ProductCommentActivity injectProductCommentActivity(ProductCommentActivity instance) {
    // A new ProductCommentPresenter is built on each call. The checkNotNull guard turns a null
    // service into an immediate failure instead of a presenter without a service.
    MBaseActivity_MembersInjector.injectMPresenter(
        instance,
        new ProductCommentPresenter(
            Preconditions.checkNotNull(
                businessApiModule.provideApi(),
                "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  private ProductCommentListFragment injectProductCommentListFragment(ProductCommentListFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(
        instance,
        new ProductCommentListPresenter(
            Preconditions.checkNotNull(
                businessApiModule.provideApi(),
                "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  private SkuProductDetailActivity injectSkuProductDetailActivity(
      SkuProductDetailActivity instance) {
    // Follows the same pattern for the detail activity: each injection gets its own
    // SkuProductDetailPresenter, built from a fresh provideApi call.
    MBaseActivity_MembersInjector.injectMPresenter(
        instance,
        new SkuProductDetailPresenter(
            Preconditions.checkNotNull(
                businessApiModule.provideApi(),
                "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  public static final class Builder {
    private BusinessApiModule businessApiModule;

    private Builder() {
    }

    public BusinessComponent build() {
      // Falls back to a default module, so build() works when the caller never set one.
      if (businessApiModule == null) {
        this.businessApiModule = new BusinessApiModule();
      }
      return new DaggerBusinessComponent(this);
    }

    public Builder businessApiModule(BusinessApiModule businessApiModule) {
      // Rejects null explicitly, so a caller cannot pass null to get the default module.
      this.businessApiModule = Preconditions.checkNotNull(businessApiModule);
      return this;
    }
  }
}
