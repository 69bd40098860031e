/*
 * Supplies an IntuitIdentityManager to Dagger by resolving an IntuitEnvironment from its provider
 * and passing it to AppModule.provideIdentityManager. get() and the static provideIdentityManager
 * share one path, so both apply the same non-null rule to the module's result.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.identity.IntuitEnvironment;
import com.meltetec.android.mcm.identity.IntuitIdentityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideIdentityManagerFactory implements Factory<IntuitIdentityManager> {
  public final AppModule module;

  public final Provider<IntuitEnvironment> environmentProvider;

  public AppModule_ProvideIdentityManagerFactory(AppModule module,
      Provider<IntuitEnvironment> environmentProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public IntuitIdentityManager get() {
    return provideIdentityManager(module, environmentProvider.get());
  }

  public static AppModule_ProvideIdentityManagerFactory create(AppModule module,
      Provider<IntuitEnvironment> environmentProvider) {
    return new AppModule_ProvideIdentityManagerFactory(module, environmentProvider);
  }

  public static IntuitIdentityManager provideIdentityManager(AppModule instance,
      IntuitEnvironment environment) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideIdentityManager(environment));
  }
}
