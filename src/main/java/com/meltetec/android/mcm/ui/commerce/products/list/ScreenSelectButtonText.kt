/*
 * Draws the Select label of the select-mode toolbar button, coloured by the shared selection
 * state: kale1_a20 while no product id is selected and kale1 once one is. Reading the state during
 * composition makes the colour follow changes.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.meltetec.android.mcm.ui.commerceproducts.R
import com.meltetec.android.uicomponents.compose.theme.kale1
import com.meltetec.android.uicomponents.compose.theme.kale1_a20

class ScreenSelectButtonText(val selectedProductForSelectMode: MutableState<String?>) : @Composable
RowScope.() -> Unit {

  @Composable
  override fun invoke(thisTextButton: RowScope) {
    Text(
      text = stringResource(R.string.product_list_action_select),
      color =  if (selectedProductForSelectMode.value == null) kale1_a20 else kale1
    )
  }
}
