/*
 * Builds a modal bottom sheet with an arched top edge, plus a standard body layout for it.
 * EmptyBlobBottomSheet wraps the Material 3 ModalBottomSheet. It sizes the body as a scrollable,
 * padded box 45% of the screen height and renders the caller's content inside that box.
 * StandardBlobBottomSheetContent arranges an image, a headline, optional subtext and one or two
 * buttons, and can be passed in as that content. Both the default sheet state and the back-press
 * property read isDismissible, so they agree only while the default sheetState is used.
 */
package com.meltetec.android.uicomponents.compose.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.constraintlayout.compose.ConstraintLayout
import com.meltetec.android.uicomponents.compose.theme.ButtonTextSecondary
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.RoundedButtonFlatPrimary

/**
 * With the default state, the sheet skips the partially expanded stop and opens fully. When
 * isDismissible is false, the state rejects every change to Hidden, so dragging down cannot close
 * the sheet. A caller-supplied sheetState carries none of this logic.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmptyBlobBottomSheet(
    onDismissRequest: () -> Unit = {},
    containerColor: Color = ExtendedTheme.colors.blobBottomSheetColor,
    scrimColor: Color = BottomSheetDefaults.ScrimColor,
    isDismissible: Boolean = true,
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = {
            if (isDismissible) true else it != SheetValue.Hidden
        }
    ),
    content: @Composable BoxScope.() -> Unit = {}
) {
    val generalPadding: Dp = 16.dp

    val localDensity = LocalDensity.current
    val topCornerRadius = 42.dp
    // arcHeight is taken in pixels, so the 42dp radius is converted through the current density;
    // at density 2.0 that gives 84px.
    val shape = GentleArcTopShape(arcHeight = with(localDensity) { topCornerRadius.toPx() })

    // With dragHandle set to null, no handle is drawn above the content, and the arched shape
    // replaces the default top corners.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        shape = shape,
        containerColor = containerColor,
        scrimColor = scrimColor,
        dragHandle = null,
        properties = ModalBottomSheetProperties(
            securePolicy = SecureFlagPolicy.Inherit,
            shouldDismissOnBackPress = isDismissible
        )
    ) {
        // Despite its name, this value is the screen height in dp. For an 800dp screen, the box
        // below gets 0.45 × 800 = 360dp.
        val screenHeightPx = LocalConfiguration.current.screenHeightDp
        // The height is fixed before verticalScroll, so content taller than the box scrolls inside
        // it. The padding is applied after the scroll modifier, so it scrolls along with the
        // content: 32dp on top and 16dp on the other sides.
        Box(
            Modifier
                .fillMaxWidth()
                .height(screenHeightPx.dp * 0.45f)
                .verticalScroll(rememberScrollState())
                .padding(
                    start = generalPadding,
                    top = generalPadding * 2,
                    end = generalPadding,
                    bottom = generalPadding
                ),
            contentAlignment = Alignment.TopCenter
        ) {
            content()
        }
    }
}

@Composable
fun StandardBlobBottomSheetContent(
    image: @Composable BoxScope.() -> Unit,
    headline: String,
    primaryActionText: String,
    subtext: String? = null,
    secondaryActionText: String?,
    onPrimaryActionClick:() -> Unit,
    onSecondaryActionClick:() -> Unit = {}
) {
    ConstraintLayout(
        Modifier.fillMaxSize()
    ) {
        var (headerLayout, primaryActionLayout) = createRefs()
        Column(
            modifier = Modifier
                .constrainAs(headerLayout) {
                    top.linkTo(parent.top, margin = 16.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image gets a fixed 150dp square slot and is placed at its top-start corner,
            // whatever size the lambda draws.
            Box(
                modifier = Modifier
                    .size(150.dp),
                contentAlignment = Alignment.TopStart
            ) {
                image()
            }
            Text(
                modifier = Modifier
                    .padding(top = 8.dp),
                text = headline,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall
            )
            // Only a null subtext removes this Text; an empty string still adds the 8dp top
            // padding.
            if (subtext != null) {
                Text(
                    modifier = Modifier
                        .padding(top = 8.dp),
                    text = subtext,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        Column(
            modifier = Modifier
                .constrainAs(primaryActionLayout) {
                    // The action column is constrained between the header's bottom and the
                    // parent's bottom, each with a 16dp margin, so it is centered vertically in
                    // the space the header leaves.
                    top.linkTo(headerLayout.bottom, margin = 16.dp)
                    bottom.linkTo(parent.bottom, margin = 16.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RoundedButtonFlatPrimary(
                text = primaryActionText,
                onClick = onPrimaryActionClick
            )
            // The secondary button appears only when its text is non-null; its click handler
            // defaults to a no-op.
            secondaryActionText?.let {
                ButtonTextSecondary(
                    text = it,
                    onClick = onSecondaryActionClick
                )
            }
        }
    }
}
