/*
 * Holds shared composable lambdas for a scaffold: an empty row slot and a black back-arrow icon
 * with a localized description.
 */
@file:Suppress("ClassName")

package com.meltetec.android.mcm.ui.commerce.arch

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.meltetec.android.mcm.ui.commerceproducts.R

/**
 * Renders nothing, for slots that take row content but need none.
 */
internal val emptyRowContent: @Composable() (RowScope.() -> Unit) =
    @Composable {
        // NO-OP
    }

internal val upArrowIcon: @Composable() (() -> Unit) =
    @Composable {
        // The tint is fixed to black rather than taken from the theme.
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(R.string.products_scaffold_up_icon_description),
            tint = Color.Black
        )
    }
