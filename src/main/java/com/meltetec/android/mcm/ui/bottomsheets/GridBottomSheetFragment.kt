/*
 * A bottom sheet that shows a title and a grid of app icon cells, and reports taps on them.
 * Arguments are bound in onCreate, so title and cells are set before onViewCreated passes them to
 * a GridCellAdapter along with the subject. The adapter emits each tapped cell, which callers
 * receive through onClickPublisher. The dialog expands fully when shown.
 */
package com.meltetec.android.mcm.ui.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.databinding.FragmentGridBottomSheetBinding
import com.meltetec.android.mcm.util.BaseBottomSheetDialogFragment
import com.meltetec.android.mcm.util.viewBinding
import io.reactivex.subjects.PublishSubject

internal class GridBottomSheetFragment : BaseBottomSheetDialogFragment() {
    @Argument
    lateinit var cells: ArrayList<AppIconCell>

    @Argument
    lateinit var title: String

    /**
     * This subject is shared with the adapter. As a PublishSubject, it delivers only taps made
     * after a subscriber subscribes.
     */
    private val selectedIconCellPublishSubject: PublishSubject<AppIconCell> = PublishSubject.create()

    private val binding by viewBinding(FragmentGridBottomSheetBinding::inflate)
    val onClickPublisher: PublishSubject<AppIconCell>
        get() = selectedIconCellPublishSubject

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This fills the @Argument fields. It must run before onViewCreated reads the lateinit
        // title and cells.
        GridBottomSheetFragment_Arguments.bind(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super
            .onCreateDialog(savedInstanceState)
            .apply {
                setOnShowListener {
                    val bottomSheetInternal = findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    // If the sheet view is not found, the sheet keeps the library's default state.
                    if (bottomSheetInternal != null) {
                        BottomSheetBehavior
                            .from(bottomSheetInternal)
                            .setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }
            }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(title)
        binding.gridView.adapter =
            GridCellAdapter(requireContext(), cells, selectedIconCellPublishSubject)
    }
}
