/*
 * Bottom-sheet panel for editing a divider block. A toolbar picks an option, and assigning it to
 * currentOption swaps which control is visible. The color picker, the three sliders and the style
 * picker turn user edits into values on public PublishSubjects that the caller subscribes to.
 * setGlobalProperties must run before initializeBlockProperties when the block has no color.
 * initializeBlockProperties must run before any toolbar click or dismiss, since showing the color
 * control reads dividerColor.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.ui.neweditor.NuniBlockValueResponse
import com.meltetec.android.mcm.api.value.nuni.NuniGlobalPropertiesResponse
import com.meltetec.android.mcm.databinding.ViewEditorDividerBottomSheetBinding
import com.meltetec.android.uicomponents.feature.colorpicker.HorizontalColorPickerView
import com.meltetec.android.uicomponents.utils.hideGroupViews
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The Disposables returned by the subscribe calls in init are not kept, so lint's CheckResult
 * warning is suppressed.
 */
@SuppressLint("CheckResult")
class DividerControlBottomSheetView(context: Context, attributeSet: AttributeSet) : CoordinatorLayout(context, attributeSet) {

  /**
   * Emits only for COLOR and BACKGROUND_COLOR, paired with the option that was active when the
   * color was picked.
   */
  val colorSelectedSubject: PublishSubject<Pair<DividerKeyboardOption, String>> = PublishSubject.create()
  /**
   * Unlike colorSelectedSubject, this and transparentSelectedSubject forward whatever option is
   * current, with no filtering.
   */
  val customColorSelected: PublishSubject<Pair<DividerKeyboardOption, String>> = PublishSubject.create()
  val transparentSelectedSubject: PublishSubject<Pair<DividerKeyboardOption, String>> = PublishSubject.create()
  val paddingAboveChangedSubject: PublishSubject<Int> = PublishSubject.create()
  val paddingBelowChangedSubject: PublishSubject<Int> = PublishSubject.create()
  val dividerThicknessSubject: PublishSubject<Int> = PublishSubject.create()
  val dividerStyleSubject: PublishSubject<String> = PublishSubject.create()

  /**
   * The style picker's index maps into this array in both directions, so order matters: index 3 is
   * "Double".
   */
  private val dividerStyles = arrayOf(
    "Solid",
    "Dashed",
    "Dotted",
    "Double",
    "Groove",
    "Ridge",
    "Inset",
    "Outset"
  )
  private val binding = ViewEditorDividerBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)
  private val root = binding.rootEDB
  /**
   * Every control listed here is hidden before a single one is shown again.
   */
  private val controlViews = listOf<View>(
    binding.colorPickerEDB,
    binding.paddingBelowSliderEDB,
    binding.paddingAboveSliderEDB,
    binding.dividerSizeSliderEDB,
    binding.dividerStylePickerEDB
  )
  /**
   * Takes the behavior from the inflated root, which sits inside this CoordinatorLayout.
   */
  private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout> = BottomSheetBehavior.from(binding.root)
  /**
   * The initializer does not run the setter; only later assignments of the six listed options show
   * a controller.
   */
  private var currentOption = DividerKeyboardOption.COLOR
    set(value) {
      field = value
      when (value) {
        DividerKeyboardOption.VERTICAL_PADDING_BELOW,
        DividerKeyboardOption.VERTICAL_PADDING_ABOVE,
        DividerKeyboardOption.DIVIDER_SIZE,
        DividerKeyboardOption.DIVIDER_STYLE,
        DividerKeyboardOption.COLOR,
        DividerKeyboardOption.BACKGROUND_COLOR -> showController(value)
        else -> {}
      }
    }
  private lateinit var dividerColor: String
  lateinit var backgroundColor: String
  private lateinit var globalPropertiesResponse: NuniGlobalPropertiesResponse

  init {
    bottomSheetBehavior.state = STATE_HIDDEN
    binding.titleEDB.text = context.getString(R.string.divider_color)

    binding.optionsToolbarEDB.clickSubject.subscribe {
      // Haptic feedback fires only for options whose showControls is false.
      if (!it.showControls) {
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
      }
      currentOption = it
    }

    // Stores the picked color in the field matching the active option so that reopening that
    // control preselects it.
    binding.colorPickerEDB.onColorSelected().subscribe { color ->
      when (currentOption) {
        DividerKeyboardOption.COLOR -> {
          dividerColor = color
          colorSelectedSubject.onNext(Pair(currentOption, color))
        }

        DividerKeyboardOption.BACKGROUND_COLOR -> {
          backgroundColor = color
          colorSelectedSubject.onNext(Pair(currentOption, color))
        }

        else -> {}
      }
    }

    binding.colorPickerEDB.onCustomColorSelected().subscribe {
      customColorSelected.onNext(Pair(currentOption, it))
    }

    binding.colorPickerEDB.onTransparentSelected().subscribe {
      transparentSelectedSubject.onNext(Pair(currentOption, it))
    }

    // Slider floats are truncated, so 12.7 is sent as 12.
    binding.paddingAboveSliderEDB.addOnChangeListener { _, value, _ ->
      paddingAboveChangedSubject.onNext(value.toInt())
    }

    binding.paddingBelowSliderEDB.addOnChangeListener { _, value, _ ->
      paddingBelowChangedSubject.onNext(value.toInt())
    }

    binding.dividerSizeSliderEDB.addOnChangeListener { _, value, _ ->
      dividerThicknessSubject.onNext(value.toInt())
    }

    // newVal is a picker index between 0 and lastIndex, used to look up the style name.
    binding.dividerStylePickerEDB.setOnValueChangedListener { _, oldVal, newVal ->
      dividerStyleSubject.onNext(dividerStyles[newVal])
    }
    // Displayed values are set before the range; max is lastIndex, which is 7 for eight styles.
    binding.dividerStylePickerEDB.setDisplayedValues(dividerStyles)
    binding.dividerStylePickerEDB.setMinValue(0)
    binding.dividerStylePickerEDB.setMaxValue(dividerStyles.lastIndex)
  }

  fun colorPicker() = binding.colorPickerEDB

  fun initializeBlockProperties(block: NuniBlockValueResponse.Block) {
    // Converting through toInt drops any fraction, so a spacing of 8.6 sets the slider to 8.0.
    block.properties.topSpacing?.let { binding.paddingAboveSliderEDB.setValue(it.toInt().toFloat()) }
    block.properties.bottomSpacing?.let { binding.paddingBelowSliderEDB.setValue(it.toInt().toFloat()) }
    block.properties.height?.let { binding.dividerSizeSliderEDB.value = it.toFloat() }
    // A style missing from dividerStyles gives indexOf -1 for the picker value.
    block.properties.style?.let { binding.dividerStylePickerEDB.value = dividerStyles.indexOf(it) }

    // Falls back to the global divider color, which needs setGlobalProperties to have run first.
    dividerColor = block.properties.color ?: globalPropertiesResponse.value.globalValues.dividerColor
    // A block without a background color is treated as "transparent".
    backgroundColor = block.properties.backgroundColor ?: "transparent"
  }

  fun show() {
    bottomSheetBehavior.state = STATE_EXPANDED
  }

  fun setGlobalProperties(globalPropertiesResponse: NuniGlobalPropertiesResponse) {
    this.globalPropertiesResponse = globalPropertiesResponse
  }

  fun dismiss() {
    bottomSheetBehavior.state = STATE_HIDDEN
    // Resetting to COLOR goes through the setter, so the color control is shown and preselected
    // for the next opening.
    currentOption = DividerKeyboardOption.COLOR
  }

  fun setTitle(title: String) {
    binding.titleEDB.text = title
  }

  fun onClick(): Observable<DividerKeyboardOption> = binding.optionsToolbarEDB.clickSubject

  fun addBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
    bottomSheetBehavior.addBottomSheetCallback(callback)
  }

  fun setColorPickerPalette(hexColors: List<String>) {
    // The cast requires the root's background to be a plain ColorDrawable; its color is passed as
    // the second argument to setHexColors.
    binding.colorPickerEDB.setHexColors(
      hexColors,
      (binding.rootEDB.background as ColorDrawable).color
    )
  }

  /**
   * Shows the desired sub-menu controller - depending on the button clicked and hides the rest.
   */
  fun showController(option: DividerKeyboardOption) {
    // Hides all controls, then shows only the one for the option; titleResId and viewResId must be
    // non-null for any option passed here.
    root.hideGroupViews(controlViews)
    binding.titleEDB.text = context.getString(option.titleResId!!)
    findViewById<View>(option.viewResId!!).visibility = VISIBLE
    // Only the two color options preselect a color, each from its own stored field.
    when (option) {
      DividerKeyboardOption.COLOR -> binding.colorPickerEDB.setSelectedColor(dividerColor)
      DividerKeyboardOption.BACKGROUND_COLOR -> binding.colorPickerEDB.setSelectedColor(backgroundColor)
      else -> {}
    }
  }
}
