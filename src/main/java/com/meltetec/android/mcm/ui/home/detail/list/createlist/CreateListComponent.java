/*
 * Declares the create-list object graph, which depends on the logged-in component and only injects
 * a CreateListFragment.
 */
package com.meltetec.android.mcm.ui.home.detail.list.createlist;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.util.functions.Initializer1;

import dagger.Component;

@Component(dependencies = LoggedInComponent.class)
public interface CreateListComponent {

  /**
   * Each init call builds a new component from the fragment's context, so the fragment must be
   * attached when this runs.
   */
  Initializer1<CreateListFragment, CreateListComponent> INITIALIZER =
      fragment -> DaggerCreateListComponent.builder()
          .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.getContext()))
          .build();

  void inject(CreateListFragment fragment);
}
