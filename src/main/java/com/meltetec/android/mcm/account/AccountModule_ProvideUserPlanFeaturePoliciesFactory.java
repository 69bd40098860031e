/*
 * Exposes only a static helper that asks AccountModule for the UserPlanFeaturePolicies of a given
 * MCMAccount, and throws a NullPointerException if the module returns null.
 */
package com.meltetec.android.mcm.account;

import com.meltetec.android.mcm.api.value.MCMAccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AccountModule_ProvideUserPlanFeaturePoliciesFactory implements Factory<UserPlanFeaturePolicies> {
  public static UserPlanFeaturePolicies provideUserPlanFeaturePolicies(AccountModule instance,
      MCMAccount currentAccount) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserPlanFeaturePolicies(currentAccount));
  }
}
