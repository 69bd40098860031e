/*
 * Builds the homepage customization UI in Compose. It has a customize button with an optional
 * tooltip above it, and a modal bottom sheet that lists home screen sections for reordering by
 * drag. showAsBottomSheet lays a ComposeView over the activity and removes it again when the sheet
 * reports it has closed. The section list comes in as a MutableStateFlow collected into State.
 * Reorder moves go out only through onSwap, and Save closes the sheet before calling onSaveClick.
 */
package com.meltetec.android.mcm.homepage.customizehomescreen.ui

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.data.store.homepage.HomeScreenSection
import com.meltetec.android.mcm.homepage.R
import com.meltetec.android.uicomponents.R as UiComponentsR
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.divider_light_color
import com.meltetec.android.uicomponents.compose.theme.window_background_white
import com.meltetec.android.uicomponents.compose.theme.ButtonTextPrimary
import com.meltetec.android.uicomponents.compose.theme.ButtonTextPrimaryWithRoundedCorner
import com.meltetec.android.uicomponents.compose.widget.SheetActions
import com.meltetec.android.uicomponents.compose.widget.SimpleModalBottomSheet
import com.meltetec.android.uicomponents.compose.widget.TextTooltipWithRoundedCorners
import com.meltetec.compose.arch.setThemedContent
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * requireActivity throws if the fragment is not attached to an activity. Each call creates and
 * adds a new ComposeView, so calling it again while a sheet is open stacks a second sheet on top.
 */
fun Fragment.showAsBottomSheet(
    homeScreenSectionList: MutableStateFlow<List<HomeScreenSection>>,
    onSwap: (fromIndex: Int, toIndex: Int) -> Unit,
    onSaveClick: () -> Unit,
) {
    // android.R.id.content is the activity's root content frame, so the sheet covers the whole
    // screen rather than only the fragment's own view.
    val root = requireActivity().findViewById<ViewGroup>(android.R.id.content)
    val context = root.context
    ComposeView(context).apply {
        // collectAsState turns each new list emitted by the flow into a State change, which
        // recomposes the sheet's list.
        setThemedContent {

            // The remember keys hold the dismiss lambda to a single instance across
            // recompositions, changing only if root or the receiver changes.
            CustomizeBottomSheetWrapper(
                homeScreenSectionList.collectAsState(),
                onSwap,
                onSaveClick,
                // Detach the sheet's view once it is dismissed
                remember(root, this) {
                    {
                        // This runs as onDismissed from onSheetClosed, so the view is removed
                        // however the sheet was closed, whether by Save or otherwise.
                        root.removeView(this)
                    }
                },
            )
        }
    }.also(root::addView)
}

@Composable
fun CustomizeButtonView(
    onClick: () -> Unit,
) {
    // The navigation-bar inset padding keeps the button clear of the system navigation bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(WindowInsets.navigationBars.asPaddingValues()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // UI tests can locate the button through the "customizeButton" tag, so the tag should not
        // change.
        ButtonTextPrimaryWithRoundedCorner(
            modifier = Modifier.padding(
                top = 20.dp,
                bottom = 40.dp
            )
                .testTag("customizeButton"),
            text = stringResource(R.string.customize_button),
            onClick = onClick,
            roundedCornerShape = 4.dp,
        )
    }
}

/**
 * Draws one section row with its title on the left and a 16dp drag-handle icon on the right. Below
 * the row is a divider inset 16dp on each side.
 */
@Composable
@Suppress("LongMethod")
fun BottomSheetCell(title: String) {
    Column(
        modifier = Modifier
            .background(color = window_background_white)
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(text = title, style = ExtendedTheme.typography.bodyPrimary)
            Icon(
                painter = painterResource(id = UiComponentsR.drawable.ic_drag_indicator_24),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
            )
        }

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            color = divider_light_color,
        )
    }
}

/**
 * Draws a header row holding the title and the Save button, followed by the draggable section
 * list. Reading homeScreenSectionList.value here ties recomposition to each new list.
 */
@Composable
fun BottomSheetContent(
    homeScreenSectionList: State<List<HomeScreenSection>>,
    onSwap: (fromIndex: Int, toIndex: Int) -> Unit,
    onSaveClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .background(color = window_background_white)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 19.dp, end = 19.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(R.string.customize_bottomsheet_header),
            modifier = Modifier.padding(start = 16.dp, bottom = 16.dp),
            style = ExtendedTheme.typography.heading1Primary,
        )
        ButtonTextPrimary(
            text = stringResource(R.string.customize_button_save),
            onClick = onSaveClick,
        )
    }
    // Reordering is reported only through onSwap.
    DragDropColumn(
        items = homeScreenSectionList.value,
        onSwap = onSwap,
    ) { SectionTitleCell(it) }
}

/**
 * With skipPartiallyExpanded set to true, the sheet opens straight to full height and never stops
 * at half height.
 */
@Composable
internal fun CustomizeBottomSheetWrapper(
    homeScreenSectionList: State<List<HomeScreenSection>>,
    onSwap: (fromIndex: Int, toIndex: Int) -> Unit,
    onSaveClick: () -> Unit,
    onDismissed: () -> Unit,
) {
    SimpleModalBottomSheet(
        onSheetClosed = onDismissed,
        sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        )
    ) { actions: SheetActions ->
        BottomSheetContent(
            homeScreenSectionList = homeScreenSectionList,
            onSwap = onSwap,
            onSaveClick = remember(actions, onSaveClick) {
                {
                    // Closing is requested before onSaveClick runs. The wrapping lambda is
                    // remembered on actions and onSaveClick, so it is rebuilt only if one of them
                    // changes.
                    actions.close()
                    onSaveClick()
                }
            }
        )
    }
}

@Composable
fun CustomizeHomepageTooltip() {
    // Because plain remember is used rather than a saveable form, a dismissed tooltip comes back
    // whenever this composable leaves composition and enters it again.
    var isTooltipShowing by remember {
        mutableStateOf(true)
    }

    if (isTooltipShowing) {
        val descriptionText = stringResource(R.string.customize_popup_description)

        // The dismiss lambda has no remember keys because it only writes the remembered state,
        // which keeps the same instance for the life of this composition.
        TextTooltipWithRoundedCorners(
            text = descriptionText,
            onDismiss = remember { { isTooltipShowing = false } },
        )
    }
}

/**
 * The customize button at the foot of the homepage, with its one-time tooltip above it.
 */
@Composable
fun CustomizeCell(
    showTooltip: Boolean,
    onTapCustomize: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // showTooltip controls whether the tooltip is composed at all. While it stays true, a
        // tooltip the user has dismissed stays hidden through CustomizeHomepageTooltip's own
        // state.
        if (showTooltip) {
            CustomizeHomepageTooltip()
        }
        CustomizeButtonView(onClick = onTapCustomize)
    }
}
