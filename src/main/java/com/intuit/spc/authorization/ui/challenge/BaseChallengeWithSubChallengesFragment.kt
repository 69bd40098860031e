/*
 * A parent challenge screen that runs sub-challenge fragments inside its own child container.
 * Sub-challenges are pushed onto the child back stack and popped off it. When a child fragment
 * that is a BaseChallengeFragment attaches, the parent observes that child's ChallengeResultModel
 * events and forwards each event to a hook that subclasses override. An optional initial view
 * fills the container while no sub-challenge is stacked. Back presses go to the current
 * sub-challenge whenever the child back stack is non-empty.
 */
package com.intuit.spc.authorization.ui.challenge

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageButton

import androidx.fragment.app.Fragment

import com.intuit.identity.Logger
import com.intuit.identity.network.AuthChallenge
import com.intuit.identity.transactions.dataobjects.ChallengeOption
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.databinding.FragmentChallengeWithSubChallengesBinding
import com.intuit.spc.authorization.ui.challenge.passkey.PasskeyChallengeFragment

abstract class BaseChallengeWithSubChallengesFragment<T : Parcelable> : BaseChallengeFragment<T>() {

    override val fragmentLayout: Int = R.layout.fragment_challenge_with_sub_challenges

    /**
     * Zero means no initial view is inflated; any other value is a layout resource added to the
     * sub-challenge container.
     */
    abstract val initialChallengeLayout: Int

    /**
     * Assigned only in onViewCreated, and stays null when initialChallengeLayout is 0.
     */
    var initialChallengeView: View? = null
        private set

    internal fun getCurrentSubChallengeFragment(): BaseChallengeFragment<*>? {
        // Returns null when the container is empty or holds a fragment that is not a
        // BaseChallengeFragment.
        return childFragmentManager.findFragmentById(R.id.subChallengeFragmentLayout) as? BaseChallengeFragment<*>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Re-evaluates the initial view's visibility after every push or pop made through
        // addSubChallengeFragment or removeSubChallengeFragment.
        childFragmentManager.addOnBackStackChangedListener {
            updateInitialChallengeViewVisibility()
        }
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)

        // The observers use this parent as lifecycle owner, so they stop delivering once the
        // parent is destroyed.
        if (childFragment is BaseChallengeFragment<*>) {
            val subChallengeFragment = childFragment
            subChallengeFragment.challengeResultModel.challengePassedEvent.observe(this) {
                // The completed type is read at the moment the pass event fires, so it is null if
                // the child never set it.
                onSubChallengePassed(subChallengeFragment.challengeResultModel.challengeTypeCompleted.value)
            }

            subChallengeFragment.challengeResultModel.challengeFailedEvent.observe(this) {
                onSubChallengeFailed()
            }

            subChallengeFragment.challengeResultModel.challengeFlowAbortedEvent.observe(this) {
                // The subclass hook runs before the abort is reported further up through
                // notifyChallengeFlowAborted.
                onChallengeFlowAborted()
                notifyChallengeFlowAborted()
            }

            subChallengeFragment.challengeResultModel.additionalChallengeRequiredEvent.observe(this) { additionalChallenge ->
                onSubChallengeAdditionalChallengeRequired(additionalChallenge)
            }

            subChallengeFragment.challengeResultModel.challengeSelectedEvent.observe(this) { challenge ->
                onSubChallengeSelected(challenge)
            }

            subChallengeFragment.challengeResultModel.challengeSkippedEvent.observe(this) { reason ->
                onSubChallengeSkipped(reason)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentChallengeWithSubChallengesBinding.bind(view)

        // Insert the challenge frontend-specific initial challenge view, if applicable
        if (initialChallengeLayout != 0) {
            // Inflating with attachToRoot false returns the inflated root itself, which is stored
            // and then added explicitly.
            val initialChallengeView =
                layoutInflater.inflate(initialChallengeLayout, binding.subChallengeFragmentLayout, false)
            this.initialChallengeView = initialChallengeView
            binding.subChallengeFragmentLayout.addView(initialChallengeView)
            // Covers a restored state where the child back stack already holds entries.
            updateInitialChallengeViewVisibility()
        }
    }

    fun updateInitialChallengeViewVisibility() {
        val initialChallengeView = initialChallengeView ?: return

        // With 0 entries the view is shown; with 1 entry it is shown only if the first fragment in
        // the child list is a PasskeyChallengeFragment; with 2 or more entries it is hidden.
        initialChallengeView.visibility = when (childFragmentManager.backStackEntryCount) {
            0 -> View.VISIBLE
            1 -> {
                val fragmentOnBackStack = childFragmentManager.fragments.firstOrNull()
                when (fragmentOnBackStack) {
                    is PasskeyChallengeFragment -> View.VISIBLE
                    else -> View.GONE
                }
            }
            else -> View.GONE
        }
    }

    override fun backButtonClicked(backButton: ImageButton) {
        // With an empty child back stack, the base back behaviour applies; otherwise the current
        // sub-challenge handles the press.
        if (childFragmentManager.backStackEntryCount == 0) {
            super.backButtonClicked(backButton)
        } else {
            getCurrentSubChallengeFragment()?.backButtonClicked(backButton)
        }
    }

    abstract fun onSubChallengePassed(challengeType: AuthChallenge?)

    abstract fun onSubChallengeFailed()

    internal abstract fun onSubChallengeAdditionalChallengeRequired(additionalChallenge: AdditionalChallenge)

    /**
     * Default does nothing; subclasses override this to react to skips.
     */
    open fun onSubChallengeSkipped(skipReason: String?) {

    }

    open fun onChallengeFlowAborted() {
        Logger.getInstance().logMethod()
    }

    open fun onSubChallengeSelected(challenge: ChallengeOption?) {
        Logger.getInstance().logMethod()
        challenge?.let {
            Logger.getInstance().logDebug("$challenge")
        }
    }

    internal fun addSubChallengeFragment(challengeFragment: BaseChallengeFragment<*>) {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.subChallengeFragmentLayout, challengeFragment)
            .addToBackStack(null)
            .commit()
    }

    fun removeSubChallengeFragment() {
        // The pop is asynchronous, so the back stack listener updates the initial view's
        // visibility only after the pop is applied.
        childFragmentManager.popBackStack()
    }
}
