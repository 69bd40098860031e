/*
 * Renders the domain verification screen for one Loadable state: an error view with retry for
 * Error, and the main domain list for Loading and Loaded. Retries are sent back to the caller as a
 * Refresh event.
 */
@file:JvmName("DomainVerificationMediatorKt")

package unnamed

import androidx.compose.runtime.Composable
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.mvvm.Loadable
import com.meltetec.android.mcm.ui.domainverification.DomainVerificationState
import com.meltetec.android.mcm.ui.domainverification.compose.ErrorState
import com.meltetec.android.mcm.ui.domainverification.compose.Main

@Composable
fun ScreenContent(
    state: Loadable<DomainVerificationState>,
    showSnackbar: @Composable (messageRes: Int) -> Unit,
    onUpPress: () -> Unit,
    mcmAnalytics: McmAnalytics,
    eventHandler: (DomainVerificationEvent) -> Unit
) {
    when (state) {
        is Loadable.Error -> {
            // The retry action does not reload by itself; it sends Refresh to the handler, which
            // asks the view model to refresh.
            ErrorState(
                refreshRequest = {
                    eventHandler(
                        DomainVerificationEvent.Refresh
                    )
                },
                onBackPress = onUpPress
            )
            // The generic error snackbar is shown from composition, along with the error view.
            showSnackbar(R.string.error_generic)
        }
        is Loadable.Loading,
        is Loadable.Loaded -> {
            // Whenever dataIfLoaded returns null, the list is shown empty. isRefreshing is true
            // only while the state is Loading.
            Main(
                state = state.dataIfLoaded() ?: DomainVerificationState(emptyList()),
                isRefreshing = state is Loadable.Loading,
                onUpPress = onUpPress,
                eventHandler = eventHandler,
                mcmAnalytics = mcmAnalytics
            )
        }
    }
}
