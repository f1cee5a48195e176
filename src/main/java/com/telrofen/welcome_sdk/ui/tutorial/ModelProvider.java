/*
 * Supplies the TutorialFinishListener that a TutorialViewHolder's getView() returns, passed through
 * Preconditions.e. get() calls provide(), which calls the static provideFromModule with the stored
 * holder.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import dagger.internal.Preconditions;
import dagger.internal.c_2;
import javax.inject.Provider;

public final class ModelProvider implements Provider {
  // Control-flow counters; some parity states deliberately fail.
  private static int currentState;
  private static int previousState = 1;
  private final TutorialViewHolder module;

  public ModelProvider(TutorialViewHolder moduleParam) {
    this.module = moduleParam;
  }

  public static TutorialFinishListener provideFromModule(TutorialViewHolder instance) {
    // previousState starts at 1 and stays odd, so this sum is even and the divide is skipped. For
    // example, 1 + 93 = 94, which leaves previousState at 207 % 128 = 79.
    int helper = ModelProvider.previousState + 93;
    ModelProvider.currentState = helper % 128;
    int parity = helper % 2;
    TutorialFinishListener presenter = c_2.e(instance.getView());
    if (parity != 0) {
      int fault = 84 / 0;
    }
    ModelProvider.previousState = ((ModelProvider.currentState + 113) % 128);
    return presenter;
  }

  public final TutorialFinishListener provide() {
    ModelProvider.currentState = ((ModelProvider.previousState + 53) % 128);
    TutorialFinishListener presenter = ModelProvider.provideFromModule(module);
    // previousState is odd after the call, so this sum is even and the presenter is returned.
    // get() likewise passes both of its checks because currentState stays even.
    int helper = ModelProvider.previousState + 1;
    ModelProvider.currentState = helper % 128;
    if (helper % 2 != 0) {
      throw null;
    }
    return presenter;
  }

  @Override
  public final Object get() {
    int helper = ModelProvider.currentState + 13;
    ModelProvider.previousState = helper % 128;
    if (helper % 2 == 0) {
      this.provide();
      throw null;
    }
    TutorialFinishListener presenter = this.provide();
    int next = ModelProvider.previousState + 71;
    ModelProvider.currentState = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return presenter;
  }
}
