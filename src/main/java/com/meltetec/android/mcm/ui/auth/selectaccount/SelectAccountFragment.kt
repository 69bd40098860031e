/*
 * Shows the accounts from a login response, sets up the one the user taps, and then routes the
 * user onward. onCreate injects dependencies, binds arguments and attaches the view model.
 * onViewCreated builds the toolbar and progress dialog and asks the view model for the initial
 * load. bindToAccounts fills the list, and each tap goes through onSelectAccount to setupAccount.
 * The ResourceView from selectAccountResourceView turns a ListCountResponse result into navigation
 * on success, handleError on failure, and a blocking progress dialog while it runs.
 */
package com.meltetec.android.mcm.ui.auth.selectaccount

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.account.AccountPrefsHelper
import com.meltetec.android.mcm.api.retrofit.asGenericErrorResponse
import com.meltetec.android.mcm.api.value.ListCountResponse
import com.meltetec.android.mcm.api.value.LoginResponse
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.deeplink.DeepLink
import com.meltetec.android.mcm.ui.auth.databinding.FragmentSelectAccountBinding
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.RetrofitException
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.ViewUtils
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import javax.inject.Inject
import com.meltetec.android.mcm.ui.auth.R as AuthR

@Suppress("unused")
class SelectAccountFragment : BaseFragment() {

    @Argument("All\$Paths", "Widget")
    lateinit var loginResponse: LoginResponse

    @Argument("DeepLink")
    @ParcelableArgument
    @JvmField var deepLink: DeepLink? = null

    @Path
    lateinit var path: String

    private val binding by viewBinding(FragmentSelectAccountBinding::inflate)
    /**
     * The lambda reads selectAccountViewModel only when a row is clicked, so it uses the instance
     * replaced in onCreate, not the injected one.
     */
    private val onSelectAccount: (MCMAccount) -> Unit = { account: MCMAccount ->
        selectAccountViewModel.setupAccount(account, loginResponse)
    }

    @Inject
    lateinit var accountPrefsHelper: AccountPrefsHelper

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    @Inject
    lateinit var selectAccountViewModel: SelectAccountViewModel

    private lateinit var oneShotProgressDialog: OneShotProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first because the factory call below needs the injected
        // selectAccountViewModel.
        SelectAccountComponent.INITIALIZER(this).inject(this)
        super.onCreate(savedInstanceState)
        // Fills loginResponse, deepLink and path from the arguments. onViewCreated reads
        // loginResponse, so this must run before it.
        SelectAccountFragment_Arguments.bind(this)
        // The injected instance goes to the factory, and the attached instance it returns replaces
        // the field for all later calls.
        selectAccountViewModel = ViewModelFactory.createAndAttachToFragment(this, selectAccountViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // showProgress reads this lateinit field, so progress must not be reported before
        // onViewCreated has run.
        oneShotProgressDialog = OneShotProgressDialog(context)
        ToolbarSetupUtils.setupToolbar(this, binding.toolbar, "", true, binding.recyclerView)
        ViewUtils.hideKeyboard(binding.toolbar)
        setHasOptionsMenu(true)
        selectAccountViewModel.initialLoad(loginResponse, this)
        // After recreation the fragment manager restores the maintenance dialog but not its click
        // subscription, so the subscription is attached again here.
        checkForDialogRecreation()
    }

    private fun showError(@StringRes errorMessage: Int) {
        themeAndMakeSnackbar(binding.recyclerView, errorMessage, 0).show()
    }

    fun showErrorState(message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    fun bindToAccounts(accounts: List<MCMAccount>) {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val selectAccountAdapter = SelectAccountAdapter(accounts)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setAdapter(selectAccountAdapter)

        // Each call creates a new adapter, and its click stream is disposed when the fragment is
        // destroyed.
        selectAccountAdapter.accountClicks().compose(bindUntilDestroy()).subscribe { onSelectAccount(it) }
    }

    fun goToHome() {
        // Stays null when there is no deep link, no accountMatchingInfo, or no helper. Otherwise
        // it holds the helper's answer.
        val didLoginFromDeepLink =
            deepLink?.accountMatchingInfo?.run {
                val incomingAccountHelper =
                    (requireActivity().application as MCMApp).appComponent.incomingAccountHelper()
                incomingAccountHelper?.didUserLoginToAccountAssociatedWithDeepLink(this)
            }

        // For example, path "Widget" finishes the activity and starts nothing. Path "DeepLink"
        // with didLoginFromDeepLink true starts the deep link's intents. Every other case,
        // including a null check result, starts the home intents.
        val activityIntents = when {
            path == "Widget" -> {
                requireActivity().finish()
                return
            }
            path != "DeepLink" || didLoginFromDeepLink != true ->
                featureNavigator.intentsForHome(requireContext(), true)
            else -> deepLink!!.intentsAsArray()
        }
        requireContext().startActivities(activityIntents)
    }

    fun handleError(error: Throwable) {
        val errorResponse = error.asGenericErrorResponse()

        // Only an HTTP RetrofitException can take the maintenance branch. A missing title or
        // detail falls back to the generic strings, and stored account prefs are cleared.
        if ((error as? RetrofitException.Http)?.isAccountUnderMaintenance() == true) {
            val errorTitle = errorResponse?.title ?: getString(R.string.generic_error_message_title)
            val errorMessage = errorResponse?.detail ?: getString(R.string.error_generic)
            showAccountMaintenanceErrorDialog(errorTitle, errorMessage)
            accountPrefsHelper.clear(requireContext())
        } else {
            // When an error body is present, its detail is shown as a toast, or a generic snackbar
            // if there is no detail. Prefs are then cleared and the activity finishes. With no
            // parseable body, the user is sent home as on success.
            errorResponse?.let {
                it.detail?.let {
                    showErrorState(it)
                } ?: run {
                    showError(R.string.error_generic)
                }
                accountPrefsHelper.clear(requireContext())
                killScreen()
            } ?: run {
                goToHome()
            }
        }
    }

    private fun showAccountMaintenanceErrorDialog(errorTitle: String, errorMessage: String) {
        val dialog = AlertDialogFragment.Builder().setTitle(errorTitle).setMessage(errorMessage)
            .setPositiveButtonResId(AuthR.string.dialog_switch_account_under_maintenance_button)
            .build()
        subscribeToDialog(dialog)
        dialog.show(parentFragmentManager, Tag.MAINTENANCE_DIALOG)
    }

    @SuppressLint("CheckResult")
    private fun subscribeToDialog(dialog: AlertDialogFragment) {
        // The subscription ends with the view, which is why checkForDialogRecreation subscribes
        // again for each new view.
        dialog.positiveClicked().compose(bindUntilDestroyView2()).subscribe {
            dialog.dismiss()
        }
    }

    private fun checkForDialogRecreation() {
        (parentFragmentManager.findFragmentByTag(Tag.MAINTENANCE_DIALOG) as? AlertDialogFragment)?.run {
            subscribeToDialog(this)
        }
    }

    private fun killScreen() {
        requireActivity().finish()
    }

    /**
     * showAccountMaintenanceErrorDialog and checkForDialogRecreation share this tag, so the
     * restored dialog can be found again.
     */
    object Tag {
        const val MAINTENANCE_DIALOG = "SelectAccount.Tag.MaintenanceDialog"
    }

    fun selectAccountResourceView(): ResourceView<ListCountResponse> {
        return object : ResourceView<ListCountResponse> {
            override fun showData(data: ListCountResponse) = goToHome()

            override fun showError(data: ListCountResponse?, e: Throwable) = handleError(e)

            override fun showProgress(progress: Boolean) {
                // The isShowing checks keep repeated reports from showing the dialog twice or
                // dismissing one that is not shown.
                if (progress && !oneShotProgressDialog.isShowing) {
                    oneShotProgressDialog.display(AuthR.string.setting_up_account)
                } else if (!progress && oneShotProgressDialog.isShowing) {
                    oneShotProgressDialog.dismiss()
                }
            }

            /**
             * Errors are shown through a toast, snackbar, dialog or navigation, so there is
             * nothing here to hide.
             */
            override fun hideError() {}
        }
    }
}
