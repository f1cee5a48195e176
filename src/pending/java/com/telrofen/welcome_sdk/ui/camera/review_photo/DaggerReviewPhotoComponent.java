/*
 * Fills a ReviewPhotoActivity with a newly built ReviewPhotoHelper. A component can only be
 * created through its builder, which needs both a ReviewPhotoModule and a WelcomeComponent. inject
 * then builds a helper from the common component's welcome repository and the module's presenter,
 * and assigns it to the activity through ReviewPhotoMembersInjector.
 */
package com.telrofen.welcome_sdk.ui.camera.review_photo;

import com.telrofen.welcome_sdk.commons.components.WelcomeComponent;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

public final class DaggerReviewPhotoComponent implements ReviewPhotoComponent {
  private final WelcomeComponent commonsComponent;

  private final DaggerReviewPhotoComponent self = this;

  private final ReviewPhotoModule module;

  public static ReviewPhotoComponentBuilder builder() {
    return new ReviewPhotoComponentBuilder();
  }

  /**
   * A new helper is built on every call, so each injected activity gets its own ReviewPhotoHelper
   * rather than a shared one.
   */
  private ReviewPhotoHelper providePresenter() {
    return new ReviewPhotoHelper(c_2.d(this.commonsComponent.getWelcomeRepository()), ReviewPhotoPresenterFactory.providePresenter(this.module));
  }

  private DaggerReviewPhotoComponent(ReviewPhotoModule moduleParam, WelcomeComponent commonsComponentParam) {
    this.commonsComponent = commonsComponentParam;
    this.module = moduleParam;
  }

  private ReviewPhotoActivity injectActivity(ReviewPhotoActivity instance) {
    ReviewPhotoMembersInjector.injectPresenter(instance, providePresenter());
    return instance;
  }

  @Override
  public final void inject(ReviewPhotoActivity photoActivity) {
    injectActivity(photoActivity);
  }

  public static final class ReviewPhotoComponentBuilder {
    private ReviewPhotoModule module;
    private WelcomeComponent commonsComponent;

    private ReviewPhotoComponentBuilder() {
    }

    public final ReviewPhotoComponentBuilder module(ReviewPhotoModule module) {
      this.module = c_2.b(module);
      return this;
    }

    public final ReviewPhotoComponentBuilder commonsComponent(WelcomeComponent commonsComponent) {
      this.commonsComponent = c_2.b(commonsComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when either dependency was never set. A
     * missing module or commons component therefore fails here, at build time, instead of later
     * during injection.
     */
    public final ReviewPhotoComponent build() {
      Preconditions.checkBuilderRequirement(this.module, ReviewPhotoModule.class);
      Preconditions.checkBuilderRequirement(this.commonsComponent, WelcomeComponent.class);
      return new DaggerReviewPhotoComponent(this.module, this.commonsComponent);
    }
  }
}
