/*
 * Checks one EditText's text with a supplied function and sets or clears the error on its
 * TextInputLayout. Each text change reruns the check with errors forced hidden, so the result is
 * stored without showing anything. Showing a message needs validate with forceHideErrors false.
 * isValid reads only that stored result.
 */
package com.intuit.spc.authorization.ui.common.view.validatededittext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

internal class EditTextValidator(

  private val editText: EditText,

  private val editTextInputLayout: TextInputLayout,

  private val validator: (String) -> ValidationResult

) {

  /**
   * Called after each text change with the fresh isValid value. Neither validate overload calls
   * it.
   */
  var actionAfterValidation: ((isValid: Boolean) -> Unit)? = null

  var isRequired: Boolean = true

  init {
    hideErrorMessage()

    editText.addTextChangedListener(object : TextWatcher {

      override fun afterTextChanged(editable: Editable?) {
        validate(changeErrorState = true, forceHideErrors = true)
        actionAfterValidation?.invoke(isValid)
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
  }

  private var lastValidationResult: ValidationResult? = null

  /**
   * False until the text-based validate has run at least once, because the stored result starts as
   * null.
   */
  val isValid: Boolean
    get() = lastValidationResult is ValidationResult.Passed

  /**
   * Applies a result computed elsewhere to the error display only. It does not update
   * lastValidationResult, so isValid stays unchanged.
   */
  fun validate(
    validationResult: ValidationResult,
    changeErrorState: Boolean = true,
    forceHideErrors: Boolean = true
  ) {
    when (validationResult) {

      is ValidationResult.Passed -> {
        hideErrorMessage()
      }

      is ValidationResult.Failed -> {
        if (changeErrorState) {
          when (forceHideErrors) {
            true -> hideErrorMessage()
            else -> showErrorMessage(validationResult.message)
          }
        }
      }
    }
  }

  fun validate(
    changeErrorState: Boolean = true,
    forceHideErrors: Boolean = false
  ) {
    val text = editText.text.toString()
    // An optional field left blank skips the validator and passes. For example, isRequired false
    // with text of three spaces gives Passed.
    val result = if (isRequired || !text.isBlank()) {
      validator(text)
    } else {
      ValidationResult.Passed
    }
    lastValidationResult = result

    when (result) {

      is ValidationResult.Passed -> {
        hideErrorMessage()
      }

      is ValidationResult.Failed -> {
        if (changeErrorState) {
          when (forceHideErrors) {
            true -> hideErrorMessage()
            else -> showErrorMessage(result.message)
          }
        }
      }
    }
  }

  fun hideErrorMessage() {
    editTextInputLayout.error = null
  }

  fun showErrorMessage(errorMessage: String) {
    editTextInputLayout.error = errorMessage
  }
}
