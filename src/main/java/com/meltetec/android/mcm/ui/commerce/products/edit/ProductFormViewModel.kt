/*
 * Runs a product create-or-edit form. It loads the product, or nothing when there is no id, keeps
 * the user's edits and save progress, and exposes one UI state. Three flows of state mutations are
 * merged and folded with scan into a FormState: the product load, form edits and completion. That
 * state is then mapped to FormUiState. A save validates the edits, then creates or edits the
 * product on IO, and may then replace its image. A completion result is written, and
 * ProductMutated is posted after a successful save. Image picks from the injected flow are
 * collected from init onward.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.ui.commerce.arch.Data
import com.meltetec.android.mcm.ui.commerce.arch.Loadable
import com.meltetec.android.mcm.ui.commerce.arch.SharedFeatureViewModel
import com.meltetec.android.mcm.ui.commerce.arch.ViewModelDispatcher
import com.meltetec.android.mcm.ui.commerce.arch.ViewModelDispatcherDelegate
import com.meltetec.android.mcm.ui.commerce.data.MutableProduct
import com.meltetec.android.mcm.ui.commerce.data.MutableProduct.Companion.copyFromMutable
import com.meltetec.android.mcm.ui.commerce.data.MutableProduct.Companion.toMutable
import com.meltetec.android.mcm.ui.commerce.data.MutableProduct.Companion.toProduct
import com.meltetec.android.mcm.ui.commerce.data.ProductRepository
import com.meltetec.android.mcm.ui.commerce.data.Store
import com.meltetec.android.mcm.ui.commerce.products.ProductMutated
import com.meltetec.android.mcm.ui.commerceproducts.R

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import quaravo.v1.Image
import quaravo.v1.Product

class ProductFormViewModel @AssistedInject constructor(
    dispatcherProvider: DispatcherProvider,
    private val repository: ProductRepository,
    @Assisted private val store: Store,
    @Assisted private val productId: String?,
    @Assisted private val imageSelection: Flow<String?>,
    @Assisted private val featureViewModel: SharedFeatureViewModel
) : ViewModel() {

    val dispatch: ViewModelDispatcher by ViewModelDispatcherDelegate(dispatcherProvider)

    /**
     * Started eagerly, so loading begins when the view model is built, and reads of value start
     * out as Loading.
     */
    private val productData = loadForm().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = Loadable.Loading
    )

    /**
     * A successful load also writes the new FormData into formData, so later edits start from the
     * loaded product. That write reaches formDataChanges as well, which applies the same form a
     * second time.
     */
    private val productLoadChanges: Flow<(FormState) -> FormState> = productData.map {
        if (it is Loadable.Success) {
            val form = FormData(edits = toMutable(it.data))
            this@ProductFormViewModel.formData.value = form
            return@map { state -> state.copy(productToLoad = it, formData = form) }
        } else {
            return@map { state -> state.copy(productToLoad = it) }
        }
    }

    private val formData = MutableStateFlow(FormData())
    /**
     * drop(1) skips the StateFlow's replayed default, so only values written after construction
     * become mutations.
     */
    private val formDataChanges = formData.drop(1).map {
        return@map { state: FormState -> state.copy(formData = it) }
    }

    private val completeData: MutableStateFlow<ProductFormComplete?> = MutableStateFlow(null)
    /**
     * A null value means the form is not finished, so only set completions reach the state.
     */
    private val completeDataChanges = completeData.filterNotNull().map {
        return@map { state: FormState -> state.copy(complete = it) }
    }

    val uiState: StateFlow<FormUiState> = merge(
        productLoadChanges,
        formDataChanges,
        completeDataChanges
    )
        .scan(initial = FormState()) { state, mutation -> mutation(state) }
        .map { it.toUi() }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            initialValue = FormUiState.Loading
        )

    /**
     * Validation is re-run on each edit only after a save has stored a validation result. Errors
     * therefore update live after a failed save but never appear before one. If an edit makes
     * validate() return null, later edits stop re-validating.
     */
    fun onEditMade(edits: MutableProduct) {
        if (formData.value.validation != null) {
            formData.update { it.copy(edits = edits, validation = edits.validate()) }

        } else {
            formData.update { it.copy(edits = edits) }
        }
    }

    fun onSaveClicked() {
        saveProduct(formData.value.edits)
    }

    fun onImageSelected(imageUrl: String) {
        // only store if different from existing image URL
        if (imageUrl != formData.value.edits.imageUrl) {
            formData.update { form ->
                form.copy(edits = form.edits.copy(imageUrl = imageUrl))
            }
        }
    }

    /**
     * A non-null id maps each repository Data result to Success or Error. A null id emits
     * Success(null), which saveProduct treats as a create.
     */
    private fun loadForm(): Flow<Loadable<Product?>> {
        return flow {
            if (productId != null) {
                emitAll(repository.getProduct(store.id, productId, true).map {
                    when (it) {
                        is Data.Loaded -> Loadable.Success(it.item)
                        is Data.Failure -> Loadable.Error(it.error)
                    }
                })
            } else {
                emit(Loadable.Success(null))
            }
        }
    }

    private fun saveProduct(product: MutableProduct) {
        // The loaded product decides between edit and create. Null means creating or not yet
        // loaded.
        val oldProduct = productData.value.loaded()
        val isEdit = oldProduct != null

        // Unchanged edits finish with an empty completion, without any repository call or
        // ProductMutated event.
        if (oldProduct != null && product == toMutable(oldProduct)) {
            completeData.value = ProductFormComplete()
            return
        }

        // isSaving is raised before validation, so the validation failure below must lower it
        // again.
        formData.update { it.copy(isSaving = true) }

        val validation = product.validate()

        if (validation != null) {
            formData.update { it.copy(edits = product, validation = validation, isSaving = false) }
            return
        }

        dispatch.onIo {
            // For an edit, the form's fields are copied onto the loaded product, so the request
            // carries its other fields too.
            val saveProduct = if (oldProduct != null) {
                val copiedProduct = oldProduct.copyFromMutable(product)
                repository.editProduct(store.id, copiedProduct)
            } else {
                repository.createProduct(store.id, product.toProduct())
            }

            when (saveProduct) {
                is Data.Failure -> {
                    // A failed save keeps the user's edits and shows the error. No completion or
                    // event is posted, so the form stays open.
                    formData.update { it.copy(edits = product, error = saveProduct.error, isSaving = false) }
                }
                is Data.Loaded -> {
                    // An image step is needed when the URL is non-empty and is not the one already
                    // on an edited product. For example, an edit with old image "a" and form URL
                    // "a" gives false, a create with any non-empty URL gives true, and an empty
                    // URL always gives false.
                    val isNewImage = product.imageUrl.isNotEmpty() && !(isEdit && oldProduct?.image?.imageUrl == product.imageUrl)
                    if (isNewImage) {
                        // The completion and the ProductMutated event are posted inside
                        // saveImageToProduct once the image work ends.
                        saveImageToProduct(saveProduct.item, product.imageUrl, oldProduct?.image)
                    } else {
                        completeData.value = ProductFormComplete(saveProduct.item)
                        featureViewModel.postEvent(ProductMutated.INSTANCE)
                    }
                }
            }
        }
    }

    private fun saveImageToProduct(product: Product, imageUrl: String, oldImage: Image?) {
        dispatch.onIo {
            // The old image is deleted before the new one is added. If the delete fails,
            // tryDeleteImage has already posted the error completion, and ProductMutated is
            // posted before returning.
            if (oldImage != null && !tryDeleteImage(product, oldImage)) {
                featureViewModel.postEvent(ProductMutated.INSTANCE)
                return@onIo
            }

            // The product is already saved here. A failed image upload therefore still completes
            // with that product, adding an error message rather than discarding the save.
            val data = repository.createImageForProduct(store.id, product, imageUrl)

            when (data) {
                is Data.Failure -> {
                    completeData.value = ProductFormComplete(
                        createdProduct = product,
                        errorToShow = ErrorToShow(data.error, R.string.product_edit_failed_to_save_image)
                    )
                }
                is Data.Loaded -> {
                    completeData.value = ProductFormComplete(data.item)
                }
            }

            // Posted after both image outcomes, since the product itself changed either way.
            featureViewModel.postEvent(ProductMutated.INSTANCE)
        }
    }

    private suspend fun tryDeleteImage(product: Product, oldImage: Image): Boolean {
        val data = repository.deleteImageForProduct(store.id, product, oldImage.imageId)

        // Any result other than Failure counts as a successful delete. On failure, the error
        // completion is written here before returning false.
        return when (data) {
            is Data.Failure -> {
                completeData.value = ProductFormComplete(
                    createdProduct = product,
                    errorToShow = ErrorToShow(data.error, R.string.product_edit_failed_to_save_image)
                )
                false
            }
            else -> true
        }
    }

    /**
     * Null selections are skipped. Each picked URL goes through onImageSelected, which ignores the
     * image already in the form.
     */
    private fun listenForContentStudioImageSelection() {
        viewModelScope.launch {
            imageSelection
                .filterNotNull()
                .collect {
                    onImageSelected(it)
                }
        }
    }

    init {
        // Started at construction, so selections emitted while the form is open are not missed.
        listenForContentStudioImageSelection()
    }

    @AssistedFactory
    interface Factory {
        /**
         * Supplies the store, the optional product id (null to create), the image selection flow
         * and the shared feature view model that receives ProductMutated events.
         */
        fun create(
            store: Store,
            productId: String?,
            imageSelection: Flow<String?>,
            featureViewModel: SharedFeatureViewModel
        ): ProductFormViewModel
    }
}
