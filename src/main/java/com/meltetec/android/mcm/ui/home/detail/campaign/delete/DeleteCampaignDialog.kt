/*
 * Shows a confirmation dialog that deletes either a campaign or an automation email once the user
 * completes a press-and-hold gesture. onCreate binds the arguments and injects dependencies before
 * onCreateDialog runs. onCreateDialog inflates the layout, picks the delete action from whichever
 * ids were supplied, and wires that action to the press-and-hold stream. The view model reports
 * progress, success and failure through the view from deleteDataResourceView, and success is
 * republished on deleteSubject for callers of campaignDeleted.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.delete

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.ui.customview.PressAndHoldView
import com.meltetec.android.mcm.util.BaseDialogFragment
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import rx.functions.Action1
import timber.log.Timber

class DeleteCampaignDialog : BaseDialogFragment() {
  companion object {}

  lateinit var title: TextView
  lateinit var mainContainer: LinearLayout
  lateinit var message: TextView
  lateinit var pressAndHoldView: PressAndHoldView
  lateinit var cancelButton: Button

  /**
   * Emits once per successful delete; as a PublishSubject it does not replay, so a subscriber
   * added after the emission misses it.
   */
  val deleteSubject: PublishSubject<Irrelevant> = PublishSubject.create()

  @Inject lateinit var viewModel: DeleteCampaignViewModel
  @Inject lateinit var mcmAnalytics: McmAnalytics

  @Path lateinit var path: String

  @Argument lateinit var status: String
  @Argument lateinit var type: String
  /**
   * Only sent with the delete-tapped analytics event in the campaign branch; it stays -1 if no
   * value is bound.
   */
  @Argument("Campaign") @JvmField var webId: Int = -1
  @Argument("Automation") @JvmField var automationWorkflowId: String? = null
  @Argument("Automation") @JvmField var automationEmailWorkflowId: String? = null
  @Argument("Campaign") @JvmField var campaignId: String? = null
  @Argument("Campaign", "Automation") @JvmField var contentType: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs first because status and type are lateinit and are read by the delete actions.
    DeleteCampaignDialog_Arguments.bind(this)

    // Injection happens here, before onCreateDialog, because that method uses viewModel and
    // mcmAnalytics.
    DeleteCampaignComponent.INITIALIZER(this).inject(this)
  }

  @SuppressLint("CheckResult")
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    super.onCreateDialog(savedInstanceState)
    // Reassigns viewModel to the instance ViewModelFactory returns for this fragment; the delete
    // actions below call that instance.
    viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)

    val view = LayoutInflater.from(requireContext())
        .inflate(R.layout.dialog_delete_campaign, null)

    val dialog = AlertDialog.Builder(requireContext())
        .setView(view)
        .create()

    // The view fields are assigned only here, so setCopy and deleteDataResourceView must not run
    // before this block.
    with(view) {
      mainContainer = findViewById(R.id.delete_campaign_main_container)
      title = findViewById(R.id.delete_campaign_title)
      message = findViewById(R.id.delete_campaign_message)
      pressAndHoldView = findViewById(R.id.delete_campaign_press_hold)
      cancelButton = findViewById(R.id.delete_campaign_cancel)

      RxView.clicks(cancelButton).subscribe {
        dismiss()
      }
    }
    setCopy()

    val deletePressed: Action1<Void>
    val safeCampaignId = campaignId

    // A non-blank campaignId chooses campaign deletion; otherwise both automation ids must be
    // non-blank. For example, a null campaignId with both workflow ids present deletes an
    // automation email.
    if (safeCampaignId.isNullOrBlank()) {
      val safeWorkflowId = automationWorkflowId
      val safeWorkflowEmailId = automationEmailWorkflowId

      // With no usable ids there is nothing to delete, so the error is logged and the dialog is
      // dismissed; the dialog it returns has no delete action attached.
      if (safeWorkflowId.isNullOrBlank() || safeWorkflowEmailId.isNullOrBlank()) {
        Timber.e(IllegalArgumentException("DeleteCampaignDialog delete pressed but no campaign to delete"))
        dismiss()
        return dialog
      }

      deletePressed = Action1 {
        Analytics.outreachDeleted(automationWorkflowId!!, type, status, "campaign_detail")
        viewModel.deleteAutomationEmail(automationWorkflowId!!, automationEmailWorkflowId!!)
      }
    } else {
      deletePressed = Action1 {
        Analytics.outreachDeleted(campaignId!!, type, status, "campaign_detail", contentType)
        mcmAnalytics.logDynamicEvent(McmEcsEvent.DeleteEmailButtonDeleteTapped(webId, status))
        viewModel.deleteCampaign(campaignId!!)
      }
    }

    // Every successful press-and-hold runs the chosen action, so repeated holds issue repeated
    // delete requests.
    pressAndHoldView.pressHoldSucceeded().subscribe(deletePressed)

    return dialog
  }

  fun setCopy() {
    title.setText(R.string.delete_email_campaign_title)
    message.setText(R.string.delete_email_campaign_description)
    pressAndHoldView.setTitleText(requireContext().getString(R.string.touch_and_hold_to_delete))
  }

  fun campaignDeleted(): PublishSubject<Irrelevant> = deleteSubject

  /**
   * Passed to the view model by attachLiveData; it turns deleteData resources into progress,
   * completion and error handling in the dialog.
   */
  fun deleteDataResourceView(): SnackbarResourceView<Irrelevant> {
    return object : SnackbarResourceView<Irrelevant>() {
      override fun snackbarAnchor(): LinearLayout = mainContainer

      override fun showProgress(progress: Boolean) {
        pressAndHoldView.setProgress(progress)
      }

      override fun showData(data: Irrelevant) {
        // Emits the Irrelevant marker because only the fact that the delete finished is passed on.
        deleteSubject.onNext(Irrelevant)
      }

      /**
       * Shows a short snackbar anchored in mainContainer and clears the progress state on the
       * press-and-hold view.
       */
      override fun showError(throwable: Throwable) {
        themeAndMakeSnackbar(mainContainer,
                R.string.delete_campaign_error,
                Snackbar.LENGTH_SHORT).show()
        pressAndHoldView.setProgress(false)
      }
    }
  }

  override fun showError(resource: Int) {}
}
