/*
 * Supplies Gson and RxSharedPreferences bindings to the Dagger graph.
 */
package com.meltetec.android.mcm

import androidx.preference.PreferenceManager
import com.f2prateek.rx.preferences.RxSharedPreferences
import com.google.gson.Gson
import dagger.Module
import dagger.Provides

@Module
class AppDataModule {
  @Provides fun provideGson(): Gson = gson()

  @Provides fun provideRxSharedPreferences(app: MCMApp): RxSharedPreferences {
    // Wraps the app's default SharedPreferences, so values stored through it share storage with
    // PreferenceManager's defaults.
    return RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(app))
  }
}
