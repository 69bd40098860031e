/*
 * Supplies a DataStore of DatastoreHomepagePreferences by resolving an Android Context and passing
 * it to AppModule.providesHomepagePrefsDataStore. The static method can be called directly with a
 * Context, skipping the provider, and still applies the same null check as get().
 */
package com.meltetec.android.mcm;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.meltetec.android.mcm.data.store.homepage.DatastoreHomepagePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidesHomepagePrefsDataStoreFactory implements Factory<DataStore<DatastoreHomepagePreferences>> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AppModule_ProvidesHomepagePrefsDataStoreFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<DatastoreHomepagePreferences> get() {
    // No DataStore is kept here; each get() resolves the Context again and calls the module method
    // anew.
    return providesHomepagePrefsDataStore(module, contextProvider.get());
  }

  public static AppModule_ProvidesHomepagePrefsDataStoreFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesHomepagePrefsDataStoreFactory(module, contextProvider);
  }

  public static DataStore<DatastoreHomepagePreferences> providesHomepagePrefsDataStore(
      AppModule instance, Context context) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesHomepagePrefsDataStore(context));
  }
}
