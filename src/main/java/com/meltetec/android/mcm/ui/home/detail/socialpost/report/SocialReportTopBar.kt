/*
 * Draws the social report screen's top app bar from a report load state. The back button sends
 * BackstackClicked through eventHandler. The action slot shows a camera button that calls
 * captureController.capture() while the report is loading or loaded, and a refresh icon for any
 * other state. The bar uses zero window insets and the surface color when scrolled.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.report

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.meltetec.android.mcm.mvvm.Loadable
import com.meltetec.android.mcm.ui.home.detail.socialpost.R
import com.meltetec.android.uicomponents.compose.MCMIcons
import com.meltetec.android.uicomponents.compose.widget.CaptureController

/**
 * Drawn by calling invoke() inside composition; the state and callbacks are private vals, so
 * showing a different state needs a new instance.
 */
class SocialReportTopBar(
  private val reportState: Loadable<SocialPostReportUiItem>,
  private val captureController: CaptureController,
  private val eventHandler: (SocialPostReportEvent) -> Unit
) {

  @Composable()
  operator fun invoke() {
    // Loaded means dataIfLoaded() returns non-null data; Loading is checked separately, since a
    // loading state need not carry data.
    val isLoaded = reportState.dataIfLoaded() != null
    val isLoading = reportState is Loadable.Loading
    // Refresh icon used for every state that is neither loaded nor loading.
    val unloadedIcon: @Composable RowScope.() -> Unit = {
      IconButton(
        onClick = {},
        content = {
          Icon(
            tint = MaterialTheme.colorScheme.onSurface,
            painter = painterResource(MCMIcons.IC_REFRESH),
            contentDescription = null
          )
        }
      )
    }

    // remember keyed on captureController keeps the same click lambda across recompositions until
    // the controller instance changes.
    val loadedIconContent: @Composable (RowScope.() -> Unit) = {
      val onIconClick = remember(captureController) { { captureController.capture() } }
      IconButton(
        onClick = onIconClick,
        content = {
          Icon(
            tint = MaterialTheme.colorScheme.onSurface,
            painter = painterResource(MCMIcons.IC_CAMERA),
            contentDescription = null
          )
        }
      )
    }

    // The back click lambda is remembered per eventHandler, like the capture one; zero window
    // insets stop the bar from adding system-bar padding itself.
    TopAppBar(
      title = { Text(stringResource(id = R.string.mcm_social_report_screen_title)) },
      navigationIcon = {
        val onNavigationIconClick =
          remember(eventHandler) { { eventHandler(SocialPostReportEvent.BackstackClicked) } }
        IconButton(
          onClick = onNavigationIconClick,
          content = {
            Icon(
              tint = MaterialTheme.colorScheme.onSurface,
              painter = painterResource(MCMIcons.IC_ARROW_BACK),
              contentDescription = null
            )
          }
        )
      },
      // The capture action is offered while the report is loading or loaded
      actions =
        when {
          // For example, a Loading state with no data still picks the camera action, because
          // isLoading is true even though isLoaded is false.
          isLoaded || isLoading -> loadedIconContent
          else -> unloadedIcon
        },
      windowInsets = WindowInsets(0, 0, 0, 0),
      colors =
        TopAppBarDefaults.topAppBarColors(scrolledContainerColor = MaterialTheme.colorScheme.surface)
    )
  }
}
