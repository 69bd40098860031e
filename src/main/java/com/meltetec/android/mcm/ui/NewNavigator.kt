/*
 * Manages fragment navigation on a FragmentManager back stack by replacing a container's fragment
 * in animated transactions that are added to the back stack. pushAndSetBackStackId stores the new
 * entry's id in the pushing fragment's arguments. A fragment reached later through the target
 * chain reads that id from its target to pop back to it. Every operation that changes the stack
 * does nothing once the manager's state is saved.
 */
package com.meltetec.android.mcm.ui

import android.os.Bundle

import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.meltetec.android.mcm.R

abstract class NewNavigator {
    /**
     * Adds animations to a transaction and returns that same transaction, so the caller can keep
     * chaining operations onto it.
     */
    abstract class Transition {
        class CustomTransition(
            @AnimRes val enter: Int,
            @AnimRes val exit: Int,
            @AnimRes val popEnter: Int,
            @AnimRes val popExit: Int
        ) : Transition() {
            override fun apply(transaction: FragmentTransaction) =
                transaction.setCustomAnimations(enter, exit, popEnter, popExit)
        }

        companion object {
            fun createCustomTransition(
                @AnimRes enter: Int,
                @AnimRes exit: Int,
                @AnimRes popEnter: Int,
                @AnimRes popExit: Int
            ): Transition {
                return CustomTransition(enter, exit, popEnter, popExit)
            }
        }

        abstract fun apply(transaction: FragmentTransaction): FragmentTransaction
    }

    companion object {
        @JvmField
        val NEW_TRANSITION_DEFAULT = Transition.createCustomTransition(
            R.anim.fragment_transition_forward_in, R.anim.fragment_transition_forward_out, R.anim.fragment_transition_back_in, R.anim.fragment_transition_back_out)

        fun push(
            fragmentManager: FragmentManager,
            container: Int,
            toFragment: Fragment
        ): Int {
            return push(fragmentManager, container, toFragment, null, NEW_TRANSITION_DEFAULT)
        }

        fun push(
            fragmentManager: FragmentManager,
            container: Int,
            toFragment: Fragment?,
            contentDescription: String?,
            transition: Transition
        ): Int {
            if (!fragmentManager.isStateSaved) {
                val transaction = fragmentManager
                    .beginTransaction()
                // Animations must be set before replace because setCustomAnimations affects only
                // operations added after it. Because the transaction is added to the back stack,
                // commit returns the new entry's id.
                return transition.apply(transaction)
                    .replace(container, toFragment!!)
                    .addToBackStack(contentDescription)
                    .commit()
            }
            // -1 tells callers that nothing was committed, and pushAndSetBackStackId then records
            // nothing.
            return -1
        }

        fun push(fromFragment: Fragment, toFragment: Fragment): Int {
            // Passes this fragment's target and request code on to the next fragment. If A pushes
            // B as its target and B pushes C, then C also targets A.
            fromFragment.targetFragment?.let { target ->
                toFragment.setTargetFragment(target, fromFragment.targetRequestCode)
            }

            return pushAndSetBackStackId(fromFragment, toFragment)
        }

        /**
         * Navigate to [toFragment], setting the current Fragment to be the target of
         * the next Fragment forward.
         * */
        fun pushAsTargetFragment(fromFragment: Fragment, toFragment: Fragment): Int {
            toFragment.setTargetFragment(fromFragment, 0)
            return pushAndSetBackStackId(fromFragment, toFragment)
        }

        /**
         * Pops back to the entry recorded for the nearest fragment that has a target,
         * or to the root when there is none.
         * */
        fun popToTargetFragmentOrRoot(fromFragment: Fragment) {

            val targetOwnedResultFragment = findNearestFragmentWithTarget(fromFragment)
            targetOwnedResultFragment?.let {
                val targetFragment = it.targetFragment
                val targetFragmentManager = it.parentFragmentManager
                // The target wrote this id through applyTrackingBundle when it pushed forward.
                // Flag 1 is POP_BACK_STACK_INCLUSIVE, so if the id is 5, entry 5 and every entry
                // above it are popped and the target shows again.
                val id = targetFragment!!.arguments!!
                    .getBundle(KEY_NAVBUNDLE)!!
                    .getInt(KEY_POP_TO_ID_ON_RESULT)
                if (targetFragmentManager.isStateSaved) return
                targetFragmentManager.popBackStack(id, 1)
            } ?: popToRoot(fromFragment)
        }

        fun pushAndSetBackStackId(fromFragment: Fragment, toFragment: Fragment): Int {
            val from = fromFragment.parentFragmentManager
            val id = push(from, fromFragment.id, toFragment)
            // Nothing was pushed when state was saved (-1), so the stored id is kept.
            if (id >= 0) {
                applyTrackingBundle(fromFragment, capturePopToId(id))
            }
            return id
        }

        /**
         * Walks up parentFragment links from the given fragment and returns the first one that has
         * a target, so a child fragment still finds it. A null input returns null.
         */
        fun findNearestFragmentWithTarget(fragment: Fragment?): Fragment? {
            var parent: Fragment? = fragment
            do {
                if (parent?.targetFragment != null) return parent
                parent = parent?.parentFragment
            } while (parent != null)
            return null
        }

        fun popToRoot(fromFragment: Fragment) {
            val fragmentManager = fromFragment.parentFragmentManager
            if (fragmentManager.isStateSaved) return

            // Popping the first entry inclusively empties the whole back stack. With no entries,
            // the activity is finished instead.
            if (fragmentManager.backStackEntryCount > 0) {
                val root = fragmentManager.getBackStackEntryAt(0)
                fragmentManager.popBackStack(root.id, 1)
            } else {
                fromFragment.activity?.finish()
            }
        }

        fun capturePopToId(id: Int): Bundle {
            val bundle = Bundle()
            bundle.putInt(KEY_POP_TO_ID_ON_RESULT, id)
            return bundle
        }

        /**
         * Overwrites any earlier nav bundle, so only the latest push's id is kept.
         */
        fun applyTrackingBundle(fragment: Fragment, tracked: Bundle) {
            val wrapped = fragment.arguments
                ?: throw IllegalStateException("Fragments must have non-null argument bundles.")
            wrapped.putBundle(KEY_NAVBUNDLE, tracked)
        }

        private const val KEY_POP_TO_ID_ON_RESULT = "Navigator.Extra.PopToIdOnResult"
        private const val KEY_NAVBUNDLE = "Navigator.Extra.NavBundle"
    }
}
