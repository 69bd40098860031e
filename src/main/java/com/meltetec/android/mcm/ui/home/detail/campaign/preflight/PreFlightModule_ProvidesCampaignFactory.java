/*
 * Supplies the preflight navigation bundle by calling providesCampaign on the held module. Both
 * get() and the static method throw a NullPointerException when the module returns null.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreFlightModule_ProvidesCampaignFactory implements Factory<PreflightNavBundle> {
  public final PreFlightModule module;

  public PreFlightModule_ProvidesCampaignFactory(PreFlightModule module) {
    this.module = module;
  }

  @Override
  public PreflightNavBundle get() {
    return providesCampaign(module);
  }

  public static PreFlightModule_ProvidesCampaignFactory create(PreFlightModule module) {
    return new PreFlightModule_ProvidesCampaignFactory(module);
  }

  public static PreflightNavBundle providesCampaign(PreFlightModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesCampaign());
  }
}
