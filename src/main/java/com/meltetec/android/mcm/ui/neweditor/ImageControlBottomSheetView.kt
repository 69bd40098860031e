/*
 * A bottom sheet of image-block controls that turns taps and edits in its child views into events
 * on public RxJava subjects. A tap on an option row sets currentOption, and each show method hides
 * the controlViews list before revealing one control and setting the title.
 * initializeBlockProperties fills the controls from a block and sets the isLogo flag that
 * showReplaceImage reads, so it should run before show for the logo wording. show and dismiss
 * expand or hide the sheet, and both reset it to the image-replace control.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.databinding.ViewImageControlBottomSheetBinding
import com.meltetec.android.uicomponents.feature.colorpicker.HorizontalColorPickerView
import com.meltetec.android.uicomponents.utils.hideGroupViews

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The subscribe calls in initializeView discard the Disposables they return, and this suppression
 * covers that.
 */
@SuppressLint("CheckResult")
class ImageControlBottomSheetView constructor(
    context: Context,
    attrs: AttributeSet,
) : CoordinatorLayout(context, attrs) {
    /**
     * Each subject only relays events and keeps no value, so a subscriber added after an emission
     * misses it.
     */
    val cornerRadiusChangedSubject = PublishSubject.create<Int>()
    val replaceImageSubject = PublishSubject.create<Irrelevant>()
    val inputTextSubject = PublishSubject.create<Pair<NuniBlockEditingToolbarOption, String>>()
    val previewSubject = PublishSubject.create<String>()
    /**
     * The option paired with each color is whatever was last passed to setCurrentOption, and it is
     * CHANGE_IMAGE until then.
     */
    val colorSelectedSubject = PublishSubject.create<Pair<NuniBlockEditingToolbarOption, String>>()
    val customColorSelectedSubject =
        PublishSubject.create<Pair<NuniBlockEditingToolbarOption, String>>()

    /**
     * Set only in initializeBlockProperties, and read by showReplaceImage to choose the logo or
     * the image wording.
     */
    private var isLogo = false

    private var currentOption: NuniBlockEditingToolbarOption = NuniBlockEditingToolbarOption.CHANGE_IMAGE

    private val binding =
        ViewImageControlBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)

    private val root = binding.rootEIB

    /**
     * Starts hidden, so the sheet stays out of view until show is called.
     */
    private var bottomSheetBehavior = BottomSheetBehavior.from(binding.root).apply {
        state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Each show method passes this whole list to hideGroupViews before making one control visible,
     * so any new control must be added here too.
     */
    private val controlViews = listOf(
        binding.replaceImageEIB,
        binding.horizontalColorPickerEIB,
        binding.linkTextEIB,
        binding.cornerRadiusSliderEIB,
        binding.altTextEIB,
    )

    init {
        initializeView()
    }

    private fun initializeView() {
        binding.titleEIB.text = context.getString(R.string.add_block_image)

        // Options without controls get only haptic feedback and leave currentOption unchanged;
        // onClick exposes this same subject, so outside subscribers still see those taps.
        binding.imageOptionsEIB.clickSubject.subscribe { block ->
            if (block.showControls) {
                setCurrentOption(block)
            } else {
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
        }

        // Emits the slider value truncated toward zero, so 12.7 is sent as 12.
        binding.cornerRadiusSliderEIB.addOnChangeListener { _, value, _ ->
            cornerRadiusChangedSubject.onNext(value.toInt())
        }

        binding.replaceImageEIB.setOnClickListener {
            replaceImageSubject.onNext(Irrelevant.INSTANCE)
        }

        binding.horizontalColorPickerEIB.onColorSelected().subscribe {
            colorSelectedSubject.onNext(currentOption to it)
        }

        // Transparent picks go out on the same subject as normal colors, so subscribers cannot
        // tell them apart by stream.
        binding.horizontalColorPickerEIB.onTransparentSelected().subscribe {
            colorSelectedSubject.onNext(currentOption to it)
        }

        binding.horizontalColorPickerEIB.onCustomColorSelected().subscribe {
            customColorSelectedSubject.onNext(currentOption to it)
        }

        // Link and alt text share inputTextSubject, and the option in each pair tells the two
        // fields apart.
        binding.linkTextEIB.onInputTextUpdated().subscribe {
            inputTextSubject.onNext(NuniBlockEditingToolbarOption.LINK to it)
        }

        binding.linkTextEIB.onPreviewTextClicked().subscribe {
            previewSubject.onNext(it)
        }

        binding.altTextEIB.onInputTextUpdated().subscribe {
            inputTextSubject.onNext(NuniBlockEditingToolbarOption.ALT_TEXT to it)
        }
    }

    private fun setCurrentOption(value: NuniBlockEditingToolbarOption) {
        currentOption = value
        // Options not listed fall to the no-op branch but still become currentOption, which then
        // tags any later color events.
        when (currentOption) {
            NuniBlockEditingToolbarOption.CHANGE_IMAGE -> {
                showReplaceImage()
            }
            NuniBlockEditingToolbarOption.CORNER_RADIUS -> {
                showCornerRadiusSlider()
            }
            NuniBlockEditingToolbarOption.LINK -> {
                showLinkInput()
            }
            NuniBlockEditingToolbarOption.ALT_TEXT -> {
                showAltTextInput()
            }
            NuniBlockEditingToolbarOption.BACKGROUND_COLOR -> {
                showColorPicker()
            }
            else -> {
                // no-op
            }
        }
    }

    fun show() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Resetting to the image control means each opening starts from the same control and
        // title.
        setCurrentOption(NuniBlockEditingToolbarOption.CHANGE_IMAGE)
    }

    fun dismiss() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        setCurrentOption(NuniBlockEditingToolbarOption.CHANGE_IMAGE)
    }

    fun setTitle(title: String) {
        binding.titleEIB.text = title
    }

    fun showReplaceImage() {
        root.hideGroupViews(controlViews)
        // Restores the logo or image title from the stored flag, since the other show methods
        // overwrite the title.
        toggleImageTextValues(isLogo)
        binding.replaceImageEIB.visibility = View.VISIBLE
    }

    fun showCornerRadiusSlider() {
        root.hideGroupViews(controlViews)
        binding.titleEIB.text = context.getString(R.string.corner_radius)
        binding.cornerRadiusSliderEIB.visibility = View.VISIBLE
    }

    fun showLinkInput() {
        root.hideGroupViews(controlViews)
        binding.titleEIB.text = context.getString(R.string.link)
        binding.linkTextEIB.setHintText(
            context.getString(R.string.link_url_hint),
        )
        binding.linkTextEIB.visibility = View.VISIBLE
    }

    fun showAltTextInput() {
        root.hideGroupViews(controlViews)
        binding.titleEIB.text = context.getString(R.string.alt_text)
        binding.altTextEIB.setHintText(
            context.getString(R.string.alt_text_hint),
        )
        // Turns off the preview on the alt text field; the link field's preview setting is left as
        // it is.
        binding.altTextEIB.hasPreview(false)
        binding.altTextEIB.visibility = View.VISIBLE
    }

    fun showColorPicker() {
        root.hideGroupViews(controlViews)
        binding.titleEIB.text = context.getString(R.string.block_background_color)
        binding.horizontalColorPickerEIB.visibility = View.VISIBLE
    }

    fun addBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
        bottomSheetBehavior.addBottomSheetCallback(callback)
    }

    fun onClick(): Observable<NuniBlockEditingToolbarOption> {
        return binding.imageOptionsEIB.clickSubject
    }

    fun toggleImageTextValues(isLogo: Boolean) {
        val title = if (isLogo) R.string.logo else R.string.add_block_image
        val description = if (isLogo) R.string.editor_replace_logo else R.string.editor_replace_image

        binding.titleEIB.text = context.getString(title)
        binding.replaceImageEIB.text = context.getString(description)
    }

    fun initializeBlockProperties(block: NuniBlockValueResponse.Block) {
        // Null isLogo, href and alt become false and empty text, so those fields are cleared
        // rather than keeping the previous block's values.
        isLogo = block.properties.isLogo ?: false
        val url = block.properties.href ?: ""
        val altText = block.properties.alt ?: ""
        toggleImageTextValues(isLogo)
        // When the radius is null the slider is not touched and may still hold the previous
        // block's value.
        block.properties.borderRadius?.let {
            binding.cornerRadiusSliderEIB.value = it.toInt().toFloat()
        }
        binding.imageOptionsEIB.link().isSelected = block.properties.href.isNullOrBlank().not()
        binding.linkTextEIB.setInputText(url)
        binding.altTextEIB.setInputText(altText)
        binding.imageOptionsEIB.link().isSelected = block.properties.href.isNullOrBlank().not()
        // A missing background color selects transparent in the picker.
        val selectedColor = block.properties.backgroundColor ?: "transparent"
        binding.horizontalColorPickerEIB.setSelectedColor(selectedColor)
    }

    /**
     * Requires the root background to be a ColorDrawable; any other drawable makes the cast throw
     * ClassCastException, and that drawable's color is passed along with the palette.
     */
    fun setColorPickerPalette(hexColors: List<String>) {
        binding.horizontalColorPickerEIB.setHexColors(
            hexColors,
            ((binding.rootEIB.background) as ColorDrawable).color,
        )
    }

    fun colorPicker(): HorizontalColorPickerView = binding.horizontalColorPickerEIB
}
