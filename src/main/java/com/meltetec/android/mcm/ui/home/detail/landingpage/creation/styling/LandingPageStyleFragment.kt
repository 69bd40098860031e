/*
 * Lets the user style a landing page button and shows the result in a live preview. The choices
 * are a colour combo from a grid, one of three button shapes, an on/off switch, and the button
 * text and link edited in a dialog. Every choice is written into styleRequest, which starts from
 * the "Edit" argument and is saved and restored through StateSaver. Each handler updates
 * styleRequest first and then repaints the preview from it. A dialog that survives recreation is
 * found again by its tag and re-subscribed, so its save still reaches onSaveDialog.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.styling

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.ui.home.detail.landingpage.R.string
import com.meltetec.android.mcm.ui.home.detail.landingpage.databinding.FragmentLandingPageStyleBinding
import com.meltetec.android.mcm.ui.landingpage.ButtonShape
import com.meltetec.android.mcm.ui.landingpage.LandingPageStyleRequest
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.extensions.makeUrl
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.R.dimen

class LandingPageStyleFragment : BaseFragment() {

    val binding by viewBinding(FragmentLandingPageStyleBinding::inflate)

    /**
     * Holds every choice the screen makes, and is saved as a Parcelable so the choices survive
     * recreation.
     */
    @Argument("Edit") @ParcelableArgument @State @JvmField var styleRequest = LandingPageStyleRequest()

    /**
     * Created in onCreate rather than onViewCreated, so it outlives view recreation; onViewCreated
     * relies on it already being set.
     */
    lateinit var landingPageColorCombosAdapter: LandingPageColorCombosAdapter

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are bound before state is restored, so a saved styleRequest overwrites the one
        // from the argument.
        LandingPageStyleFragment_Arguments.bind(this)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        landingPageColorCombosAdapter = LandingPageColorCombosAdapter()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            recycler.adapter = landingPageColorCombosAdapter
            // Five columns, scrolling vertically.
            recycler.layoutManager = GridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
            // These casts throw unless the layout's backgrounds are GradientDrawables; the same
            // two drawables are repainted by the colour and shape handlers below.
            val textPreviewBackground = preview.background as GradientDrawable
            val textButtonBackground = textButtonPreview.background as GradientDrawable

            textPreviewBackground.setColor(
                ContextCompat.getColor(
                    requireContext(),
                    styleRequest.previewColor.backgroundColor
                )
            )
            textButtonBackground.setColor(
                ContextCompat.getColor(
                    requireContext(),
                    styleRequest.previewColor.buttonColor
                )
            )
            // Button text takes the preview background colour, so it contrasts with the button
            // colour.
            textButtonPreview.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    styleRequest.previewColor.backgroundColor
                )
            )

            // Filled only when absent, so a text kept in styleRequest is not replaced by the
            // generic message.
            if (styleRequest.previewButtonText == null) {
                styleRequest.previewButtonText = getString(string.landing_page_style_button_message_generic)
            }
            // When a value is null the label keeps its layout text.
            styleRequest.buttonText?.let { buttonMessageLabel.text = it }
            styleRequest.urlText?.let { urlLabel.text = it }
            styleRequest.previewButtonText?.let { textButtonPreview.text = it }

            val isEnabled = styleRequest.enableButton
            styleSwitch.isChecked = isEnabled

            // Attached after isChecked is set, so restoring the switch does not trigger this
            // listener.
            styleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                styleRequest.enableButton = isChecked
            }

            // Each branch makes the same call, because selectButton reads the shape from
            // styleRequest itself.
            when (styleRequest.buttonShape) {
                ButtonShape.SQUARE -> {
                    selectButton(textButtonBackground)
                }
                ButtonShape.ROUNDED -> {
                    selectButton(textButtonBackground)
                }
                ButtonShape.OVAL -> {
                    selectButton(textButtonBackground)
                }
            }

            buttonSettings.setOnClickListener {
                showEditButtonDialog()
            }

            preview.setOnClickListener {
                showEditButtonDialog()
            }

            // After recreation this reattaches to a dialog that is still showing, because its
            // earlier subscription belonged to the old instance.
            checkForDialogRecreation()

            // A tapped combo becomes the preview colour and repaints the same three colours as the
            // initial setup.
            landingPageColorCombosAdapter.cellClick().compose(bindUntilDestroyView2()).subscribe {
                styleRequest.previewColor = it
                val colorBackground = ContextCompat.getColor(requireContext(), it.backgroundColor)
                val colorButton = ContextCompat.getColor(requireContext(), it.buttonColor)
                textPreviewBackground.setColor(colorBackground)
                textButtonBackground.setColor(colorButton)
                textButtonPreview.setTextColor(colorBackground)
            }

            // The shape is stored before selectButton runs, because selectButton reads it from
            // styleRequest.
            squareButtonOption.setOnClickListener {
                styleRequest.buttonShape = ButtonShape.SQUARE
                selectButton(textButtonBackground)

            }

            roundedButtonOption.setOnClickListener {
                styleRequest.buttonShape = ButtonShape.ROUNDED
                selectButton(textButtonBackground)

            }
            ovalButtonOption.setOnClickListener {
                styleRequest.buttonShape = ButtonShape.OVAL
                selectButton(textButtonBackground)

            }
        }

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * mutate() keeps the radius change off other drawables that share this one's state. All three
     * options are then reset to ZeroDp elevation and unselected, and the chosen one is raised. For
     * OVAL, the radius comes from OVAL's radiusDimen, ovalButtonOption gets FourDp elevation and
     * only ovalButton is selected.
     */
    fun selectButton(textButtonBackground: GradientDrawable) {
        textButtonBackground.mutate()
        textButtonBackground.cornerRadius =
            resources.getDimension(styleRequest.buttonShape.radiusDimen)
        val fourDp = resources.getDimension(dimen.FourDp)
        val zeroDp = resources.getDimension(dimen.ZeroDp)
        binding.run {
            squareButtonOption.cardElevation = zeroDp
            roundedButtonOption.cardElevation = zeroDp
            ovalButtonOption.cardElevation = zeroDp
            squareButton.isSelected = false
            roundedButton.isSelected = false
            ovalButton.isSelected = false
            when (styleRequest.buttonShape) {
                ButtonShape.SQUARE -> {
                    squareButtonOption.cardElevation = fourDp
                    squareButton.isSelected = true
                }
                ButtonShape.ROUNDED -> {
                    roundedButtonOption.cardElevation = fourDp
                    roundedButton.isSelected = true
                }
                ButtonShape.OVAL -> {
                    ovalButtonOption.cardElevation = fourDp
                    ovalButton.isSelected = true
                }
            }
        }
    }

    fun showEditButtonDialog() {
        // Placeholder label texts are handed to the dialog as empty input
        val dialog = LandingPageButtonStyleDialog_Arguments.newInstance(
            if (binding.buttonMessageLabel.text.toString() == getString(string.landing_page_button_dialog_hint)) ""
            else binding.buttonMessageLabel.text.toString(),
            if (binding.urlLabel.text.toString() != getString(string.landing_page_style_link_generic))
                binding.urlLabel.text.toString()
            else ""
        )
        // Subscribes before showing, so a save made in the dialog reaches onSaveDialog.
        subscribeToOnSaveDialog(dialog)
        // The tag is what checkForDialogRecreation searches for later.
        dialog.show(childFragmentManager, LandingPageStyleFragment.Tag.Dialog)
    }

    /**
     * The safe cast yields null when no fragment has the tag or it has another type, and then
     * nothing is subscribed.
     */
    private fun checkForDialogRecreation() {
        (childFragmentManager.findFragmentByTag(
            LandingPageStyleFragment.Tag.Dialog
        ) as? LandingPageButtonStyleDialog)
            ?.run { subscribeToOnSaveDialog(this) }
    }

    fun subscribeToOnSaveDialog(dialog: LandingPageButtonStyleDialog){
        // Sends each saved pair to onSaveDialog.
        dialog.onSave().subscribe(onSaveDialog)
    }

    /**
     * first is the button text and second the link. The preview always takes first, even when
     * blank, while blank values put placeholder strings in the labels. For ("", "") the preview
     * text is empty, the labels show the hint and the generic link, and reopening the dialog turns
     * both back into "".
     */
    private val onSaveDialog: (Pair<String, String>) -> Unit = { textInfo->
        binding.run {
            styleRequest.previewButtonText = textInfo.first
            textButtonPreview.text = styleRequest.previewButtonText

            if (textInfo.first.isNotBlank()) {
                styleRequest.buttonText = textInfo.first
                buttonMessageLabel.text = styleRequest.buttonText
            } else {
                styleRequest.buttonText = getString(string.landing_page_button_dialog_hint)
                buttonMessageLabel.text = styleRequest.buttonText
            }
            if (textInfo.second.isNotBlank()) {
                // A non-blank link is passed through makeUrl before it is stored and shown.
                styleRequest.urlText = textInfo.second.makeUrl()
                urlLabel.text = styleRequest.urlText
            } else {
                styleRequest.urlText = getString(string.landing_page_style_link_generic)
                urlLabel.text = styleRequest.urlText
            }
        }
    }

    private object Tag {
        /**
         * Prefixing with the class name keeps the tag apart from other fragments' tags in
         * childFragmentManager.
         */
        private const val Prefix = "LandingPageStyleFragment.Tag."
        const val Dialog = "${Prefix}Dialog"
    }

    /**
     * The window resizes, rather than pans, when the keyboard opens.
     */
    override fun inputMode(): Int {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    companion object
}
