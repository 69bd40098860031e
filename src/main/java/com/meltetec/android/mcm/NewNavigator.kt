/*
 * Moves between fragments with FragmentManager transactions and tracks the way back to a target
 * fragment. A tracked push commits a replace onto the back stack and stores the returned
 * back-stack id in a bundle inside the origin fragment's arguments. popToTargetFragmentOrRoot
 * walks up to a fragment that has a target, reads that id from the target's arguments and pops
 * back to it, or pops to the root when no target is found. Each operation is skipped once the
 * manager's state is saved.
 */
package com.meltetec.android.mcm

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.meltetec.mailchimp.R

abstract class NewNavigator {

    companion object {

        /**
         * The animation set used by the push overloads that take no explicit transition.
         */
        @JvmField
        val NEW_TRANSITION_DEFAULT = Transition.createCustomTransition(
            R.anim.fragment_transition_forward_in,
            R.anim.fragment_transition_forward_out,
            R.anim.fragment_transition_back_in,
            R.anim.fragment_transition_back_out
        )

        fun push(fragmentManager: FragmentManager, containerId: Int, toFragment: Fragment): Int {
            return push(fragmentManager, containerId, toFragment, null, NEW_TRANSITION_DEFAULT)
        }

        /**
         * Returns the id from commit(), which is a back-stack id because addToBackStack is called;
         * a null toFragment throws at the non-null assertion.
         */
        fun push(
            fragmentManager: FragmentManager,
            containerId: Int,
            toFragment: Fragment?,
            name: String?,
            transition: Transition
        ): Int {
            return when {
                // Committing after the state is saved would throw, so the push is refused and -1
                // tells the caller nothing happened.
                fragmentManager.isStateSaved -> {
                    return -1
                }
                else -> fragmentManager
                    .beginTransaction()
                    .let { transition.apply(it) }
                    .replace(containerId, toFragment!!)
                    .addToBackStack(name)
                    .commit()
            }
        }

        /**
         * Replaces fromFragment in its own container without a back-stack entry, so Back does not
         * return to fromFragment; commit() then returns a negative value.
         */
        fun pushAndRemoveCurrentFragment(fromFragment: Fragment, toFragment: Fragment): Int {
            val fragmentManager = fromFragment.parentFragmentManager
            val containerId = fromFragment.id
            val transition: Transition = NEW_TRANSITION_DEFAULT
            return when {
                fragmentManager.isStateSaved -> -1
                else -> fragmentManager
                    .beginTransaction()
                    .let { transition.apply(it) }
                    .replace(containerId, toFragment)
                    .commit()
            }
        }

        /**
         * Copies fromFragment's target and request code onto the new fragment, so the chain keeps
         * pointing at the same target.
         */
        fun push(fromFragment: Fragment, toFragment: Fragment): Int {
            val targetFragment = fromFragment.targetFragment
            if (targetFragment != null) {
                toFragment.setTargetFragment(targetFragment, fromFragment.targetRequestCode)
            }

            return pushAndSetBackStackId(fromFragment, toFragment)
        }

        /**
         * Sets request code 0 and stores this push's back-stack id in fromFragment's arguments;
         * popping inclusively to that id later brings fromFragment back.
         */
        fun pushAsTargetFragment(fromFragment: Fragment, toFragment: Fragment): Int {
            toFragment.setTargetFragment(fromFragment, 0)
            return pushAndSetBackStackId(fromFragment, toFragment)
        }

        fun popToTargetFragmentOrRoot(fromFragment: Fragment) {
            // The search starts at fromFragment itself and then climbs through parent fragments.
            val targetFragment = fromFragment.findNearestFragmentWithTarget()
            if (targetFragment != null) {
                val target = targetFragment.targetFragment
                val fragmentManager = targetFragment.parentFragmentManager

                // Find the original pop-to id for the target, to correctly return.
                val navBundle = target!!.arguments!!
                    .getBundle("Navigator.Extra.NavBundle")!!
                val popToIdOnResult = navBundle.getInt("Navigator.Extra.PopToIdOnResult")
                if (!fragmentManager.isStateSaved) { // Safety check.
                    // An inclusive pop also removes the entry with that id; if the tracked push
                    // returned 3, entry 3 and every entry above it are popped.
                    fragmentManager.popBackStack(popToIdOnResult, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            } else {
                popToRoot(fromFragment)
            }
        }

        private fun pushAndSetBackStackId(fromFragment: Fragment, toFragment: Fragment): Int {
            val fragmentManager = fromFragment.parentFragmentManager

            // Record the fragment's position in the back stack to properly navigate upon dismissal.
            val backStackId = push(fragmentManager, fromFragment.id, toFragment)
            // Only a committed push is tracked; -1 leaves the arguments untouched.
            if (backStackId >= 0) {
                applyTrackingBundle(fromFragment, capturePopToId(backStackId))
            }

            return backStackId
        }

        fun popToRoot(fromFragment: Fragment) {
            val fragmentManager = fromFragment.parentFragmentManager
            if (fragmentManager.isStateSaved) {
                return
            }
            // Popping entry 0 inclusively empties this manager's back stack; when there are no
            // entries, finishing the activity is the only way back.
            if (fragmentManager.backStackEntryCount > 0) {
                val rootBackStackEntry = fragmentManager.getBackStackEntryAt(0)
                fragmentManager.popBackStack(rootBackStackEntry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } else {
                fromFragment.activity?.finish()
            }
        }

        /**
         * tailrec turns the climb through parents into a loop; reaching the top without a target
         * gives null.
         */
        private tailrec fun Fragment?.findNearestFragmentWithTarget(): Fragment? {
            return when {
                this == null -> null
                this.targetFragment != null -> this
                else -> this.parentFragment.findNearestFragmentWithTarget()
            }
        }

        private fun capturePopToId(popToId: Int): Bundle {
            return Bundle().apply {
                putInt("Navigator.Extra.PopToIdOnResult", popToId)
            }
        }

        /**
         * Requires an argument bundle, otherwise checkNotNull throws IllegalStateException; any
         * earlier tracking bundle is replaced.
         */
        private fun applyTrackingBundle(fragment: Fragment, navBundle: Bundle) {
            checkNotNull(fragment.arguments) { "Fragments must have non-null argument bundles." }
                .putBundle("Navigator.Extra.NavBundle", navBundle)
        }
    }

    abstract class Transition {

        /**
         * Implementations configure the transaction and return it so the push chains can continue.
         */
        abstract fun apply(transaction: FragmentTransaction): FragmentTransaction

        class CustomTransition(
            @JvmField val enter: Int,
            @JvmField val exit: Int,
            @JvmField val popEnter: Int,
            @JvmField val popExit: Int
        ) : Transition() {

            override fun apply(transaction: FragmentTransaction): FragmentTransaction {
                return transaction.setCustomAnimations(enter, exit, popEnter, popExit)
            }
        }

        companion object {
            fun createCustomTransition(enter: Int, exit: Int, popEnter: Int, popExit: Int): Transition {
                return CustomTransition(enter, exit, popEnter, popExit)
            }
        }
    }
}
