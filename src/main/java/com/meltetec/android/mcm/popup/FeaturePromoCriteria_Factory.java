/*
 * Dagger factory that builds FeaturePromoCriteria from a provided FlagManager.
 */
package com.meltetec.android.mcm.popup;

import com.meltetec.android.mcm.flags.FlagManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeaturePromoCriteria_Factory implements Factory<FeaturePromoCriteria> {
  public final Provider<FlagManager> flagManagerProvider;

  public FeaturePromoCriteria_Factory(Provider<FlagManager> flagManagerProvider) {
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public FeaturePromoCriteria get() {
    return newInstance(flagManagerProvider.get());
  }

  public static FeaturePromoCriteria_Factory create(Provider<FlagManager> flagManagerProvider) {
    return new FeaturePromoCriteria_Factory(flagManagerProvider);
  }

  public static FeaturePromoCriteria newInstance(FlagManager flagManager) {
    return new FeaturePromoCriteria(flagManager);
  }
}
