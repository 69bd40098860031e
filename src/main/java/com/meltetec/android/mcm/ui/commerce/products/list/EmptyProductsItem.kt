/*
 * Draws the placeholder item for a product list that has no entries, as one composable item of a
 * lazy list. It shows an illustration, a centred header, a button that starts adding a product
 * and, only in select-only mode, an extra text button that triggers a refresh. The texts arrive as
 * string resource ids, and the click handlers go straight to the buttons.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meltetec.android.mcm.ui.commerceproducts.R

class EmptyProductsItem(
  @StringRes val headerText: Int,
  val onAddProductClick: () -> Unit,
  val isSelectOnlyMode: Boolean,
  val onRefreshClick: () -> Unit,
  @StringRes val buttonText: Int
) : @Composable LazyItemScope.() -> Unit {

  @Composable
  override fun invoke(thisItem: LazyItemScope) {
    Image(
      painter = painterResource(R.drawable.illo_empty_state_general),
      contentDescription = stringResource(R.string.products_manage_empty_image_description)
    )
    Text(
      text = stringResource(headerText),
      modifier = Modifier.padding(16.dp),
      textAlign = TextAlign.Center,
      fontSize = 24.sp
    )
    // The label comes from EmptyProductsButtonContent built on buttonText, so it is drawn in
    // white.
    Button(
      onClick = onAddProductClick,
      modifier = Modifier.padding(vertical = 16.dp),
      shape = MaterialTheme.shapes.large,
      content = EmptyProductsButtonContent(buttonText)
    )
    // When isSelectOnlyMode is false, only the add button is offered.
    if (isSelectOnlyMode) {
      TextButton(
        onClick = onRefreshClick,
        shape = MaterialTheme.shapes.large,
        content = `ComposableSingletons$ProductListKt`.lambda_4
      )
    }
  }
}
