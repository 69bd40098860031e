/*
 * Creates FeatureFlagsAdapter instances from a FlagManager provider. get() resolves the provider
 * and hands the result to newInstance, which calls the constructor directly. Each call to get()
 * therefore builds a new adapter, and any reuse comes from whatever wraps this factory.
 */
package com.meltetec.android.mcm.ui.settings.featureflags;

import com.meltetec.android.mcm.flags.FlagManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeatureFlagsAdapter_Factory implements Factory<FeatureFlagsAdapter> {
    public final Provider<FlagManager> flagManagerProvider;

    public FeatureFlagsAdapter_Factory(Provider<FlagManager> flagManagerProvider) {
        this.flagManagerProvider = flagManagerProvider;
    }

    @Override
    public FeatureFlagsAdapter get() {
        return newInstance(flagManagerProvider.get());
    }

    public static FeatureFlagsAdapter_Factory create(Provider<FlagManager> flagManagerProvider) {
        return new FeatureFlagsAdapter_Factory(flagManagerProvider);
    }

    public static FeatureFlagsAdapter newInstance(FlagManager flagManager) {
        return new FeatureFlagsAdapter(flagManager);
    }
}
