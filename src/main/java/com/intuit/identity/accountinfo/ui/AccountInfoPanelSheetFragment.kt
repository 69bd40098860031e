/*
 * Shows a bottom sheet with the current account's avatar initial and two lines of text, a link
 * that opens AccountInfoPanelActivity, and a sign-out button. The view model's live data decides
 * which of the three text views are shown, and configureView attaches that observer before it asks
 * the view model to load. Cancelling the sheet, signing out, or returning from the account screen
 * all finish the host activity. The view binding is only usable between onCreateView and
 * onDestroyView.
 */
package com.intuit.identity.accountinfo.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.intuit.identity.AuthorizationClient
import com.intuit.identity.IdentityClient
import com.intuit.identity.InternalEvent.AccountInfo.SignOut
import com.intuit.identity.accountinfo.model.AccountInfoPanelViewModel
import com.intuit.identity.getIdentityClient
import com.intuit.iip.common.provideViewModel
import com.intuit.iip.common.util.extensions.getCurrentOrientation
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.databinding.FragmentAccountInfoBottomSheetBinding
import kotlinx.coroutines.launch

class AccountInfoPanelSheetFragment : BottomSheetDialogFragment() {
    /**
     * Resolved on first access, so nothing is looked up until a lifecycle callback or click
     * handler needs the client.
     */
    private val identityClient: IdentityClient by lazy { getIdentityClient(IdentityClient.appToken) }
    private val authClient: AuthorizationClient by lazy { identityClient.authorizationClient }
    private val metricsContext: MetricsContext by lazy {
        MetricsContext(MetricsScreenId.ACCOUNT_INFO_BOTTOM_SHEET.value, authClient.offeringId)
    }

    val viewModel: AccountInfoPanelViewModel by provideViewModel { AccountInfoPanelViewModel() }

    /**
     * Registered as a property initializer so that the launcher exists before the fragment is
     * created, as the Activity Result API requires.
     */
    private val accountInfoWithResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            // Only result code 1 asks the view model to fetch user info again; any result,
            // including a cancel, still finishes the activity below.
            1 -> {
                viewModel.fetchUserInfo(identityClient)
            }
        }
        requireActivity().finish()
    }

    private var _viewBinding: FragmentAccountInfoBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when the backing field is null.
     */
    val viewBinding get() = _viewBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentAccountInfoBottomSheetBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // In landscape the sheet opens fully expanded instead of in its default collapsed state.
        if (requireActivity().getCurrentOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The account link is shown only when getCurrentUser returns a user; with no user it is
        // removed from the layout with GONE.
        lifecycleScope.launch {
            val userInfo = identityClient.getCurrentUser()
            if (userInfo == null) {
                viewBinding.accountInfoBottomSheetRedirectionLinkTextView.visibility = View.GONE
            } else {
                viewBinding.accountInfoBottomSheetRedirectionLinkTextView.visibility = View.VISIBLE
            }
        }

        viewBinding.accountInfoBottomSheetRedirectionLinkTextView.setOnClickListener {
            metricsContext.broadcastTap("Manage your Acme Account")

            val myAccountIntent = Intent(requireContext(), AccountInfoPanelActivity::class.java)
            accountInfoWithResultLauncher.launch(myAccountIntent)
        }

        viewBinding.accountInfoBottomSheetSignOutButton.setOnClickListener {
            metricsContext.broadcastTap("Sign Out Button")
            // The host activity is finished before SignOut is emitted; tryEmit does not suspend
            // and returns false if the flow cannot take the event.
            requireActivity().finish()
            authClient.internalIdentityEvents.tryEmit(SignOut)
        }

        configureView()

        // Skipped when the fragment is restored from saved state, so a rotation does not log a
        // second screen load.
        if (savedInstanceState == null) {
            metricsContext.broadcastScreenLoaded()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back press or a tap outside the sheet closes the host activity too.
        requireActivity().finish()
    }

    fun configureView() {
        // Three cases. If the primary text equals the default title and either the secondary text
        // or the initial is blank, all three views are hidden. If it equals the default title with
        // a non-blank secondary text and initial (e.g. "J" and a non-blank line), only the initial
        // and secondary line show. Any other primary text shows all three views.
        viewModel.accountInfoPanelLiveData.observe(viewLifecycleOwner) { accountInfoPanel ->
            if (accountInfoPanel.primaryText == requireContext().getString(R.string.intuit_identity_account_info_default_title) &&
                (accountInfoPanel.secondaryText.isNullOrBlank() || accountInfoPanel.avatarInitial.isNullOrBlank())) {
                viewBinding.accountInfoPanelAvatarInitialTextView.visibility = View.GONE
                viewBinding.accountInfoPanelPrimaryTextView.visibility = View.GONE
                viewBinding.accountInfoPanelSecondaryTextView.visibility = View.GONE
            } else if (accountInfoPanel.primaryText == requireContext().getString(R.string.intuit_identity_account_info_default_title) &&
                !(accountInfoPanel.secondaryText.isNullOrBlank())) {
                viewBinding.accountInfoPanelAvatarInitialTextView.text = accountInfoPanel.avatarInitial
                viewBinding.accountInfoPanelAvatarInitialTextView.visibility = View.VISIBLE
                viewBinding.accountInfoPanelPrimaryTextView.visibility = View.GONE
                viewBinding.accountInfoPanelSecondaryTextView.text = accountInfoPanel.secondaryText
                viewBinding.accountInfoPanelSecondaryTextView.visibility = View.VISIBLE
            } else {
                viewBinding.accountInfoPanelAvatarInitialTextView.text = accountInfoPanel.avatarInitial
                viewBinding.accountInfoPanelPrimaryTextView.text = accountInfoPanel.primaryText
                viewBinding.accountInfoPanelSecondaryTextView.text = accountInfoPanel.secondaryText
                viewBinding.accountInfoPanelAvatarInitialTextView.visibility = View.VISIBLE
                viewBinding.accountInfoPanelPrimaryTextView.visibility = View.VISIBLE
                viewBinding.accountInfoPanelSecondaryTextView.visibility = View.VISIBLE
            }
        }

        // Load user info
        viewModel.loadUserInfo(identityClient)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // outlives it.
        _viewBinding = null
    }

    companion object {
        /**
         * Takes no arguments, so it sets up no fragment arguments bundle.
         */
        fun newInstance(): AccountInfoPanelSheetFragment {
            return AccountInfoPanelSheetFragment()
        }
    }
}
