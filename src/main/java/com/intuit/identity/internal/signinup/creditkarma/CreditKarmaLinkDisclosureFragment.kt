/*
 * Shows a disclosure screen before an account link, with a subtitle containing a learn-more link,
 * optional email and phone rows, and a continue button. User actions on each are routed to the
 * view model. The fragment is built through newInstance with a Config. The view model factory and
 * the view setup both read that Config. Config is Parcelable, so writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.intuit.identity.internal.signinup.creditkarma

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageButton
import androidx.core.text.HtmlCompat
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.feature.federation.http.RequestFederationAccessTokenResponse
import com.intuit.iip.common.provideViewModel
import com.intuit.iip.common.util.CommonUtil
import com.intuit.iip.common.util.PhoneInputUtil
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.databinding.FragmentCreditKarmaLinkDisclosureBinding
import com.intuit.spc.authorization.ui.async.AsyncTaskFragment

internal class CreditKarmaLinkDisclosureFragment : AsyncTaskFragment<CreditKarmaLinkDisclosureFragment.Config>() {
    companion object {
        /**
         * The config is set on the new instance here, because the view model factory and every
         * configure helper read fragmentConfig.
         */
        fun newInstance(config: Config) = CreditKarmaLinkDisclosureFragment().apply {
            fragmentConfig = config
        }
    }

    override val fragmentLayout = R.layout.fragment_credit_karma_link_disclosure

    /** The view for this fragment. */
    private lateinit var viewBinding: FragmentCreditKarmaLinkDisclosureBinding

    /** The view model for this fragment. */
    internal val viewModel: CreditKarmaLinkDisclosureViewModel by provideViewModel {
        // The view model is created lazily on first access from identityClient and the Config
        // fields. The email and phone are not passed in; this fragment uses them only for display.
        CreditKarmaLinkDisclosureViewModel(
            identityClient,
            fragmentConfig.identityProvider,
            fragmentConfig.intuitBaggage,
            fragmentConfig.intentFeatureName,
            fragmentConfig.nextStepAction,
            fragmentConfig.initiationContext,
            fragmentConfig.accountLinkRequired,
        )
    }

    /**
     * Pressing back cancels the flow through the view model instead of plain navigation.
     */
    override fun backButtonClicked(backButton: ImageButton) = viewModel.cancel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must be assigned before the configure helpers run, since each of them reads
        // the lateinit viewBinding.
        viewBinding = FragmentCreditKarmaLinkDisclosureBinding.bind(view)
        configureSubtitle()
        configureDisplayEmailPhone()
        configureContinue()
    }

    private fun configureSubtitle() {
        val identityClient = identityClient
        val learnMoreLink = identityClient.configurationUtil.intuitAccountLearnMoreLink
        // The anchor tag built from the configured learn-more URL and the localized label fills
        // the subtitle string's format placeholder. fromHtml then turns that tag into a link span.
        viewBinding.subtitle.text = HtmlCompat.fromHtml(
            String.format(
                getString(R.string.intuit_identity_creditkarma_link_disclosure_subtitle),
                "<a href=\"$learnMoreLink\">${getString(R.string.intuit_identity_learn_more)}</a>"
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY,
        )
        // Without LinkMovementMethod the link span would render but taps on it would do nothing.
        viewBinding.subtitle.movementMethod = LinkMovementMethod.getInstance()
        CommonUtil.applyDefensiveURLSpan(
            viewBinding.subtitle,
            authorizationClientActivityInteraction,
            false,
        )
    }

    private fun configureDisplayEmailPhone() {
        // The email row is filled, made clickable and shown only when emailAddress is non-null;
        // otherwise its layout keeps its default visibility.
        fragmentConfig.emailAddress?.let {
            viewBinding.displayEmail.text = fragmentConfig.emailAddress
            viewBinding.emailLayout.setOnClickListener { viewModel.editEmailButton() }

            // Limit the email text to 90% of its container once the layout has a width.
            viewBinding.displayEmail.post {
                val parentContainer = viewBinding.displayEmail.parent as? View
                parentContainer?.let {
                    val containerWidth = it.width
                    // Before layout the width is 0, so the cap is skipped in that case. For a
                    // 400px container, maxWidth becomes 360.
                    if (containerWidth > 0) {
                        viewBinding.displayEmail.maxWidth = (containerWidth * 0.9f).toInt()
                    }
                }
            }

            viewBinding.emailLayout.visibility = View.VISIBLE
        }

        fragmentConfig.phoneNumber?.let {
            // The phone row shows the number in national format and is likewise shown only when
            // phoneNumber is non-null.
            viewBinding.displayPhone.text = PhoneInputUtil.phoneNumberToFormattedNationalNumber(it)
            viewBinding.phoneLayout.setOnClickListener { viewModel.editPhoneButton() }
            viewBinding.phoneLayout.visibility = View.VISIBLE
        }
    }

    private fun configureContinue() {
        viewBinding.continueButton.setOnClickListener { viewModel.continueButton() }
    }

    /** Configuration for this fragment. */
    internal data class Config(
        val identityProvider: String,
        val intuitBaggage: IntuitBaggage?,
        val intentFeatureName: String,
        val nextStepAction: RequestFederationAccessTokenResponse.NextStep.Action,
        val initiationContext: String,
        val accountLinkRequired: Boolean = true,
        val emailAddress: String?,
        val phoneNumber: String?,
    ) : Parcelable {
        /** Standard creator matching required pattern for [Parcelable]. */
        companion object CREATOR : Parcelable.Creator<Config> {
            /**
             * Fields are read back in exactly the order writeToParcel wrote them. A 0 flag means
             * no baggage was written. Each readString()!! throws if a required string comes back
             * null.
             */
            override fun createFromParcel(parcel: Parcel) =
                Config(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        IntuitBaggage.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString()!!,
                    RequestFederationAccessTokenResponse.NextStep.Action.valueOf(
                        parcel.readString()!!,
                    ),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                )

            override fun newArray(size: Int) = arrayOfNulls<Config>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(identityProvider)
            // A presence flag is written before the baggage so createFromParcel knows whether to
            // read a baggage object or skip it.
            intuitBaggage.let {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
            dest.writeString(intentFeatureName)
            // The enum is stored by its name; valueOf throws IllegalArgumentException if the name
            // matches no constant.
            dest.writeString(nextStepAction.name)
            dest.writeString(initiationContext)
            // The boolean is encoded as 1 or 0, and the reader treats any nonzero value as true.
            dest.writeInt(if (accountLinkRequired) 1 else 0)
            // The nullable strings are written directly, and readString restores them as null when
            // they were null.
            dest.writeString(emailAddress)
            dest.writeString(phoneNumber)
        }
    }
}
