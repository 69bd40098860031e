/*
 * Shows a single-choice dialog listing the stored accounts, with the current account checked at
 * the start. Tapping a row only changes the adapter's selection. OK pushes the selected account
 * into a subject that callers observe through switchAccountsTrigger, and Cancel dismisses the
 * dialog. Injection is the first step of onCreateDialog because the account fields are read right
 * after it.
 */
package com.meltetec.android.mcm.ui.settings

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.util.BaseDialogFragment
import com.meltetec.android.mcm.util.MCPreference
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class SwitchAccountDialogFragment : BaseDialogFragment() {

    @Inject
    lateinit var currentAccount: MCMAccount
    @Inject
    lateinit var accountsPreference: MCPreference<List<MCMAccount>>

    /**
     * As a PublishSubject it replays nothing, so a subscriber gets only the OK clicks made after
     * it subscribes.
     */
    private val clickedSubject = PublishSubject.create<MCMAccount>()

    override fun showError(messageResId: Int) {
        Toast.makeText(activity, messageResId, Toast.LENGTH_SHORT).show()
    }

    @SuppressLint("AlertDialog")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        SwitchAccountDialogComponent.INITIALIZER(requireContext()).inject(this)
        val accountList = accountsPreference.get()
        val accountsAdapter = AccountsAdapter(activity, accountList)
        // This index tells the dialog which row to check when it opens.
        val currentApiIndex = currentAccount.apiKeyIndex(accountList)
        accountsAdapter.selectAccount(currentAccount)
        return AlertDialog.Builder(requireActivity())
            .setIcon(R.drawable.account)
            .setTitle(R.string.accounts)
            .setSingleChoiceItems(accountsAdapter, currentApiIndex) { dialog, which ->
                accountsAdapter.selectAccount(which)
            }
            .setPositiveButton(R.string.ok) { dialog, which ->
                clickedSubject.onNext(accountsAdapter.selectedAccount())
            }
            .setNegativeButton(R.string.cancel) { dialog, which -> this@SwitchAccountDialogFragment.dismiss() }
            .create()
    }

    /**
     * This is exposed as an Observable so that callers can receive accounts but cannot push them.
     */
    fun switchAccountsTrigger(): Observable<MCMAccount> = clickedSubject

    companion object {

        fun newInstance() = SwitchAccountDialogFragment()
    }
}
