/*
 * Shows the accounts a user may choose from during a sign-in challenge and reports the choice back
 * to the base challenge flow. The view model is created lazily, and that first access also builds
 * the metrics context and a default factory from the fragment config. onCreate observes selection
 * results, errors, progress and bailout. onViewCreated observes the account list and interaction
 * state, then starts fetchAccounts. Each list update rebuilds the item views and keeps rows past
 * the sixth hidden behind a "show more" link.
 */
package com.intuit.spc.authorization.ui.challenge.selectaccount

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.intuit.identity.account.AccountFilter
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOption
import com.intuit.identity.network.AuthChallenge
import com.intuit.iip.common.util.forEachChild
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.databinding.FragmentChallengeSelectAccountBinding
import com.intuit.spc.authorization.databinding.FragmentChallengeSelectAccountItemBinding
import com.intuit.spc.authorization.ui.challenge.AdditionalChallenge
import com.intuit.spc.authorization.ui.challenge.BaseChallengeFragment
import com.intuit.spc.authorization.ui.signin.identifierfirst.LastSignedInDateUtil
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

internal class SelectAccountChallengeFragment : BaseChallengeFragment<SelectAccountChallengeFragment.Config>() {

    override val fragmentLayout = R.layout.fragment_challenge_select_account

    /**
     * This lambda runs only on the first read of viewModel and assigns metricsContext as a side
     * effect, so metricsContext stays null until then. The !! below holds only because of the
     * assignment just above it.
     */
    val viewModel by viewModels<SelectAccountChallengeViewModel> {
        metricsContext = MetricsContext(
            MetricsScreenId.SELECT_ACCOUNT.value,
            authorizationClient.offeringId,
            additionalScreenAttributes
        )
        viewModelFactory ?: SelectAccountChallengeViewModelFactory(
            identityClient,
            fragmentConfig.accountExclusionFilter,
            metricsContext!!
        )
    }

    var metricsContext: MetricsContext? = null
    /**
     * If set before viewModel is first read, this factory is used in place of the default one,
     * though metricsContext is still built.
     */
    var viewModelFactory: ViewModelProvider.Factory? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observed with the fragment as owner rather than the view owner, so results are still
        // handled while the view is recreated. ChallengeRequired needs a non-null
        // userIdentifierInfo or the !! throws, and any other result is ignored.
        viewModel.accountSelected.observe(this) { result ->

            when(result) {
                is AuthResult.Passed -> notifyChallengePassed(AuthChallenge.SELECT_ACCOUNT)
                is AuthResult.ChallengeRequired -> notifyAdditionalChallengeRequired(AdditionalChallenge.PostAuthDigitalIdentityChallenge(
                    challengeOptions = result.challengeOptions,
                    userIdentifierInfo = result.userIdentifierInfo!!,
                )
                )

                else -> {}
            }
        }

        // Null values are skipped, and dismissing the dialog calls errorDismissed on the view
        // model.
        viewModel.error.observe(this) { error ->
            error?.let {
                showCancelableDialog(
                    title = getString(R.string.intuit_identity_default_error),
                    message = error.localizedMessage,
                    onDismiss = viewModel::errorDismissed
                )
            }
        }

        viewModel.isInProgress.observe(this) { isInProgress ->
            if (isInProgress) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        }

        // Every emission fails the challenge, whatever value it carries.
        viewModel.bailout.observe(this) { notifyChallengeFailed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewBinding = FragmentChallengeSelectAccountBinding.bind(view)

        // A null list keeps the root invisible. Each non-null list rebuilds the rows and sends a
        // screen-loaded metric with the count, so 8 accounts are reported as "8".
        viewModel.accounts.observe(viewLifecycleOwner) { accounts ->
            if (accounts != null) {
                updateAccountViewsList(viewBinding, accounts)
                viewBinding.challengeRootLayout.visibility = View.VISIBLE
                metricsContext?.broadcastScreenLoaded(
                    mapOf(MetricsAttributeName.SELECT_ACCOUNT_NUMBER_OF_ACCOUNTS to accounts.size.toString()))
            } else {
                viewBinding.challengeRootLayout.visibility = View.INVISIBLE
            }
        }

        viewModel.isInteractionEnabled.observe(viewLifecycleOwner) { isEnabled ->
            viewBinding.accountsLayout.forEachChild { it.isEnabled = isEnabled }
        }

        // This runs on every view creation, so a recreated view fetches the accounts again.
        viewModel.fetchAccounts(fragmentConfig.optionId, fragmentConfig.digitalIdentities)
    }

    /**
     * The link text shows the number of hidden rows, so 9 accounts give 3. A tap makes every GONE
     * child visible and hides the link. This relies on updateAccountViewsList hiding rows from
     * index 6, so both constants must stay equal.
     */
    fun setupShowMoreLink(viewBinding: FragmentChallengeSelectAccountBinding, accounts: List<Account>): Unit = with(viewBinding) {
        /*
        Show the first {numAccountsVisible} items of the accounts list only
         */
        val numAccountsVisible = 6

        // With six or fewer accounts the link's visibility is left unchanged.
        if (accounts.size > numAccountsVisible) {
            showMoreLink.visibility = View.VISIBLE
            showMoreLink.text = String.format(getString(R.string.intuit_identity_identifier_first_select_account_show_more), accounts.size - numAccountsVisible)
            showMoreLink.setOnClickListener {
                accountsLayout.forEachChild {
                    if (it.visibility == View.GONE) {
                        it.visibility = View.VISIBLE
                    }
                    showMoreLink.visibility = View.GONE
                }
            }
        }
    }

    fun updateAccountViewsList(viewBinding: FragmentChallengeSelectAccountBinding, accounts: List<Account>): Unit = with(viewBinding) {
        /*
        Number of items to be hidden initially,
        will have to show these when user explicitly chooses to ('{num} More' button click)
         */
        val numItemsToBeHidden = 6

        setupShowMoreLink(this, accounts)

        // Old rows are cleared so that repeated list emissions do not add duplicate rows.
        accountsLayout.removeAllViews()

        for ((index, account) in accounts.withIndex()) {
            val itemView = layoutInflater.inflate(R.layout.fragment_challenge_select_account_item, accountsLayout, false)

            // Rows 0 through 5 are shown, and rows from index 6 on stay GONE until the link is
            // tapped.
            if (index >= numItemsToBeHidden) {
                itemView.visibility = View.GONE
            }

            val itemViewBinding = FragmentChallengeSelectAccountItemBinding.bind(itemView)
            itemViewBinding.displayNameTextView.text = account.displayName

            // An account without a last-accessed date has its secondary line hidden.
            account.lastAccessedDate?.let { lastAccessedDate ->
                itemViewBinding.lastAccessedTextView.text = getString(R.string.intuit_identity_last_signed_in, LastSignedInDateUtil.getLastSignedInDateFormatted(lastAccessedDate))
            } ?: run {
                itemViewBinding.lastAccessedTextView.visibility = View.GONE
            }

            // For flagged accounts the icon is replaced, and the secondary line is forced visible
            // with fixed text, which overrides the date or hidden state set above.
            if (account.isCreditKarmaAccount) {
                itemViewBinding.userIconImageView.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_authclient_credit_karma))
                itemViewBinding.lastAccessedTextView.visibility = View.VISIBLE
                itemViewBinding.lastAccessedTextView.text = getString(R.string.intuit_identity_creditkarma_collision_multiple_digital_identities)
            }

            // A null value counts as disabled.
            itemView.isEnabled = viewModel.isInteractionEnabled.value ?: false

            // The tap logs a metric, then passes this row's captured account to the view model.
            itemView.setOnClickListener {
                metricsContext?.broadcastTap("Account")
                viewModel.selectAccount(account)
            }

            accountsLayout.addView(itemView)
        }
    }

    internal companion object {
        /**
         * Builds the fragment and stores its Config through the base class's fragmentConfig.
         */
        fun newInstance(
            accountExclusionFilter: AccountFilter?,
            optionId: String?,
            digitalIdentities: List<SignInOption.SignInDigitalIdentityCandidate>?
        ) =
            SelectAccountChallengeFragment().apply {
                fragmentConfig = Config(accountExclusionFilter, optionId, digitalIdentities)
            }
    }

    /**
     * digitalIdentities is not written to the parcel, so a Config restored from one holds the
     * default null for it.
     */
    @Parcelize
    internal class Config(val accountExclusionFilter: AccountFilter?, val optionId: String? = null, @IgnoredOnParcel val digitalIdentities: List<SignInOption.SignInDigitalIdentityCandidate>? = null) : Parcelable
}
