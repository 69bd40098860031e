package com.meltetec.android.mcm

import android.content.Context
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.util.ProcessPhoenixExperiment
import timber.log.Timber

/**
 * Service for providing a LoggedInComponent.
 */
class LoggedInService(private val applicationContext: Context) {

  companion object {
    @Volatile
    private var instance: LoggedInService? = null

    @JvmStatic
    fun instance(applicationContext: Context): LoggedInService {
      require(applicationContext.applicationContext is MCMApp) {
        "app is not an instance of MCMApp"
      }
      val app = applicationContext.applicationContext as MCMApp

      // Double-checked locking: the volatile field lets the unlocked read see a published
      // instance, and the lock keeps creation to one.
      if (instance == null) {
        synchronized(this) {
          // The login check runs only on first creation; later calls return the cached instance
          // unchecked.
          if (instance == null) {
            instance = LoggedInService(app)

            // Check if we should be logged in before returning this instance
            assertLoggedIn(applicationContext, app.appComponent)
          }
        }
      }

      return instance!!
    }

    /**
     * Logs rather than throws, so the caller still gets the instance while the restart is pending.
     */
    fun assertLoggedIn(applicationContext: Context, appComponent: AppComponent) {
      val app = applicationContext.applicationContext
      if (appComponent.currentApiKeyPrefs().get() == "logged_out_apikey") {
        // User is attempting to use this service, but they are logged out.
        // Clear the account prefs and restart the app.
        instance?.loggedInComponent()?.accountPrefsHelper()?.clear(app)
        ProcessPhoenixExperiment.triggerRebirth(app)
        val exception = Throwable("User attempted to use LoggedInService while logged out.")
        Timber.e(exception)
      }
    }
  }

  fun loggedInComponent(): LoggedInComponent =
    LoggedInComponent.INITIALIZER.init(applicationContext)

  fun alternateAccountLoggedInComponent(account: MCMAccount): LoggedInComponent =
    LoggedInComponent.ALTERNATE_ACCOUNT_INITIALIZER.init(applicationContext, account)
}
