/*
 * Declares the Dagger component that injects an ExploreFragment, with LoggedInComponent as its
 * dependency. INITIALIZER builds one from a fragment by resolving the logged-in component from the
 * fragment's context and passing it to the builder.
 */
package com.meltetec.android.mcm.ui.home.master.explore;

import androidx.fragment.app.Fragment;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.util.functions.Initializer1;

import dagger.Component;

/**
 * Component for {@link ExploreFragment}.
 */
@Component(dependencies = { LoggedInComponent.class })
public interface ExploreComponent {

  void inject(final ExploreFragment fragment);

  Initializer1<Fragment, ExploreComponent> INITIALIZER = fragment ->
      DaggerExploreComponent.builder()
          .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.getContext()))
          .build();
}
