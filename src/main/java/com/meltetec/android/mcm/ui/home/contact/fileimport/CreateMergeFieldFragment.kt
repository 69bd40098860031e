/*
 * Collects a name and a type for a new merge field on the list given by listId, then asks the view
 * model to create it. The name comes from a text dialog and the type from a bottom sheet listing
 * every MergeFieldType value. Each choice is written into its row's detail text, and save reads
 * those texts back. After each choice, and when progress ends, save is re-enabled only if both
 * texts are non-empty. The view model reports through the snackbar resource view built here; on
 * success that view shows a toast, publishes a MergeFieldCreated event and navigates back.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout

import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse
import com.meltetec.android.mcm.api.value.MergeFieldType
import com.meltetec.android.mcm.data.events.MergeFieldCreated
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.MergeFieldTypeResourceProvider
import com.meltetec.android.mcm.ui.toResourceProvider
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.contact.R as ContactR
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.FragmentCreateMergeFieldBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.R as UiR
import com.meltetec.android.uicomponents.utils.dpToPx

import javax.inject.Inject

class CreateMergeFieldFragment : BaseFragment() {

  @Inject lateinit var viewModel: CreateMergeFieldViewModel
  @Inject lateinit var featureNavigator: FeatureNavigator
  @Argument lateinit var listId: String

  val binding by viewBinding(FragmentCreateMergeFieldBinding::inflate)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    FileImportComponent
        .INITIALIZER(this)
        .inject(this)
    // Arguments are bound after injection, which sets listId before any save click can read it.
    CreateMergeFieldFragment_Arguments.bind(this)
    // The field is reassigned to whatever the factory returns, so all later calls go to that
    // instance rather than the injected one.
    viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    binding.run {
      ToolbarSetupUtils.setupToolbar(this@CreateMergeFieldFragment, toolbarCMF, "Back", true)
      saveCMF.setOnClickListener { onSaveClicked() }
      fieldNameCMF.setOptionalImageTint(UiR.color.icon_light_color)
      fieldTypeCMF.setOptionalImageTint(UiR.color.icon_light_color)
      fieldNameCMF.setOnClickListener { showFieldLabelInputDialog() }
      fieldTypeCMF.setOnClickListener { showFieldTypesBottomSheet() }
    }
  }

  /**
   * The dialog is prefilled with the current name, and only the positive button changes it;
   * because the dialog is not cancelable, it closes only through save or cancel.
   */
  fun showFieldLabelInputDialog() {
    val oldFieldName = binding.fieldNameCMF.detailText()
    val fieldNameEditText = EditText(requireContext()).apply {
      inputType = InputType.TYPE_CLASS_TEXT
      setText(oldFieldName)
      val padTopBottom = 16.dpToPx(requireContext())
      val padStartEnd = 24.dpToPx(requireContext())
      setPaddingRelative(padStartEnd, padTopBottom, padStartEnd, padTopBottom)
    }
    AlertDialog.Builder(requireContext())
        .setTitle(ContactR.string.create_merge_field_column_label)
        .setPositiveButton(R.string.save) { _, _ ->
          val fieldName = fieldNameEditText.text.toString().trim()
          // The text is trimmed first, so "  Zip  " is stored as "Zip", and an all-space entry
          // becomes empty, which keeps save disabled.
          binding.fieldNameCMF.setDetailText(fieldName)
          enableSaveButtonIfFormComplete()
        }
        .setNegativeButton(R.string.cancel) { dialog, _ ->
          dialog.cancel()
        }
        .setView(fieldNameEditText)
        .setCancelable(false)
        .show()
  }

  fun showFieldTypesBottomSheet() {
    // Each enum value is wrapped as a resource provider, and the selection is cast back to
    // MergeFieldTypeResourceProvider when a cell is picked.
    val fieldTypes = MergeFieldType.values().toList().map { it.toResourceProvider() }
    val fieldTypesBottomSheet = TwoLineCellBottomsheetFragment_Arguments.newInstance(
        getString(ContactR.string.create_merge_field_field_type),
        ArrayList(fieldTypes),
        null,
        true,
        true,
        -1
    )
    fieldTypesBottomSheet.show(childFragmentManager, "")
    // Every call shows a new sheet and subscribes to that sheet's selections.
    subscribeToFieldTypesBottomSheet(fieldTypesBottomSheet)
  }

  fun subscribeToFieldTypesBottomSheet(
    fragment: TwoLineCellBottomsheetFragment
  ) {
    fragment.cellSelected()
        .compose(bindUntilDestroyView())
        .subscribe { resourceProvider ->
          val type = (resourceProvider as MergeFieldTypeResourceProvider).mergeField
          // The stored text is the type's displayName, and save sends this same string as the
          // field type.
          binding.fieldTypeCMF.setDetailText(type.displayName)
          enableSaveButtonIfFormComplete()
          fragment.dismiss()
        }
  }

  fun onSaveClicked() {
    val fieldName = binding.fieldNameCMF.detailText()
    val fieldType = binding.fieldTypeCMF.detailText()
    // Both values come from the rows' detail texts rather than from separate fields.
    viewModel.createMergeField(listId, fieldName!!, fieldType!!)
  }

  fun enableSaveButtonIfFormComplete() {
    val fieldName = binding.fieldNameCMF.detailText()
    val fieldType = binding.fieldTypeCMF.detailText()
    // For example, a name of "Zip" with an empty type gives false, and save stays disabled.
    val formComplete = !(fieldName.isNullOrEmpty() || fieldType.isNullOrEmpty())
    binding.saveCMF.isEnabled = formComplete
  }

  fun createMergeFieldResourceView() =
    object : SnackbarResourceView<ListMergeFieldsResponse.MergeField>() {
      override fun snackbarAnchor(): ConstraintLayout = binding.containerCMF
      // Save is disabled while a request runs, and afterwards it follows the completeness rule
      // rather than being set to true.
      override fun showProgress(progress: Boolean) {
        if (progress) {
          binding.saveCMF.isEnabled = false
        } else {
          enableSaveButtonIfFormComplete()
        }
      }

      override fun showData(mergeField: ListMergeFieldsResponse.MergeField) {
        Toast.makeText(context!!, ContactR.string.create_merge_field_created, Toast.LENGTH_SHORT).show()
        // The created field is published on the shared event view model before the fragment pops
        // back.
        getEventViewModel().mergeFieldCreatedLiveData.value = MergeFieldCreated(mergeField)
        featureNavigator.popToTargetFragmentOrRoot(this@CreateMergeFieldFragment)
      }
    }
}
