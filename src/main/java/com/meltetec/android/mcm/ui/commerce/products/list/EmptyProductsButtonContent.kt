/*
 * Supplies the content of a button as a composable function object: it draws the string behind the
 * given resource id as white text inside the button's row.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

class EmptyProductsButtonContent(@StringRes val buttonText: Int) : @Composable
RowScope.() -> Unit {

  @Composable
  override fun invoke(thisButton: RowScope) {
    Text(
      text = stringResource(buttonText),
      color = Color.White
    )
  }
}
