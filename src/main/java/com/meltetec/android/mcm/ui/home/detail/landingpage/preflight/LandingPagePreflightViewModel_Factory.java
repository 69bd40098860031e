/*
 * Creates LandingPagePreflightViewModel from a repository provider, building a new view model and
 * requesting a repository on each get(). In the preflight component it sits behind DoubleCheck,
 * which limits construction to once per component.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.preflight;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LandingPagePreflightViewModel_Factory implements Factory<LandingPagePreflightViewModel> {
    public final Provider<LandingPagePreflightRepository> modelProvider;

    public LandingPagePreflightViewModel_Factory(
            Provider<LandingPagePreflightRepository> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public LandingPagePreflightViewModel get() {
        // The repository is requested from modelProvider at this point, so each call also builds a
        // new repository through the factory it wraps.
        return newInstance(modelProvider.get());
    }

    public static LandingPagePreflightViewModel_Factory create(
            Provider<LandingPagePreflightRepository> modelProvider) {
        return new LandingPagePreflightViewModel_Factory(modelProvider);
    }

    public static LandingPagePreflightViewModel newInstance(
            LandingPagePreflightRepository landingPagePreflightRepository) {
        return new LandingPagePreflightViewModel(landingPagePreflightRepository);
    }
}
