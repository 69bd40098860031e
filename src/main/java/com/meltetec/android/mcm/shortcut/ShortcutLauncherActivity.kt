package com.meltetec.android.mcm.shortcut

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.meltetec.android.mcm.account.AccountAppPrefs
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination
import com.meltetec.android.mcm.util.MCPreference
import javax.inject.Inject

/**
 * Lightweight trampoline for app shortcuts. Maps the shortcut id to a deep-link
 * destination, starts the intents built by [FeatureNavigator] and finishes itself.
 * Unknown shortcut ids fall back to the signup destination.
 */
class ShortcutLauncherActivity : AppCompatActivity() {

  @Inject
  lateinit var accountAppPrefs: MCPreference<AccountAppPrefs>

  @Inject
  lateinit var currentAccount: MCMAccount

  @Inject
  lateinit var featureNavigator: FeatureNavigator

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must happen before the injected fields are read below.
    ShortcutLauncherComponent.INITIALIZER(this).inject(this)

    // The extra must be present: the cast throws when the intent carries no shortcut id, while an
    // unrecognised id falls through to SIGNUP.
    val shortcutIdExtra = intent.getStringExtra(AppShortcutManager.EXTRA_SHORTCUT_ID) as String
    val deepLink = when (shortcutIdExtra) {
      AppShortcut.ADD_CONTACT.id -> DeepLinkDestination.ADD_CONTACT
      AppShortcut.REPORTS.id -> DeepLinkDestination.REPORTS
      AppShortcut.AUDIENCE_OVERVIEW.id -> DeepLinkDestination.AUDIENCE_OVERVIEW
      else -> DeepLinkDestination.SIGNUP
    }

    // The navigator may return several intents, which are started together as one stack.
    startActivities(
      featureNavigator.intentsForDeepLink(
        context = this,
        deepLinkDestination = deepLink,
        params = mutableMapOf(),
        accountPrefs = accountAppPrefs
      ).toTypedArray()
    )
    // Finishing right away keeps this trampoline out of the back stack.
    finish()
  }
}
