/*
 * Holds the screen's SignUpInfo and provides that one instance for every request in the graph.
 */
package com.meltetec.android.mcm.ui.signup;

import com.meltetec.android.mcm.api.value.SignUpInfo;

import dagger.Module;
import dagger.Provides;

@Module
public class SignUpModule {

  public SignUpInfo signUpInfo;

  public SignUpModule(SignUpInfo signUpInfo) {
    this.signUpInfo = signUpInfo;
  }

  @Provides
  public SignUpInfo provideSignUpInfo() {
    return signUpInfo;
  }

}
