/*
 * Toolbar for the content studio screen that turns taps into RxJava click streams and keeps its
 * dropdown icon and menu items in step with the chosen content source. Taps on the source label or
 * the dropdown icon flip the icon up and emit on dropdownClicked. onContentSourceSelected and
 * onContentSourceSheetDismissed flip it back down. Taps on the folders and upload menu items emit
 * on their own streams.
 */
package com.meltetec.android.mcm.ui.contentstudio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxbinding2.view.RxView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.databinding.ViewContentStudioToolbarBinding
import com.meltetec.android.uicomponents.utils.ViewUtils
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ContentStudioToolbar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs) {

    val binding = ViewContentStudioToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    private val dropdownSubject = PublishSubject.create<Irrelevant>()
    fun dropdownClicked(): Observable<Irrelevant> = dropdownSubject

    private val foldersSubject = PublishSubject.create<Irrelevant>()
    fun foldersClicked(): Observable<Irrelevant> = foldersSubject

    private val uploadSubject = PublishSubject.create<Irrelevant>()
    fun uploadClicked(): Observable<Irrelevant> = uploadSubject

    /**
     * Tracks which way the icon currently faces, so animateDropdownIcon can skip requests that
     * would not change it.
     */
    private var dropdownIconFacingDown = true

    private var showFolderOption = true
        /**
         * The menu is touched only when the value changes, so the item's starting visibility comes
         * from the menu resource until a different value is set.
         */
        private set(value) {
            if (field == value) return
            field = value
            menu.findItem(R.id.folders_CST)?.isVisible = value
        }

    var showUploadOptions = false
        set(value) {
            if (field == value) return
            field = value
            menu.findItem(R.id.upload_CST)?.isVisible = value
        }

    /**
     * The menu is inflated first so that the click listener and the visibility setters can find
     * items by id.
     */
    init {
        inflateMenu(R.menu.menu_content_studio)
        RxView.clicks(binding.contentSource).subscribe { onDropdownClicked() }
        RxView.clicks(binding.sourceDropdownIcon).subscribe { onDropdownClicked() }
        // Returning true marks folder and upload taps as handled; any other item is left
        // unhandled.
        setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.folders_CST -> {
                    foldersSubject.onNext(Irrelevant.INSTANCE)
                    true
                }
                R.id.upload_CST -> {
                    uploadSubject.onNext(Irrelevant.INSTANCE)
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    fun onContentSourceSelected(source: String, showFolderOption: Boolean) {
        this.showFolderOption = showFolderOption
        animateDropdownIcon(true)
        binding.contentSource.text = source
    }

    fun onContentSourceSheetDismissed() {
        animateDropdownIcon(true)
    }

    fun onDropdownClicked() {
        animateDropdownIcon(false)
        dropdownSubject.onNext(Irrelevant.INSTANCE)
    }

    /**
     * Example: while the icon faces down, a call with false animates its Y scale to -1 to flip it,
     * and a second call with false returns at the guard.
     */
    fun animateDropdownIcon(facingDown: Boolean) {
        if (facingDown == dropdownIconFacingDown) return
        if (facingDown) ViewUtils.animateYScale(binding.sourceDropdownIcon, 1f) else ViewUtils.animateYScale(binding.sourceDropdownIcon, -1f)
        dropdownIconFacingDown = facingDown
    }
}
