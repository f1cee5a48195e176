/*
 * The static injectPresenter writes the given presenter into the activity's protected field, which
 * same-package access allows; the component calls it during inject.
 */
package com.telrofen.welcome_sdk.ui.signature_form.base;

import injection.Provider;

public final class SignatureFormPresenterInjector {
  private final Provider<SignatureFormPresenter> presenterProvider;

  public SignatureFormPresenterInjector(
          Provider<SignatureFormPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static void injectPresenter(BaseSignatureFormActivity target,
      SignatureFormPresenter presenter) {
    target.presenter = presenter;
  }
}
