/*
 * Supplies the module's view through the Provider interface: get delegates to provideViewInstance,
 * which calls the static proxyProvideView, and that static form lets the component obtain the view
 * without creating a factory.
 */
package com.telrofen.welcome_sdk.ui.signature_form.base;

import dagger.internal.Preconditions;
import dagger.internal.c_2;
import javax.inject.Provider;

public final class SignatureFormModule_ProvideViewFactory implements Provider {
  private final SignatureFormModule module;

  public SignatureFormModule_ProvideViewFactory(SignatureFormModule module) {
    this.module = module;
  }

  public static SignatureFormView proxyProvideView(SignatureFormModule instance) {
    return c_2.e(instance.provideView());
  }

  public final SignatureFormView provideViewInstance() {
    return proxyProvideView(module);
  }

  @Override
  public final Object get() {
    return provideViewInstance();
  }
}
