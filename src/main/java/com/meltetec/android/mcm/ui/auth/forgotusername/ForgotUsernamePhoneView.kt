/*
 * Provides the phone-entry page for the forgot-username pager. It binds the phone number field to
 * the geo helper. Once startValidation runs, it registers the validator with the proceed view and
 * sends the calling code and number to the registered listener on each proceed event.
 */
package com.meltetec.android.mcm.ui.auth.forgotusername

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.meltetec.android.mcm.ui.GeoHelper
import com.meltetec.android.mcm.ui.auth.databinding.ViewForgotUsernamePhoneOptionBinding
import com.meltetec.android.uicomponents.validator.Validator
import com.meltetec.android.uicomponents.validator.ValidatorNavigationView
import rx.Subscription

@SuppressLint("ViewConstructor")
internal class ForgotUsernamePhoneView(context: Context, geoHelper: GeoHelper) : LinearLayout(context) {

    val binding = ViewForgotUsernamePhoneOptionBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: PhoneListener? = null

    init {
        binding.phoneNumberView.bind(geoHelper)
    }

    /**
     * Returns the proceed subscription so the caller can cancel it; each call adds another
     * subscription, and a proceed with no listener set is dropped.
     */
    fun startValidation(validator: Validator, fabView: ValidatorNavigationView): Subscription = validator.let {
        fabView.setPageValidator(it)
        it.monitor(binding.phoneNumberView).beginPrimary()
        fabView.onProceed().subscribe { _ ->
            val phonenumber = binding.phoneNumberView.phoneNumber()
            val countryCode = binding.phoneNumberView.callingCode()

            // The country code comes first, in the same order as PhoneListener.userPhone.
            listener?.userPhone(countryCode, phonenumber)
        }
    }

    internal interface PhoneListener {
        fun userPhone(countryCode: String, phone: String)
    }

    fun setInputListener(listener: PhoneListener) {
        this.listener = listener
    }
}
