/*
 * Shows the last screen before a Facebook ad is published. When the nav bundle flags a missing TOS
 * agreement or CVV, it lists those items as a checklist. Otherwise it shows a send summary whose
 * primary action publishes through the view model. Tapping a checklist item opens
 * AdEditingActivity with request code 3294. onActivityResult then clears the matching flag in
 * navBundle, stores any returned cvv and redraws through setupMainUi. cvv is kept across
 * recreation by the state saver, and navBundle is kept by writing it back into the arguments.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View

import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.ChecklistType
import com.meltetec.android.mcm.api.value.ad.AdType
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FacebookAdPreflightNavBundle
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.home.detail.ad.AdEditingActivity
import com.meltetec.android.mcm.ui.home.detail.ad.AdEditingService
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.BasePreflightFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.KbArticle
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreFlightSendHeaderSection
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightChecklistSection
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightChecklistUiItem
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightErrorsHeaderSection

import javax.inject.Inject

class FBAdPreflightFragment : BasePreflightFragment() {

  @Inject
  lateinit var featureNavigator: FeatureNavigator

  @Inject
  lateinit var viewModel: FbAdPreflightViewModel

  @Inject
  lateinit var flagManager: FlagManager

  @Argument
  lateinit var navBundle: FacebookAdPreflightNavBundle

  @State
  var cvv: String? = null

  /**
   * The lambda reads cvv when the action fires, not when the config is built, so a cvv set later
   * by onActivityResult is still passed to publishFbAd.
   */
  override fun baseConfig(): BaseConfig =
    BaseConfig(
      primaryActionText = R.string.fb_pre_flight_touch_and_hold,
      primaryActionCallback = { viewModel.publishFbAd(navBundle.outreachId, cvv) }
    )

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Arguments are bound first so navBundle is set before anything reads it. Injection follows,
    // then cvv is restored from saved state.
    FBAdPreflightFragment_Arguments.bind(this)
    FbAdPreflightComponent.INITIALIZER(this).inject(this)
    StateSaver.restoreInstanceState(this, savedInstanceState)

    // The injected view model is replaced by the instance the factory attaches to this fragment,
    // and all later calls go to that instance.
    this.viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupMainUi()
  }

  fun setupMainUi() {
    // Either missing requirement leads to the error checklist, and the send view appears only when
    // both flags are false. For example, with needsTOS false and needsCVV true, the checklist
    // shows only the CVV item.
    if (navBundle.needsTOS) {
      setupViewWithErrors()
    } else if (navBundle.needsCVV) {
      setupViewWithErrors()
    } else {
      setupSend()
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    StateSaver.saveInstanceState(this, outState)
  }

  // region State
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 3294 is the same request code used to launch AdEditingActivity in setupViewWithErrors.
    if (requestCode == 3294) {
      val type = data!!.getSerializableExtra("Extra.Ad.Editing.Slat.Type") as AdEditingService.SlatType
      // nothing to update unless the slat reported a change
      if (!data.getBooleanExtra("Extra.Ad.Changed", false)) {
        return
      }
      when (type) {
        // The flag is cleared before setupMainUi runs, so the redraw shows either the send view or
        // a checklist with only the CVV item left.
        AdEditingService.SlatType.TOS -> {
          viewModel.updateAccountPrefToReflectFbTOSAgreement()
          updateNavBundle(navBundle.copy(needsTOS = false))
          setupMainUi()
        }

        AdEditingService.SlatType.CVV -> {
          // The returned cvv is kept in the @State field so it survives recreation and is passed
          // to publishFbAd by the primary action.
          updateNavBundle(navBundle.copy(needsCVV = false))
          this.cvv = data.getStringExtra("Extra.Ad.Cvv")
          setupMainUi()
        }

        else -> {}
      }
    }
  }

  /**
   * Call this instead of assigning navBundle directly, so that the field and the arguments hold
   * the same bundle.
   */
  fun updateNavBundle(navBundle: FacebookAdPreflightNavBundle) {
    this.navBundle = navBundle
    // keep the fragment arguments in sync with the updated bundle
    arguments!!.putSerializable("navBundle", navBundle)
  }

  // endregion

  // region Mvi
  fun publishResourceView(): SendResourceView<Boolean> = object : SendResourceView<Boolean>() {
    // On a successful publish, the outreach-sent event is logged with the bundle's status, then
    // the screen moves to the sent-outreach screen with an empty string, and finally the
    // ad-published event is logged.
    override fun showData(dataSet: Boolean) {
      Analytics.outreachSent(
        navBundle.outreachId,
        "facebook",
        navBundle.status
      )
      featureNavigator.goToSentOutreachFromFacebookAd(
        this@FBAdPreflightFragment,
        ""
      )
      Analytics.adPublished(AdType.FACEBOOK)
    }

    // Used as the error text when a failed publish has no more specific message.
    override fun defaultError(): String = getString(R.string.pre_flight_send_error)
  }
  // endregion

  // region View
  fun setupSend() {
    // A new adapter is built on each call, so a redraw replaces any sections shown before. The
    // send view passes true here, while the error view passes false.
    val recyclerViewAdapter = initRecycler(true)

    val headerText: String = resources.getString(R.string.fb_pre_flight_send_header_text)
    // When the bundle has no start date, a fallback text is put into the sub-header instead.
    val startDateText: String =
      navBundle.startDate ?: resources.getString(R.string.fb_pre_flight_send_no_start_date_text)
    // The amount owed, duration and start date are formatted into the string resource, and the
    // result is then parsed as HTML.
    val subHeader: Spanned = Html.fromHtml(
      getString(
        R.string.fb_pre_flight_new_send_sub_header_text,
        navBundle.amountOwed,
        navBundle.duration,
        startDateText
      )
    )
    val preFlightSendSection = PreFlightSendHeaderSection(headerText, subHeader)
    recyclerViewAdapter.addSection(preFlightSendSection)
    setAdapter(recyclerViewAdapter)
  }

  fun setupViewWithErrors() {
    val recyclerViewAdapter = initRecycler(false)

    val errorsSection = PreflightErrorsHeaderSection(
      R.string.fb_pre_flight_send_checklist_title,
      R.string.fb_pre_flight_error_checklist_subtitle
    )
    recyclerViewAdapter.addSection(errorsSection)

    //add checklist section
    val checklistItems = ArrayList<FBAdPreflightChecklistUiItem>()

    // CVV is added before TOS, so when both are missing the CVV item is listed first.
    if (navBundle.needsCVV) {
      checklistItems.add(
        FBAdPreflightChecklistUiItem(
          AdEditingService.SlatType.CVV,
          resources.getString(R.string.fb_pre_flight_errors_checklist_CVV_header),
          resources.getString(R.string.fb_pre_flight_errors_checklist_CVV_subhead)
        )
      )
    }
    if (navBundle.needsTOS) {
      checklistItems.add(
        FBAdPreflightChecklistUiItem(
          AdEditingService.SlatType.TOS,
          resources.getString(R.string.fb_pre_flight_errors_checklist_TOS_header),
          resources.getString(R.string.fb_pre_flight_errors_checklist_TOS_subhead)
        )
      )
    }

    val preflightChecklistSection = PreflightChecklistSection(checklistItems, ChecklistType.REQUIRED)
    // Each click maps the item to its slat type and opens that editor. Each call to this method
    // subscribes a new section.
    preflightChecklistSection.checklistItemClicks
      .map { i -> i.slatType() }
      .subscribe { slatType ->
        startActivityForResult(
          AdEditingActivity.newInstance(
            context,
            slatType
          ), 3294
        )
      }
    recyclerViewAdapter.addSection(preflightChecklistSection)

    setAdapter(recyclerViewAdapter)
  }

  /**
   * A checklist row that is always editable and has no KB article. Its slat type decides which
   * editor a click opens.
   */
  class FBAdPreflightChecklistUiItem(
    private val slatType: AdEditingService.SlatType,
    private val headingText: String,
    private val detailsText: String
  ) : PreflightChecklistUiItem {

    override fun headingText(): String = headingText

    override fun detailsText(): String = detailsText

    override fun kbArticle(): KbArticle? = null

    override fun editable() = true

    fun slatType() = slatType
  }
  // endregion

}
