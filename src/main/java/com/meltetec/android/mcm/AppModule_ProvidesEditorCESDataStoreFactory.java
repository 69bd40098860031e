/*
 * Supplies a DataStore of EditorCESUserPreferences by resolving an Android Context and passing it
 * to AppModule.providesEditorCESDataStore. get() resolves the Context on each call, and the static
 * method performs the module call with a null check.
 */
package com.meltetec.android.mcm;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.meltetec.android.mcm.data.store.survey.EditorCESUserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidesEditorCESDataStoreFactory implements Factory<DataStore<EditorCESUserPreferences>> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AppModule_ProvidesEditorCESDataStoreFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<EditorCESUserPreferences> get() {
    // Each get() calls the module method again with the current Context; this factory holds no
    // DataStore of its own.
    return providesEditorCESDataStore(module, contextProvider.get());
  }

  public static AppModule_ProvidesEditorCESDataStoreFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesEditorCESDataStoreFactory(module, contextProvider);
  }

  public static DataStore<EditorCESUserPreferences> providesEditorCESDataStore(AppModule instance,
      Context context) {
    // A null DataStore throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesEditorCESDataStore(context));
  }
}
