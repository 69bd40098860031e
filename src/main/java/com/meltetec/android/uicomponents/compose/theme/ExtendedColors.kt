/*
 * Groups extra theme colors, one Color per UI role, each defaulting to a named palette value, so a
 * variant can be built with copy() that overrides only the roles it needs.
 */
package com.meltetec.android.uicomponents.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Several roles share a default, such as cornflower for both the SMS preview background and the
 * ongoing badge, but each is its own field, so overriding one leaves the other unchanged.
 */
data class ExtendedColors(
    val primaryGraphColor: Color = blueberry,

    val surfaceBorderColor: Color = peppercorn_a15,
    val vipBadgeColor: Color = apricot,

    val disabledActionColor: Color = secondary_disabled_action_color,
    val holdActionColor: Color = hold_action_color,
    val holdActionOverlayColor: Color = hold_action_overlay_color,

    val destructiveActionColor: Color = destructive_action_color,
    val onDestructiveActionColor: Color = coconut,
    val destructiveActionOverlayColor: Color = destructive_action_overlay_color,

    val anomalyBadgeColor: Color = cavendish,
    val anomalyBackgroundColor: Color = cavendish_a08,

    val smsPreviewBackgroundColor: Color = cornflower,

    val completeBadgeColor: Color = cucumber,
    val ongoingBadgeColor: Color = cornflower,
    val draftBadgeColor: Color = parsnip1,
    val pausedBadgeColor: Color = squash,

    val primaryActionDisabled: Color = primary_disabled_action_color,
    val secondaryActionText: Color = colorLightTextSecondary,
    val secondaryActionDisabled: Color = secondary_disabled_action_color,

    val blobBottomSheetColor: Color = cucumber,

    val errorText: Color = colorLightError,
)
