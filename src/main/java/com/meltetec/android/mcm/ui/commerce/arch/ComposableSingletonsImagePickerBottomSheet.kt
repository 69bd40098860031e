/*
 * Holds three composable row labels for the image picker menu: photos, camera and content studio.
 * Each one renders a localized string at 20 sp, start-aligned and filling the row's width, and
 * they differ only in their string resource.
 */
@file:Suppress("ClassName")

package com.meltetec.android.mcm.ui.commerce.arch

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.meltetec.android.mcm.ui.commerceproducts.R

internal val photosMenuLabel: @Composable() (RowScope.() -> Unit) =
    @Composable {
        // fillMaxWidth makes the text span the row, so TextAlign.Start puts it at the leading edge
        // in both left-to-right and right-to-left layouts.
        Text(
            text = stringResource(R.string.image_picker_menu_photos),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 20.sp,
            textAlign = TextAlign.Start
        )
    }

internal val cameraMenuLabel: @Composable() (RowScope.() -> Unit) =
    @Composable {
        Text(
            text = stringResource(R.string.image_picker_menu_camera),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 20.sp,
            textAlign = TextAlign.Start
        )
    }

/**
 * Its text comes from a product_ string resource, unlike the two image_picker_ labels above.
 */
internal val contentStudioMenuLabel: @Composable() (RowScope.() -> Unit) =
    @Composable {
        Text(
            text = stringResource(R.string.product_image_content_studio),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 20.sp,
            textAlign = TextAlign.Start
        )
    }
