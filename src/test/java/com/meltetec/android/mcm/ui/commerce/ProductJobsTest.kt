/*
 * Drives ProductFormViewModel and ProductListViewModel through a ProductRepository whose Products
 * client talks to the local Twirp server built in standIn. The server's handler records each
 * "service/method" it receives in calls. It answers CreateProduct by echoing the sent product with
 * a product id, and every other method with an empty JSON object. Each test runs inside
 * standIn.use, so the server is closed when the test ends. Each test triggers a job on a view
 * model, polls its state with waitFor, then checks both the resulting UI state and the exact list
 * of calls the server saw.
 */
package com.meltetec.android.mcm.ui.commerce

import android.os.Looper
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.paging.viewmodel.PositionalPagedRepository
import com.meltetec.android.mcm.ui.commerce.arch.SharedFeatureViewModel
import com.meltetec.android.mcm.ui.commerce.data.MutablePrice
import com.meltetec.android.mcm.ui.commerce.data.MutableProduct
import com.meltetec.android.mcm.ui.commerce.data.ProductRepository
import com.meltetec.android.mcm.ui.commerce.data.SimpleInMemoryProductCache
import com.meltetec.android.mcm.ui.commerce.data.Store
import com.meltetec.android.mcm.ui.commerce.products.edit.FormUiState
import com.meltetec.android.mcm.ui.commerce.products.edit.ProductFormViewModel
import com.meltetec.android.mcm.ui.commerce.products.list.ProductListViewModel
import com.meltetec.autolyse.TwirpStandIn
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quaravo.v1.Products

/** The product jobs through their view models, the repository and the Products service on a local Twirp server. */
@RunWith(RobolectricTestRunner::class)
class ProductJobsTest {
    /**
     * JUnit builds a new instance for each test, so this list starts empty every time and the
     * exact-list assertions see only that test's calls.
     */
    private val calls = mutableListOf<String>()

    private val standIn = TwirpStandIn { service, method, body ->
        calls += "$service/$method"
        when (method) {
            "CreateProduct" -> {
                // The returned product is the request's productData with productId set to "p1",
                // replacing any id sent. storeId is copied from the request, so the form can read
                // back the id and the title it sent.
                val product = body.getValue("productData").jsonObject + ("productId" to JsonPrimitive("p1"))
                200 to """{"storeId":"${body.getValue("storeId").jsonPrimitive.content}","product":${kotlinx.serialization.json.JsonObject(product)}}"""
            }
            else -> 200 to "{}"
        }
    }

    private fun repository() =
        ProductRepository(Products.AutoService(standIn.client), SimpleInMemoryProductCache(), PositionalPagedRepository())

    /**
     * Polls for up to 5000 ms, idling the main looper on each pass so posted work runs. On timeout
     * it returns quietly, so a timeout shows up as the next assertion or cast failing.
     */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun savingANewProductCreatesItAndCompletesTheForm() {
        standIn.use {
            val viewModel = ProductFormViewModel(
                object : DispatcherProvider {}, repository(), Store("store1", "USD"), null, emptyFlow(), SharedFeatureViewModel()
            )
            viewModel.onEditMade(MutableProduct(name = "Shirt", price = MutablePrice(amount = 1999)))
            viewModel.onSaveClicked()
            waitFor { viewModel.uiState.value is FormUiState.Complete }

            // The cast throws if waitFor timed out before the state became Complete.
            val complete = viewModel.uiState.value as FormUiState.Complete
            assertEquals("p1", complete.reason.createdProduct?.productId)
            assertEquals("Shirt", complete.reason.createdProduct?.title)
            assertNull(complete.reason.errorToShow)
            assertEquals(listOf("quaravo.v1.Products/CreateProduct"), calls)
        }
    }

    @Test
    fun confirmingADeleteArchivesTheProductAndAsksForARefresh() {
        standIn.use {
            val viewModel = ProductListViewModel(object : DispatcherProvider {}, repository(), "store1", true, SharedFeatureViewModel())
            viewModel.onDeleteClicked("p1", "Shirt")
            // onDeleteClicked only opens the confirm dialog, so its state is set at once with no
            // waiting and no server call.
            assertEquals("p1", viewModel.uiState.value.deleteConfirmDialog?.productId)

            viewModel.onDeleteConfirmClicked("p1")
            waitFor { viewModel.uiState.value.needsRefresh }

            // Confirming a delete is expected to cause exactly one ArchiveProduct call and nothing
            // else.
            assertEquals(listOf("quaravo.v1.Products/ArchiveProduct"), calls)
            assertEquals(true, viewModel.uiState.value.needsRefresh)
            assertNull(viewModel.uiState.value.deleteConfirmDialog)
        }
    }
}
