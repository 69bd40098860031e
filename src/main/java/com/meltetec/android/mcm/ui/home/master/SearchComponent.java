/*
 * Declares the Dagger component that injects HomeSearchFragment, with AppComponent as its
 * dependency.
 */
package com.meltetec.android.mcm.ui.home.master;

import android.content.Context;

import com.meltetec.android.mcm.AppComponent;
import com.meltetec.android.mcm.MCMApp;
import com.meltetec.android.mcm.util.functions.Initializer1;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface SearchComponent {

    /**
     * Reaches the AppComponent through the application context, which must be an MCMApp or the
     * cast throws ClassCastException. Builds a new SearchComponent on each call.
     */
    Initializer1<Context, SearchComponent> INITIALIZER = (context) -> DaggerSearchComponent
            .builder()
            .appComponent(((MCMApp) context.getApplicationContext()).getAppComponent())
            .build();

    void inject(HomeSearchFragment homeSearchFragment);
}
