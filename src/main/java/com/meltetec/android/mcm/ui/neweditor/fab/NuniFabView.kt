/*
 * Hosts the editor fab menu: it inflates its option views into itself, turns each option click
 * into a NuniFabAction pushed through one subject, and shows only the options of the current
 * NuniFabState. Callers subscribe through onNuniFabClick, switch option sets with setState and
 * fade the menu with showOrHide.
 */
package com.meltetec.android.mcm.ui.neweditor.fab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.meltetec.android.mcm.databinding.ViewNuniFabBinding
import com.meltetec.android.mcm.ui.neweditor.javascript.NuniJavascript
import com.meltetec.android.uicomponents.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class NuniFabView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    companion object {
    }

    /**
     * A PublishSubject, so a subscriber gets only clicks made after it subscribes; earlier clicks
     * are not replayed.
     */
    private val nuniFabClickSubject: PublishSubject<NuniFabAction> = PublishSubject.create()

    init {
        val binding = ViewNuniFabBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.editor_fab_background)
        with(binding) {

            globalStylesNFV.setOnClickListener {
                nuniFabClickSubject.onNext(NuniFabAction.GlobalStyles)
            }
            addContentNFV.setOnClickListener {
                nuniFabClickSubject.onNext(NuniFabAction.AddBlock)
            }
            previewNFV.setOnClickListener {
                nuniFabClickSubject.onNext(NuniFabAction.Preview)
            }
            desktopNFV.setOnClickListener {
                nuniFabClickSubject.onNext(NuniFabAction.Javascript(NuniJavascript.DesktopPreview))
            }
            mobileNFV.setOnClickListener {
                nuniFabClickSubject.onNext(NuniFabAction.Javascript(NuniJavascript.MobilePreview))
            }

            // Starts on the Default options, so the desktop and mobile options stay hidden until
            // setState(Preview) is called.
            setState(NuniFabState.Default)
        }
    }

    fun setState(state: NuniFabState) {
        // Hide every fab option, then show only the options of the given state
        children.forEach {
            it.visibility = View.GONE
        }
        state.viewIds.forEach {
            // getViewById looks the id up among this layout's children, so each id in a state must
            // belong to an inflated option view.
            getViewById(it).visibility = View.VISIBLE
        }
    }

    fun onNuniFabClick(): Observable<NuniFabAction> {
        return nuniFabClickSubject
    }

    fun showOrHide(show: Boolean) {
        if (show) {
            // Resetting alpha first makes each fade start from a fixed value, even if an earlier
            // fade was still running.
            this.alpha = 0f
            this.visibility = View.VISIBLE
            this.animate().alpha(1f).duration = 500
        } else {
            this.alpha = 1f
            // Visibility becomes GONE only when the animation ends, so the fade-out can be seen.
            this.animate().alpha(0f).setDuration(500).withEndAction { this.visibility = View.GONE }
        }
    }
}
