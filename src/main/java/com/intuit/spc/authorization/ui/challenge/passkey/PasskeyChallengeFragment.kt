/*
 * Shows the passkey challenge screen and drives a FIDO sign-in through its view model, which is
 * built from the fragment's Config of option id, client-credential flag and auto-trigger flag. On
 * first creation the view starts the passkey sign-in. It then observes two view-model streams:
 * fidoResult reports the outcome to the challenge flow, and failure shows an error dialog. Config
 * has to be assigned before the view model is first read, and newInstance does this.
 */
package com.intuit.spc.authorization.ui.challenge.passkey

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.intuit.identity.Logger
import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.fido.FidoResult
import com.intuit.identity.network.AuthChallenge
import com.intuit.iip.common.DialogWrapper
import com.intuit.iip.common.provideViewModel
import com.intuit.iip.fido.android.showFidoErrorDialog
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.ui.challenge.BaseChallengeFragment

internal class PasskeyChallengeFragment : BaseChallengeFragment<PasskeyChallengeFragment.Config>() {

    data class Config(
        val optionId: String?,
        val useClientCredentials: Boolean,
        val isAutoTriggered: Boolean
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Fields are written as a string followed by two ints, and createFromParcel must read them
         * in that same order; booleans travel as 1 or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(optionId)
            parcel.writeInt(if (useClientCredentials) 1 else 0)
            parcel.writeInt(if (isAutoTriggered) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Config> {
                // Any nonzero int reads back as true, so values written by writeToParcel
                // round-trip unchanged.
                override fun createFromParcel(parcel: Parcel): Config = Config(
                    optionId = parcel.readString(),
                    useClientCredentials = parcel.readInt() != 0,
                    isAutoTriggered = parcel.readInt() != 0
                )
                override fun newArray(size: Int): Array<Config?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Created lazily on first access, so it reads fragmentConfig at that moment rather than at
     * construction.
     */
    val viewModel: PasskeyChallengeViewModel by provideViewModel {
        PasskeyChallengeViewModel(
            identityClient,
            fragmentConfig.optionId,
            fragmentConfig.useClientCredentials,
            fragmentConfig.isAutoTriggered
        )
    }

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val dialogWrapper: DialogWrapper by lazy { DialogWrapper(requireContext()) }

    override val fragmentLayout: Int = R.layout.fragment_challenge_passkey

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skipped when restoring saved state, so a recreated view, for example after rotation,
        // does not launch the passkey prompt a second time.
        if (savedInstanceState == null) {
            viewModel.signInWithPasskey(requireActivity())
        }

        viewModel.fidoResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is FidoResult.Success -> {
                    identityClient.identityPerformanceInteraction
                    notifyChallengePassed(challengeType = AuthChallenge.PASSKEY)
                }
                is FidoResult.Cancel -> {
                    identityClient.identityPerformanceInteraction
                    // Cancel and Failure both report a failed challenge; the error dialog for a
                    // failure comes from the separate failure stream below.
                    notifyChallengeFailed()
                }
                is FidoResult.Failure -> {
                    identityClient.identityPerformanceInteraction
                    notifyChallengeFailed()
                }
            }
        }

        viewModel.failure.observe(viewLifecycleOwner) {
            // Null values are ignored, so only a real failure logs and opens the dialog.
            it?.let {
                Logger.getInstance().logInfo("FIDO sign in failed")
                handleError(it)
            }
        }
    }

    private fun handleError(failureResult: FidoResult.Failure) {
        dialogWrapper.showFidoErrorDialog(
            failureResult.exception,
            FidoAuthenticatorType.PASSKEY,
            {
                // Tells the view model that the user has dismissed the dialog.
                viewModel.errorDialogDismissed()
            }
        )
    }

    companion object {
        fun newInstance(config: Config): PasskeyChallengeFragment {
            return PasskeyChallengeFragment().apply {
                fragmentConfig = config
            }
        }
    }
}
