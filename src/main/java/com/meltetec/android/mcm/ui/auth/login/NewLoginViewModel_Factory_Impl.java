/*
 * Adapts NewLoginViewModel_Factory to the NewLoginViewModel.Factory interface by forwarding
 * create(isUnauthorized) to the delegate's get.
 */
package com.meltetec.android.mcm.ui.auth.login;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class NewLoginViewModel_Factory_Impl implements NewLoginViewModel.Factory {
  public final NewLoginViewModel_Factory delegateFactory;

  public NewLoginViewModel_Factory_Impl(NewLoginViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NewLoginViewModel create(boolean isUnauthorized) {
    return delegateFactory.get(isUnauthorized);
  }

  /**
   * Wraps one adapter in an InstanceFactory, so every get on the returned provider yields that
   * same adapter object.
   */
  public static Provider<NewLoginViewModel.Factory> createFactoryProvider(
      NewLoginViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new NewLoginViewModel_Factory_Impl(delegateFactory));
  }
}
