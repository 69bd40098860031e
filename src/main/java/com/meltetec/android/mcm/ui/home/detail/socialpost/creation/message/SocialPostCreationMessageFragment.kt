/*
 * Lets the user type the message of a new social post, and keeps the remaining-character counter
 * and the parent's Next button in step with the text. Each edit updates the message field, the
 * counter and the view model shared with the parent fragment. On resume, the text limit is read
 * from that view model and the counter is recomputed. While the fragment is resumed, a keyboard
 * watcher hides the parent's stepper when the keyboard opens.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation.message

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.SocialPostCreationComponent
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.SocialPostCreationFragment
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.viewmodel.SocialPostsSharedViewModel
import com.meltetec.android.mcm.ui.home.detail.socialpost.databinding.FragmentSocialPostCreationMessageBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.SoftKeyboardStateWatcher
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.utils.ViewUtils
import com.meltetec.android.uicomponents.utils.hasTextAfterChange
import com.meltetec.android.uicomponents.utils.visibleElseGone
import com.meltetec.android.mcm.ui.home.detail.socialpost.R as SocialPostR

/**
 * Screen for entering the message of a new social post.
 */
class SocialPostCreationMessageFragment : BaseFragment() {

    val binding by viewBinding(FragmentSocialPostCreationMessageBinding::inflate)
    private lateinit var softKeyboardStateWatcher: SoftKeyboardStateWatcher

    /**
     * Copied to and from a Bundle under the key Message by the state saver below.
     */
    @State
    var message = ""

    /**
     * Stays 0 until setTextLimit runs on the first resume.
     */
    @State
    var messageTextLimit = 0

    /**
     * Throws if the parent is missing or is not a SocialPostCreationFragment.
     */
    val socialPostCreationFragment: SocialPostCreationFragment
        get() = parentFragment as SocialPostCreationFragment

    /**
     * This listener is registered only between onResume and onPause.
     */
    private val softKeyboardStateListener = object : SoftKeyboardStateWatcher.SoftKeyboardStateListener {
        override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
            showStepper(false)
        }

        override fun onSoftKeyboardClosed() {
            showStepper(true)
        }
    }

    /**
     * The parent fragment owns this view model, so it brings the text limit in and carries the
     * typed message out.
     */
    private val socialPostsViewModel: SocialPostsSharedViewModel by viewModels(ownerProducer = { requireParentFragment() })

    companion object {
        fun newInstance(): SocialPostCreationMessageFragment {
            val fragment = SocialPostCreationMessageFragment()
            val arguments = Bundle()
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SocialPostCreationComponent.INITIALIZER(this).inject(this)

        // The target passed here is the shared view model, so restore acts on that object;
        // savedInstanceState is null on first creation.
        StateSaver.restoreInstanceState(socialPostsViewModel, savedInstanceState)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty field stores an empty message, and every emission also refreshes the counter
        // and the view model.
        binding.editText.hasTextAfterChange().subscribe { hasText ->
            message = if (hasText) binding.editText.text.toString() else ""
            updateCharacterCounter(message)
            socialPostsViewModel.message = message
        }
        // This needs the inflated root view, and onResume relies on it already existing.
        softKeyboardStateWatcher = SoftKeyboardStateWatcher(binding.rootView)
    }

    override fun onResume() {
        super.onResume()
        softKeyboardStateWatcher.addSoftKeyboardStateListener(softKeyboardStateListener)

        // The limit is re-read on every resume before the counter is recomputed.
        setTextLimit(socialPostsViewModel.textLimit)

        updateCharacterCounter(message)

        // Set here without the current-step check that updateCharacterCounter makes. Example: with
        // a limit of 280 and 281 characters, 280 - 281 = -1, so Next stays disabled.
        socialPostCreationFragment.setNextEnabled(message.isNotEmpty() && messageTextLimit - message.length >= 0)
    }

    override fun onPause() {
        super.onPause()
        ViewUtils.hideKeyboard(binding.editText)
        softKeyboardStateWatcher.removeSoftKeyboardStateListener(softKeyboardStateListener)
    }

    private fun showStepper(show: Boolean) {
        socialPostCreationFragment.getStepper().visibleElseGone(show)
    }

    /**
     * charactersLeft = limit - length. Below zero, Next is disabled and the error color is used.
     * At exactly zero, Next stays enabled with the error color. If nothing has been typed (left
     * equals the limit), Next is disabled with the primary color. Otherwise Next is enabled with
     * the primary color. Example: a limit of 10 and the text "hello" leave 5 characters, enabled.
     */
    private fun updateCharacterCounter(inputText: String) {
        val messageLength = inputText.length
        val charactersLeft = messageTextLimit - messageLength
        val color: Int
        var enabled = true

        if (charactersLeft < 0) {
            enabled = false
            color = ContextCompat.getColor(requireContext(), R.color.error_text)
        } else if (charactersLeft == 0) {
            color = ContextCompat.getColor(requireContext(), R.color.error_text)
        } else if (charactersLeft == messageTextLimit) {
            enabled = false
            color = ContextCompat.getColor(requireContext(), R.color.primary_text)
        } else {
            color = ContextCompat.getColor(requireContext(), R.color.primary_text)
        }

        // This uses an is-check rather than the casting getter, and only the step the parent
        // currently shows may change Next.
        parentFragment.let {
            if (it is SocialPostCreationFragment && this == it.currentFragment()) {
                it.setNextEnabled(enabled)
            }
        }

        // The signed charactersLeft is both the plural quantity and the displayed number.
        binding.characterCount.text = resources.getQuantityString(
            SocialPostR.plurals.social_post_creation_message_character_count_remaining,
            charactersLeft,
            charactersLeft.toString()
        )
        binding.characterCount.setTextColor(color)
    }

    fun setTextLimit(textLimit: Int) {
        messageTextLimit = textLimit

        // The quantity 0 selects the plural form for the full limit. onResume then replaces this
        // text through updateCharacterCounter.
        binding.characterCount.text = resources.getQuantityString(
            SocialPostR.plurals.social_post_creation_message_character_count_remaining,
            0,
            messageTextLimit.toString()
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(socialPostsViewModel, outState)
    }

    /**
     * SOFT_INPUT_ADJUST_RESIZE makes the window resize when the keyboard opens.
     */
    override fun inputMode(): Int {
        return SOFT_INPUT_ADJUST_RESIZE
    }
}
