/*
 * An image-block toolbar that publishes the tapped option (corner radius, replace image, link, alt
 * text or background colour) on clickSubject. Its alignment button is hidden at construction, so
 * it never emits an alignment. The link button view is exposed so callers can adjust it directly.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView

import com.meltetec.android.mcm.databinding.ViewEditorImageOptionsToolbarBinding
import com.meltetec.android.mcm.ui.neweditor.NuniBlockEditingToolbarOption.ALT_TEXT
import com.meltetec.android.mcm.ui.neweditor.NuniBlockEditingToolbarOption.BACKGROUND_COLOR
import com.meltetec.android.mcm.ui.neweditor.NuniBlockEditingToolbarOption.CHANGE_IMAGE
import com.meltetec.android.mcm.ui.neweditor.NuniBlockEditingToolbarOption.CORNER_RADIUS
import com.meltetec.android.mcm.ui.neweditor.NuniBlockEditingToolbarOption.LINK

import io.reactivex.subjects.PublishSubject

class EditorImageOptionsToolbar(context: Context, attrs: AttributeSet) :
    HorizontalScrollView(context, attrs) {

    private val binding: ViewEditorImageOptionsToolbarBinding =
        ViewEditorImageOptionsToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Emits the same BACKGROUND_COLOR value as the footer toolbar, so subscribers tell the
     * toolbars apart only by which subject they listen on.
     */
    val clickSubject: PublishSubject<NuniBlockEditingToolbarOption> = PublishSubject.create()

    init {
        binding.run {
            cornerRadiusITOV.setOnClickListener {
                clickSubject.onNext(CORNER_RADIUS)
            }
            replaceImageITOV.setOnClickListener {
                clickSubject.onNext(CHANGE_IMAGE)
            }
            linkITOV.setOnClickListener {
                clickSubject.onNext(LINK)
            }
            altITOV.setOnClickListener {
                clickSubject.onNext(ALT_TEXT)
            }
            backgroundColorITOV.setOnClickListener {
                clickSubject.onNext(BACKGROUND_COLOR)
            }
            // Hidden and given no listener, so this toolbar offers no alignment choice even though
            // the layout contains the view.
            alignmentITOV.visibility = View.GONE
        }
    }

    /**
     * Returns the link button view itself, so callers can change its appearance or state outside
     * this class.
     */
    fun link(): ImageView {
        return binding.linkITOV
    }
}
