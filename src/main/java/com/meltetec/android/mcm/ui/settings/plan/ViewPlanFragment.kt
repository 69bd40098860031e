/*
 * Shows the account's plan in a Compose screen hosted by a fragment. onCreate injects the fields
 * and then logs a Viewed_Plan contact event through the optional Mailchimp SDK. onCreateView wraps
 * a scaffold state and passes the plan string, datacenter and analytics to ViewPlanMediator, whose
 * Screen draws the content.
 */
package com.meltetec.android.mcm.ui.settings.plan

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.ui.settings.SettingsComponent
import com.meltetec.android.uicomponents.compose.theme.MCMTheme
import com.meltetec.compose.arch.FeatureScaffoldState
import com.meltetec.sdk.main.Mailchimp
import javax.inject.Inject
import timber.log.Timber

class ViewPlanFragment : Fragment() {

    @Inject lateinit var account: MCMAccount
    /**
     * Nullable instead of lateinit, so onCreate can fall back to a warning when no instance is
     * supplied.
     */
    @Inject @JvmField var mailchimp: Mailchimp? = null
    @Inject lateinit var mcmAnalytics: McmAnalytics

    @SuppressLint("Range")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the three injected fields, so it must run before any of them is read, including
        // the account email just below.
        SettingsComponent.INITIALIZER.invoke(this).inject(this)
        // The warning is logged whenever the left side yields null, which includes the case of a
        // missing mailchimp.
        mailchimp?.addContactEvent(email = account.email(), eventName = "Viewed_Plan")
            ?: Timber.w("Unable to log view plan sdk event")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            MCMTheme {

                // Remembered so the same snackbar host survives recomposition.
                val snackbarHostState = remember {
                    SnackbarHostState()
                }

                // Rebuilt on every recomposition, but it wraps the remembered snackbar host and
                // coroutine scope.
                val scaffoldState = FeatureScaffoldState(
                    snackbarHostState = snackbarHostState,
                    scaffoldScope = rememberCoroutineScope(),
                    scaffoldContext = LocalContext.current,
                )

                // The plan and datacenter are read again on each recomposition. The up handler is
                // remembered per fragment and does nothing once the fragment has no activity.
                ViewPlanMediator(
                    planStr = account.monthlyPlan(),
                    dc = account.datacenter(),
                    mcmAnalytics = mcmAnalytics,
                    onUpClick = remember(this@ViewPlanFragment) {
                        { activity?.onBackPressedDispatcher?.onBackPressed() }
                    },
                ).Screen(scaffoldState)
            }
        }
    }

    companion object
}
