/*
 * Writes a FeatureFlagsFragment's view model and adapter fields directly. The abstract class holds
 * only these static setters, so those fields must be visible within the package.
 */
package com.meltetec.android.mcm.ui.settings.featureflags;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class FeatureFlagsFragment_MembersInjector implements MembersInjector<FeatureFlagsFragment> {
    public static void injectViewModel(FeatureFlagsFragment instance,
        FeatureFlagsViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectAdapter(FeatureFlagsFragment instance,
        FeatureFlagsAdapter adapter) {
        instance.adapter = adapter;
    }
}
