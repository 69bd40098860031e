/*
 * Resolves the Role for a given MCMAccount through AccountModule.providesRole in a static helper,
 * throwing a NullPointerException when the module yields null.
 */
package com.meltetec.android.mcm.account;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.api.value.Role;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AccountModule_ProvidesRoleFactory implements Factory<Role> {
  public static Role providesRole(AccountModule instance, MCMAccount account) {
    return Preconditions.checkNotNullFromProvides(instance.providesRole(account));
  }
}
