/*
 * A password-entry widget that checks a new password against the rules of a PasswordValidator and,
 * optionally, against a confirm-password field. Edits to the password field run validatePassword.
 * That method sets validPassword from the validator, shows or hides the confirm layout, re-checks
 * the confirm text, rebuilds the rule rows and reports isValid to the delegate. Edits to the
 * confirm field compare its text with the password and store the result in validConfirmPassword.
 * The delegate supplies userId and isEmailUserId to every validation, so it has to be assigned
 * before any text changes. screenId has to be set before focus-out metrics fire.
 */
package com.intuit.spc.authorization.ui.common.view.createpassword

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.intuit.identity.custom.widget.TypeFacedEditText
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.databinding.CreatePasswordViewBinding
import com.intuit.spc.authorization.handshake.internal.validators.PasswordValidator
import com.intuit.spc.authorization.handshake.internal.validators.rules.BaseValidationRule
import com.intuit.spc.authorization.ui.BaseAuthorizationClientActivityFragment.EditTextFieldErrorDisplayState

/**
 * Custom [LinearLayout] that encapsulates common logic and UI for a View for the user to enter/create a new
 * password (s). Depending the use case, the password and confirm password fields could be visible or hidden.
 * That behavior can be set using [setHiddenConfirmPassword(Boolean)]
 */
public class CreatePasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Asserts the binding is non-null; it is only usable after init has inflated it, which the
     * init block does during construction.
     */
    private val viewBinding get() = _viewBinding!!
    private var _viewBinding: CreatePasswordViewBinding? = null
    /**
     * Supplies userId and isEmailUserId to the validators and receives onPasswordChanged and IME
     * GO callbacks; several methods dereference it with !!, so it must be assigned before typing
     * starts or validate is called.
     */
    private var delegate: CreatePasswordDelegate? = null
    /**
     * Sent with every focus-out metrics event and dereferenced with !! there.
     */
    internal var screenId: String? = null
    /**
     * Set from the full validator by validatePassword and forced to false by refreshPasswordStatus
     * whenever a Basic or Extended rule fails.
     */
    private var validPassword: Boolean = false
    /**
     * Written only by validateConfirmPassword.
     */
    private var validConfirmPassword: Boolean = false
    internal var isHiddenConfirmPassword: Boolean = false
    /**
     * Its validationRules list drives both the rule rows shown under the field and the validity
     * checks; it is declared before the init block, so it already exists when
     * initPasswordRulesLayout runs.
     */
    private var passwordValidator: PasswordValidator = PasswordValidator(context)
    private var offeringId: String? = null

    /**
     * Returns the typed text only when isValid holds; for example, a password that passes every
     * rule still yields null while a visible confirm field does not match it.
     */
    public val password: String?
        get() = if (isValid()) {
            viewBinding.passwordEditText.text.toString()
        } else {
            null
        }

    public var createPasswordDelegate: CreatePasswordDelegate?
        get() = delegate
        set(value) {
            delegate = value
        }

    public fun setOfferingId(offeringId: String) {
        this.offeringId = offeringId
    }

    public fun setScreenId(screenId: String) {
        this.screenId = screenId
    }

    /**
     * [isValid] will return true if all applicable password and confirm password fields (enabled)
     * are filled in with valid values.
     *
     * @return true if all fields are valid as per their validation rules
     */
    public fun isValid(): Boolean {
        // With the confirm field hidden, only the password result counts; otherwise both flags
        // must be true.
        return if (isHiddenConfirmPassword) {
            validPassword
        } else {
            validPassword && validConfirmPassword
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so the fields above,
     * including passwordValidator, are ready before init(context) runs.
     */
    init {
        init(context)
    }

    public fun init(context: Context) {
        // Inflates without attaching, then adds the root explicitly so the binding's views become
        // children of this layout.
        _viewBinding = CreatePasswordViewBinding.inflate(LayoutInflater.from(context), this, false).apply {
            addView(root)
        }

        // The rule rows are built first in the inactive style, and the listeners are attached
        // afterwards.
        initPasswordRulesLayout()

        configurePasswordEditText()
        configureConfirmPasswordEditText()
    }

    /**
     * Marks the Confirm password field as hidden. Note that when the confirm password field is
     * hidden, [validConfirmPassword] is ignored by [isValid]. Call this method before accessing [password] field.
     */
    public fun setHiddenConfirmPassword(isHidden: Boolean) {
        isHiddenConfirmPassword = isHidden

        // Only hiding installs a GO listener on the password field; when the confirm field is
        // shown, GO is handled on the confirm field instead.
        if (isHidden) {
            viewBinding.passwordEditText.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
                var handled = false
                // Consumes the action only for GO with valid input and a delegate present;
                // returning false leaves the keyboard's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (isValid()) {
                        delegate?.handleCreatePasswordEditorAction()
                        if (delegate != null) {
                            handled = true
                        }
                    }
                }
                handled
            }
        }
    }

    public fun initPasswordRulesLayout() {

        // Only Basic rules get a permanent row here; Extended rules appear only when they fail, in
        // refreshPasswordStatus.
        passwordValidator.validationRules.forEach {
            if (it.ruleType == BaseValidationRule.ValidationRuleType.Basic) {
                val passwordRuleTV: AppCompatTextView = View.inflate(
                    context, R.layout.create_password_view_error_row, null
                ) as AppCompatTextView

                passwordRuleTV.text = it.ruleMessage
                toInactiveStyleForPasswordRule(passwordRuleTV)

                viewBinding.passwordRulesLayout.addView(passwordRuleTV)
            }
        }
    }

    public fun configurePasswordEditText() {
        // Every focus change recomputes the rule rows. The rule list is visible only while the
        // password field has focus. Leaving the field re-checks the confirm text, so that a
        // password edited after confirmation shows a mismatch error.
        viewBinding.passwordEditText.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            refreshPasswordStatus(viewBinding.passwordEditText.text.toString())
            if (hasFocus) {
                viewBinding.passwordRulesLayout.visibility = View.VISIBLE
            } else {
                viewBinding.passwordRulesLayout.visibility = View.GONE
                validateConfirmPassword(viewBinding.confirmPasswordEditText.text.toString())
                if (viewBinding.confirmPasswordEditText.hasText() && !validConfirmPassword) {
                    setEditTextFieldErrorRowDisplayState(
                        viewBinding.confirmPasswordLayout, EditTextFieldErrorDisplayState.ERROR,
                        R.string.intuit_identity_invalid_confirm_password
                    )
                }
            }
        }

        // Reports the password field's focus-out to the metrics broadcaster, tagged with screenId
        // and offeringId.
        viewBinding.passwordEditText.setOnFocusOutTextChangedListener(
            object : TypeFacedEditText.OnFocusOutTextChangedListener {
                override fun onFocusOutTextChanged(
                    editText: EditText?, text: CharSequence?, hasFocus: Boolean
                ) {
                    MetricsEventBroadcaster.broadcastMetricsFieldEvent(
                        screenId!!, "Password", text, "dom", "focusout", offeringId
                    )
                }
            })

        // Each edit revalidates the whole password, which also refreshes the confirm state and
        // notifies the delegate.
        viewBinding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                validatePassword(s.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int, count: Int
            ) {
            }
        })
    }

    public fun configureConfirmPasswordEditText() {
        // Only focus loss is handled; gaining focus does nothing here.
        viewBinding.confirmPasswordEditText.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                onConfirmPasswordFocusOut()
            }
        }
        viewBinding.confirmPasswordEditText.setOnFocusOutTextChangedListener(object :
            TypeFacedEditText.OnFocusOutTextChangedListener {
            override fun onFocusOutTextChanged(
                editText: EditText?, text: CharSequence?, hasFocus: Boolean
            ) {
                // Same metrics call as for the password field, labelled for the confirm field.
                MetricsEventBroadcaster.broadcastMetricsFieldEvent(
                    screenId!!,
                    "Confirm Password",
                    text,
                    "dom",
                    "focusout",
                    offeringId
                )
            }
        })

        // Each confirm edit is compared with the current password and marked as an error if it
        // differs.
        viewBinding.confirmPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                refreshConfirmPasswordStatus(s.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int, count: Int
            ) {
            }
        })

        // Submits on GO only when isValid holds and a delegate exists, which lets the delegate
        // advance from the last field.
        viewBinding.confirmPasswordEditText.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (isValid()) {
                    delegate?.handleCreatePasswordEditorAction()
                    if (delegate != null) {
                        handled = true
                    }
                }
            }
            handled
        }
    }

    /**
     * @param creatingPassword the new Password being typed by the user in [viewBinding.passwordEditText] field
     */
    public fun validatePassword(creatingPassword: String?) {
        // Null or empty input, or no delegate, yields false without calling the validator. userId
        // fills both the second and third context arguments.
        validPassword = if (!creatingPassword.isNullOrEmpty() && delegate != null) {
            val validationContext = PasswordValidator.ValidationContext(
                creatingPassword,
                delegate!!.userId,
                delegate!!.userId,
                delegate!!.isEmailUserId
            )
            passwordValidator.isValid(validationContext)
        } else {
            false
        }

        // When the confirm field is shown, it appears only after the password passes. Otherwise
        // its layout is GONE, so an invalid password never exposes a confirm field.
        if (!isHiddenConfirmPassword) {
            if (validPassword) {
                viewBinding.confirmPasswordLayout.visibility = View.VISIBLE
                val confirmPassword = viewBinding.confirmPasswordEditText.text.toString()
                if (viewBinding.confirmPasswordEditText.hasText()) {
                    validateConfirmPassword(confirmPassword)
                }
            } else {
                viewBinding.confirmPasswordLayout.visibility = View.GONE
            }
            /* Need to refresh the confirm password layout status whenever there is a change in the value of
         Password so as to show real-time confirm password status updates
          */
            refreshConfirmPasswordStatus(null)
        }
        // Runs after validPassword is computed and before the delegate is told, so a failing rule
        // row has already cleared the flag when onPasswordChanged fires.
        refreshPasswordStatus(creatingPassword)
        // Unlike the check above, this line requires the delegate to be non-null.
        delegate!!.onPasswordChanged(isValid())
    }

    /**
     * [refreshConfirmPasswordStatus] method is called whenever there is a change in the value of
     * [viewBinding.confirmPasswordEditText] or [viewBinding.passwordEditText] layout. The main purpose of this
     * method is to ensure that as long as the user has entered/typed some text in the
     * [viewBinding.confirmPasswordEditText] layout, its status is always updated with the latest status of what the
     * user is typing or if they have made changes to the
     * [viewBinding.passwordEditText] layout.
     *
     * @param confirmPasswordText optional confirm password text.
     */
    public fun refreshConfirmPasswordStatus(confirmPasswordText: String?) {
        // A null or blank argument falls back to the field's trimmed text; a non-blank argument is
        // used as given, without trimming.
        val confirmPassword =
            if (confirmPasswordText.isNullOrEmpty() || confirmPasswordText.trim().isEmpty()) {
                viewBinding.confirmPasswordEditText.text.toString().trim()
            } else {
                confirmPasswordText
            }
        // An empty confirm value changes nothing, so no error is shown before the user starts
        // typing in the confirm field.
        if (confirmPassword.isNotEmpty()) {
            validateConfirmPassword(confirmPassword)
            // The passing case is already cleared to PASSED inside validateConfirmPassword.
            if (!validConfirmPassword) {
                setEditTextFieldErrorRowDisplayState(
                    viewBinding.confirmPasswordLayout,
                    EditTextFieldErrorDisplayState.ERROR,
                    R.string.intuit_identity_invalid_confirm_password
                )
            }
        }
    }

    /**
     * Activates validation of the current password.
     */
    public fun validate() {
        // Re-runs the full password pipeline on the current text, for example before a submit.
        validatePassword(viewBinding.passwordEditText.text.toString())
    }

    /**
     * @param confirmPassword the new Confirm password being typed by the user in
     * [viewBinding.confirmPasswordEditText] field
     */
    public fun validateConfirmPassword(confirmPassword: String?) {
        // TextUtils.equals compares content and accepts null; an empty password never counts as
        // confirmed. For example, password "abc" with confirm "abc" sets the flag true and clears
        // the field's error and helper text.
        if (TextUtils.equals(viewBinding.passwordEditText.text.toString(), confirmPassword) &&
            viewBinding.passwordEditText.text.toString().isNotEmpty()
        ) {
            validConfirmPassword = true
            setEditTextFieldErrorRowDisplayState(
                viewBinding.confirmPasswordLayout, EditTextFieldErrorDisplayState.PASSED
            )
        } else {
            validConfirmPassword = false
        }
        // Notifies the delegate on every check, so a single password edit can produce more than
        // one onPasswordChanged call.
        delegate!!.onPasswordChanged(isValid())
    }

    public fun onConfirmPasswordFocusOut() {
        if (viewBinding.confirmPasswordEditText.text != null) {
            // Re-checks the confirm text on focus loss; an empty confirm value then shows the
            // mismatch error, unlike during typing.
            validateConfirmPassword(viewBinding.confirmPasswordEditText.text.toString())
        }

        if (!validConfirmPassword) {
            setEditTextFieldErrorRowDisplayState(
                viewBinding.confirmPasswordLayout,
                EditTextFieldErrorDisplayState.ERROR,
                R.string.intuit_identity_invalid_confirm_password
            )
        }
    }

    /**
     * Only the first string id is used; ERROR and WARNING need at least one id, while PASSED and
     * null need none.
     */
    public fun setEditTextFieldErrorRowDisplayState(
        textInputEditText: TextInputLayout,
        state: EditTextFieldErrorDisplayState?,
        @StringRes vararg errorMessageStringId: Int
    ) {
        // ERROR shows the message as the layout's error and clears helper text; WARNING shows it
        // as helper text instead; every other state clears both.
        when (state) {
            EditTextFieldErrorDisplayState.ERROR -> {
                textInputEditText.error = resources.getString(errorMessageStringId[0])
                textInputEditText.helperText = null
            }
            EditTextFieldErrorDisplayState.WARNING -> {
                textInputEditText.helperText = resources.getString(errorMessageStringId[0])
                textInputEditText.error = null
            }
            EditTextFieldErrorDisplayState.PASSED -> {
                textInputEditText.error = null
                textInputEditText.helperText = null
            }
            else -> {
                textInputEditText.error = null
                textInputEditText.helperText = null
            }
        }
    }

    public fun refreshPasswordStatus(password: String?) {
        // The rows are rebuilt from scratch on every call, so their order always follows
        // validationRules.
        if (viewBinding.passwordRulesLayout.childCount > 0) {
            viewBinding.passwordRulesLayout.removeAllViews()
        }

        // Base password Rule validation
        passwordValidator.validationRules.forEach {
            if (it.ruleType == BaseValidationRule.ValidationRuleType.Basic) {
                val passwordRuleTV = View.inflate(
                    context, R.layout.create_password_view_error_row, null
                ) as AppCompatTextView

                passwordRuleTV.text = it.ruleMessage
                val validationContext = PasswordValidator.ValidationContext(
                    password,
                    delegate!!.userId,
                    delegate!!.userId,
                    delegate!!.isEmailUserId
                )

                if (it.isValid(validationContext)) {
                    toSuccessStyleForPasswordRule(passwordRuleTV)
                } else {
                    // Only ever lowers the flag; it is raised again only by validatePassword.
                    validPassword = false
                    toInactiveStyleForPasswordRule(passwordRuleTV)
                }

                viewBinding.passwordRulesLayout.addView(passwordRuleTV)
            }
        }

        // Extended password Rule validation
        passwordValidator.validationRules.forEach {
            if (it.ruleType == BaseValidationRule.ValidationRuleType.Extended) {
                val validationContext = PasswordValidator.ValidationContext(
                    password,
                    delegate!!.userId,
                    delegate!!.userId,
                    delegate!!.isEmailUserId
                )
                if (!it.isValid(validationContext)) {
                    validPassword = false
                    val passwordRuleTV = View.inflate(
                        context, R.layout.create_password_view_error_row, null
                    ) as AppCompatTextView

                    passwordRuleTV.text = it.ruleMessage
                    toErrorStyleForPasswordRule(passwordRuleTV)
                    viewBinding.passwordRulesLayout.addView(passwordRuleTV)
                }
            }
        }
    }

    public fun toSuccessStyleForPasswordRule(passwordRuleTV: TextView) {
        passwordRuleTV.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_password_rule_success, 0, 0, 0
        )
        // The tag stores the drawable id, so the row's current style can be read back from the
        // view.
        passwordRuleTV.tag = R.drawable.ic_password_rule_success
        passwordRuleTV.setTextColor(
            ContextCompat.getColor(context, R.color.intuit_identity_success_text_color)
        )
    }

    public fun toErrorStyleForPasswordRule(passwordRuleTV: TextView) {
        passwordRuleTV.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_password_rule_error, 0, 0, 0
        )
        // Same tagging as the success style, so error rows can be told apart by their tag.
        passwordRuleTV.tag = R.drawable.ic_password_rule_error
        passwordRuleTV.setTextColor(
            ContextCompat.getColor(context, R.color.intuit_identity_error_text_color)
        )
    }

    public fun toInactiveStyleForPasswordRule(passwordRuleTV: TextView) {
        passwordRuleTV.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_password_rule_inactive, 0, 0, 0
        )
        // Inactive marks a Basic rule that is not yet met; its text uses the helper colour rather
        // than the error colour.
        passwordRuleTV.tag = R.drawable.ic_password_rule_inactive
        passwordRuleTV.setTextColor(
            ContextCompat.getColor(context, R.color.intuit_identity_helper_text_color)
        )
    }
}
