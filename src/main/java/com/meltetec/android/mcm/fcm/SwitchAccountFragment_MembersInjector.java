/*
 * Sets the Gson field of SwitchAccountFragment, either from a stored provider through
 * injectMembers or directly through the static injectGson that DaggerSwitchAccountComponent calls.
 */
package com.meltetec.android.mcm.fcm;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwitchAccountFragment_MembersInjector implements MembersInjector<SwitchAccountFragment> {
  private final Provider<Gson> gsonProvider;

  public SwitchAccountFragment_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public void injectMembers(SwitchAccountFragment instance) {
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(SwitchAccountFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
