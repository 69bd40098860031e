/*
 * Provides the Compose pieces of the product form: the field list, the image field, and standalone
 * buttons, dialogs and progress views. The field list is fully controlled. It shows the
 * MutableProduct it is given, and every edit calls onValueChange with a copy that changes one
 * property, so the caller must pass the new product back before anything changes on screen.
 * Validation flags mark the name and price fields as errors and add requirement texts below them.
 * The image field switches between upload progress, a placeholder that opens the picker, and a
 * remote image loaded with Coil that opens full screen when tapped.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.rounded.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.meltetec.android.mcm.ui.commerce.data.MutablePrice
import com.meltetec.android.mcm.ui.commerce.data.MutablePrice.Companion.fromInputString
import com.meltetec.android.mcm.ui.commerce.data.MutablePrice.Companion.toInputString
import com.meltetec.android.mcm.ui.commerce.data.MutableProduct
import com.meltetec.android.mcm.ui.commerce.data.MutableProductValidation
import com.meltetec.android.mcm.ui.commerceproducts.R
import com.meltetec.android.uicomponents.compose.image.FullScreenImageDialog
import com.meltetec.android.uicomponents.compose.theme.colorLightError
import com.meltetec.android.uicomponents.compose.theme.kale1

/**
 * Filled save button. When disabled, its background is the same tint at 50% alpha, and the label
 * stays the surface colour in both states.
 */
@Composable
fun SaveButton(
    tint: Color,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The 24dp horizontal and 16dp vertical padding comes after the caller's modifier, so it sits
    // between the caller's bounds and the button's own background.
    TextButton(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier.padding(horizontal = 24.dp, vertical = 16.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = tint,
            contentColor = MaterialTheme.colors.surface,
            disabledBackgroundColor = tint.copy(0.5f),
            disabledContentColor = MaterialTheme.colors.surface
        )
    ) {
        // The label colour is set explicitly to surface, the same value as contentColor above.
        Text(
            text = stringResource(id = R.string.product_edit_form_btn_save),
            color = MaterialTheme.colors.surface
        )
    }
}

/**
 * Floating action button with a white add icon; its content description is read from resources,
 * and onClick is passed through unchanged.
 */
@Composable
fun ChangeImageButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    FloatingActionButton(onClick = onClick, modifier = modifier) {
        Icon(
            imageVector = Icons.Rounded.Add,
            contentDescription = stringResource(R.string.product_form_button_change_image),
            tint = Color.White
        )
    }
}

/**
 * Confirming runs onConfirmed and then dismiss, so the caller's dismiss also runs after every
 * confirmation. Cancel or a dismiss request runs dismiss alone.
 */
@Composable
fun DeleteConfirmationDialog(
    onConfirmed: () -> Unit,
    dismiss: () -> Unit,
    includeDialogDescription: Boolean
) {
    AlertDialog(
        onDismissRequest = dismiss,
        dismissButton = {
            TextButton(onClick = dismiss) {
                Text(text = stringResource(id = R.string.product_form_delete_confirm_btn_cancel))
            }
        },
        confirmButton = {
            Button(
                onClick = {
                    onConfirmed()
                    dismiss()
                }
            ) {
                // White label on the confirm button's default background.
                Text(
                    text = stringResource(id = R.string.product_form_delete_confirm_btn_delete),
                    color = Color.White
                )
            }
        },
        title = { Text(text = stringResource(R.string.product_form_delete_confirm_title)) },
        text = if (includeDialogDescription) {
            { Text(text = stringResource(R.string.product_form_delete_confirm_body)) }
        } else {
            // With includeDialogDescription false the text slot is null, so the dialog shows only
            // its title and buttons.
            null
        }
    )
}

/**
 * Groups the form's composables. ProductForm here is the field list that both ProductForm.Form and
 * the top-level ProductForm embed.
 */
object ProductFormComposables {

    /**
     * Shows one of three views: a 162dp upload spinner while isUploadingImage is set, a tappable
     * placeholder when imageUrl is empty, or the loaded image, which opens full screen when
     * tapped.
     */
    @Composable
    internal fun ImageField(
        product: MutableProduct,
        onChangeImage: () -> Unit
    ) {
        // Only an empty imageUrl counts as no image; any other string is handed to Coil as the
        // model.
        val containsImages = product.imageUrl.isNotEmpty()
        // The overlay flag is remembered and starts false. It turns true only when a composition
        // sees no image, and turns false again only when a later image reports Success. So a
        // product that has an image from the first composition never shows the upload icon.
        val displayOverlay = remember { mutableStateOf(false) }
        // Show the upload icon overlay until the image is loaded
        if (!containsImages) {
            // Writing true again on later compositions leaves the state value unchanged.
            displayOverlay.value = true
        }

        // During an upload the spinner replaces the whole field. The early return below keeps the
        // image, overlay and full-screen dialog from being composed.
        if (product.isUploadingImage) {
            Column(
                modifier = Modifier
                    .height(162.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator(
                    Modifier
                        .height(24.dp)
                        .width(24.dp),
                    color = kale1
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.product_form_uploading_image),
                )
            }
            return
        }

        // Set by tapping a loaded image and cleared by the dialog's onDismiss.
        val isFullScreen = remember { mutableStateOf(false) }

        // Placeholder: 200 to 211dp tall and at least 200dp wide; tapping it opens the picker
        // through onChangeImage.
        val imageSizedWithPadding = if (!containsImages) {
            Modifier
                .heightIn(min = 200.dp, max = 211.dp)
                .defaultMinSize(minWidth = 200.dp)
                .clickable(onClick = onChangeImage)
                .padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 4.dp)
        } else {
            // Loaded image: at least 220dp wide with no upper bound, and 100 to 325dp tall;
            // tapping it opens the full-screen view. In both cases clickable comes before padding,
            // so the 4dp side and bottom padding is part of the touch area.
            Modifier
                .widthIn(min = 220.dp, max = Dp.Infinity)
                .heightIn(min = 100.dp, max = 325.dp)
                .clickable(onClick = { isFullScreen.value = true })
                .padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 4.dp)
        }

        // The outer box centers the image across the width. The inner box wraps the image so the
        // overlay can be pinned to its bottom-end corner.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Box(contentAlignment = Alignment.TopStart) {
                // Coil loads the URL, and its onState callback hides the overlay on Success;
                // loading and error states leave the flag as it was.
                val painter = if (containsImages) {
                    rememberAsyncImagePainter(
                        model = product.imageUrl,
                        onState = { state ->
                            if (state is AsyncImagePainter.State.Success) {
                                displayOverlay.value = false
                            }
                        }
                    )
                } else {
                    painterResource(id = R.drawable.ic_product_placeholder_image)
                }
                // FillWidth scales the picture to the available width, with TopCenter anchoring it
                // to the top. The ProductImage tag lets UI tests find it.
                Image(
                    painter = painter,
                    contentDescription = stringResource(R.string.product_edit_form_description_image),
                    modifier = imageSizedWithPadding.testTag("ProductImage"),
                    alignment = Alignment.TopCenter,
                    contentScale = ContentScale.FillWidth,
                )
                // The upload icon sits in a 28dp white circle at the image's bottom-end corner and
                // fades in when shown.
                AnimatedVisibility(
                    visible = displayOverlay.value,
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(Color.White)
                        .size(28.dp)
                        .align(Alignment.BottomEnd),
                    enter = fadeIn()
                ) {
                    // Tapping the icon also opens the picker. The 8dp padding on each side inside
                    // the 28dp circle leaves at most 12dp for the glyph.
                    Icon(
                        Icons.Default.CloudUpload,
                        contentDescription = "Upload icon",
                        modifier = Modifier
                            .clickable(onClick = onChangeImage)
                            .padding(8.dp)
                    )
                }
            }
        }
        // The dialog needs both the flag and a non-empty URL, so the dialog closes if the image is
        // cleared while it is open.
        if (isFullScreen.value && containsImages) {
            FullScreenImageDialog(
                product.imageUrl,
                stringResource(R.string.product_edit_form_description_image),
                minScale = 1f,
                onDismiss = { isFullScreen.value = false }
            )
        }
    }

    /**
     * Single styled text field: transparent background, square corners, 17sp text, 8dp top padding
     * and full width. The hint is a gray placeholder shown while the text is empty, and the field
     * shows only what the caller passes back through value.
     */
    @Composable
    internal fun FormText(
        value: String,
        modifier: Modifier = Modifier,
        isError: Boolean = false,
        hint: String = "",
        onValueChange: (newText: String) -> Unit
    ) {
        TextField(
            value = value,
            modifier = modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            isError = isError,
            placeholder = {
                Text(
                    text = hint,
                    style = TextStyle.Default.copy(
                        color = Color.Gray
                    )
                )
            },
            onValueChange = onValueChange,
            shape = RoundedCornerShape(0.dp),
            textStyle = TextStyle(fontSize = 17.sp),
            colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.Transparent)
        )
    }

    /**
     * Bold 16sp heading placed above a field.
     */
    @Composable
    fun FormLabel(label: String) {
        Text(
            text = label,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp
        )
    }

    /**
     * Lays out the fields top to bottom inside 16dp padding: image, name, price, tax exemption,
     * description, hide flag and a save button. Each change calls onValueChange with a
     * product.copy that touches one property. validation only drives error styling and messages.
     */
    @Composable
    internal fun ProductForm(
        product: MutableProduct,
        validation: MutableProductValidation,
        onSaveClicked: () -> Unit,
        onValueChange: (product: MutableProduct) -> Unit,
        onChangeImage: () -> Unit,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ImageField(product, onChangeImage)

            Spacer(modifier = Modifier.height(16.dp))

            // Product name section
            val isNameError = !validation.nameIsValid
            FormLabel(stringResource(R.string.product_edit_form_label_product_name))
            // Each keystroke sends a copy with only name replaced. isError draws the field in its
            // error colours while nameIsValid is false.
            FormText(
                value = product.name,
                isError = isNameError,
                hint = stringResource(R.string.product_edit_form_hint_product_name),
                onValueChange = { text ->
                    onValueChange(product.copy(name = text))
                }
            )
            // The requirement text appears only while the name is marked invalid.
            if (isNameError) {
                Text(
                    stringResource(R.string.product_form_name_requirements),
                    color = colorLightError
                )
            }

            // Product price section
            val isPriceError = !validation.priceIsValid

            Spacer(modifier = Modifier.height(16.dp))
            FormLabel(stringResource(R.string.product_edit_form_label_product_price))

            // The text shown is derived from product.price on every composition. Typed input is
            // parsed by fromInputString and formatted back by toInputString before it appears.
            val priceText = product.price.toInputString()
            val textLen = priceText.length
            // Currency code is drawn over the end of the price field
            Box(contentAlignment = Alignment.CenterEnd) {
                // A new TextFieldValue with the selection at textLen is built on each composition,
                // so the cursor is always put at the end. For a price text of "12.50", textLen is
                // 5 and the cursor sits after the last 0.
                TextField(
                    value = TextFieldValue(text = priceText, selection = TextRange(textLen)),
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("ProductPriceInput"),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    isError = isPriceError,
                    onValueChange = {
                        onValueChange(product.copy(price = product.price.fromInputString(it.text)))
                    },
                    colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.Transparent)
                )
                // The currency code is a separate Text drawn over the field's end, 16dp in from
                // the edge. It is not part of the field's text and never goes through
                // fromInputString.
                Text(
                    text = product.price.currencyCode,
                    modifier = Modifier.padding(end = 16.dp),
                    textAlign = TextAlign.End,
                )
            }
            // The price requirement text appears only while priceIsValid is false.
            if (isPriceError) {
                Text(
                    stringResource(R.string.product_form_name_price_requirements),
                    color = colorLightError
                )
            }

            // Product tax section
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The box shows the inverse of isTaxable. With isTaxable true the box is
                // unchecked, and checking it (it = true) sends isTaxable = false.
                Checkbox(
                    checked = !product.isTaxable,
                    onCheckedChange = {
                        // Set isTaxable to the inverse of the current checked state
                        onValueChange(product.copy(isTaxable = !it))
                    },
                    modifier = Modifier.testTag("TaxExemptCheck")
                )
                Text(text = stringResource(R.string.product_edit_form_label_product_tax))
            }

            // Product description section
            Spacer(modifier = Modifier.height(16.dp))
            FormLabel(stringResource(R.string.product_edit_form_label_product_description))
            // The description field is fixed at 92dp tall and has no validation flag.
            FormText(
                value = product.description,
                modifier = Modifier.height(92.dp),
                hint = stringResource(R.string.product_form_description_hint),
                onValueChange = { text ->
                    onValueChange(product.copy(description = text))
                }
            )

            // Product hide section
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Unlike the tax box, this one maps directly: checked means hidden = true.
                Checkbox(
                    checked = product.hidden,
                    onCheckedChange = { isChecked ->
                        onValueChange(product.copy(hidden = isChecked))
                    },
                    modifier = Modifier.testTag("HideToggleCheck")
                )
                Text(text = stringResource(R.string.product_edit_form_label_product_hide))
            }

            // Save button
            Spacer(modifier = Modifier.height(16.dp))
            // Full-width save button in kale1 with the theme's large shape. It calls the same
            // onSaveClicked given to this function.
            TextButton(
                onClick = onSaveClicked,
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.large,
                colors = ButtonDefaults.buttonColors(backgroundColor = kale1),
            ) {
                Text(stringResource(R.string.product_edit_form_button_save), color = Color.White)
            }
            // Trailing 16dp gap after the button.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    /**
     * Delete confirmation with fixed English text. Delete calls only onDeleteTapped and does not
     * close the dialog itself; Cancel and dismiss requests call onDismiss.
     */
    @Composable
    internal fun DeleteDialog(onDismiss: () -> Unit, onDeleteTapped: () -> Unit) {
        AlertDialog(
            title = {
                Text(text = "Delete Product")
            },
            text = {
                Text(
                    "Do you want to permanently delete this product? This action " +
                            "is not reversible."
                )
            },
            onDismissRequest = onDismiss,
            shape = MaterialTheme.shapes.large,
            buttons = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Dividers separate the message from Delete, and Delete from Cancel. Both
                    // buttons are full width and 48dp tall.
                    Divider()
                    TextButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        shape = MaterialTheme.shapes.medium,
                        onClick = onDeleteTapped
                    ) {
                        // Delete is drawn in the error colour, setting it apart from the blue
                        // Cancel.
                        Text(
                            text = "Delete",
                            color = colorLightError,
                            fontWeight = FontWeight.SemiBold
                        )
                    }

                    Divider()

                    TextButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        shape = MaterialTheme.shapes.medium,
                        onClick = onDismiss
                    ) {
                        Text(

                            text = "Cancel", color = Color.Blue, fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        )
    }

    /**
     * Full-screen spinner with a 24sp saving message below it; Screen shows it in the Saving
     * state.
     */
    @Composable
    internal fun SavingProductView() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Loading indicator
            CircularProgressIndicator(color = kale1)
            Text(
                text = stringResource(R.string.product_edit_saving_data),
                modifier = Modifier.padding(vertical = 16.dp),
                fontSize = 24.sp,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * Full-screen centered spinner; the LoadingIndicator tag lets UI tests find it.
     */
    @Composable
    internal fun LoadingProductView() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Loading indicator
            CircularProgressIndicator(
                modifier = Modifier.testTag("LoadingIndicator"),
                color = kale1
            )
        }
    }
}
