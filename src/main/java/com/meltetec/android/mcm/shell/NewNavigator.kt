/*
 * Pushes and pops fragments with FragmentManager transactions, outside Navigation Components. push
 * replaces the caller's container with the new fragment and adds the transaction to the back
 * stack; pushAndSetBackStackId also stores the returned transaction id in the caller's arguments.
 * popToTargetFragmentOrRoot walks up to the first fragment that has a target, reads that stored id
 * from the target and pops that transaction inclusively, which brings the target back; with no
 * target it empties the back stack or finishes the activity.
 */
package com.meltetec.android.mcm.shell

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.meltetec.mailchimp.R

abstract class NewNavigator {

    abstract class Transition {

        abstract fun apply(transaction: FragmentTransaction): FragmentTransaction

        class CustomTransition(
            val enter: Int,
            val exit: Int,
            val popEnter: Int,
            val popExit: Int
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

    companion object {
        @JvmField
        val NEW_TRANSITION_DEFAULT =
            Transition.createCustomTransition(
                R.anim.fragment_transition_forward_in,
                R.anim.fragment_transition_forward_out,
                R.anim.fragment_transition_back_in,
                R.anim.fragment_transition_back_out
            )

        fun push(fragmentManager: FragmentManager, containerId: Int, toFragment: Fragment): Int {
            return push(fragmentManager, containerId, toFragment, null, NEW_TRANSITION_DEFAULT)
        }

        fun push(
            fragmentManager: FragmentManager,
            containerId: Int,
            toFragment: Fragment?,
            name: String?,
            transition: Transition
        ): Int {
            // Committing after state is saved throws, so nothing is pushed and -1 is returned
            // instead of a back stack id.
            if (fragmentManager.isStateSaved) {
                return -1
            }

            return fragmentManager.beginTransaction()
                .run {
                    transition.apply(this)
                }.run {
                    // toFragment must not be null despite the nullable parameter; a null throws
                    // NullPointerException here.
                    replace(containerId, toFragment!!)
                }.run {
                    addToBackStack(name)
                }.run {
                    // Because addToBackStack was called, commit returns the back stack entry id,
                    // which callers store for later pops.
                    commit()
                }
        }

        fun push(fromFragment: Fragment, toFragment: Fragment): Int {
            // Copies the caller's target and request code onto the new fragment, so a chain of
            // pushes keeps pointing at the fragment that started it.
            fromFragment.targetFragment?.run {
                toFragment.setTargetFragment(this, fromFragment.targetRequestCode)
            }
            return pushAndSetBackStackId(fromFragment, toFragment)
        }

        fun pushAsTargetFragment(fromFragment: Fragment, toFragment: Fragment): Int {
            toFragment.setTargetFragment(fromFragment, 0)
            return pushAndSetBackStackId(fromFragment, toFragment)
        }

        fun popToRoot(fromFragment: Fragment) {
            fromFragment.parentFragmentManager.apply {
                if (!isStateSaved) {
                    if (backStackEntryCount > 0) {
                        // Popping inclusively to the first entry's id empties this manager's back
                        // stack; with an empty back stack the activity is finished instead.
                        popBackStack(getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    } else {
                        fromFragment.activity?.finish()
                    }
                }
            }
        }

        fun popToTargetFragmentOrRoot(fromFragment: Fragment) {
            findNearestFragmentWithTarget(fromFragment)?.run {
                parentFragmentManager.apply {
                    // Each !! is a precondition: the target must have arguments that hold the nav
                    // bundle pushAndSetBackStackId stored, or this throws.
                    targetFragment!!.arguments!!.run {
                        getBundle("Navigator.Extra.NavBundle")!!
                    }.run {
                        getInt("Navigator.Extra.PopToIdOnResult")
                    }.run {
                        if (!isStateSaved) {
                            popBackStack(this, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        }
                    }
                }
            } ?: popToRoot(fromFragment)
        }

        fun pushAndSetBackStackId(fromFragment: Fragment, toFragment: Fragment): Int {
            return fromFragment.parentFragmentManager.run {
                push(this, fromFragment.id, toFragment)
            }.also {
                // The id, -1 from a skipped push included, is stored on the caller, which
                // pushAsTargetFragment made the new fragment's target.
                fromFragment.applyTrackingBundle(it.capturePopToId())
            }
        }

        /**
         * Recurses through parent fragments, so a child of a targeted screen finds that screen.
         */
        fun findNearestFragmentWithTarget(fragment: Fragment?): Fragment? {
            return fragment?.run {
                if (targetFragment != null) {
                    this
                } else {
                    parentFragment?.let {
                        findNearestFragmentWithTarget(it)
                    }
                }
            }
        }

        fun Int.capturePopToId(): Bundle {
            return Bundle().apply { putInt("Navigator.Extra.PopToIdOnResult", this@capturePopToId) }
        }

        fun Fragment.applyTrackingBundle(navBundle: Bundle?) {
            // Replaces any earlier nav bundle; a fragment without an arguments bundle throws
            // IllegalStateException.
            arguments?.also {
                it.putBundle("Navigator.Extra.NavBundle", navBundle)
            } ?: throw IllegalStateException("Fragments must have non-null argument bundles.")
        }

    }
}
