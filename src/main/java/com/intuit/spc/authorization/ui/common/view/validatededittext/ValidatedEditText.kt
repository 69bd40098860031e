/*
 * Provides a labeled text field view that inflates its own layout and hands checking to an
 * EditTextValidator built by setValidator. The required flag and after-validation callback are
 * cached here and copied into the validator, so they take effect whether they are set before or
 * after setValidator. Until a validator exists, validate calls do nothing and isValid returns
 * false. Errors become visible on focus loss or an explicit validate call, while typing only
 * records the result.
 */
package com.intuit.spc.authorization.ui.common.view.validatededittext

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import com.intuit.identity.custom.widget.TypeFacedEditText
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.databinding.ViewValidatedEditTextBinding

public class ValidatedEditText @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(
  context,
  attrs,
  defStyleAttr
) {

  /**
   * Inflated with attachToParent true, so the layout's views become children of this LinearLayout.
   */
  private val viewBinding = ViewValidatedEditTextBinding.inflate(LayoutInflater.from(context), this, true)

  private var editTextValidator: EditTextValidator? = null

  private var actionAfterValidation: ((isValid: Boolean) -> Unit)? = null

  var isRequired: Boolean = true
    set(value) {
      field = value
      // Forwarded so a validator that already exists picks up the change.
      editTextValidator?.isRequired = value
    }

  init {
    initAttributes(attrs)
    viewBinding.editTextInputLayout.error = null
    // Leaving the field runs validation with errors shown, so a failed entry displays its message.
    viewBinding.editText.setOnFocusChangeListener { _, hasFocus ->
      if (!hasFocus) {
        editTextValidator?.validate(changeErrorState = true, forceHideErrors = false)
      }
    }
  }

  /**
   * Each call builds a fresh validator that replaces the stored one and copies the cached flag and
   * callback into it.
   */
  public fun setValidator(validator: (String) -> ValidationResult) {
    editTextValidator = EditTextValidator(
      viewBinding.editText,
      viewBinding.editTextInputLayout,
      validator
    ).apply {
      this.isRequired = this@ValidatedEditText.isRequired
      this.actionAfterValidation = this@ValidatedEditText.actionAfterValidation
    }
  }

  public fun afterValidation(action: (isValid: Boolean) -> Unit) {
    this.actionAfterValidation = action
    editTextValidator?.actionAfterValidation = action
  }

  /**
   * Returns an empty string when no hint is set.
   */
  public fun getLabel(): String = viewBinding.editTextInputLayout.hint?.toString() ?: ""

  public fun setLabel(label: String) {
    viewBinding.editTextInputLayout.hint = label
  }

  public fun getText(): String = viewBinding.editText.text.toString()

  public fun setText(text: String) {
    viewBinding.editText.setText(text)
  }

  public fun isValid(): Boolean {
    return editTextValidator?.isValid ?: false
  }

  fun initAttributes(attrs: AttributeSet?) {
    // Reads the optional label attribute from XML. recycle returns the TypedArray once it has been
    // used.
    context.obtainStyledAttributes(attrs, R.styleable.ValidatedEditText).apply {
      getString(R.styleable.ValidatedEditText_label)?.let {
        setLabel(it)
      }
      recycle()
    }
  }

  @SuppressLint("WrongConstant")
  public fun setEmailInputType() {
    viewBinding.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
  }

  public fun addTextChangedListener(action: (text: String) -> Unit) {
    viewBinding.editText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(editable: Editable?) {
        action(editable?.toString() ?: "")
      }
    })
  }

  /**
   * A null action clears the focus-out listener instead of installing one.
   */
  public fun setFocusOutTextChangedListener(action: ((text: CharSequence, isFocusOut: Boolean) -> Unit)?) {
    if (action != null) {
      viewBinding.editText.setOnFocusOutTextChangedListener(object : TypeFacedEditText.OnFocusOutTextChangedListener {
        override fun onFocusOutTextChanged(view: EditText?, text: CharSequence?, isFocusOut: Boolean) {
          action(text ?: "", isFocusOut)
        }
      })
    } else {
      viewBinding.editText.setOnFocusOutTextChangedListener(null)
    }
  }

  public fun validate(changeErrorState: Boolean = true, forceHideErrors: Boolean = false) {
    editTextValidator?.validate(changeErrorState, forceHideErrors)
  }

  /**
   * Shows a failed result's message by default, because forceHideErrors defaults to false here.
   */
  public fun validate(result: ValidationResult, changeErrorState: Boolean = true, forceHideErrors: Boolean = false) {
    editTextValidator?.validate(result, changeErrorState, forceHideErrors)
  }

  public fun setAutoFillHintType(autoFillHintType: String) {
    // setAutofillHints needs API 26, so on older versions the hint is ignored.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      viewBinding.editText.setAutofillHints(autoFillHintType)
    }
  }
}
