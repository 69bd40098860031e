/*
 * Shows the confirmation screen after a contact file import: a high-five animation, a subtitle
 * with the list name, and buttons to finish or open import history. `onCreate` binds the arguments
 * and injects dependencies before the view code reads `listId` or `listName`. On a fresh display,
 * the entry animation plays once and fills in the subtitle as it runs, then the view switches to
 * the tap-to-replay animation. After recreation it jumps straight to the tap mode and sets the
 * subtitle directly. The activity is held in portrait while this view exists and given back user
 * rotation in `onDestroyView`.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport

import android.animation.ValueAnimator
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.NewNavigator
import com.meltetec.android.mcm.ui.customview.EnhancedLottieView
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.util.BaseFragment
import kotlinx.android.synthetic.main.fragment_successful_import.*
import javax.inject.Inject

class SuccessfulImportFragment : BaseFragment() {

    companion object

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    @Argument
    lateinit var listId: String

    @Argument
    lateinit var listName: String

    @Argument
    var numContactsImported: Int = 0

    /**
     * Called on every frame of the first animation. It rewrites the same subtitle each time, so
     * the text is present from the first frame onward.
     */
    private var textUpdateListener: ValueAnimator.AnimatorUpdateListener = ValueAnimator.AnimatorUpdateListener {
        setSubtitle()
    }

    private val SOURCE_FILE_IMPORT = "file_import"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before `onViewCreated`, because the click handler and `setSubtitle` read the
        // bound `listId` and `listName`.
        SuccessfulImportFragment_Arguments.bind(this)
        FileImportComponent.INITIALIZER(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_successful_import, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null bundle means a first display, so the entry animation plays. Otherwise the screen
        // is being restored and skips straight to the final state.
        if (savedInstanceState == null) {
            setupInitialAnimation()
        } else {
            setSubtitle()
            setupTapAnimation()
        }

        doneFAB_SIF.setOnClickListener {
            NewNavigator.popToRoot(this)
        }

        viewImportHistoryButton_SIF.setOnClickListener {
            Analytics.importHistoryLaunched(SOURCE_FILE_IMPORT)
            featureNavigator.goToImportHistoryFromFileImport(this, listId)
        }
        activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    override fun statusBarColor(): Int {
        return R.color.high_five_bg_color
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the portrait lock in `onViewCreated`, so the activity does not stay locked
        // after this view is gone.
        activity?.requestedOrientation = SCREEN_ORIENTATION_USER
    }

    fun setupInitialAnimation() {
        lottie_view_SIF.addAnimatorUpdateListenerForAnimationOne(textUpdateListener)
        lottie_view_SIF.setFirstAnimation("anim_enter_high_five.json")
        // Must be set before `playAnimation`, which reads the mode to choose between looping and
        // the play-once-then-tap sequence.
        lottie_view_SIF.mode = EnhancedLottieView.Mode.DUAL_SECOND_CLICK
        lottie_view_SIF.setSecondAnimation("anim_re_high_five.json")
        lottie_view_SIF.playAnimation()
    }

    fun setupTapAnimation() {
        lottie_view_SIF.showSecondImageAndEnterClickMode("anim_re_high_five.json")
    }

    fun setSubtitle() {
        // `context!!` throws if the fragment is not attached to a context when this runs.
        subtitleTextView_SIF.text = context!!.getString(R.string.contact_file_import_success_subtitle, listName)
    }

    override fun onBackPressed(): Boolean {
        // Back does the same as the done button, popping to the root.
        NewNavigator.popToRoot(this)
        return true
    }


}
