/*
 * Declares the Dagger component that builds the app's dependency graph from eight modules and
 * exposes a few of its bindings as accessor methods for code that cannot be injected. It extends
 * BaseAppComponent. Its INITIALIZER hands the Context to BaseAppComponent.INITIALIZER and returns
 * that result as this component.
 */
package com.meltetec.android.mcm

import android.content.Context
import com.meltetec.android.mcm.account.AccountModule
import com.meltetec.android.mcm.api.ApiModule
import com.meltetec.android.mcm.api.FirebaseFunctionsModule
import com.meltetec.android.mcm.data.CurrentAccountRepository
import com.meltetec.android.mcm.data.store.survey.EditorCESSurveyPreferencesRepository
import com.meltetec.android.mcm.flags.FlagModule
import com.meltetec.android.mcm.log.AnalyticsModule
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.android.mcm.util.functions.Initializer1
import dagger.Component
import javax.inject.Named

@Component(
  modules = [
    AppModule::class,
    AppDataModule::class,
    AccountModule::class,
    AppUIModule::class,
    ApiModule::class,
    FlagModule::class,
    FirebaseFunctionsModule::class,
    AnalyticsModule::class,
  ]
)
interface AppComponent : BaseAppComponent {

  fun accessApiKey(): String

  fun currentAccountRepository(): CurrentAccountRepository

  fun editorCESSurveyPreferencesRepository(): EditorCESSurveyPreferencesRepository

  fun mcmAnalytics(): McmAnalytics

  /**
   * The qualifier picks the MCPreference<String> bound under the name "rebirth_destination_key",
   * so other String preferences in the graph are not chosen here.
   */
  @Named("rebirth_destination_key")
  fun rebirthDestinationPref(): MCPreference<String>

  companion object {
    // @JvmField makes INITIALIZER a static field, so Java callers read it directly instead of
    // through the Companion accessor.
    @JvmField
    val INITIALIZER: Initializer1<Context, AppComponent> = Initializer1 { context: Context ->
      BaseAppComponent.INITIALIZER.init(context)
    }
  }

}
