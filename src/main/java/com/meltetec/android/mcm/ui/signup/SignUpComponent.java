/*
 * Dagger component for the sign-up screen. It takes the shared AccessComponent as a dependency and
 * adds a SignUpInfo from SignUpModule. It can inject the activity and two of the page fragments.
 */
package com.meltetec.android.mcm.ui.signup;

import com.meltetec.android.mcm.AccessComponent;
import com.meltetec.android.mcm.api.value.SignUpInfo;
import com.meltetec.android.mcm.ui.GeoHelper;
import com.meltetec.android.mcm.ui.signup.business.BusinessFragment;
import com.meltetec.android.mcm.ui.signup.name.NameFragment;
import com.meltetec.android.mcm.util.functions.Initializer2;

import dagger.Component;

@Component(dependencies = AccessComponent.class, modules = SignUpModule.class)
public interface SignUpComponent extends AccessComponent {
  void inject(SignUpActivity signUpActivity);

  void inject(NameFragment nameFragment);

  void inject(BusinessFragment businessFragment);

  SignUpInfo signUpInfo();

  @Override
  GeoHelper geoHelper();

  /**
   * Builds the graph for one activity. The given SignUpInfo becomes the instance that the module
   * returns on every request.
   */
  Initializer2<SignUpActivity, SignUpInfo, SignUpComponent> INITIALIZER =
          (activity, signUpInfo) -> DaggerSignUpComponent.builder()
                          .accessComponent(AccessComponent.INITIALIZER.init(activity))
                          .signUpModule(new SignUpModule(signUpInfo))
                          .build();
}
