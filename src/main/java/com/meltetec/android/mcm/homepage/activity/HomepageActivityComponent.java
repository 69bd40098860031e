/*
 * Declares the feature component that depends on LoggedInComponent. Its INITIALIZER builds the
 * component for a fragment by resolving the parent from the fragment's context, after which
 * inject() fills that fragment's fields.
 */
package com.meltetec.android.mcm.homepage.activity;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.util.functions.Initializer1;

import dagger.Component;

@Component(dependencies = {LoggedInComponent.class})
public interface HomepageActivityComponent {

    Initializer1<HomepageActivityFragment, HomepageActivityComponent> INITIALIZER = fragment ->
            DaggerHomepageActivityComponent.builder()
                    .loggedInComponent(
                            LoggedInComponent.INITIALIZER.init(
                                    fragment.getContext()))
                    .build();

    void inject(HomepageActivityFragment target);
}
