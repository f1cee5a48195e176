package com.telrofen.welcome_sdk.ui.signature_form.base;

import dagger.internal.Preconditions;
import dagger.internal.c_2;
import inject.Provider2;

public final class SignatureFormModule_ProvideViewFactory implements Provider2 {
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
