package com.meltetec.android.uicomponents.compose.widget

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme

/**
 * Shadow depth shared by both collapsing toolbars; each applies it only in its scrolled or
 * collapsed state and uses 0.dp otherwise.
 */
val TOOLBAR_DEFAULT_ELEVATION = 4.dp

/**
 * A custom Scaffold that integrates with a collapsing top app bar behavior,
 * optional snackbar functionality, and flexible content area.
 *
 * @param title The title text displayed in the toolbar.
 * @param snackbarHostState The state for managing snackbar visibility.
 * @param hasUpButton Whether to display the up navigation button.
 * @param onUpClick Callback triggered when the up navigation button is clicked.
 * @param modifier The modifier to apply to the content column.
 * @param actions Optional composable content for the toolbar's actions.
 * @param content scaffold's content based on Scaffold.
 */
@SuppressLint("ModifierParameter")
@Composable
fun CollapsingToolbarOnScroll(
    title: String,
    snackbarHostState: SnackbarHostState = SnackbarHostState(),
    hasUpButton: Boolean = true,
    onUpClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable (ColumnScope.() -> Unit)? = null,
) {
    // Set up the collapsing scroll behavior for the toolbar
    val behavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    // Modifier to handle nested scrolling for the toolbar
    val nestedScrollModifier = Modifier.nestedScroll(behavior.nestedScrollConnection)

    // Null both when no snackbar is showing and when the current one has no action label. Reading
    // the host state here re-runs this choice whenever the current snackbar changes.
    val label = snackbarHostState.currentSnackbarData?.visuals?.actionLabel
    val snackbarHost: @Composable () -> Unit = if (label != null) {
        {
            // Show a snackbar with an action if available
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = {
                    Snackbar(it)
                }
            )
        }
    } else {
        {
            // Show a simple snackbar without an action
            SnackbarHost(snackbarHostState)
        }
    }

    // The nested-scroll connection sits on the Scaffold so that scrolling anywhere in the content
    // drives the collapse; the caller's modifier goes to the content Column instead.
    Scaffold(
        modifier = nestedScrollModifier,
        topBar = {
            // Top app bar with a medium title and dynamic elevation
            Surface(shadowElevation = if (behavior.state.collapsedFraction == 1F) TOOLBAR_DEFAULT_ELEVATION else 0.dp) {
                // Font size shrinks linearly from 24sp when expanded to 16sp when fully collapsed;
                // at collapsedFraction 0.5 it is 20sp.
                MediumTopAppBar(title = {
                    val offset = 24 - behavior.state.collapsedFraction * 8
                    Text(
                        text = title,
                        fontSize = offset.sp,
                        style = ExtendedTheme.typography.subHeadingPrimary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }, navigationIcon = {
                    if (hasUpButton) {
                        // Show the back navigation button if required
                        IconButton(onClick = onUpClick) {
                            Icon(Icons.AutoMirrored.Outlined.ArrowBack, null)
                        }
                    }
                }, actions = actions,
                    windowInsets = WindowInsets(0, 0, 0, 0),
                    // Use a medium top app bar style with specific colors
                    colors = TopAppBarDefaults.mediumTopAppBarColors(scrolledContainerColor = MaterialTheme.colorScheme.surface),
                    scrollBehavior = behavior
                )
            }
        },
        snackbarHost = snackbarHost,
        // Define the main content area of the scaffold
        content = { padding ->
            Column(
                modifier = modifier
                    .padding(padding)
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Custom content to display within the column (can be any composable content)
                content?.invoke(this)
            }
        }
    )
}

/**
 * Unlike CollapsingToolbarOnScroll, this draws only the bar. The caller places it and must pass
 * the same ScrollState its scrolling content uses.
 */
@Composable
/**
 * This component is a custom toolbar for the Collapsing Toolbar Layout screen.
 * It displays a title and customizable navigation icon and action buttons, where
 * the title visibility changes with the vertical scrolling offset.
 *
 * @param title The title of the toolbar.
 * @param scrollState Holds the current scroll position of the screen
 * @param onUpPress The action to be performed when the navigation icon is tapped.
 * @param navigationIcon The navigation icon composable (defaults to a back button).
 * @param actions The action buttons to be displayed on the right side of the toolbar.
 */
fun CollapsingTitleToolbar(
    title: String,
    scrollState: ScrollState,
    onUpPress: () -> Unit,
    navigationIcon: @Composable () -> Unit = {
        IconButton(
            onClick = onUpPress,
            modifier = Modifier.testTag("collapsing_toolbar_back_button")
        ) {
            // The default icon is the only user of onUpPress; a caller that supplies its own
            // navigationIcon must wire the callback itself.
            Icon(
                Icons.AutoMirrored.Outlined.ArrowBack,
                null
            )
        }
    },
    actions: @Composable RowScope.() -> Unit = {},
) {
    // The threshold is converted to pixels at the current density, e.g. 8dp is 24px at density 3.
    // The title and shadow appear only once the scroll value is strictly past it.
    val isToolbarTextVisible =
        scrollState.value > with(LocalDensity.current) { 8.dp.toPx() }
    // Shadow and title visibility share one condition, so the toolbar looks flat exactly while the
    // title is hidden.
    val defaultTopAppBarElevation =
        if (isToolbarTextVisible) TOOLBAR_DEFAULT_ELEVATION else 0.dp

    Surface(shadowElevation = defaultTopAppBarElevation) {
        // Zero insets keep the bar from padding for the status bar, so the surrounding layout must
        // handle system insets.
        TopAppBar(
            title = {
                AnimatedVisibility(
                    visible = isToolbarTextVisible, // Only show title when scrolled
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Composed only while visible, after the fade-in starts and until the fade-out
                    // ends.
                    Text(title)
                }
            },
            navigationIcon = navigationIcon,
            actions = actions,
            windowInsets = WindowInsets(0, 0, 0, 0),
            colors = TopAppBarDefaults.mediumTopAppBarColors()
        )
    }
}

@Composable
/**
 * Just a small part of the CollapsingTitleToolbar where only the toolbar
 * and various components can be displayed above the screen, based on the
 * sizing is set. This could be used to display titles and/or different kind
 * of information during loading screens
 *
 * @param title The title of the toolbar.
 * @param onBackPress The action to be performed when the navigation icon is tapped.
 */
fun EmptyToolbar(title: String? = null, onBackPress: () -> Unit) {
    // There is no shadow Surface and no actions here. A null title leaves the title slot empty
    // while the back button stays.
    TopAppBar(
        title = { if (title != null) Text(title) },
        navigationIcon = {
            IconButton(
                onClick = { onBackPress() }
            ) {
                Icon(
                    Icons.AutoMirrored.Outlined.ArrowBack,
                    null
                )
            }
        },
        windowInsets = WindowInsets(0, 0, 0, 0),
        colors = TopAppBarDefaults.mediumTopAppBarColors()
    )
}
