/*
 * Shows a list of items in a bottom sheet and gives whoever shows it two streams. cellSelected
 * emits the provider of a tapped row, and bottomsheetDismissed emits when the fragment is
 * destroyed. Arguments are bound in onCreate, then onViewCreated sets the title and installs a
 * TwoLineCellAdapter that pushes taps into cellSubject. Both are PublishSubjects, so a subscriber
 * sees only events after it subscribes.
 */
package com.meltetec.android.mcm.ui.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.databinding.FragmentTwoLineCellBottomsheetBinding
import com.meltetec.android.mcm.util.BaseBottomSheetDialogFragment
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider
import com.meltetec.android.uicomponents.utils.visibleElseGone
import rx.Observable
import rx.subjects.PublishSubject

class TwoLineCellBottomsheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * This subject is handed through the adapter to every row holder; the fragment itself never
     * emits on it.
     */
    private val cellSubject = PublishSubject.create<TwoLineCellResourceProvider>()
    private val dismissSubject = PublishSubject.create<Void>()
    private val binding: FragmentTwoLineCellBottomsheetBinding by viewBinding(
        FragmentTwoLineCellBottomsheetBinding::inflate
    )

    @Argument
    @JvmField var title: String? = null

    @Argument
    @JvmField var selectedTwoLineCell: TwoLineCellResourceProvider? = null

    @Argument
    lateinit var twoLineCellItems: ArrayList<TwoLineCellResourceProvider>

    @Argument
    @JvmField var autoExpandOnOpen: Boolean = false

    @Argument
    @JvmField var clickableCells: Boolean = true

    /**
     * -1 means keep the layout's style; any other value is passed to setTextAppearance.
     */
    @Argument
    @JvmField var titleStyle: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TwoLineCellBottomsheetFragment_Arguments.bind(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        // A null or empty title hides the title view, and the text is set either way.
        binding.title.visibleElseGone(!title.isNullOrEmpty())
        binding.title.text = title
        if (titleStyle != -1) {
            binding.title.setTextAppearance(titleStyle)
        }
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = TwoLineCellAdapter(twoLineCellItems, selectedTwoLineCell, cellSubject, clickableCells)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Without autoExpandOnOpen, the sheet opens in the base dialog's default state.
        if (autoExpandOnOpen) {
            expandDialog(dialog)
        }
        return dialog
    }

    private fun expandDialog(dialog: Dialog) {
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            bottomSheet?.let {
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onDestroy() {
        // Void has no value, so null is emitted. Because this happens in onDestroy, it fires
        // whenever the fragment is destroyed, not just when the user dismisses it.
        dismissSubject.onNext(null)
        super.onDestroy()
    }

    /**
     * The casts expose only the Observable side, so callers cannot call onNext on the subjects.
     */
    fun cellSelected() = cellSubject as Observable<TwoLineCellResourceProvider>
    fun bottomsheetDismissed() = dismissSubject as Observable<Void>
}
