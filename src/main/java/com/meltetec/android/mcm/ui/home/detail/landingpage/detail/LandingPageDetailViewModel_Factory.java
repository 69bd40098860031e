/*
 * Creates LandingPageDetailViewModel from a repository provider. get() asks for a repository and
 * builds a new view model each time. In the detail component this factory is wrapped in
 * DoubleCheck, so it runs at most once per component.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.detail;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LandingPageDetailViewModel_Factory implements Factory<LandingPageDetailViewModel> {
    public final Provider<LandingPageDetailRepository> landingPageDetailRepositoryProvider;

    public LandingPageDetailViewModel_Factory(
            Provider<LandingPageDetailRepository> landingPageDetailRepositoryProvider) {
        this.landingPageDetailRepositoryProvider = landingPageDetailRepositoryProvider;
    }

    @Override
    public LandingPageDetailViewModel get() {
        // Each call pulls a new repository from the provider before the view model is constructed.
        return newInstance(landingPageDetailRepositoryProvider.get());
    }

    public static LandingPageDetailViewModel_Factory create(
            Provider<LandingPageDetailRepository> landingPageDetailRepositoryProvider) {
        return new LandingPageDetailViewModel_Factory(landingPageDetailRepositoryProvider);
    }

    public static LandingPageDetailViewModel newInstance(
            LandingPageDetailRepository landingPageDetailRepository) {
        return new LandingPageDetailViewModel(landingPageDetailRepository);
    }
}
