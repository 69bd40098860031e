/*
 * Holds five fixed composable lambdas as fields of one object, so each is built once and the same
 * instance is reused on every use. None takes parameters, and each reads only resources and theme
 * values, which lets it be shared. The first two are plain content slots, the third runs in an
 * animated-visibility scope, and the last two are row content.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.Add
import androidx.compose.material.icons.sharp.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meltetec.android.mcm.ui.commerceproducts.R
import com.meltetec.android.uicomponents.compose.theme.cornflower

internal object `ComposableSingletons$ProductListKt` {
    @Suppress("unused")
    internal val lambda_1: @Composable () -> Unit = @Composable {
        // An indeterminate spinner with no progress value, so it keeps animating until it is
        // removed from composition.
        CircularProgressIndicator()
    }

    @Suppress("unused")
    internal val lambda_2: @Composable () -> Unit = @Composable {
        // The black tint is fixed here rather than taken from the theme.
        Icon(
            imageVector = Icons.Sharp.Add,
            contentDescription = stringResource(R.string.product_list_add_product_description),
            tint = Color.Black
        )
    }

    @Suppress("unused")
    internal val lambda_3: @Composable AnimatedVisibilityScope.() -> Unit =
        @Composable {
            // Modifier order matters here. Clipping before the background keeps the cornflower
            // fill inside the 16 dp rounded corners. Padding last puts 10 dp horizontal and 4 dp
            // vertical space inside the coloured pill, not around it. The single-line text keeps
            // the pill one row high.
            androidx.compose.foundation.layout.Box(
                modifier =
                    androidx.compose.ui.Modifier
                        .clip(shape = RoundedCornerShape(16.dp))
                        .background(color = cornflower)
                        .wrapContentWidth()
                        .padding(
                            start = 10.dp,
                            top = 4.dp,
                            end = 10.dp,
                            bottom = 4.dp
                        ),
                content = {
                    Text(
                        text = stringResource(R.string.product_list_item_hidden),
                        maxLines = 1,
                        fontSize = 12.sp,
                        lineHeight = 16.sp
                    )
                }
            )
        }

    @Suppress("unused")
    internal val lambda_4: @Composable RowScope.() -> Unit =
        @Composable {
            // The icon and the label read the same string resource, so the icon's accessibility
            // description matches the visible text.
            Icon(
                imageVector = Icons.Sharp.Refresh,
                contentDescription = stringResource(R.string.products_select_empty_refresh_button),
                tint = MaterialTheme.colors.primary
            )
            // The 8 dp start padding separates this text from the icon placed before it in the
            // row.
            Text(
                text = stringResource(R.string.products_select_empty_refresh_button),
                modifier = Modifier
                    .padding(start = 8.dp),
                color = MaterialTheme.colors.primary
            )
        }

    @Suppress("unused")
    internal val lambda_5: @Composable RowScope.() -> Unit = @Composable {
        // The white text colour is fixed and does not follow the theme colours.
        Text(
            text = stringResource(R.string.products_manage_error_refresh_button),
            color = Color.White
        )
    }
}
