/*
 * Factory that hands the module's SignUpInfo to the dependency graph.
 */
package com.meltetec.android.mcm.ui.signup;

import com.meltetec.android.mcm.api.value.SignUpInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignUpModule_ProvideSignUpInfoFactory implements Factory<SignUpInfo> {
  public final SignUpModule module;

  public SignUpModule_ProvideSignUpInfoFactory(SignUpModule module) {  
    this.module = module;
  }

  /**
   * Delegates to the static method, so get() and direct static callers apply the same null check.
   */
  @Override
  public SignUpInfo get() {  
    return provideSignUpInfo(module);
  }

  public static SignUpModule_ProvideSignUpInfoFactory create(SignUpModule module) {  
    return new SignUpModule_ProvideSignUpInfoFactory(module);
  }

  /**
   * Checks the result for null, so a module holding a null SignUpInfo throws here instead of
   * injecting null.
   */
  public static SignUpInfo provideSignUpInfo(SignUpModule instance) {  
    return Preconditions.checkNotNullFromProvides(instance.provideSignUpInfo());
  }
}
