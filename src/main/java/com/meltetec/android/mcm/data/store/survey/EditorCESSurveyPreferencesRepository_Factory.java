/*
 * Creates EditorCESSurveyPreferencesRepository for Dagger by fetching a DataStore of
 * EditorCESUserPreferences from its provider and passing it to the constructor through
 * newInstance.
 */
package com.meltetec.android.mcm.data.store.survey;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EditorCESSurveyPreferencesRepository_Factory implements Factory<EditorCESSurveyPreferencesRepository> {
  public final Provider<DataStore<EditorCESUserPreferences>> dataStoreProvider;

  public EditorCESSurveyPreferencesRepository_Factory(
      Provider<DataStore<EditorCESUserPreferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public EditorCESSurveyPreferencesRepository get() {
    // This factory caches nothing, so reuse of a single DataStore across calls rests on the
    // provider; that matters because DataStore allows only one active instance per file in a
    // process.
    return newInstance(dataStoreProvider.get());
  }

  public static EditorCESSurveyPreferencesRepository_Factory create(
      Provider<DataStore<EditorCESUserPreferences>> dataStoreProvider) {
    return new EditorCESSurveyPreferencesRepository_Factory(dataStoreProvider);
  }

  public static EditorCESSurveyPreferencesRepository newInstance(
      DataStore<EditorCESUserPreferences> dataStore) {
    return new EditorCESSurveyPreferencesRepository(dataStore);
  }
}
