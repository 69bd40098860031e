/*
 * Collects a free-text statement inside the landing page creation flow and hands it to the parent
 * as a list of paragraphs. When the path argument equals "Edit", the text field is prefilled with
 * originalStatement. A keyboard watcher on the root view hides the parent's stepper while the
 * keyboard is open and shows it again when it closes. Its listener is attached in onResume and
 * detached in onPause, which also hides the keyboard. The done button moves the parent to its next
 * page. The code casts parentFragment to LandingPageCreationFragment, so that must be the parent.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.statement

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.LandingPageCreationFragment
import com.meltetec.android.mcm.ui.home.detail.landingpage.databinding.FragmentLandingPageCreateStatementBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.SoftKeyboardStateWatcher
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.ViewUtils

class LandingPageCreateStatementFragment: BaseFragment() {

    @Path lateinit var path: String
    @Argument("Edit") @JvmField var originalStatement: String? = null
    val binding by viewBinding(FragmentLandingPageCreateStatementBinding::inflate)

    private lateinit var softKeyboardStateWatcher: SoftKeyboardStateWatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LandingPageCreateStatementFragment_Arguments.bind(this)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.doneFab.setOnClickListener { (parentFragment as LandingPageCreationFragment).moveToNextPage()
            showStepper(true)
        }
        // The watcher is created here because binding.rootView exists only once the view is built,
        // and onResume needs this lateinit to be set.
        softKeyboardStateWatcher = SoftKeyboardStateWatcher(binding.rootView)
        if (path == "Edit") binding.editText.setText(originalStatement)
    }

    // Hides the parent's stepper while the soft keyboard is shown
    private val softKeyboardStateListener = object : SoftKeyboardStateWatcher.SoftKeyboardStateListener {
        override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
            showStepper(false)
        }

        override fun onSoftKeyboardClosed() {
            showStepper(true)
        }
    }

    override fun onResume() {
        super.onResume()
        softKeyboardStateWatcher.addSoftKeyboardStateListener(softKeyboardStateListener)
        // The list is also emptied here, and each paragraphs() call refills it and returns a copy.
        paragraphs.clear()
    }

    override fun onPause() {
        super.onPause()
        ViewUtils.hideKeyboard(binding.editText)
        softKeyboardStateWatcher.removeSoftKeyboardStateListener(softKeyboardStateListener)
    }

    private val paragraphs = ArrayList<String>()
    /**
     * Each call rebuilds the list from the current text by splitting on newlines and dropping
     * empty lines, so "A\n\nB" gives ["A", "B"]. A copy is returned so callers never hold the list
     * that the next call clears.
     */
    fun paragraphs(): ArrayList<String> {
        paragraphs.clear()
        binding.editText.text.toString().split('\n').forEach {
            if (it.isNotEmpty()) paragraphs.add(it)
        }
        return ArrayList(paragraphs)
    }

    fun showStepper(show: Boolean) =
            if (show) (parentFragment as LandingPageCreationFragment).setStepperVisibility(View.VISIBLE)
            else (parentFragment as LandingPageCreationFragment).setStepperVisibility(View.GONE)

    override fun inputMode(): Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

    companion object
}
