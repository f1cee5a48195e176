/*
 * Builds the signature form injector from a module carrying the view and a commons component
 * carrying the repository. Each inject call creates a new presenter from those two and stores it
 * on the activity, so injecting twice replaces the presenter.
 */
package com.telrofen.welcome_sdk.ui.signature_form.base;

import com.telrofen.welcome_sdk.commons.components.WelcomeComponent;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

public final class DaggerSignatureFormComponent implements SignatureFormInjector {

  private final WelcomeComponent commonsComponent;

  private final SignatureFormModule module;

  private final DaggerSignatureFormComponent self = this;

  private DaggerSignatureFormComponent(
      SignatureFormModule module,
      WelcomeComponent commonsComponent) {

    this.commonsComponent = commonsComponent;
    this.module = module;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public final void inject(BaseSignatureFormActivity activity) {
    injectActivity(activity);
  }

  private BaseSignatureFormActivity injectActivity(
      BaseSignatureFormActivity instance) {
    SignatureFormPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * The repository comes from the commons component and the view from the module, which is the
   * activity handed to SignatureFormModule.
   */
  private SignatureFormPresenter createPresenter() {
    return new SignatureFormPresenter(
        c_2.d(commonsComponent.getWelcomeRepository()),
        SignatureFormModule_ProvideViewFactory.proxyProvideView(module));
  }

  /**
   * Collects the two required inputs; each setter returns the builder for chaining.
   */
  public static final class Builder {
    private SignatureFormModule module;

    private WelcomeComponent commonsComponent;

    private Builder() {
    }

    public final Builder setModule(SignatureFormModule module) {
      this.module = c_2.b(module);
      return this;
    }

    public final Builder setCommonsComponent(WelcomeComponent component) {
      this.commonsComponent = c_2.b(component);
      return this;
    }

    /**
     * Both setters must be called first; checkBuilderRequirement fails build when either is still
     * null.
     */
    public final SignatureFormInjector build() {
      Preconditions.checkBuilderRequirement(module, SignatureFormModule.class);
      Preconditions.checkBuilderRequirement(commonsComponent, WelcomeComponent.class);
      return new DaggerSignatureFormComponent(
          module,
          commonsComponent);
    }
  }
}
