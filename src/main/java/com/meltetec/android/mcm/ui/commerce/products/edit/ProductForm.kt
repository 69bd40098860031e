package com.meltetec.android.mcm.ui.commerce.products.edit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.meltetec.android.mcm.ui.commerce.data.MutableProduct
import com.meltetec.android.mcm.ui.commerce.data.MutableProductValidation
import com.meltetec.android.mcm.ui.commerceproducts.R

/**
 * The product edit form: a top bar with back and save actions above the product fields.
 */
@Composable
internal fun ProductForm(
    product: MutableProduct,
    onChange: (MutableProduct) -> Unit,
    fieldState: MutableProductValidation?,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
) {
    // TopAppBar's content-slot overload is deprecated, hence the suppression inside.
    Scaffold(
        topBar = {
            @Suppress("DEPRECATION")
            TopAppBar {
                Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The back icon appears only when a back action is supplied.
                    if (onBack != null) {
                        Icon(
                            imageVector = BackArrow,
                            contentDescription = stringResource(id = R.string.products_new_back_button_cd),
                            tint = MaterialTheme.colors.surface,
                            modifier = Modifier.clickable { onBack() }.padding(20.dp)
                        )
                    } else {
                        // Takes the back icon's place so the title does not sit flush at the start
                        // of the bar.
                        Spacer(Modifier.size(56.dp))
                    }
                    // Weight 1 gives the title all the leftover width, pushing the check icon to
                    // the end of the row.
                    Text(
                        stringResource(R.string.product_edit_form_title_edit_product),
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colors.surface,
                        modifier = Modifier.weight(1f),
                    )
                    Spacer(Modifier.width(16.dp))
                    IconButton(onClick = { }) {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = stringResource(R.string.product_edit_btn_save),
                            tint = Color.Black,
                        )
                    }
                }
            }
        },
        content = { paddingValues ->
            Column {
                // paddingValues keeps the fields from being drawn under the top bar.
                FormContent(modifier.padding(paddingValues), product, onChange)
            }
        }
    )
}

// The content of the form below the app bar.

@Composable
private fun FormContent(
    modifier: Modifier,
    product: MutableProduct,
    onChange: (MutableProduct) -> Unit,
) {
    // The form keeps no state of its own. Field edits go out through onChange, and the caller
    // passes the updated product back in.
    ProductFieldList(
        product,
        onChange,
    )
}
