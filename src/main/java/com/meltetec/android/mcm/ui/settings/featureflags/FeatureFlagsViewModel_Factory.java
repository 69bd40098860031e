/*
 * Builds FeatureFlagsViewModel from three providers: a FlagManager, a Gson and a
 * CurrentAccountRepository. The providers are stored at construction and only read in get(), which
 * resolves all three and forwards them to newInstance in constructor order.
 */
package com.meltetec.android.mcm.ui.settings.featureflags;

import com.google.gson.Gson;
import com.meltetec.android.mcm.data.CurrentAccountRepository;
import com.meltetec.android.mcm.flags.FlagManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeatureFlagsViewModel_Factory implements Factory<FeatureFlagsViewModel> {
    public final Provider<FlagManager> flagManagerProvider;

    public final Provider<Gson> gsonProvider;

    public final Provider<CurrentAccountRepository> currentAccountRetreiverProvider;

    public FeatureFlagsViewModel_Factory(Provider<FlagManager> flagManagerProvider,
        Provider<Gson> gsonProvider,
        Provider<CurrentAccountRepository> currentAccountRetreiverProvider) {
        this.flagManagerProvider = flagManagerProvider;
        this.gsonProvider = gsonProvider;
        this.currentAccountRetreiverProvider = currentAccountRetreiverProvider;
    }

    @Override
    public FeatureFlagsViewModel get() {
        // Each call resolves every provider again and constructs a new view model. Nothing is
        // cached here, so callers that need one shared instance must wrap this factory.
        return newInstance(flagManagerProvider.get(), gsonProvider.get(), currentAccountRetreiverProvider.get());
    }

    public static FeatureFlagsViewModel_Factory create(Provider<FlagManager> flagManagerProvider,
        Provider<Gson> gsonProvider,
        Provider<CurrentAccountRepository> currentAccountRetreiverProvider) {
        return new FeatureFlagsViewModel_Factory(flagManagerProvider, gsonProvider, currentAccountRetreiverProvider);
    }

    // Usable without providers, for callers that already hold the three objects.
    public static FeatureFlagsViewModel newInstance(FlagManager flagManager, Gson gson,
        CurrentAccountRepository currentAccountRetreiver) {
        return new FeatureFlagsViewModel(flagManager, gson, currentAccountRetreiver);
    }
}
