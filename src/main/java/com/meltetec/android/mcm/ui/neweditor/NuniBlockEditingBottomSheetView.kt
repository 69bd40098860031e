/*
 * Shows a bottom sheet for editing the selected editor block and turns the user's choices into
 * events on public RxJava subjects, which callers subscribe to. Setting `toolbar` picks which
 * toolbar row is visible. Toolbar clicks go through `handleHapticOrShowControls` or the block
 * toolbar's item subject into `selectedCustomView`, whose setter opens the matching control panel.
 * `blockSelected` fills those panels and the cached colours from a block, falling back to values
 * stored by `setGlobalProperties`, so that call should come first. A link detail panel slides over
 * the sheet through `showLinkDetail`, and `showFooterLinksView` fills it for footer links or
 * social networks.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.nuni.NuniGlobalPropertiesResponse
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.databinding.ViewBlockEditingBottomSheetBinding
import com.meltetec.android.mcm.ui.neweditor.blocktoolbar.NuniBlockToolbar
import com.meltetec.android.mcm.ui.neweditor.blocktoolbar.NuniBlockToolbarAction
import com.meltetec.android.mcm.util.throwExceptionOnDebug
import com.meltetec.android.uicomponents.feature.colorpicker.HorizontalColorPickerView
import com.meltetec.android.uicomponents.feature.linkalttextinput.LinkAltTextInputView
import com.meltetec.android.uicomponents.feature.selectablebutton.NuniButtonShape
import com.meltetec.android.uicomponents.feature.selectablebutton.NuniButtonStyle
import com.meltetec.android.uicomponents.utils.dpToPx
import com.meltetec.android.uicomponents.utils.hideGroupViews
import com.meltetec.android.uicomponents.utils.visibleElseGone
import io.reactivex.subjects.PublishSubject
import java.util.Locale

/**
 * CheckResult is suppressed because every `subscribe` result in this class is discarded rather
 * than kept as a Disposable.
 */
@SuppressLint("CheckResult")
class NuniBlockEditingBottomSheetView(context: Context, attributeSet: AttributeSet) :
    CoordinatorLayout(context, attributeSet) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * CoordinatorLayout; `binding.root` is the sheet that `BottomSheetBehavior.from` drives in
     * `init`.
     */
    private val binding =
        ViewBlockEditingBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Assigned in `init`; `show`, `dismiss` and `addBottomSheetCallback` all go through it.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    /**
     * Each value makes one toolbar view visible in the `toolbar` setter; TEXT_CURSOR and
     * TEXT_HIGHLIGHTED share the block editing toolbar.
     */
    enum class Toolbar {
        BUTTON,
        BUTTON_CURSOR,
        TEXT_CURSOR,
        TEXT_HIGHLIGHTED,
        FOOTER,
        VIDEO,
        SPACER,
        SOCIAL
    }

    /**
     * The setter acts only when the value changes, so assigning the same kind twice keeps whatever
     * panel is open. On a change it hides every toolbar and panel, then shows one toolbar and for
     * some kinds preselects a panel.
     */
    var toolbar: Toolbar? = null
        set(value) {
            if (field != value) {
                field = value
                hideToolbars()
                // The control area is collapsed first; a preselected option below reopens it only
                // if that option's `showControls` is true.
                setControlVisible(false)
                hideControlViews()
                when (field) {
                    // BUTTON_CURSOR shows the same toolbar as BUTTON but leaves the control area
                    // closed, while BUTTON opens the button text colour panel at once.
                    Toolbar.BUTTON_CURSOR -> binding.buttonTextToolbarBEB.isVisible = true
                    Toolbar.BUTTON -> {
                        binding.buttonTextToolbarBEB.isVisible = true
                        // Assigning `selectedCustomView` runs its setter, which opens the matching
                        // panel.
                        selectedCustomView = NuniBlockEditingToolbarOption.BUTTON_TEXT_COLOR
                    }

                    Toolbar.TEXT_CURSOR, Toolbar.TEXT_HIGHLIGHTED -> binding.blockEditingToolbarBEB.isVisible = true
                    Toolbar.SPACER -> {
                        binding.spacerToolbarBEB.isVisible = true
                        selectedCustomView = NuniBlockEditingToolbarOption.SPACER_HEIGHT
                    }

                    Toolbar.FOOTER -> {
                        binding.footerToolbarBEB.isVisible = true
                        selectedCustomView = NuniBlockEditingToolbarOption.FOOTER_SETTINGS
                    }

                    Toolbar.VIDEO -> {
                        binding.videoToolbarBEB.isVisible = true
                        selectedCustomView = NuniBlockEditingToolbarOption.LINK
                    }

                    Toolbar.SOCIAL -> {
                        binding.socialToolbarEBB.isVisible = true
                        selectedCustomView = NuniBlockEditingToolbarOption.SOCIAL_LINK
                    }

                    // Null leaves every toolbar hidden; `clearBottomSheet` relies on this.
                    null -> { // NOOP
                    }
                }
            }
        }

    /**
     * The setter always runs, even for the current value, so reselecting an option shows its panel
     * again. For options with `showControls` it asks for the keyboard to close, clears the old
     * panel and opens the control area, at the taller height only for SOCIAL_LINK.
     */
    private var selectedCustomView: NuniBlockEditingToolbarOption? = null
        set(value) {
            field = value
            value?.let { toolbarOption ->
                if (toolbarOption.showControls) {
                    hideKeyboardSubject.onNext(Irrelevant.INSTANCE)
                    hideControlViews()
                    setControlVisible(true, field == NuniBlockEditingToolbarOption.SOCIAL_LINK)
                }
            }
            // Kotlin takes the first matching branch, so an option that is listed explicitly and
            // is also in `fontStyleOptions()` uses its explicit branch.
            when (field) {
                NuniBlockEditingToolbarOption.TEXT_SIZE -> showTextSize()
                NuniBlockEditingToolbarOption.TEXT_COLOR,
                NuniBlockEditingToolbarOption.BACKGROUND_COLOR,
                NuniBlockEditingToolbarOption.BUTTON_COLOR,
                NuniBlockEditingToolbarOption.BUTTON_BACKGROUND_COLOR,
                NuniBlockEditingToolbarOption.BUTTON_TEXT_COLOR,
                NuniBlockEditingToolbarOption.FOOTER_TEXT_COLOR -> showColorPicker(field!!)

                NuniBlockEditingToolbarOption.BUTTON_STYLE -> { showButtonStyle() }
                NuniBlockEditingToolbarOption.BUTTON_SHAPE -> { showButtonShape() }
                NuniBlockEditingToolbarOption.FOOTER_SETTINGS -> {
                    showFooterSettingsView()
                }

                NuniBlockEditingToolbarOption.TEXT_FONT,
                NuniBlockEditingToolbarOption.FOOTER_FONT -> { showFontPicker() }

                NuniBlockEditingToolbarOption.SPACER_HEIGHT -> { showSpacerHeightView() }
                NuniBlockEditingToolbarOption.TEXT_MERGE_TAGS -> { showMergeTags() }
                NuniBlockEditingToolbarOption.SOCIAL_LINK -> showSocialLinkSettings()
                NuniBlockEditingToolbarOption.SOCIAL_STYLE -> showSocialIconStyle()
                in NuniBlockEditingToolbarOption.fontStyleOptions() -> showFontStylePicker()
                NuniBlockEditingToolbarOption.LINK -> showLinkView()
                NuniBlockEditingToolbarOption.ALT_TEXT -> showAltTextView()
                else -> { // NOOP
                }
            }
        }

    /**
     * Built from the selected block in `blockSelected` and refreshed by `activeTextMarksUpdated`;
     * it drives the font style picker.
     */
    private var textCursorUiItem: TextCursorUiItem? = null
    /**
     * Cached colours are seeded by `blockSelected`, updated when the picker reports a choice, and
     * read back by `showColorPicker` to preselect a swatch. This one serves the text colour
     * options.
     */
    private var hexTextColor: String? = null
    /**
     * Used by BUTTON_COLOR and BACKGROUND_COLOR, and by any transparent pick made under an option
     * other than BUTTON_BACKGROUND_COLOR.
     */
    private var backgroundColor: String? = null
    /**
     * Used only by BUTTON_BACKGROUND_COLOR.
     */
    private var blockBackgroundColor: String? = null

    /**
     * The colour subjects pair the value with the option that was selected when the picker fired,
     * so one subscriber can tell which property to change.
     */
    val colorSelectedSubject =
        PublishSubject.create<Pair<NuniBlockEditingToolbarOption, String>>()
    val transparentSelectedSubject =
        PublishSubject.create<Pair<NuniBlockEditingToolbarOption, String>>()
    val customColorSelectedSubject =
        PublishSubject.create<Pair<NuniBlockEditingToolbarOption, String>>()
    val buttonStyleChangedSubject = PublishSubject.create<String>()
    val buttonShapeChangedSubject = PublishSubject.create<Int>()
    /**
     * Emits each time a control panel with `showControls` opens.
     */
    val hideKeyboardSubject = PublishSubject.create<Irrelevant>()
    val fontSubject = PublishSubject.create<Pair<NuniBlockEditingToolbarOption, String>>()
    val textSizeSubject = PublishSubject.create<Int>()
    val headingLevelSubject = PublishSubject.create<Int>()
    val spacerHeightSubject = PublishSubject.create<Int>()
    val footerSubject = PublishSubject.create<Pair<String, Boolean>>()
    val footerLinkSubject = PublishSubject.create<Pair<EditorFooterLinkType, String>>()
    val mergeTagSubject = PublishSubject.create<String>()
    /**
     * Emits the network list after the user reorders it in the social links view.
     */
    val networkOptionsSubject = PublishSubject.create<List<EditorNetwork>>()
    val networksSubject = PublishSubject.create<List<EditorNetwork>>()
    /**
     * Emits only the enabled networks after a link URL is edited in the detail panel.
     */
    val socialLinkSubject = PublishSubject.create<List<EditorNetwork>>()
    val socialIconTypeSubject = PublishSubject.create<NuniBlockValueResponse.Block.IconType>()
    /**
     * Carries text from both the link input and the alt text input, tagged LINK or ALT_TEXT.
     */
    val inputTextSubject = PublishSubject.create<Pair<NuniBlockEditingToolbarOption, String>>()
    val previewSubject = PublishSubject.create<String>()

    /**
     * These accessors hand out child views so callers can configure them or subscribe to them
     * directly.
     */
    fun buttonTextToolbar(): EditorButtonOptionsToolbar = binding.buttonTextToolbarBEB
    fun toolbar(): NuniBlockToolbar = binding.blockEditingToolbarBEB
    fun spacerToolbar(): EditorSpacerOptionsToolbar = binding.spacerToolbarBEB
    fun footerToolbar(): EditorFooterOptionsToolbar = binding.footerToolbarBEB
    fun videoToolbar(): EditorVideoOptionsToolbar = binding.videoToolbarBEB
    fun socialToolbar(): EditorSocialOptionsToolbar = binding.socialToolbarEBB
    fun colorPicker(): HorizontalColorPickerView = binding.horizontalColorPickerBEB

    /**
     * Builds the picker labels, starts the sheet hidden, parks the link detail panel off screen
     * and forwards every child view's events to the subjects above.
     */
    init {
        // Labels keep the order of `EditorFonts.entries`, so a picker index is also an entries
        // index; the value listener and `blockSelected` both depend on this.
        val fonts = Array(EditorFonts.entries.size) { "" }
        EditorFonts.entries.forEachIndexed { index, nuniFont ->
            fonts[index] = context.getString(nuniFont.stringRes)
        }
        // The picker index is emitted as the heading level, so Paragraph gives 0 and the third
        // label gives 2.
        val fontStyles = arrayOf(
            context.getString(R.string.paragraph),
            context.getString(R.string.heading_1),
            context.getString(R.string.heading_2),
            context.getString(R.string.heading_3),
            context.getString(R.string.heading_4)
        )
        val sheetBehavior: BottomSheetBehavior<ConstraintLayout> = BottomSheetBehavior.from(
            binding.root
        )
        // The sheet stays hidden until `show` expands it.
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        this.bottomSheetBehavior = sheetBehavior
        // The detail panel starts one screen width to the right, out of view, until
        // `showLinkDetail(true)` slides it to 0.
        binding.linkDetailControlViewLayoutBEB.translationX =
            context.resources.displayMetrics.widthPixels.toFloat()
        binding.linkActionBackViewBEB.setOnClickListener { showLinkDetail(false) }
        binding.textSizeBEB.textSizeSubject.subscribe { textSizeSubject.onNext(it) }
        binding.buttonTextToolbarBEB.clickSubject.subscribe {
            handleHapticOrShowControls(it)
        }
        // Only CustomView actions open a panel; any other action from the block toolbar just gives
        // haptic feedback here.
        binding.blockEditingToolbarBEB.itemPublishSubject.subscribe {
            if (it is NuniBlockToolbarAction.CustomView) {
                selectedCustomView = it.view
            } else {
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
        }
        // The spacer, footer, social and video toolbars all route through the same handler as the
        // button toolbar.
        binding.spacerToolbarBEB.clickSubject.subscribe {
            handleHapticOrShowControls(it)
        }
        binding.footerToolbarBEB.clickSubject.subscribe {
            handleHapticOrShowControls(it)
        }
        binding.socialToolbarEBB.clickSubject.subscribe {
            handleHapticOrShowControls(it)
        }
        binding.videoToolbarBEB.clickSubject.subscribe {
            handleHapticOrShowControls(it)
        }
        // Where a pick is stored depends on the open panel. With BUTTON_BACKGROUND_COLOR open, a
        // colour c goes into `blockBackgroundColor` and (BUTTON_BACKGROUND_COLOR, c) is emitted.
        // Options not listed emit nothing.
        binding.horizontalColorPickerBEB.onColorSelected().subscribe {
            when (selectedCustomView) {
                NuniBlockEditingToolbarOption.BUTTON_TEXT_COLOR,
                NuniBlockEditingToolbarOption.TEXT_COLOR,
                NuniBlockEditingToolbarOption.FOOTER_TEXT_COLOR -> {
                    hexTextColor = it
                    colorSelectedSubject.onNext(
                        Pair(
                            selectedCustomView!!,
                            it
                        )
                    )
                }

                NuniBlockEditingToolbarOption.BUTTON_COLOR,
                NuniBlockEditingToolbarOption.BACKGROUND_COLOR -> {
                    backgroundColor = it
                    colorSelectedSubject.onNext(
                        Pair(
                            selectedCustomView!!,
                            it
                        )
                    )
                }

                NuniBlockEditingToolbarOption.BUTTON_BACKGROUND_COLOR -> {
                    blockBackgroundColor = it
                    colorSelectedSubject.onNext(
                        Pair(
                            selectedCustomView!!,
                            it
                        )
                    )
                }

                null -> { // NOOP
                }

                else -> {} //NOOP
            }
        }
        // BUTTON_BACKGROUND_COLOR stores the value in `blockBackgroundColor`; every other option
        // stores it in `backgroundColor`. The `!!` throws if no panel is selected.
        binding.horizontalColorPickerBEB.onTransparentSelected().subscribe {
            if (selectedCustomView == NuniBlockEditingToolbarOption.BUTTON_BACKGROUND_COLOR) {
                blockBackgroundColor = it
            } else {
                backgroundColor = it
            }
            transparentSelectedSubject.onNext(
                Pair(
                    selectedCustomView!!,
                    it
                )
            )
        }
        // Custom colour picks are forwarded without touching the cached colours.
        binding.horizontalColorPickerBEB.onCustomColorSelected().subscribe {
            customColorSelectedSubject.onNext(
                Pair(
                    selectedCustomView!!,
                    it
                )
            )
        }
        // `newVal` indexes `EditorFonts.entries`, and the font's bridge property is sent tagged
        // with the open option, TEXT_FONT or FOOTER_FONT.
        binding.fontPickerBEB.setOnValueChangedListener { _, _, newVal ->
            val font = EditorFonts.entries[newVal].bridgeProperty
            fontSubject.onNext(Pair(selectedCustomView!!, font))
        }
        binding.fontStylePickerBEB.setOnValueChangedListener { _, _, newVal ->
            headingLevelSubject.onNext(newVal)
        }
        // `maxValue` is the label count minus one, so there is one row per label; five style
        // labels give the range 0 to 4.
        binding.fontPickerBEB.displayedValues = fonts
        binding.fontPickerBEB.minValue = 0
        binding.fontPickerBEB.maxValue = fonts.count() - 1

        binding.fontStylePickerBEB.displayedValues = fontStyles
        binding.fontStylePickerBEB.minValue = 0
        binding.fontStylePickerBEB.maxValue = fontStyles.count() - 1

        // Buttons follow enum entry order, so the index they report maps straight back through
        // `entries[it]`.
        binding.buttonStyleSelectableButtonBEB.setUpSelectableButtonView(NuniButtonStyle.entries.map { it.titleRes }) // List of button style titles
        binding.buttonStyleSelectableButtonBEB.onSelectableIndexSelected().subscribe {
            buttonStyleChangedSubject.onNext(NuniButtonStyle.entries[it].bridgeProperty) // Use enum contents for bridge property
        }
        binding.buttonShapeSelectableButtonBEB.setUpSelectableButtonView(NuniButtonShape.entries.map { it.titleRes }) // List of shape titles
        binding.buttonShapeSelectableButtonBEB.onSelectableIndexSelected().subscribe {
            buttonShapeChangedSubject.onNext(NuniButtonShape.entries[it].bridgeProperty) // Use enum contents for bridge property
        }
        // Slider values are truncated, so 20.7 is sent as 20.
        binding.spacerHeightSliderBEB.addOnChangeListener { _, value, _ ->
            spacerHeightSubject.onNext(value.toInt())
        }
        binding.footerSettingsViewBEB.onToggleChanged().subscribe {
            footerSubject.onNext(it)
        }
        // The panel slides in before `showFooterLinksView` adds the title, subtitle and input for
        // the tapped footer link.
        binding.footerSettingsViewBEB.onUpdateLink().subscribe {
            showLinkDetail(true)
            showFooterLinksView(Pair(NuniBlockEditingToolbarOption.FOOTER_SETTINGS, it))
        }
        binding.mergeTagsPickerBEB.mergeClickSubject.subscribe {
            // The clicked cell is cast to `MergeTagCellItem`; any other cell type would throw
            // ClassCastException.
            mergeTagSubject.onNext((it as MergeTagCellItem).mergeTag)
        }
        binding.socialLinksBEB.onListReorderedSubject.subscribe {
            networkOptionsSubject.onNext(it)
        }
        binding.socialLinksBEB.onNetworksUpdatedSubject.subscribe {
            networksSubject.onNext(it)
        }
        // A tapped network opens the same detail panel, filled with that network's link input.
        binding.socialLinksBEB.onNetworkClickSubject.subscribe {
            showLinkDetail(true)
            showFooterLinksView(Pair(NuniBlockEditingToolbarOption.SOCIAL_LINK, it))
        }
        binding.socialIconStyleBEB.onIconStyleSelectedSubject.subscribe {
            socialIconTypeSubject.onNext(it)
        }
        binding.linkTextBEB.onInputTextUpdated().subscribe {
            inputTextSubject.onNext(Pair(NuniBlockEditingToolbarOption.LINK, it))
        }
        binding.linkTextBEB.onPreviewTextClicked().subscribe {
            previewSubject.onNext(it)
        }
        binding.altTextBEB.onInputTextUpdated().subscribe {
            inputTextSubject.onNext(Pair(NuniBlockEditingToolbarOption.ALT_TEXT, it))
        }
    }

    /**
     * `showFooterLinksView` reads this to prefill the current footer link values.
     */
    private var selectedBlock: NuniBlockValueResponse.Block? = null
    /**
     * Supplies font and colour fallbacks in `blockSelected`; while it is null those fallbacks are
     * null too.
     */
    private var globalPropertiesResponse: NuniGlobalPropertiesResponse? = null
    /**
     * Lets `dismiss` know whether the detail panel has to slide back first.
     */
    private var isDisplayed: Boolean = false

    /**
     * Options with `showControls` open their panel; any other option, or null, only gives haptic
     * feedback.
     */
    fun handleHapticOrShowControls(option: NuniBlockEditingToolbarOption?) {
        option?.let {
            if (it.showControls) {
                selectedCustomView = it
            } else {
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
        } ?: run {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }
    }

    /**
     * Everything is hidden explicitly before `toolbar = null`, because that setter does nothing
     * when the toolbar is already null. Setting `selectedCustomView` to null then shows no panel.
     */
    fun clearBottomSheet() {
        hideToolbars()
        hideControlViews()
        setControlVisible(false)
        toolbar = null
        selectedCustomView = null
    }

    /**
     * Opens at 400dp when `setExpandedHeight` is true (social links) and 200dp otherwise. The
     * height is reassigned even when hiding, and setting `layoutParams` again makes the new height
     * take effect.
     */
    fun setControlVisible(visible: Boolean, setExpandedHeight: Boolean = false) {
        val controlHeight = if (setExpandedHeight) {
            400.dpToPx(context)
        } else {
            200.dpToPx(context)
        }
        with(binding.controlConstraintLayoutBEB) {
            val params = this.layoutParams
            params.height = controlHeight
            this.layoutParams = params
            visibleElseGone(visible)
        }
    }

    /**
     * `textCursorUiItem` must exist before `uiItemUpdated` and the text size setup read it. For
     * TEXT, HEADING and PARAGRAPH blocks `mergeTagJson` is required, and the `!!` below throws if
     * it is null.
     */
    fun blockSelected(block: NuniBlockValueResponse.Block, mergeTagJson: String? = null) {
        selectedBlock = block
        textCursorUiItem = TextCursorUiItem(block)
        uiItemUpdated()
        binding.textSizeBEB.initializeProperties(
            textCursorUiItem!!.textSizeLevel(),
            MIN_TEXT_SIZE,
            MAX_TEXT_SIZE
        )
        when (block.blockType()) {
            NuniBlockValueResponse.Block.BlockType.HEADING -> {
                // Elvis binds tighter than `==`, so each font is compared with the block's font
                // family or, failing that, the global heading font. `indexOfFirst` gives -1 when
                // nothing matches, and `first()` throws if the content list exists but is empty.
                binding.fontPickerBEB.setValue(
                    EditorFonts.entries.indexOfFirst { font ->
                        font.bridgeProperty == block.properties.text?.content?.first()?.attrs?.fontFamily
                            ?: globalPropertiesResponse?.value?.globalValues?.headingFontFamily
                    }
                )
            }

            // Footers read `fontFamily` from the block properties directly and fall back to the
            // global paragraph font.
            NuniBlockValueResponse.Block.BlockType.EMAIL_FOOTER -> {
                binding.fontPickerBEB.setValue(
                    EditorFonts.entries.indexOfFirst { font ->
                        font.bridgeProperty == block.properties.fontFamily
                            ?: globalPropertiesResponse?.value?.globalValues?.paragraphFontFamily
                    }
                )
            }

            NuniBlockValueResponse.Block.BlockType.PARAGRAPH,
            NuniBlockValueResponse.Block.BlockType.TEXT -> {
                binding.fontPickerBEB.setValue(
                    EditorFonts.entries.indexOfFirst { font ->
                        font.bridgeProperty == block.properties.text?.content?.first()?.attrs?.fontFamily
                            ?: globalPropertiesResponse?.value?.globalValues?.paragraphFontFamily
                    }
                )
            }

            else -> { // NOOP
            }
        }
        // The footer, spacer and button controls are seeded for every block type, whether or not
        // their toolbar will be shown.
        binding.footerSettingsViewBEB.initProperties(block)
        // A block with no height starts the slider at 20.
        binding.spacerHeightSliderBEB.value =
            block.properties.height?.toFloat() ?: DEFAULT_SPACER_HEIGHT
        binding.buttonStyleSelectableButtonBEB.setSelectedButton(
            // Set the initial selection based on the parsed button style
            NuniButtonStyle.indexFromBridgeProperty(block.computedButtonStyle)
        )
        // A block with no border radius shows the SQUARE shape as selected.
        binding.buttonShapeSelectableButtonBEB.setSelectedButton(
            // Set the initial selection based on the parsed button shape
            NuniButtonShape.indexFromBridgeProperty(
                block.properties.borderRadius ?: NuniButtonShape.SQUARE.bridgeProperty
            )
        )
        when (block.blockType()) {
            NuniBlockValueResponse.Block.BlockType.TEXT,
            NuniBlockValueResponse.Block.BlockType.HEADING,
            NuniBlockValueResponse.Block.BlockType.PARAGRAPH -> {
                binding.mergeTagsPickerBEB.setupMergeTags(mergeTagJson!!)
            }

            else -> {// NOOP
            }
        }
        // Link
        block.properties.href?.let { link ->
            binding.linkTextBEB.setInputText(link)
        }
        // Alt text
        block.properties.alt?.let {
            binding.altTextBEB.setInputText(it)
        }

        when (block.blockType()) {
            NuniBlockValueResponse.Block.BlockType.TEXT,
            NuniBlockValueResponse.Block.BlockType.PARAGRAPH -> {
                // Text colour fallback order: block property, then block globals, then the global
                // paragraph colour. The background defaults to "transparent".
                hexTextColor = block.properties.color ?: block.globals.color
                    ?: globalPropertiesResponse?.value?.globalValues?.paragraphTextColor
                backgroundColor = block.properties.backgroundColor ?: "transparent"
            }

            NuniBlockValueResponse.Block.BlockType.HEADING -> {
                hexTextColor = block.properties.color ?: block.globals.color
                    ?: globalPropertiesResponse?.value?.globalValues?.headingTextColor
                backgroundColor = block.properties.backgroundColor ?: "transparent"
            }

            NuniBlockValueResponse.Block.BlockType.EMAIL_FOOTER,
            NuniBlockValueResponse.Block.BlockType.SPACER -> {
                // Footer and spacer blocks read `textColor` rather than `color` and skip block
                // globals.
                hexTextColor = block.properties.textColor
                    ?: globalPropertiesResponse?.value?.globalValues?.paragraphTextColor
                backgroundColor = block.properties.backgroundColor ?: "transparent"
            }

            // Buttons have no global fallback, so both colours can stay null; only the block
            // background defaults to "transparent".
            NuniBlockValueResponse.Block.BlockType.BUTTON,
            NuniBlockValueResponse.Block.BlockType.SURVEY_BUTTON -> {
                hexTextColor = block.properties.color ?: block.globals.color
                backgroundColor =
                    block.properties.backgroundColor ?: block.globals.backgroundColor
                blockBackgroundColor =
                    block.properties.blockBackgroundColor ?: "transparent"
            }

            NuniBlockValueResponse.Block.BlockType.SOCIAL_FOLLOW -> {
                // UNKNOWN options are dropped and null lists become empty before they are mapped
                // to editor networks.
                binding.socialLinksBEB.setupNetworkData(
                    mapToEditorNetworks(
                        networkOptions = block.properties.networkOptions?.filter { it != NuniBlockValueResponse.Block.NetworkOption.UNKNOWN }
                            ?: listOf(),
                        enabledNetworks = block.properties.networks ?: emptyList()
                    )
                )
                binding.socialIconStyleBEB.currentIconType = block.properties.iconType
                backgroundColor = block.properties.backgroundColor ?: "transparent"
            }

            NuniBlockValueResponse.Block.BlockType.EMAIL_VIDEO -> {
                binding.linkTextBEB.setInputText(block.properties.href ?: "")
                backgroundColor = block.properties.backgroundColor ?: "transparent"
            }

            else -> { // NOOP
            }
        }
    }

    fun show() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * If the detail panel is open it slides back first, which also removes the views added to it,
     * and then the sheet is hidden.
     */
    fun dismiss() {
        if (isDisplayed) showLinkDetail(false)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun addBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
        bottomSheetBehavior.addBottomSheetCallback(callback)
    }

    /**
     * The cast requires `rootBEB` to have a ColorDrawable background; its colour is passed to the
     * picker along with the palette.
     */
    fun setColorPickerPalette(hexColors: List<String>) {
        binding.horizontalColorPickerBEB.setHexColors(
            hexColors,
            (binding.rootBEB.background as ColorDrawable).color
        )
    }

    /**
     * Only stored; it affects later `blockSelected` calls, not controls that are already seeded.
     */
    fun setGlobalProperties(globalPropertiesResponse: NuniGlobalPropertiesResponse) {
        this.globalPropertiesResponse = globalPropertiesResponse
    }

    /**
     * Does nothing to the cursor item if no block has been selected, but still refreshes the
     * picker's enabled state.
     */
    fun activeTextMarksUpdated(activeTextMarks: NuniActiveTextMarksResponse) {
        textCursorUiItem?.updateUiItem(activeTextMarks)
        uiItemUpdated()
    }

    /**
     * Gives one EditorNetwork per option, in option order, matched to enabled networks by key.
     * With options [A, B] and only B enabled, A comes out disabled with names from string
     * resources and B enabled with its stored URL. Enabled networks that match no option are
     * dropped, and duplicate keys use the first match.
     */
    fun mapToEditorNetworks(
        networkOptions: List<NuniBlockValueResponse.Block.NetworkOption>,
        enabledNetworks: List<NuniBlockValueResponse.Block.Network>
    ): List<EditorNetwork> {
        // "website" and "email" use the description without a username; any other value, including
        // null, is formatted into the standard description.
        fun descriptionFrom(networkValue: String?) =
            when (networkValue) {
                "website",
                "email" -> context.getString(R.string.social_block_link_description_no_username, networkValue)

                else -> context.getString(R.string.social_block_link_description, networkValue)
            }

        return networkOptions.map { option ->
            val matchingNetwork = enabledNetworks.firstOrNull { it.key == option.key }
            matchingNetwork?.let { network ->
                EditorNetwork(
                    key = network.key ?: option.key, // Use key from EnabledNetwork or fallback to NetworkOption
                    value = NuniBlockValueResponse.Block.Value(
                        name = network.value?.name,
                        alt = network.value?.alt,
                        baseUrl = network.value?.baseUrl
                    ),
                    url = network.url ?: "",
                    enabled = true,
                    description = descriptionFrom(network.key ?: option.key) // Use string resource
                )
            } ?: EditorNetwork(
                key = option.key,
                value = NuniBlockValueResponse.Block.Value(
                    name = context.getString(option.networkResId),
                    alt = context.getString(option.altResId),
                    baseUrl = context.getString(option.baseUrlResId)
                ),
                enabled = false,
                description = descriptionFrom(option.key)
            )
        }
    }

    /**
     * The style picker is enabled only when the cursor item reports true; a null item disables it
     * and leaves its value unchanged.
     */
    fun uiItemUpdated() {
        binding.fontStylePickerBEB.isEnabled = textCursorUiItem?.fontStyleEnabled() == true
        textCursorUiItem?.let {
            binding.fontStylePickerBEB.setValue(it.fontStyleLevel())
        }
    }

    /**
     * Hides every child of the control area, so at most the next panel shown is visible.
     */
    fun hideControlViews() {
        binding.controlConstraintLayoutBEB.let { layout ->
            layout.hideGroupViews(layout.children.toList())
        }
    }

    /**
     * Same as `hideControlViews`, applied to the toolbar row.
     */
    fun hideToolbars() {
        binding.toolbarConstraintLayoutBEB.let { layout ->
            layout.hideGroupViews(layout.children.toList())
        }
    }

    @SuppressLint("SetTextI18n")
    fun showColorPicker(toolbarOption: NuniBlockEditingToolbarOption) {
        binding.titleBEB.isVisible = true
        // A missing or zero title resource gives an empty title.
        val titleResId = toolbarOption.titleResId ?: 0
        binding.titleBEB.text = if (titleResId == 0) "" else context.getString(titleResId)
        when (toolbarOption) {
            NuniBlockEditingToolbarOption.TEXT_COLOR,
            NuniBlockEditingToolbarOption.BUTTON_TEXT_COLOR,
            NuniBlockEditingToolbarOption.FOOTER_TEXT_COLOR -> {
                // Only the text colour branch catches NumberFormatException from
                // `setSelectedColor`; it is rethrown only through `throwExceptionOnDebug`.
                // Transparent is offered only for the background options.
                try {
                    binding.horizontalColorPickerBEB.setSelectedColor(hexTextColor)
                } catch (e: NumberFormatException) {
                    throwExceptionOnDebug(e)
                }
                binding.horizontalColorPickerBEB.shouldEnableTransparent(false)
            }

            NuniBlockEditingToolbarOption.BUTTON_COLOR,
            NuniBlockEditingToolbarOption.BACKGROUND_COLOR -> {
                binding.horizontalColorPickerBEB.setSelectedColor(backgroundColor)
                binding.horizontalColorPickerBEB.shouldEnableTransparent(true)
            }

            NuniBlockEditingToolbarOption.BUTTON_BACKGROUND_COLOR -> {
                binding.horizontalColorPickerBEB.setSelectedColor(blockBackgroundColor)
                binding.horizontalColorPickerBEB.shouldEnableTransparent(true)
            }

            else -> throwExceptionOnDebug(Exception("Unexpected Toolbar option"))
        }
        binding.horizontalColorPickerBEB.isVisible = true
    }

    @SuppressLint("SetTextI18n")
    fun showTextSize() {
        binding.titleBEB.isVisible = true
        binding.titleBEB.text = context.getString(R.string.text_size)
        binding.textSizeBEB.isVisible = true
    }

    @SuppressLint("SetTextI18n")
    fun showButtonStyle() {
        binding.titleBEB.isVisible = true
        binding.titleBEB.text = context.getString(R.string.button_style)
        binding.buttonStyleSelectableButtonBEB.isVisible = true
    }

    @SuppressLint("SetTextI18n")
    fun showButtonShape() {
        binding.titleBEB.isVisible = true
        binding.titleBEB.text = context.getString(R.string.button_shape)
        binding.buttonShapeSelectableButtonBEB.isVisible = true
    }

    @SuppressLint("SetTextI18n")
    fun showFontPicker() {
        binding.titleBEB.isVisible = true
        binding.titleBEB.text = context.getString(R.string.font)
        binding.fontPickerBEB.isVisible = true
    }

    @SuppressLint("SetTextI18n")
    fun showFontStylePicker() {
        binding.titleBEB.isVisible = true
        binding.titleBEB.text = context.getString(R.string.font_style)
        binding.fontStylePickerBEB.isVisible = true
    }

    fun showSpacerHeightView() {
        binding.titleBEB.isVisible = true
        binding.titleBEB.text = context.getString(R.string.spacer_height)
        binding.spacerHeightSliderBEB.isVisible = true
    }

    fun showFooterSettingsView() {
        binding.footerSettingsViewBEB.isVisible = true
    }

    fun showMergeTags() {
        binding.mergeTagsPickerBEB.isVisible = true
        binding.titleBEB.isVisible = true
        binding.titleBEB.text = context.getString(R.string.merge_tags)
    }

    fun showSocialLinkSettings() {
        binding.titleBEB.isVisible = true
        binding.titleBEB.text = context.getString(R.string.social_link_title)
        binding.socialLinksBEB.isVisible = true
    }

    fun showSocialIconStyle() {
        binding.titleBEB.isVisible = true
        binding.titleBEB.text = context.getString(R.string.social_icon_style_title)
        binding.socialIconStyleBEB.isVisible = true
    }

    fun showLinkView() {
        binding.titleBEB.isVisible = true
        // The title and hint depend on `toolbar`: the button toolbars give button URL texts, VIDEO
        // gives video URL texts, and any other toolbar reports an error in debug and shows blank
        // text.
        binding.titleBEB.text = when (toolbar) {
            Toolbar.BUTTON_CURSOR,
            Toolbar.BUTTON -> context.getString(R.string.button_url)
            Toolbar.VIDEO -> context.getString(R.string.video_url)
            else -> {
                throwExceptionOnDebug(Exception("Unexpected Toolbar option"))
                ""
            }
        }
        binding.linkTextBEB.setHintText(
            when (toolbar) {
                Toolbar.BUTTON_CURSOR,
                Toolbar.BUTTON -> context.getString(R.string.link_url_hint)
                Toolbar.VIDEO -> context.getString(R.string.video_url_hint)
                else -> {
                    throwExceptionOnDebug(Exception("Unexpected Toolbar option"))
                    ""
                }
            }
        )
        binding.linkTextBEB.isVisible = true
    }

    fun showAltTextView() {
        binding.titleBEB.isVisible = true
        binding.titleBEB.text = context.getString(R.string.alt_text)
        binding.altTextBEB.setHintText(context.getString(R.string.alt_text_hint))
        // Alt text has no preview, unlike the link input.
        binding.altTextBEB.hasPreview(false)
        binding.altTextBEB.isVisible = true
    }

    /**
     * New views are built on every call and appended to the detail layout; `showLinkDetail(false)`
     * removes them again. The padding values are raw pixels.
     */
    @SuppressLint("SetTextI18n")
    fun showFooterLinksView(editorLinkType: Pair<NuniBlockEditingToolbarOption, EditorLinkType>) {
        val linkAltTextInputView = LinkAltTextInputView(context).apply {
            setPadding(32, 0, 32, 0)
        }
        val titleView = TextView(context).apply {
            setTextAppearance(com.meltetec.android.uicomponents.R.style.dialog_title)
            setPadding(64, 16, 64, 32)
        }
        val subtitleView = TextView(context).apply {
            setTextAppearance(com.meltetec.android.uicomponents.R.style.article_detail)
            setPadding(64, 0, 64, 32)
        }
        var title = ""
        var subtitle = ""
        var linkInput = ""
        if (editorLinkType.first == NuniBlockEditingToolbarOption.FOOTER_SETTINGS) {
            val item = editorLinkType.second as EditorFooterLinkType
            // The footer link's bridge property picks the title, the subtitle and the block's
            // current value; any other value leaves all three empty.
            when (item.bridgeProperty) {
                "updatePreferencesInput" -> {
                    title =
                        resources.getString(R.string.footer_preferences_link_title)
                    subtitle =
                        resources.getString(R.string.footer_update_preferences_detail)
                    selectedBlock?.properties?.updatePreferencesInput?.let { linkInput = it }
                }

                "unsubscribeInput" -> {
                    title = resources.getString(R.string.footer_unsubscribe_link_title)
                    subtitle = resources.getString(R.string.footer_unsubscribe_link_detail)
                    selectedBlock?.properties?.unsubscribeInput?.let { linkInput = it }
                }
            }
            linkAltTextInputView.hasPreview(false)
            // The hint is the link title without its last word, so "A B C" becomes "A B"; a title
            // with no space is used whole.
            linkAltTextInputView.setHintText(
                resources.getString(item.title).substringBeforeLast(" ")
            )
            linkAltTextInputView.onInputTextUpdated().subscribe {
                footerLinkSubject.onNext(
                    Pair(
                        item,
                        when {
                            // Clearing the input sends that same shortened title instead of an
                            // empty string.
                            it == null || it.isEmpty() -> resources.getString(item.title)
                                .substringBeforeLast(" ")

                            else -> it
                        }
                    )
                )
            }
        } else if (editorLinkType.first == NuniBlockEditingToolbarOption.SOCIAL_LINK) {
            val item = editorLinkType.second as SocialLinkType
            title = item.item.value.name.toString()
            subtitle = item.item.description
            linkAltTextInputView.hasPreview(true)
            // The uppercased title is compared with the WEBSITE and EMAIL enum names; only those
            // two networks show their base URL as a hint.
            if (title.uppercase(Locale.ROOT) ==
                NuniBlockValueResponse.Block.NetworkOption.WEBSITE.toString() ||
                title.uppercase(Locale.ROOT) == NuniBlockValueResponse.Block.NetworkOption.EMAIL.toString()
            ) {
                linkAltTextInputView.setHintText(item.item.value.baseUrl.toString())
            }
            linkInput = item.item.url

            // An empty URL is prefilled from the base URL B by network: EMAIL gives B, LINKEDIN
            // gives "B/in/", TIKTOK gives "B/@" and any other network gives "B/". The network is
            // found by a case-insensitive key match on the name.
            if (linkInput.isEmpty()) {
                when (
                    NuniBlockValueResponse.Block.NetworkOption.entries
                        .filter { network -> network != NuniBlockValueResponse.Block.NetworkOption.UNKNOWN }
                        .firstOrNull { network -> network.key.equals(item.item.value.name, ignoreCase = true) }
                ) {
                    NuniBlockValueResponse.Block.NetworkOption.EMAIL -> linkInput = item.item.value.baseUrl.toString()
                    NuniBlockValueResponse.Block.NetworkOption.LINKEDIN -> linkInput = item.item.value.baseUrl + "/in/"
                    NuniBlockValueResponse.Block.NetworkOption.TIKTOK ->
                        linkInput = item.item.value.baseUrl + "/@"
                    else -> linkInput = item.item.value.baseUrl + "/"
                }
            }
            linkAltTextInputView.onInputTextUpdated().subscribe { updatedUrl ->
                item.items.first { network -> item.item.key == network.key }.apply {
                    url = updatedUrl
                    enabled = true
                }
                socialLinkSubject.onNext(item.items.filter { network -> network.enabled }.toMutableList())
            }
            linkAltTextInputView.onPreviewTextClicked().subscribe { previewSubject.onNext(it) }
        }
        titleView.text = title
        subtitleView.text = subtitle
        // The input is filled only after its update listener is attached.
        linkAltTextInputView.setInputText(linkInput)
        binding.linkDetailControlViewLayoutBEB.addView(titleView)
        binding.linkDetailControlViewLayoutBEB.addView(subtitleView)
        binding.linkDetailControlViewLayoutBEB.addView(linkAltTextInputView)
    }

    /**
     * isDisplayed follows showDetail, so it matches what is on screen. The detail panel and the main content slide
     * together over 350 ms: the panel moves to 0 while the content moves to minus the view width,
     * and hiding reverses both.
     */
    fun showLinkDetail(showDetail: Boolean) {
        isDisplayed = showDetail
        // The hide target is this view's width, while `init` parks the panel at the screen width.
        with(ObjectAnimator.ofFloat(binding.linkDetailControlViewLayoutBEB, "translationX", if (showDetail) 0f else this@NuniBlockEditingBottomSheetView.width.toFloat())) {
            duration = 350
            onAnimationEnd()
            if (!isDisplayed) {
                // When hiding, every child except the first is removed at once, before the
                // slide-out starts, which clears the views added by `showFooterLinksView`.
                binding.linkDetailControlViewLayoutBEB.removeViews(
                    1,
                    binding.linkDetailControlViewLayoutBEB.childCount - 1
                )
            }
            start()
        }
        // The toolbar row, divider and control area move as one group, opposite to the detail
        // panel.
        listOf(
            binding.toolbarConstraintLayoutBEB,
            binding.dividerBEB,
            binding.controlConstraintLayoutBEB
        ).forEach {
            ObjectAnimator.ofFloat(it, "translationX", if (showDetail) 0f.minus(this@NuniBlockEditingBottomSheetView.width.toFloat()) else 0f).apply {
                duration = 350
                start()
            }
        }
    }

    /**
     * The text size range 8 to 72 is handed to the text size control; 20 is the spacer height used
     * when a block has none.
     */
    companion object {
        private const val MIN_TEXT_SIZE = 8
        private const val MAX_TEXT_SIZE = 72
        private const val DEFAULT_SPACER_HEIGHT = 20f
    }
}
