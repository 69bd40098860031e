/*
 * Renders ProductForm in a Robolectric ComponentActivity with a validation that marks the name
 * invalid, then checks that the name-requirements text is shown. The empty compose rule starts no
 * activity of its own; the test builds one and sets its content, and the rule finds the nodes in
 * it.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.meltetec.android.mcm.ui.commerce.data.MutableProduct
import com.meltetec.android.mcm.ui.commerce.data.MutableProductValidation
import com.meltetec.android.mcm.ui.commerceproducts.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductFormTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theFormShowsTheNameErrorOfTheValidationItIsGiven() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ProductForm(MutableProduct(), onChange = {}, fieldState = MutableProductValidation(nameIsValid = false))
        }
        compose.onNodeWithText(activity.getString(R.string.product_form_name_requirements)).assertExists()
    }
}
