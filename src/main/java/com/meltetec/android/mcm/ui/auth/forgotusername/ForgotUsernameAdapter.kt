/*
 * Pager adapter with two pages, email at position 0 and phone at position 1. instantiateItem
 * builds each page view and wires its input to a PublishSubject that callers read through
 * subscribeEmail and subscribePhone. One Validator is shared by both pages, and startValidation
 * moves it to the current page. If that page view does not exist yet, the position is remembered
 * and validation starts once instantiateItem creates it. saveInstanceState writes the entered
 * values to a Bundle, and restoreInstanceState holds them until the page views are rebuilt.
 */
package com.meltetec.android.mcm.ui.auth.forgotusername

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.meltetec.android.mcm.ui.GeoHelper
import com.meltetec.android.mcm.ui.auth.R
import com.meltetec.android.uicomponents.validator.Validator
import com.meltetec.android.uicomponents.validator.ValidatorNavigationView
import com.meltetec.android.uicomponents.validator.ValidatorPage
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import rx.Subscription

@Suppress("unused")
class ForgotUsernameAdapter(
    private val context: Context,
    private val geoHelper: GeoHelper,
    private var fabView: ValidatorNavigationView
) : PagerAdapter() {

    private var emailView: ForgotUsernameEmailView? = null
    private var phoneView: ForgotUsernamePhoneView? = null
    /**
     * Being PublishSubjects, these replay nothing, so a caller only gets input submitted after it
     * subscribes.
     */
    private val emailSubject = PublishSubject.create<String>()
    private val phoneSubject = PublishSubject.create<Pair<String, String>>()

    /**
     * Values read back from a Bundle, kept until the matching page is instantiated and then
     * cleared so they are applied once.
     */
    private var savedEmail: String? = null
    private var savedPhoneNumber: String? = null
    private var savedCountryCode: String? = null

    /**
     * This is a Subscription from the rx package, unlike the io.reactivex subjects; it holds the
     * current page's proceed listener.
     */
    private var activeSubscription: Subscription? = null
    /**
     * The page callback forwards validity to fabView.enableNext, so the next button follows
     * whichever page's fields are monitored.
     */
    private var validator = Validator(ValidatorPage { fabView.enableNext(it) })
    /**
     * This starts at 0, so the email page begins validating as soon as it is instantiated, even if
     * startValidation was never called.
     */
    private var pendingSubscription = 0

    override fun getCount() = 2
    /**
     * Each page's key object is its own view, so identity comparison is enough.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj
    override fun getPageTitle(position: Int) = when (position) {
        0 -> context.getString(R.string.email_page_title)
        1 -> context.getString(R.string.phone_page_title)
        else -> null
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        lateinit var view: LinearLayout
        when (position) {
            0 -> {
                view = ForgotUsernameEmailView(context)
                container.addView(view)
                view.setInputListener(object : ForgotUsernameEmailView.EmailListener {
                    override fun userEmail(email: String) {
                        emailSubject.onNext(email)
                    }
                })
                emailView = view
                // If the view has just been recreated after being destroyed, restore the email
                if (savedEmail != null) {
                    view.binding.emailEditText.setText(savedEmail)
                    savedEmail = null
                }
            }
            1 -> {
                view = ForgotUsernamePhoneView(context, geoHelper)
                container.addView(view)
                view.setInputListener(object : ForgotUsernamePhoneView.PhoneListener {
                    override fun userPhone(countryCode: String, phone: String) {
                        phoneSubject.onNext(Pair(countryCode, phone))
                    }
                })
                phoneView = view
                // If the view has just been recreated after being destroyed, restore the phone number
                if (savedPhoneNumber != null) {
                    view.binding.phoneNumberView.setPhoneNumber(savedPhoneNumber)
                    // The country selection is restored from the saved code after the number is
                    // set.
                    phoneView!!.binding.phoneNumberView.setIndexByCountryCode(savedCountryCode)
                    savedPhoneNumber = null
                    savedCountryCode = null
                }
            }
        }
        // Example: if startValidation(1) ran before the phone page existed, pendingSubscription is
        // 1, and instantiating position 1 here starts its validation.
        if (pendingSubscription == position) {
            startValidation(pendingSubscription)
        }
        return view
    }

    /**
     * Order matters: the shared validator is stopped and cleared, and the old proceed subscription
     * is dropped. After that, the previous page's fields no longer gate the next button and its
     * proceed no longer emits.
     */
    fun startValidation(position: Int) {
        validator.stopPrimary()
        validator.clearMonitors()
        activeSubscription?.unsubscribe()
        when (position) {
            0 ->  {
                if (emailView == null) {
                    pendingSubscription = position
                }
                // If the view is null, activeSubscription stays null until instantiateItem
                // retries.
                activeSubscription = emailView?.startValidation(validator, fabView)
            }
            1 -> {
                if (phoneView == null) {
                    pendingSubscription = position
                }
                activeSubscription = phoneView?.startValidation(validator, fabView)
            }
            else -> return
        }
    }

    fun subscribeEmail(): Observable<String> = emailSubject
    fun subscribePhone(): Observable<Pair<String, String>> = phoneSubject

    fun saveInstanceState(outState: Bundle?) {
        // Requires both page views to have been instantiated; the !! calls throw otherwise.
        outState?.putString(SAVED_EMAIL, emailView!!.binding.emailEditText.text.toString())
        outState?.putString(SAVED_PHONE_NUMBER, phoneView!!.binding.phoneNumberView.phoneNumber())
        outState?.putString(SAVED_COUNTRY_CODE, phoneView!!.binding.phoneNumberView.countryCode())
    }

    fun restoreInstanceState(inState: Bundle?) {
        // A null bundle leaves any previously saved values unchanged.
        inState?.let {
            savedEmail = inState.getString(SAVED_EMAIL)
            savedPhoneNumber = inState.getString(SAVED_PHONE_NUMBER)
            savedCountryCode = inState.getString(SAVED_COUNTRY_CODE)
        }
    }

    companion object {
        /**
         * Bundle keys shared by saveInstanceState and restoreInstanceState.
         */
        private const val SAVED_EMAIL = "email"
        private const val SAVED_PHONE_NUMBER = "phone"
        private const val SAVED_COUNTRY_CODE = "cc"
    }
}
