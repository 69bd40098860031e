/*
 * Email page of the pager. It inflates its own layout, and startValidation does three things: it
 * makes the given validator the navigation view's page validator, starts that validator on the
 * email field, and subscribes to the navigation view's proceed event. Each proceed passes the
 * current email text to the listener, and the caller owns the returned subscription.
 */
package com.meltetec.android.mcm.ui.auth.forgotusername

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.meltetec.android.mcm.ui.auth.databinding.ViewForgotUsernameEmailOptionBinding
import com.meltetec.android.uicomponents.validator.Validator
import com.meltetec.android.uicomponents.validator.ValidatorNavigationView
import rx.Subscription

class ForgotUsernameEmailView(context: Context) : LinearLayout(context) {

    /**
     * Until setInputListener is called, proceed events are ignored.
     */
    private var listener: EmailListener? = null
    val binding = ViewForgotUsernameEmailOptionBinding.inflate(LayoutInflater.from(context), this, true)

    fun startValidation(validator: Validator, fabView: ValidatorNavigationView): Subscription {
        fabView.setPageValidator(validator)
        validator.monitor(binding.emailTextLayout)
            .beginPrimary()
        // The text is read at proceed time, not when validation starts.
        return fabView.onProceed()
            .subscribe {
                listener?.userEmail(binding.emailEditText.text.toString())
            }
    }

    fun setInputListener(listener: EmailListener) {
        this.listener = listener
    }

    interface EmailListener {
        fun userEmail(email: String)
    }
}
