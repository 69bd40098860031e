/*
 * Draws the product edit screen from a FormUiState and sends user actions back to the caller.
 * mediator collects the view model's uiState flow inside a ScreenMediator and hands each value to
 * Screen. Edits, uploaded image URLs and save taps become calls on the view model. Screen picks a
 * view for each state: progress views while loading or saving, Form while editing, and one-shot
 * effects that show a snackbar or call onFormComplete on failure or completion. Form puts the
 * shared fields from ProductFormComposables under a collapsing toolbar, inside a modal image
 * picker sheet that a remembered coroutine scope opens and closes. The top-level ProductForm shows
 * the same fields under a plain top bar.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meltetec.android.mcm.ui.commerce.arch.CollapsingToolbarOnScroll
import com.meltetec.android.mcm.ui.commerce.arch.ImagePickerBottomSheet
import com.meltetec.android.mcm.ui.commerce.arch.ScreenMediator
import com.meltetec.android.mcm.ui.commerce.data.MutableProduct
import com.meltetec.android.mcm.ui.commerce.data.MutableProductValidation
import com.meltetec.android.mcm.ui.commerce.products.edit.FormUiState.Complete
import com.meltetec.android.mcm.ui.commerce.products.edit.FormUiState.Editing
import com.meltetec.android.mcm.ui.commerce.products.edit.FormUiState.FailureToLoad
import com.meltetec.android.mcm.ui.commerce.products.edit.FormUiState.Loading
import com.meltetec.android.mcm.ui.commerce.products.edit.FormUiState.Saving
import com.meltetec.android.mcm.ui.commerceproducts.R
import com.meltetec.android.uicomponents.compose.theme.colorLightError
import com.meltetec.android.uicomponents.compose.theme.kale1
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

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
    // Scaffold passes the content lambda the padding taken by the top bar; the content must apply
    // it, or the first fields would be drawn underneath the bar.
    Scaffold(
        topBar = {
            @Suppress("DEPRECATION")
            TopAppBar {
                // From start to end, the bar row holds the back arrow or a spacer, the title, a
                // 16dp gap and the check button.
                Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The back arrow appears only when a handler is given. Because clickable comes
                    // before the 20dp padding, that padding is part of the touch area around the
                    // icon.
                    if (onBack != null) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = stringResource(id = R.string.products_new_back_button_cd),
                            tint = MaterialTheme.colors.surface,
                            modifier = Modifier.clickable { onBack() }.padding(20.dp)
                        )
                    } else {
                        // Without a back handler, a 56dp spacer takes the arrow's place so the
                        // title does not start at the bar's edge.
                        Spacer(Modifier.size(56.dp))
                    }
                    // weight(1f) gives the title all the width its siblings leave over, which
                    // pushes the check button to the end of the bar.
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
                // The Scaffold padding is added to the caller's modifier, so the fields begin
                // below the top bar.
                FormContent(modifier.padding(paddingValues), product, onChange, fieldState)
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
    fieldState: MutableProductValidation?,
) {
    Column(modifier) {
        // A missing fieldState is replaced by a new MutableProductValidation, because the shared
        // field composable needs a non-null validation; every edit goes straight to onChange.
        ProductFormComposables.ProductForm(
            product = product,
            validation = fieldState ?: MutableProductValidation(),
            onSaveClicked = {},
            onValueChange = onChange,
            onChangeImage = {},
        )
    }
}

/**
 * The modal bottom sheet APIs used by Form are experimental in Material, so the whole object opts
 * in.
 */
@OptIn(ExperimentalMaterialApi::class)
object ProductForm {

    /**
     * Maps one FormUiState to its view. Leaving the screen, showing a snackbar, saving and
     * recording edits are all done through callbacks the caller supplies.
     */
    @Composable
    internal fun Screen(
        state: FormUiState,
        showSnackbar: (stringResId: Int) -> Unit,
        onFormComplete: () -> Unit,
        openContentStudio: () -> Unit,
        onSaveClicked: () -> Unit,
        onEditMade: (MutableProduct) -> Unit,
        onImageUploaded: (String) -> Unit
    ) {

        when (state) {
            is Loading -> {
                ProductFormComposables.LoadingProductView()
            }

            is FailureToLoad -> {
                // A constant key makes the effect run once while this branch stays composed, not
                // on every recomposition. The snackbar is shown before onFormComplete is called.
                LaunchedEffect(key1 = "failedToLoad") {
                    // error is an ErrorToShow; only its string resource id reaches the snackbar.
                    showSnackbar(state.error.userFacingErrorMessage)
                    onFormComplete()
                }
            }

            is Saving -> {

                // LocalFocusManager is read during composition, so focus is cleared each time this
                // branch recomposes, not only when Saving is first entered.
                val focusManager = LocalFocusManager.current
                focusManager.clearFocus() //make sure there's nothing being edited at the time of save
                // While saving, the form fields are replaced by a full-screen progress view.
                ProductFormComposables.SavingProductView()
            }

            is Editing -> Form(
                state = state,
                onSaveClicked = onSaveClicked,
                onEditMade = onEditMade,
                omImageUploaded = onImageUploaded,
                onContentStudioClicked = openContentStudio,
                onUpButtonClicked = onFormComplete
            )

            is Complete -> {
                // A Complete state with no errorToShow counts as success: a confirmation is drawn,
                // then the screen closes.
                if (state.reason.errorToShow == null) {
                    UpdateSuccessfulMessage()
                    LaunchedEffect(key1 = "completed") {
                        // Keeps the confirmation visible for 500 ms. If the Complete branch leaves
                        // composition first, the effect is cancelled and onFormComplete is not
                        // called.
                        delay(500L)
                        onFormComplete()
                    }
                } else {
                    // With an error, nothing is drawn for this state. The snackbar is shown and
                    // the screen closes at once, without the 500 ms pause, under a key distinct
                    // from the success effect.
                    LaunchedEffect(key1 = "completedButWithError") {
                        showSnackbar(state.reason.errorToShow.userFacingErrorMessage)
                        onFormComplete()
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Builds this screen's ScreenMediator. The snackbar comes from the screenState that the
     * mediator supplies, while openContentStudio and onFormComplete are passed through unchanged.
     */
    fun mediator(
        viewModel: ProductFormViewModel,
        openContentStudio: () -> Unit,
        onFormComplete: () -> Unit
    ): ScreenMediator {
        return ScreenMediator { screenState ->

            val uiState = viewModel.uiState.collectAsState()
            // collectAsState recomposes Screen on each new uiState value, and each lambda below
            // forwards to the matching view model method.
            Screen(
                state = uiState.value,
                showSnackbar = { resId -> screenState.showSnackbar(resId) },
                onFormComplete = onFormComplete,
                openContentStudio = openContentStudio,
                onImageUploaded = { url -> viewModel.onImageSelected(url) },
                onEditMade = { edits -> viewModel.onEditMade(edits) },
                onSaveClicked = { viewModel.onSaveClicked() }
            )
        }
    }

    /**
     * Editing UI: a toolbar whose check button saves, error and validation banners, the product
     * fields, and the image picker sheet. The sheet's upload progress sends a copy of the current
     * edits with only isUploadingImage changed.
     */
    @Composable
    internal fun Form(
        state: Editing,
        onSaveClicked: () -> Unit,
        onEditMade: (MutableProduct) -> Unit,
        omImageUploaded: (String) -> Unit,
        onContentStudioClicked: () -> Unit,
        onUpButtonClicked: () -> Unit
    ) {
        // A scope tied to this composition. The sheet state's show() and hide() are suspend
        // functions, so click callbacks launch them here, and any still running is cancelled when
        // Form leaves composition.
        val coroutineScope = rememberCoroutineScope()

        // The picker sheet starts hidden and is remembered, so its visibility survives
        // recomposition. It is opened only through onChangeImage in the fields below.
        val imagePickerState =
            rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

        // The uploaded URL from the sheet goes to omImageUploaded, and its content studio request
        // goes to onContentStudioClicked. The form in content stays composed beneath the sheet
        // while it is open.
        ModalBottomSheetLayout(
            sheetState = imagePickerState,
            sheetContent = {

                ImagePickerBottomSheet(
                    isSheetVisible = imagePickerState.isVisible,
                    onShouldHide = { coroutineScope.launch { imagePickerState.hide() } },
                    onImageCapturedAndUploaded = { url: String -> omImageUploaded(url) },
                    onImageProgressChange = { started: Boolean ->
                        onEditMade(state.edits.copy(isUploadingImage = started))
                    },
                    goToContentStudio = { onContentStudioClicked() }
                )

            },
            content = {

                val title = if (state.existingProduct != null) {
                    // If the state already holds a product, an existing one is being edited;
                    // otherwise the add title is used.
                    stringResource(R.string.products_title_edit)
                } else {
                    stringResource(R.string.products_title_add)
                }

                CollapsingToolbarOnScroll(
                    title = title,
                    onUpClick = { onUpButtonClicked() },
                    actions = {
                        IconButton(onClick = { onSaveClicked() }) {
                            // The toolbar check calls the same onSaveClicked as the save button
                            // inside the fields.
                            Icon(imageVector = Icons.Filled.Check, contentDescription = "Done")
                        }
                    },
                    content = {

                        Spacer(modifier = Modifier.height(16.dp))
                        if (state.error != null) {
                            // Shown whenever the Editing state carries an error; the localized
                            // prefix and the throwable's message are joined by a single space.
                            Text(
                                stringResource(R.string.product_edit_failed_to_save) + " " + state.error.message,
                                modifier = Modifier.padding(8.dp),
                                color = colorLightError
                            )
                        }

                        if (state.validation != null) {
                            // Shown whenever a validation object is present, whatever its flags.
                            // Per-field messages come from the fields below, which receive the
                            // same object, or a new MutableProductValidation when none is set.
                            Text(
                                stringResource(R.string.product_form_invalid_input),
                                modifier = Modifier.padding(8.dp),
                                color = colorLightError
                            )
                        }

                        ProductFormComposables.ProductForm(
                            product = state.edits,
                            onSaveClicked = onSaveClicked,
                            onValueChange = onEditMade,
                            validation = state.validation ?: MutableProductValidation(),
                            onChangeImage = { coroutineScope.launch { imagePickerState.show() } }
                        )

                    }

                )

            }
        )
    }


    /**
     * Full-screen confirmation: a 32dp check icon above 24sp text, centered both ways. Screen
     * shows it during the 500 ms before closing.
     */
    @Composable
    fun UpdateSuccessfulMessage() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = stringResource(R.string.product_edit_success_check_description),
                modifier = Modifier.size(32.dp),
                tint = kale1
            )
            Text(
                text = stringResource(R.string.product_edit_form_saved_success),
                modifier = Modifier.padding(vertical = 16.dp),
                textAlign = TextAlign.Center,
                fontSize = 24.sp
            )
        }
    }
}
