/*
 * Declares the injector for ListSettingsFragment, backed by LoggedInComponent. INITIALIZER builds
 * one by first obtaining the parent component from the fragment's context through
 * LoggedInComponent.INITIALIZER.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings.edit;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.util.functions.Initializer1;

import dagger.Component;

@Component(dependencies = LoggedInComponent.class)
public interface ListSettingsComponent {

  Initializer1<ListSettingsFragment, ListSettingsComponent> INITIALIZER
      = frag -> DaggerListSettingsComponent.builder()
      .loggedInComponent(LoggedInComponent.INITIALIZER.init(frag.getContext()))
      .build();

  void inject(ListSettingsFragment fragment);
}
