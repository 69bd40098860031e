/*
 * Adapts the module's campaign id method to a Dagger Factory. A caller wrapping it in a provider
 * gets the module's value, checked so that it can never be null.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.emaildetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AutomationEmailDetailModule_ProvidesCampaignIdFactory implements Factory<String> {
  public final AutomationEmailDetailModule module;

  public AutomationEmailDetailModule_ProvidesCampaignIdFactory(
      AutomationEmailDetailModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesCampaignId(module);
  }

  public static AutomationEmailDetailModule_ProvidesCampaignIdFactory create(AutomationEmailDetailModule module) {
    return new AutomationEmailDetailModule_ProvidesCampaignIdFactory(module);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws a NullPointerException instead of
   * passing null on to the view model.
   */
  public static String providesCampaignId(AutomationEmailDetailModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesCampaignId());
  }
}
