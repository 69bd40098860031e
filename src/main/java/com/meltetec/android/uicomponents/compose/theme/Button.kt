/*
 * Provides themed Compose buttons that wrap Material3 Button, TextButton and IconButton, taking
 * colors from ExtendedTheme, the Material color scheme and shared color constants. Most variants
 * uppercase their label with Locale.ROOT when textAllCaps is set, and some only delegate:
 * IconButtonPrimary forwards to IconButtonSecondary and ButtonFullWidthFlatPrimary to
 * ButtonFlatPrimary. TouchAndHoldButton keeps a pressed flag and a progress value in remembered
 * state and hands both to TouchAndHoldButtonHandler, which runs inside pointerInput. The pressed
 * flag sets the target of a 0-to-1 animation that drives a fill overlay, and reaching 1 resets
 * that state and fires onComplete.
 */
package com.meltetec.android.uicomponents.compose.theme

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.Locale

/**
 * Pill-shaped primary button with 24dp corners and no elevation; when disabled its container
 * switches to the theme's primaryActionDisabled color.
 */
@Composable
fun RoundedButtonFlatPrimary(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    textAllCaps: Boolean = true,
    onClick: () -> Unit,
) = Button(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    shape = RoundedCornerShape(24.dp),
    colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary,
        disabledContainerColor = ExtendedTheme.colors.primaryActionDisabled
    ),
    elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
) {
    // The test tag lets UI tests find the label. Uppercasing with Locale.ROOT keeps the result the
    // same on every device locale, such as one where "i" would otherwise become a dotted capital.
    Text(
        modifier = Modifier.testTag("roundedButtonFlatPrimary.text"),
        text = if (textAllCaps) { text.uppercase(Locale.ROOT) } else { text },
        style = ExtendedTheme.typography.caption1WhitePrimary,
    )
}

/**
 * Fills from the start edge while held and calls onComplete only once the fill reaches full width;
 * letting go earlier rewinds the fill.
 */
@Composable
fun TouchAndHoldButton(
    text: String,
    onComplete: () -> Unit,
    modifier: Modifier = Modifier,
    durationSeconds: Int = 2,
    destructive: Boolean = true,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    // Sets the animation target: true animates toward 1, false toward 0. The handler gets this
    // same state object.
    val isPressed = remember { mutableStateOf(false) }
    // Passed to the handler as maxProgress, its value scales the rewind duration below; the finish
    // listener resets it to 0.
    val progress = remember { mutableFloatStateOf(0f) }
    // Converts to milliseconds for tween, so the default 2 seconds gives 2000 ms.
    val duration = durationSeconds * 1000

    // On release the fill rewinds at double speed from the progress reached so far
    val animationSpec = tween<Float>(
        durationMillis = if (isPressed.value) {
            duration
        } else {
            (duration * 0.5f * progress.floatValue).toInt()
        },
        easing = LinearEasing
    )

    // Keyed on onComplete so a new callback is picked up. The listener runs whenever an animation
    // ends, but only reaching 1 counts; a rewind that ends at 0 is ignored.
    val onAnimationFinished = remember(onComplete) {
        { value: Float ->
            if (value >= 1f) {
                // Clearing the flag and the progress before the callback sends the target back to
                // 0 with a 0 ms duration, so the fill empties at once after completion.
                isPressed.value = false
                progress.floatValue = 0f
                onComplete.invoke()
            }
        }
    }

    // The animated value from 0 to 1 is the fraction of the width the overlay fills.
    val state = animateFloatAsState(
        targetValue = if (isPressed.value) 1f else 0f,
        animationSpec = animationSpec,
        finishedListener = onAnimationFinished,
    )

    // When disabled all three colors are equal, so the fill and the spinner track blend into the
    // base.
    val colors = if (!enabled) {
        TouchAndHoldButtonColors(
            baseColor = ExtendedTheme.colors.disabledActionColor,
            overlayColor = ExtendedTheme.colors.disabledActionColor,
            trackColor = ExtendedTheme.colors.disabledActionColor
        )
    } else {
        if (destructive) {
            TouchAndHoldButtonColors(
                baseColor = ExtendedTheme.colors.destructiveActionColor,
                overlayColor = ExtendedTheme.colors.destructiveActionOverlayColor,
                trackColor = ExtendedTheme.colors.destructiveActionOverlayColor
            )
        } else {
            TouchAndHoldButtonColors(
                baseColor = ExtendedTheme.colors.holdActionColor,
                overlayColor = ExtendedTheme.colors.holdActionOverlayColor,
                trackColor = ExtendedTheme.colors.holdActionOverlayColor
            )
        }
    }

    // Rebuilt when enabled, loading or the animation state changes, so the gesture code sees
    // current flags. It shares the pressed and progress state objects with this composable.
    val touchAndHoldButtonHandler = remember(enabled, loading, state) {
        TouchAndHoldButtonHandler(
            enabled = enabled,
            loading = loading,
            pressed = isPressed,
            progress = state,
            maxProgress = progress
        )
    }

    // IntrinsicSize.Min sets the box height from its content, so the overlay's fillMaxHeight
    // matches the label's height.
    Box(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .border(
                width = 2.dp,
                color = colors.baseColor,
            )
            .background(colors.baseColor)
            .pointerInput(enabled, loading) {
                // Runs the handler's invoke with the pointer input scope in reach. The block
                // restarts when enabled or loading changes.
                with(touchAndHoldButtonHandler) { invoke() }
            },
        contentAlignment = Alignment.Center
    ) {
        // Overlay anchored to the start edge. For example, an animated value of 0.25 fills a
        // quarter of the width.
        Box(
            modifier = Modifier
                .background(color = colors.overlayColor)
                .fillMaxHeight()
                .fillMaxWidth(state.value)
                .align(Alignment.CenterStart)
        )

        // Alpha 0 hides the label while loading but keeps its space, so the button does not shrink
        // when the spinner appears.
        Text(
            text = text,
            modifier = Modifier
                .padding(16.dp)
                .alpha(if (loading) 0f else 1f),
            style = ExtendedTheme.typography.heading3WhitePrimary,
        )

        // Because the box centers its content, the spinner sits over the hidden label.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.testTag("LOADING_INDICATOR"),
                color = MaterialTheme.colorScheme.secondary,
                trackColor = colors.trackColor,
            )
        }
    }
}

/**
 * Same styling as RoundedButtonFlatPrimary but with Material's default shape and no test tag on
 * the label.
 */
@Composable
fun ButtonFlatPrimary(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    textAllCaps: Boolean = true,
    onClick: () -> Unit,
) = Button(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary,
        disabledContainerColor = ExtendedTheme.colors.primaryActionDisabled
    ),
    elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
) {
    Text(
        text = if (textAllCaps) { text.uppercase(Locale.ROOT) } else { text },
        style = ExtendedTheme.typography.caption1WhitePrimary,
    )
}

/**
 * Full-width text button with the label aligned to the start. It has no enabled or caps option,
 * and the text is shown as given.
 */
@Composable
fun BottomSheetButton(
    text: String,
    onClick: () -> Unit,
) = TextButton(
    onClick = onClick,
    modifier = Modifier.fillMaxWidth(),
    contentPadding = PaddingValues(16.dp)
) {
    Text(text = text, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Start)
}

/**
 * Filled button on the secondary color. The label color is switched by hand on enabled because the
 * label sets its own color.
 */
@Composable
fun ButtonFlatSecondary(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    textAllCaps: Boolean = true,
    onClick: () -> Unit
) = Button(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.secondary,
        disabledContainerColor = ExtendedTheme.colors.secondaryActionDisabled,
    ),
    elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
) {
    Text(
        text = if (textAllCaps) { text.uppercase(Locale.ROOT) } else { text },
        color = if (enabled) primary_action_color else primary_disabled_action_color,
        style = ExtendedTheme.typography.smallPrimaryActionEmphasizedWhite,
    )
}

/**
 * Text-only destructive action; outlined adds a border around it.
 */
@Composable
fun ButtonTextDestructive(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    textAllCaps: Boolean = true,
    outlined: Boolean = false,
    onClick: () -> Unit
) {
    // A 1dp pumpkin1 outline when outlined; null gives TextButton no border.
    val border = if (outlined) {
        BorderStroke(1.dp, pumpkin1)
    } else {
        null
    }

    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        border = border
    ) {
        Text(
            text = if (textAllCaps) { text.uppercase(Locale.ROOT) } else { text },
            color = if (enabled) destructive_action_color else destructive_disabled_action_color,
            style = ExtendedTheme.typography.caption1Destructive,
        )
    }
}

/**
 * Primary text button whose label color comes from the Material scheme when enabled and from
 * ExtendedTheme when disabled; outlined adds a 1dp kale1 border.
 */
@Composable
fun ButtonTextPrimary(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    textAllCaps: Boolean = true,
    outlined: Boolean = false,
    onClick: () -> Unit
) = TextButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    border = if (outlined) {
        BorderStroke(1.dp, kale1)
    } else {
        null
    }
) {
    Text(
        text = if (textAllCaps) { text.uppercase(Locale.ROOT) } else { text },
        color = if (enabled) MaterialTheme.colorScheme.primary else ExtendedTheme.colors.primaryActionDisabled,
        style = ExtendedTheme.typography.caption1Action,
    )
}

/**
 * roundedCornerShape is a corner radius in dp; the default 0 gives square corners. The label gets
 * 24dp padding on each side.
 */
@Composable
fun ButtonTextPrimaryWithRoundedCorner(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    textAllCaps: Boolean = true,
    outlined: Boolean = false,
    onClick: () -> Unit,
    roundedCornerShape: Dp = 0.dp
) = TextButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    shape = RoundedCornerShape(roundedCornerShape),
    border = if (outlined) {
        BorderStroke(1.dp, kale1)
    } else {
        null
    }
) {
    Text(
        text = if (textAllCaps) { text.uppercase(Locale.ROOT) } else { text },
        modifier = Modifier.padding(start = 24.dp, end = 24.dp),
        color = if (enabled) primary_action_color else primary_disabled_action_color,
        style = ExtendedTheme.typography.caption1Action,
    )
}

/**
 * Secondary text button; the label color switches between two ExtendedTheme colors on enabled.
 */
@Composable
fun ButtonTextSecondary(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    textAllCaps: Boolean = true,
    outlined: Boolean = false,
    onClick: () -> Unit
) = TextButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    border = if (outlined) {
        BorderStroke(1.dp, kale1)
    } else {
        null
    }
) {
    Text(
        text = if (textAllCaps) { text.uppercase(Locale.ROOT) } else { text },
        color = if (enabled) ExtendedTheme.colors.secondaryActionText else ExtendedTheme.colors.secondaryActionDisabled,
        style = ExtendedTheme.typography.caption1Secondary,
    )
}

/**
 * Forwards every argument to the drawable-resource IconButtonSecondary, only fixing the tint to
 * the scheme's primary color.
 */
@Composable
fun IconButtonPrimary(
    modifier: Modifier = Modifier,
    @DrawableRes drawableRes: Int,
    @StringRes contentDescRes: Int,
    imageSize: Dp = 24.dp,
    onClick: () -> Unit
) = IconButtonSecondary(
    modifier = modifier,
    drawableRes = drawableRes,
    contentDescRes = contentDescRes,
    tint = MaterialTheme.colorScheme.primary,
    imageSize = imageSize,
    onClick = onClick
)

/**
 * Drawable-resource overload. The content description is resolved from a string resource, and the
 * icon is tinted peppercorn unless a tint is passed.
 */
@Composable
fun IconButtonSecondary(
    modifier: Modifier = Modifier,
    @DrawableRes drawableRes: Int,
    @StringRes contentDescRes: Int,
    tint: Color = peppercorn,
    imageSize: Dp = 24.dp,
    onClick: () -> Unit
) = IconButton(
    onClick = onClick,
    modifier = modifier
) {
    Icon(
        painter = painterResource(drawableRes),
        contentDescription = stringResource(contentDescRes),
        modifier = Modifier.size(imageSize),
        tint = tint
    )
}

/**
 * ImageVector overload; Kotlin chooses between the two IconButtonSecondary overloads by whether
 * imageVector or drawableRes is passed.
 */
@Composable
fun IconButtonSecondary(
    modifier: Modifier = Modifier,
    imageVector: ImageVector,
    contentDescRes: Int,
    tint: Color = peppercorn,
    imageSize: Dp = 24.dp,
    onClick: () -> Unit
) = IconButton(
    onClick = onClick,
    modifier = modifier
) {
    val contentDescription = stringResource(contentDescRes)

    Icon(
        imageVector = imageVector,
        contentDescription = contentDescription,
        modifier = Modifier.size(imageSize),
        tint = tint
    )
}

/**
 * Icon and label sit in a row with an 8dp gap and share one color, which changes with enabled.
 */
@Composable
fun IconTextButtonPrimary(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    textAllCaps: Boolean = true,
    @DrawableRes imageResId: Int,
    imageContentDescription: String,
    imageSize: Dp = 24.dp,
    onClick: () -> Unit
) = TextButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(imageResId),
            contentDescription = imageContentDescription,
            modifier = Modifier.size(imageSize),
            tint = if (enabled) primary_action_color else primary_disabled_action_color
        )

        Text(
            text = if (textAllCaps) { text.uppercase(Locale.ROOT) } else { text },
            color = if (enabled) primary_action_color else primary_disabled_action_color,
            style = ExtendedTheme.typography.caption1Action,
        )
    }
}

/**
 * Stretches ButtonFlatPrimary to full width. Unlike the other variants, callers must pass enabled.
 */
@Composable
fun ButtonFullWidthFlatPrimary(
    onClick: () -> Unit,
    text: String,
    enabled: Boolean,
    modifier: Modifier = Modifier
) = ButtonFlatPrimary(
    modifier = modifier.fillMaxWidth(),
    text = text.uppercase(Locale.ROOT),
    enabled = enabled,
    onClick = onClick
)
