/*
 * A bottom sheet offering actions on one domain: removal always, and for an unverified domain also
 * entering a verification code and resending the email. Each button click pushes the domain into
 * its own PublishSubject, exposed as an Observable, so a caller subscribes to react. The caller
 * can disable the buttons with enableButtons while that work runs.
 */
package com.meltetec.android.mcm.ui.domainverification

import android.os.Bundle
import android.view.View

import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.api.value.Domain
import com.meltetec.android.mcm.ui.domainverification.databinding.FragmentDomainOptionsBottomSheetBinding
import com.meltetec.android.mcm.util.BaseBottomSheetDialogFragment
import com.meltetec.android.mcm.util.viewBinding

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class DomainOptionsBottomSheetFragment : BaseBottomSheetDialogFragment() {

    private val binding by viewBinding(FragmentDomainOptionsBottomSheetBinding::inflate)

    @Argument
    lateinit var domain: Domain

    /**
     * PublishSubject does not replay, so clicks made before a caller subscribes are dropped.
     */
    private val enterCodeClicks: PublishSubject<Domain> = PublishSubject.create()
    private val resendClicks: PublishSubject<Domain> = PublishSubject.create()
    private val removeClicks: PublishSubject<Domain> = PublishSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onViewCreated, which reads the lateinit domain; reading it
        // uninitialised would throw.
        DomainOptionsBottomSheetFragment_Arguments.bind(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.remove.setOnClickListener { removeClicks.onNext(domain) }

        // A verified domain gets no listeners on the two hidden buttons.
        if (domain.verified) {
            binding.enterVerificationCode.visibility = View.GONE
            binding.resendEmail.visibility = View.GONE
        } else {
            binding.enterVerificationCode.visibility = View.VISIBLE
            binding.resendEmail.visibility = View.VISIBLE

            binding.enterVerificationCode.setOnClickListener {
                enterCodeClicks.onNext(domain)
            }
            binding.resendEmail.setOnClickListener {
                resendClicks.onNext(domain)
            }
        }
    }

    fun enableButtons(enable: Boolean) {
        // All three are toggled, including the buttons hidden for a verified domain.
        binding.enterVerificationCode.isEnabled = enable
        binding.resendEmail.isEnabled = enable
        binding.remove.isEnabled = enable
    }

    fun resendClicked(): Observable<Domain> = resendClicks

    fun removeClicked(): Observable<Domain> = removeClicks

    fun enterCodeClicks(): Observable<Domain> = enterCodeClicks
}
