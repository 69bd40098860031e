package com.meltetec.android.mcm.ui.neweditor

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.nuni.NuniGlobalPropertiesResponse.Value.GlobalValues
import com.meltetec.android.mcm.databinding.ViewEditorGlobalStylesBottomSheetBinding
import com.meltetec.android.mcm.util.throwIllegalArgumentExceptionOnDebug
import com.meltetec.android.uicomponents.R as UiR
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory
import com.meltetec.android.uicomponents.cells.basiccells.OneLineCell
import com.meltetec.android.uicomponents.feature.colorpicker.HorizontalColorPickerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

@SuppressLint("CheckResult")
class GlobalStylesBottomSheetView(context: Context, attrs: AttributeSet): CoordinatorLayout(context, attrs) {
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    private lateinit var globalProperties: GlobalValues
    private var isDisplayed = false
    private var colorPickerView: HorizontalColorPickerView? = null
    private val bgColorSelectedSubject = PublishSubject.create<String>()
    private val textSizeSelectedSubject = PublishSubject.create<Int>()
    private val linkColorSelectedSubject = PublishSubject.create<String>()
    private val customBackgroundColorSelected = PublishSubject.create<String>()
    private val customLinkColorSelected = PublishSubject.create<String>()
    /**
     * Inflated with attachToParent true and declared before init, so the layout is already
     * attached when init looks up rootEGSBV by id.
     */
    private val binding = ViewEditorGlobalStylesBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.rootEGSBV))
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The view is not measured yet during init (width is 0), so the display width is used to
        // start the detail panel off-screen to the right.
        binding.globalStylesDetailLayoutEGSBV.translationX = displayMetrics.widthPixels.toFloat()

        binding.globalStylesActionCloseViewEGSBV.setColorFilter(ContextCompat.getColor(context, UiR.color.peppercorn), PorterDuff.Mode.MULTIPLY)
        binding.globalStylesActionCloseViewEGSBV.setOnClickListener { dismiss() }
        binding.globalStylesActionBackViewEGSBV.setOnClickListener { showDetail(false) }

        addCell(binding.globalStylesBgColorTileEGSBV, R.drawable.ic_editor_color_fill)
        addCell(binding.globalStylesLinkColorTileEGSBV, R.drawable.ic_editor_link)
    }

    fun onBgColorSelected(): Observable<String> = bgColorSelectedSubject

    fun onLinkColorSelected(): Observable<String> = linkColorSelectedSubject

    fun onCustomBackgroundColorSelected(): Observable<String> = customBackgroundColorSelected

    fun onCustomLinkColorSelected(): Observable<String> = customLinkColorSelected

    /**
     * Slides the detail panel back first so the next show() opens on the list.
     */
    fun dismiss() {
        if (isDisplayed)
            showDetail(false)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun show() = bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)

    fun addBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
        bottomSheetBehavior.addBottomSheetCallback(callback)
    }

    /**
     * We have only two subviews to display:
     * - GlobalStyles List View
     * - GlobalStyles Color/Typo Detail View
     * We chose to animate the two user interfaces from right to left/left to right, centered around the
     * X axis.
     * @param showDetail a boolean indicating if we want to display the detail view or the list view
     */
    fun showDetail(showDetail: Boolean) {
        // This flips on every call, whatever the argument; dismiss reads it to decide whether to
        // slide back.
        isDisplayed = !isDisplayed
        // Both panels move by the current view width over the same 350 ms. The detail panel slides
        // in to 0 while the list slides out to -width, and the reverse on false.
        val detailLayoutObjectAnimator = ObjectAnimator.ofFloat(binding.globalStylesDetailLayoutEGSBV, "translationX", if (showDetail) 0F else width.toFloat())
        detailLayoutObjectAnimator.duration = 350
        detailLayoutObjectAnimator.start()

        val listLayoutObjectAnimator = ObjectAnimator.ofFloat(binding.globalStylesListEGSBV, "translationX", if (showDetail) -1*width.toFloat() else 0F)
        listLayoutObjectAnimator.duration = 350
        listLayoutObjectAnimator.start()
    }

    fun colorPicker() = colorPickerView

    /**
     * This private method displays the color picker widget in the Detailview.
     * About what we do when selecting a color:
     * - We transition to the Detail UI
     * - We remove the children of the layout
     * - We pass a callback & emit a color selected subject event
     * - We display the detail viewgroup added with the background color picker cell
     */
    private fun setDetailViewVisibility(view: View) {
        val detailView = when(view) {
            binding.globalStylesBgColorTileEGSBV -> {
                //Create a new color picker for each use
                initColorPicker().apply {
                    // globalProperties is lateinit, so setGlobalProperties must first have stored
                    // values with a palette, or this throws.
                    setSelectedColor(globalProperties.contentBackgroundColor)
                    onColorSelected().subscribe {
                        bgColorSelectedSubject.onNext(it)
                    }
                    onCustomColorSelected().subscribe {
                        customBackgroundColorSelected.onNext(it)
                    }
                }
            }
            binding.globalStylesLinkColorTileEGSBV -> {
                //Create a new color picker for each use
                initColorPicker().apply {
                    setSelectedColor(globalProperties.linkTextColor)
                    onColorSelected().subscribe {
                        linkColorSelectedSubject.onNext(it)
                    }
                    onCustomColorSelected().subscribe {
                        customLinkColorSelected.onNext(it)
                    }
                }
            }
            else -> {
                // For any view other than the two tiles, an empty View is shown after this call
                // returns.
                throwIllegalArgumentExceptionOnDebug("Incorrect View Argument")
                View(context)
            }
        }
        setViewGroupChildVisibility(detailView)
        showDetail(true)
    }

    /**
     * This private method is called by [setDetailViewVisibility] to remove / add sibling views to the
     * ViewGroup Detail View:
     * - Remove all previously added siblings to the viewGroup (except actionBackViewEGSBV)
     * - Add the new view to the ViewGroup (here, a [HorizontalColorPickerView])
     */
    private fun setViewGroupChildVisibility(view: View) {
        //Removes the child if other than the view we need to keep, here, actionBackViewEGSBV
        binding.globalStylesDetailLayoutEGSBV.children.forEach {
            // The back view is kept so it stays first; this makes index 1 a valid insertion point
            // below.
            if (it != binding.globalStylesActionBackViewEGSBV) {
                binding.globalStylesDetailLayoutEGSBV.removeView(it)
            }
        }
        //Add the new child, here, the color picker widget
        binding.globalStylesDetailLayoutEGSBV.addView(view, 1)
    }

    //Only keep global properties that come with a palette
    fun setGlobalProperties(globalProperties: GlobalValues?) {
        // Null values or values without a palette are ignored, and any earlier stored values stay
        // in use.
        globalProperties?.let {
            if (it.palette != null) {
                this.globalProperties = it
            }
        }
    }

    //Instantiate the color picker
    private fun initColorPicker(): HorizontalColorPickerView {
        return HorizontalColorPickerView(context).apply {
            // Tracks only the most recently created picker, which colorPicker() returns.
            colorPickerView = this
            // rootEGSBV's background must be a ColorDrawable, or this cast throws.
            setHexColors(globalProperties.palette, (binding.rootEGSBV.background as ColorDrawable).color, enableCustomColor = false)
            // Height 0 with weight 1 makes the picker fill the space left in the detail layout.
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0).apply {
                weight = 1F
                gravity = Gravity.CENTER
            }
            // setPadding takes pixels, so this is 16 px, not 16 dp.
            setPadding(16, 0, 0, 0)
        }
    }

    /**
     * Adds a new OneLineCell to the bottom sheet view without creating new xml layout or partial.
     */
    fun addCell(cell: OneLineCell, @DrawableRes leftIcon: Int) {
        //Set the cell left and right accessories
        cell.apply {
            setLeftAccessory(IconAccessory(context)
                    .setContent(id = UiR.id.icon_accessory, drawable = leftIcon))
            setRightAccessory(IconAccessory(context)
                    .setContent(id = UiR.id.icon_accessory,
                            drawable = R.drawable.ic_disclosure_grey))

            //Handle click
            setOnClickListener {
                // it is the clicked cell, which setDetailViewVisibility matches against the two
                // tile bindings.
                setDetailViewVisibility(it)
            }
        }
    }
}
