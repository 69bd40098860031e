/*
 * Runs a six-step landing page wizard in a ViewPager, with one child page per
 * LandingPageCreationScreen in enum order. The Next button calls moveToNextPage, which copies the
 * current page's input into the shared landingPageCreationRequest, logs progress analytics and
 * advances the pager. Leaving REACH_OUT also rebuilds landingPageDoc from that request, and the
 * SUBMISSION page then previews it. The adapter holds the same request object, so input stored
 * here reaches the edit variants of the pages it creates. Back goes first to the current page,
 * then to the previous page, and on the first page it opens an exit dialog; the request, the doc
 * and listID are kept across recreation through StateSaver.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.LandingPageDoc
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.mapToAnalyticsEnum
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.LogoManagerEntryPoint
import com.meltetec.android.mcm.ui.FragmentAccessViewPagerAdapter
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.ui.home.detail.landingpage.R
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.reachout.ReachOutFragment
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.reachout.ReachOutFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.statement.LandingPageCreateStatementFragment
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.statement.LandingPageCreateStatementFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.styling.LandingPageStyleFragment
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.styling.LandingPageStyleFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission.LandingPageSubmissionFragment
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission.LandingPageSubmissionFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.landingpage.databinding.FragmentLandingPageCreationBinding
import com.meltetec.android.mcm.ui.landingpage.LandingPageCreationRequest
import com.meltetec.android.mcm.ui.landingpage.ReachOutSubscribeItem
import com.meltetec.android.mcm.ui.landingpage.ReachOutType
import com.meltetec.android.mcm.ui.landingpage.ReachOutUiItem
import com.meltetec.android.mcm.ui.logomanager.LogoManagerFragment
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.extensions.addNRandomAlphaCharacters
import com.meltetec.android.mcm.util.viewBinding
import javax.inject.Inject

/**
 * Hosts the wizard pages. When path is "Edit", the submission step shows the edit dialog, and the
 * pages use their edit variants if the editing flag is also on.
 */
class LandingPageCreationFragment : BaseFragment() {

  /**
   * Passed unchanged to the reach-out page, in both its new and edit variants.
   */
  @Argument lateinit var eepUrl: String

  @Suppress("LateinitUsage")
  @Inject
  lateinit var navigator: FeatureNavigator

  @Suppress("LateinitUsage")
  @Inject
  lateinit var flagManager: FlagManager

  /**
   * Compared with the literal "Edit" in getItem, moveToNextPage and both analytics calls; any
   * other value is treated as creating a new page.
   */
  @Suppress("LateinitUsage")
  @Path
  lateinit var path: String

  /**
   * This value, title and outreachId go only to the edit variant of the submission page.
   */
  @Argument("Edit") @JvmField var trackWithMailchimp: Boolean = false

  @Argument("Edit") @JvmField var webId: Int = 0

  /**
   * Filled step by step in moveToNextPage. After onViewCreated hands it to the adapter, only its
   * fields are changed, so the adapter's reference keeps seeing each step's input.
   */
  @Argument("Edit") @ParcelableArgument @State @JvmField var landingPageCreationRequest = LandingPageCreationRequest()

  @Argument("Edit") @JvmField var title: String = ""

  @Argument("Edit") @JvmField var outreachId: String = ""

  /**
   * Page tree rebuilt by setLandingPageDoc when leaving the reach-out step, then handed to the
   * submission page for its preview.
   */
  @State var landingPageDoc = LandingPageDoc()

  /**
   * List id of the subscribe reach-out item, captured when leaving REACH_OUT and pushed to the
   * submission page. It keeps its last value if a later pass has no subscribe entry.
   */
  @State var listID: String? = null

  /**
   * Assigned in onViewCreated, and currentFragment reads it, so nothing that calls currentFragment
   * may run before the view exists.
   */
  private lateinit var pagerAdapter: LandingPageCreationAdapter

  val binding by viewBinding(FragmentLandingPageCreationBinding::inflate)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    LandingPageCreationFragment_Arguments.bind(this)
    LandingPageCreationComponent.INITIALIZER(this).inject(this)
    // Runs after argument binding, so after recreation the saved request replaces the one taken
    // from the arguments.
    StateSaver.restoreInstanceState(this, savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.apply {
      ToolbarSetupUtils.setupToolbar(this@LandingPageCreationFragment, toolbar, "", true)
      // The toolbar's up arrow always asks to exit, unlike the back button, which first steps back
      // a page.
      toolbar.setNavigationOnClickListener { showExitConfirmationDialog() }
      // Built from the field values at this moment. The request is shared by reference; the other
      // arguments are fixed here.
      pagerAdapter =
          LandingPageCreationAdapter(
              childFragmentManager,
              navigator,
              eepUrl,
              flagManager,
              landingPageCreationRequest,
              path,
              title,
              webId,
              outreachId,
              trackWithMailchimp)
      // The max is the screen count, 6, and progress is 1-based, so page 0 shows 1 of 6 and the
      // last page fills the bar.
      progressBar.max = numberOfScreens()
      // Keeps the neighbouring page alive, so the page reached by currentItem += 1 in
      // moveToNextPage is already created when currentFragment() is read right after the move.
      viewPager.offscreenPageLimit = 1
      viewPager.run {
        adapter = pagerAdapter
        // Sets the starting labels by hand, because the page listener is added afterwards and does
        // not fire for the starting page.
        val currentSection = this.currentItem + 1
        progressBar.progress = currentSection
        progressText.text =
            getString(
                R.string.landing_page_creation_progress, currentSection, numberOfScreens())
        addOnPageChangeListener(onPageChangedListener)
      }
      backButton.setOnClickListener { onBackPressed() }
      nextButton.setOnClickListener { moveToNextPage() }
    }
    // Re-links an exit dialog that the fragment manager restored along with a previous instance.
    checkForDialogRecreation()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    StateSaver.saveInstanceState(this, outState)
  }

  /**
   * Gives the current page the first chance to consume back; otherwise it steps one page back, or
   * on the first page asks to exit. The cast requires the current page to be a registered
   * BaseFragment, so a null or other fragment throws. It always returns true.
   */
  override fun onBackPressed(): Boolean {
    val currentFragment = currentFragment()
    if (!(currentFragment as BaseFragment).onBackPressed()) {
      if (binding.viewPager.currentItem > 0) {
        binding.viewPager.currentItem -= 1
      } else {
        showExitConfirmationDialog()
      }
    }
    return true
  }

  fun setStepperVisibility(visibility: Int) {
    binding.stepper.visibility = visibility
  }

  /**
   * Stores the current page's input in landingPageCreationRequest, logs progress for the page
   * being left, then moves one page on. dataProvided is null for STYLE and SUBMISSION, and also
   * null when the statement or reach-out page is not the expected fragment.
   */
  fun moveToNextPage() {

    val currentFragment = currentFragment()
    val currentScreen = currentCreationScreen()
    var dataProvided: Boolean? = null
    when (currentScreen) {
      LandingPageCreationScreen.LOGO_SELECTION -> {
        // LOGO_SELECTION and IMAGE_SELECTION both use the logo manager page. Here the whole brand
        // is stored, and a null brand clears the stored one and reports false.
        val brand = (currentFragment as? LogoManagerFragment)?.brand
        landingPageCreationRequest.logoBrand = brand
        dataProvided = brand != null
      }
      LandingPageCreationScreen.IMAGE_SELECTION -> {
        // Only the brand's logo URL is kept as the page image. A null anywhere in the chain stores
        // null and reports false.
        val url = (currentFragment as? LogoManagerFragment)?.brand?.logo?.url
        landingPageCreationRequest.imageUrl = url
        dataProvided = url != null
      }
      LandingPageCreationScreen.CREATE_STATEMENT -> {
        val paragraphs = (currentFragment as? LandingPageCreateStatementFragment)?.paragraphs()
        landingPageCreationRequest.statements = paragraphs
        // Null when the page is not the statement fragment, false for an empty list.
        dataProvided = paragraphs?.isNotEmpty()
      }
      // A null style request leaves the earlier one in place rather than clearing it.
      LandingPageCreationScreen.STYLE -> {
        (currentFragment as? LandingPageStyleFragment)?.styleRequest?.let {
          landingPageCreationRequest.styleRequest = it
        }
        dataProvided = null
      }
      LandingPageCreationScreen.REACH_OUT -> {
        val reachOutItems = (currentFragment as? ReachOutFragment)?.reachOutItems
        // Map keys are unique, so at most one SUBSCRIBE entry is read. Its value must be a
        // ReachOutSubscribeItem, or the cast throws.
        reachOutItems?.let { itemMap ->
          for (item in itemMap) {
            if (item.key == ReachOutType.SUBSCRIBE) {
              listID = (item.value as ReachOutSubscribeItem).listID
            }
          }
        }
        landingPageCreationRequest.reachOutItems = reachOutItems
        dataProvided = reachOutItems?.isNotEmpty()
        // Builds the doc only after reachOutItems is stored, because setLandingPageDoc reads every
        // step's data from the request.
        setLandingPageDoc()
      }
      LandingPageCreationScreen.SUBMISSION -> {
        // A page of another type makes this cast throw, while a null page skips the listID push
        // and the dialog.
        val submissionFragment = currentFragment as LandingPageSubmissionFragment?
        listID?.let { submissionFragment?.listID = it }
        if (path == "Edit") {
          submissionFragment?.displayEditDialog()
        } else {
          submissionFragment?.displayPublishDialog()
        }
        dataProvided = null
      }
    }
    // Logged before the page changes, so the step reported is the one being left.
    sendNextLandingPageProgressAnalytics(
        dataProvided, currentCreationScreen().analyticsStep)
    // On the last page the index does not move, because ViewPager keeps it within the page count.
    // nextScreen then equals currentScreen and no preview is reloaded.
    binding.viewPager.currentItem += 1
    val nextScreen = currentCreationScreen()
    // The preview loads only on arriving at SUBMISSION, which in enum order follows REACH_OUT,
    // where landingPageDoc was just rebuilt.
    if (nextScreen != currentScreen) {
      when (nextScreen) {
        LandingPageCreationScreen.SUBMISSION ->
            (currentFragment() as? LandingPageSubmissionFragment)?.loadPreview(landingPageDoc)
        else -> Unit
      }
    }
  }

  /**
   * Rebuilds landingPageDoc from the request as a ROOT node with global colours. If any content
   * exists, a ROW/COLUMN follows holding a divider, logo, image, top button and statements. If
   * reach-out buttons or forms exist, a second ROW/COLUMN follows with a divider, link buttons,
   * subscribe blocks and a closing divider. The doc and its children list are replaced on each
   * call, so repeated calls do not pile up children.
   */
  fun setLandingPageDoc() {

    val columnSection = mutableListOf<LandingPageDoc>()
    val buttonSection = mutableListOf<LandingPageDoc>()

    var logoSection: LandingPageDoc? = null
    var logoProperty: LandingPageDoc.Properties
    var imageSection: LandingPageDoc? = null
    var imageProperty: LandingPageDoc.Properties
    var statementsSection: LandingPageDoc? = null
    var statementsProperty: LandingPageDoc.Properties

    // Create Logo Section
    landingPageCreationRequest.logoBrand?.let {
      // The brand only decides whether a logo section exists; the src is the fixed literal below,
      // not a value read from the brand.
      val url = "*|BRAND:LOGO|*"
      val width = 300
      val align = "center"
      val altText = "Logo"
      logoProperty = LandingPageDoc.Properties(src = url, alt = altText, alignSelf = align, maxHeight = width)
      logoSection = LandingPageDoc(type = "IMAGE", properties = logoProperty)
    }
    // Create Image Section
    landingPageCreationRequest.imageUrl?.let {
      imageProperty = LandingPageDoc.Properties(src = it, alignSelf = "center")
      imageSection = LandingPageDoc(type = "IMAGE", properties = imageProperty)
    }

    // Create Statement Section
    landingPageCreationRequest.statements?.let {
      // Each statement becomes one paragraph holding one text node under a doc node, so ["Hi",
      // "Bye"] gives doc[paragraph[text Hi], paragraph[text Bye]]. An empty list adds no section.
      if (it.isNotEmpty()) {
        val paragraphContents = arrayListOf<LandingPageDoc.Properties.Content>()
        it.forEach { statement ->
          val text = LandingPageDoc.Properties.Content(type = "text", text = statement)
          val paragraph = LandingPageDoc.Properties.Content(
              type = "paragraph", content = arrayListOf(text))
          paragraphContents.add(paragraph)
        }
        val contents = LandingPageDoc.Properties.Content(
            type = "doc", content = paragraphContents)
        statementsProperty = LandingPageDoc.Properties(text = contents)

        statementsSection = LandingPageDoc(
            type = "TEXT", properties = statementsProperty)
        statementsSection?.let { statements -> columnSection.add(statements) }
      }
    }

    // Create Button Section
    val backgroundHex = landingPageCreationRequest.styleRequest.previewColor.backgroundWebHex
    val fontSize = landingPageCreationRequest.styleRequest.previewColor.buttonWebHex
    val textColor = landingPageCreationRequest.styleRequest.previewColor.buttonWebHex

    var textProperties: LandingPageDoc.Properties
    val textSection: LandingPageDoc

    var buttonStyle = landingPageCreationRequest.styleRequest
    // Null or empty button text becomes a single space, so the button paragraph always has a text
    // node.
    val precedingText = buttonStyle.previewButtonText?.takeIf { it.isNotEmpty() } ?: " "
    // The shape's dimension resource is resolved to pixels and truncated, so 8.75 becomes 8.
    val radius = resources.getDimension(buttonStyle.buttonShape.radiusDimen).toInt()

    // The background hex fills the page and colours the button text. The button hex sets the text
    // colour and the button fill.
    val backgroundFontColor =
        LandingPageDoc.Properties.Globals(
            backgroundColor = backgroundHex,
            paragraphFontFamily = "noto_sans",
            headingFontFamily = "noto_sans",
            color = fontSize,
            buttonBackgroundColor = textColor,
            buttonColor = backgroundHex,
            maxWidth = 600,
            buttonBorderRadius = radius,
            buttonBorderSize = 0)
    textProperties = LandingPageDoc.Properties(globals = backgroundFontColor)

    // A fresh ROOT with a new, empty children list; the two rows below are appended to it.
    landingPageDoc =
        LandingPageDoc(type = "ROOT", properties = textProperties, children = arrayListOf())

    val hasButtons = buttonStyle.enableButton
    val linkUrl = buttonStyle.urlText
    var button: LandingPageDoc? = null

    // The style's top button is built only when enabled, and it links to urlText.
    if (hasButtons) {
      val buttons = arrayListOf(
          LandingPageDoc.Properties.Content(
              type = "paragraph",
              content = arrayListOf(
                  LandingPageDoc.Properties.Content("text", precedingText)))
      )
      textProperties = LandingPageDoc.Properties(
          breakpoints = LandingPageDoc.Properties.Breakpoints(
              LandingPageDoc.Properties.Breakpoints.Mobile(isFullWidth = true, padding = 0)),
          alignSelf = "center",
          text = LandingPageDoc.Properties.Content(
              type = "doc", content = buttons),
          isFullWidth = false,
          paddingHorizontal = 100,
          href = linkUrl)
      textSection = LandingPageDoc(
          type = "BUTTON",
          properties = textProperties)
      button = textSection
    }

    // Create Reach Out Section: subscribe forms follow the link buttons
    val subscribeSection = arrayListOf<LandingPageDoc>()
    // Unchecked items add nothing. Link items go to buttonSection and subscribe items to
    // subscribeSection, each in the map's iteration order.
    landingPageCreationRequest.reachOutItems?.let { itemMap ->
      for (entry in itemMap) {
        val item = entry.value
        if (item is ReachOutSubscribeItem) {
          // Each checked subscribe item adds two siblings: a TEXT header with its title and
          // description, then a SUBSCRIBE_FORM whose children are the permissions text and the
          // submit button.
          if (item.cellChecked) {
            // A new random id on every call; the submit button refers back to it through
            // attr.form.
            val formId = "mce_".addNRandomAlphaCharacters(10)
            val headerContent = LandingPageDoc.Properties.Content(
                type = "doc",
                content = arrayListOf(
                    LandingPageDoc.Properties.Content(
                        type = "heading",
                        content = arrayListOf(
                            LandingPageDoc.Properties.Content("text", item.title))),
                    LandingPageDoc.Properties.Content(
                        type = "paragraph",
                        content = arrayListOf(
                            LandingPageDoc.Properties.Content("text", item.description)))))
            val headerProperty = LandingPageDoc.Properties(
                text = headerContent,
                spacing = 0.0f,
                innerSpacing = 3,
                innerPadding = LandingPageDoc.Properties.InnerPadding(0.5))
            subscribeSection.add(LandingPageDoc(type = "TEXT", properties = headerProperty))

            val formAttr = LandingPageDoc.Properties.Attr(
                id = formId, formSettings = "*|WEBSITE:SIGNUP_FORM_SETTINGS_URL|*")
            // The email field is always enabled, while the first and last name fields follow the
            // item's flags.
            val emailConfig = LandingPageDoc.Properties.Config(
                true,
                resources.getString(R.string.landing_page_preview_subscribe_block_email_address))
            val firstNameConfig = LandingPageDoc.Properties.Config(
                item.firstNameEnabled,
                resources.getString(R.string.landing_page_preview_subscribe_block_fname))
            val lastNameConfig = LandingPageDoc.Properties.Config(
                item.lastNameEnabled,
                resources.getString(R.string.landing_page_preview_subscribe_block_lname))
            val fieldConfig =
                LandingPageDoc.Properties.FieldConfig(emailConfig, firstNameConfig, lastNameConfig)
            val formProperty = LandingPageDoc.Properties(attr = formAttr, fieldConfig = fieldConfig)

            val permissionsContent = LandingPageDoc.Properties.Content(
                type = "doc",
                content = arrayListOf(
                    LandingPageDoc.Properties.Content(
                        type = "heading",
                        content = arrayListOf(
                            LandingPageDoc.Properties.Content(
                                "text",
                                resources.getString(
                                    R.string.landing_page_preview_subscribe_block_marketing_permissions)))),
                    LandingPageDoc.Properties.Content(
                        type = "paragraph",
                        content = arrayListOf(
                            LandingPageDoc.Properties.Content(
                                "text",
                                resources.getString(
                                    R.string.landing_page_preview_subscribe_block_marketing_permissions_desc))))))
            val permissionsProperty = LandingPageDoc.Properties(
                text = permissionsContent,
                spacing = 0.0f,
                innerSpacing = 3,
                innerPadding = LandingPageDoc.Properties.InnerPadding(0.5),
                attr = LandingPageDoc.Properties.Attr(id = "gdpr_placeholder"))
            val permissionsSection = LandingPageDoc(type = "TEXT", properties = permissionsProperty)

            val submitContent = LandingPageDoc.Properties.Content(
                type = "doc",
                content = arrayListOf(
                    LandingPageDoc.Properties.Content(
                        type = "paragraph",
                        content = arrayListOf(
                            LandingPageDoc.Properties.Content(
                                "text",
                                resources.getString(
                                    R.string.landing_page_preview_subscribe_block_button_text))))))
            // attr.form equals formId, which ties this button to the form node's attr.id.
            val submitProperty = LandingPageDoc.Properties(
                breakpoints = LandingPageDoc.Properties.Breakpoints(
                    LandingPageDoc.Properties.Breakpoints.Mobile(isFullWidth = true, padding = 0)),
                text = submitContent,
                alignSelf = "center",
                isFullWidth = true,
                paddingHorizontal = 100,
                attr = LandingPageDoc.Properties.Attr(form = formId))
            val submitSection = LandingPageDoc(type = "BUTTON", properties = submitProperty)

            subscribeSection.add(
                LandingPageDoc(
                    type = "SUBSCRIBE_FORM",
                    properties = formProperty,
                    children = arrayListOf(permissionsSection, submitSection)))
          }
        } else {
          // Every value that is not a ReachOutSubscribeItem must be a ReachOutUiItem, or this cast
          // throws.
          item as ReachOutUiItem
          if (item.checked) {
            val link = item.link
            // An empty description becomes a single space as the button's text.
            val description = if (item.description.isNotEmpty()) item.description else " "
            val linkContent = LandingPageDoc.Properties.Content(
                type = "doc",
                content = arrayListOf(
                    LandingPageDoc.Properties.Content(
                        type = "paragraph",
                        content = arrayListOf(
                            LandingPageDoc.Properties.Content("text", description)))))
            val linkProperty = LandingPageDoc.Properties(
                text = linkContent,
                alignSelf = "center",
                isFullWidth = true,
                href = link)
            buttonSection.add(LandingPageDoc(type = "BUTTON", properties = linkProperty))
          }
        }
      }
    }
    buttonSection.addAll(subscribeSection)

    // The first row is added when any section exists. If only reach-out items exist, its column
    // holds just the divider.
    if (logoSection != null || statementsSection != null || button != null || imageSection != null ||
        buttonSection.isNotEmpty()) {
      val rowSubscribeWebSection = arrayListOf<LandingPageDoc>()
      val rowSubscribeBreakpoint =
          LandingPageDoc.Properties.Breakpoints.Mobile(topSpacing = 5, bottomSpacing = 0)
      val rowSubscribeWebBreakpoints =
          LandingPageDoc.Properties.Breakpoints(rowSubscribeBreakpoint)
      textProperties = LandingPageDoc.Properties(
          breakpoints = rowSubscribeWebBreakpoints,
          height = 0,
          topSpacing = 5,
          bottomSpacing = 5)
      val spaceSection = LandingPageDoc(
          type = "DIVIDER", properties = textProperties)
      // Order inside the column: divider, logo, image, top button, then statements.
      rowSubscribeWebSection.add(spaceSection)
      logoSection?.let { rowSubscribeWebSection.add(it) }
      imageSection?.let { rowSubscribeWebSection.add(it) }
      button?.let { rowSubscribeWebSection.add(it) }
      rowSubscribeWebSection.addAll(columnSection)

      val columnSubscribeProperty =
          LandingPageDoc.Properties(spacing = 2.1.toFloat())
      val columnSubscribeSection = LandingPageDoc(
          type = "COLUMN", properties = columnSubscribeProperty,
          children = rowSubscribeWebSection)
      val columnSubscribeWebSection = arrayListOf<LandingPageDoc>()
      columnSubscribeWebSection.add(columnSubscribeSection)

      val rowSubscribeBreakpoints =
          LandingPageDoc.Properties.Breakpoints(
              mobile = LandingPageDoc.Properties.Breakpoints.Mobile(spacing = 30))
      val rowSubscribeProperty =
          LandingPageDoc.Properties(breakpoints = rowSubscribeBreakpoints)
      val rowSubscribeSection = LandingPageDoc(
          type = "ROW", properties = rowSubscribeProperty,
          children = columnSubscribeWebSection)
      landingPageDoc.children?.add(rowSubscribeSection)
    }

    // Second row, added only with reach-out content: divider, link buttons, subscribe blocks, then
    // a closing divider.
    if (buttonSection.isNotEmpty()) {

      val alignContentBetween = 30
      val columnWebProperties = arrayListOf<LandingPageDoc>()

      val verticalWebSpaceProperty =
          LandingPageDoc.Properties(height = 0, topSpacing = 10, bottomSpacing = 10)
      val webSpaceSection = LandingPageDoc(
          type = "DIVIDER", properties = verticalWebSpaceProperty)

      columnWebProperties.add(webSpaceSection)

      columnWebProperties.addAll(buttonSection)

      val verticalSpaceProperty = LandingPageDoc.Properties(
          breakpoints = LandingPageDoc.Properties.Breakpoints(
              LandingPageDoc.Properties.Breakpoints.Mobile(topSpacing = 5, bottomSpacing = 0)),
          height = 0,
          topSpacing = 16,
          bottomSpacing = 16)
      val spaceSection = LandingPageDoc(
          type = "DIVIDER", properties = verticalSpaceProperty)
      columnWebProperties.add(spaceSection)

      val buttonGroupColumnBreakpoints =
          LandingPageDoc.Properties.Breakpoints(
              mobile = LandingPageDoc.Properties.Breakpoints.Mobile(paddingHorizontal = 15))
      val buttonGroupColumnProperty =
          LandingPageDoc.Properties(breakpoints = buttonGroupColumnBreakpoints, spacing = 0.8f)
      val buttonGroupColumnSection = LandingPageDoc(
          type = "COLUMN", properties = buttonGroupColumnProperty,
          children = columnWebProperties)
      val buttonGroupColumn = arrayListOf<LandingPageDoc>()
      buttonGroupColumn.add(buttonGroupColumnSection)

      val buttonGroupRowBreakpoints =
          LandingPageDoc.Properties.Breakpoints(
              mobile = LandingPageDoc.Properties.Breakpoints.Mobile(paddingHorizontal = 0,
                  spacing = alignContentBetween))
      val buttonGroupRowProperty =
          LandingPageDoc.Properties(breakpoints = buttonGroupRowBreakpoints)
      val buttonGroupRowSection = LandingPageDoc(
          type = "ROW", properties = buttonGroupRowProperty,
          children = buttonGroupColumn)
      landingPageDoc.children?.add(buttonGroupRowSection)
    }
  }

  /**
   * isEditing is sent as the string "true" or "false", and the nullable dataProvided goes through
   * mapToAnalyticsEnum.
   */
  fun sendNextLandingPageProgressAnalytics(
      dataProvided: Boolean?,
      landingPageStep: BaseGeneratedAnalytics.LandingPageSteps,
  ) {
    Analytics.landingPageProgress(
        action = "next",
        isEditing = (path == "Edit").toString(),
        landingPageStep = landingPageStep,
        dataProvided = dataProvided.mapToAnalyticsEnum())
  }

  /**
   * Keeps the progress text and bar 1-based. It switches the next button to the submit label on
   * SUBMISSION, whose ordinal, 5, equals its pager position.
   */
  private val onPageChangedListener =
      object : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageSelected(position: Int) {
          binding.apply {
            val currentSection = position + 1
            progressText.text =
                getString(
                    R.string.landing_page_creation_progress, currentSection, numberOfScreens())
            progressBar.progress = currentSection
            if (position == LandingPageCreationScreen.SUBMISSION.ordinal) {
              nextButton.text = getString(R.string.landing_page_submission_submit)
            } else {
              nextButton.text = getString(R.string.landing_page_creation_next_fragment)
            }
          }
        }
      }

  /**
   * A dialog found under Tag.Exit was restored by the fragment manager, so it gets a subscription
   * tied to this instance.
   */
  private fun checkForDialogRecreation() {
    val dialog =
        parentFragmentManager.findFragmentByTag(Tag.Exit)
            as? AlertDialogFragment
    if (dialog != null) {
      subscribeToExitConfirmationDialog(dialog)
    }
  }

  /**
   * Shown under Tag.Exit so that checkForDialogRecreation can find it again after recreation.
   */
  fun showExitConfirmationDialog() {
    val dialog =
        AlertDialogFragment.Builder()
            .setTitleResId(R.string.landing_page_creation_exit_confirmation_title)
            .setMessageResId(R.string.landing_page_creation_exit_confirmation_subtitle)
            .setPositiveButtonResId(R.string.landing_page_creation_exit_confirmation_exit)
            .setNegativeButtonResId(R.string.landing_page_creation_exit_confirmation_resume)
            .build()
    dialog.show(parentFragmentManager, Tag.Exit)
    subscribeToExitConfirmationDialog(dialog)
  }

  @SuppressLint("CheckResult")
  fun subscribeToExitConfirmationDialog(exitConfirmationDialog: AlertDialogFragment) {
    // On confirm, abandonment is logged only while the view binding is available, because
    // currentCreationScreen reads the view pager. systemOnBackPressed runs either way.
    exitConfirmationDialog.positiveClicked().subscribe {
      if (ifBound { binding }?.viewPager != null)
          Analytics.landingPageCreationAbandoned(
              isEditing = (path == "Edit").toString(),
              landingPageStep = currentCreationScreen().analyticsStep)
      systemOnBackPressed()
    }
  }

  /**
   * Looks up the page by pager position, and the result can be null.
   */
  private fun currentFragment(): Fragment? {
    val currentSection = binding.viewPager.currentItem
    return pagerAdapter.getRegisteredFragment(currentSection)
  }

  /**
   * Pager position is used directly as the enum ordinal, so the page order must match the enum's
   * order.
   */
  fun currentCreationScreen(): LandingPageCreationScreen {
    val currentSection = binding.viewPager.currentItem
    return LandingPageCreationScreen.values()[currentSection]
  }

  /**
   * Holds the fragment's inputs and the shared request, from which the edit variants of the pages
   * are seeded.
   */
  @Suppress("DEPRECATION")
  class LandingPageCreationAdapter(
      fragmentManager: FragmentManager,
      private val navigator: FeatureNavigator,
      private val eepUrl: String,
      private val flagManager: FlagManager,
      private val landingPageCreationRequest: LandingPageCreationRequest,
      private val path: String,
      private val title: String,
      private val webId: Int,
      private val outreachId: String,
      private val trackWithMailchimp: Boolean
  ) : FragmentAccessViewPagerAdapter(fragmentManager) {
    override fun getCount() = numberOfScreens()

    override fun getItem(position: Int): Fragment {
      // Edit variants are used only when the editing flag is on and path is "Edit"; otherwise the
      // blank pages below are built.
      if (flagManager.getBoolean(FeatureFlags.LANDING_PAGE_EDITING) && path == "Edit") {
        // Joins the statements with a trailing newline after each one, so ["A", "B"] gives A,
        // newline, B, newline. A null list gives an empty string.
        var statementString = ""
        landingPageCreationRequest.statements?.forEach {
          statementString += "$it\n"
        }
        return when (LandingPageCreationScreen.values()[position]) {
          // The logo page gets no preselected brand, even when editing.
          LandingPageCreationScreen.LOGO_SELECTION ->
              navigator.newInstanceLogoManager(LogoManagerEntryPoint.LANDING_PAGE_LOGO)
          LandingPageCreationScreen.CREATE_STATEMENT ->
              LandingPageCreateStatementFragment_Arguments.newInstanceEdit(statementString)
          LandingPageCreationScreen.STYLE ->
              LandingPageStyleFragment_Arguments.newInstanceEdit(landingPageCreationRequest.styleRequest)
          LandingPageCreationScreen.IMAGE_SELECTION ->
              navigator.newInstanceLogoManagerEdit(
                  LogoManagerEntryPoint.LANDING_PAGE_IMAGE,
                  landingPageCreationRequest.imageUrl)
          LandingPageCreationScreen.REACH_OUT ->
              ReachOutFragment_Arguments.newInstanceEdit(eepUrl, landingPageCreationRequest.reachOutItems)
          LandingPageCreationScreen.SUBMISSION ->
              LandingPageSubmissionFragment_Arguments.newInstanceEdit(title, outreachId, trackWithMailchimp)
        }
      }

      return when (LandingPageCreationScreen.values()[position]) {
        LandingPageCreationScreen.LOGO_SELECTION ->
            navigator.newInstanceLogoManager(LogoManagerEntryPoint.LANDING_PAGE_LOGO)
        LandingPageCreationScreen.CREATE_STATEMENT -> LandingPageCreateStatementFragment_Arguments.newInstance()
        LandingPageCreationScreen.STYLE -> LandingPageStyleFragment_Arguments.newInstance()
        LandingPageCreationScreen.IMAGE_SELECTION ->
            navigator.newInstanceLogoManager(LogoManagerEntryPoint.LANDING_PAGE_IMAGE)
        LandingPageCreationScreen.REACH_OUT -> ReachOutFragment_Arguments.newInstance(eepUrl)
        LandingPageCreationScreen.SUBMISSION -> LandingPageSubmissionFragment_Arguments.newInstance()
      }
    }
  }

  /**
   * Declaration order sets the pager order and the progress numbering. Adding, removing or
   * reordering entries changes page positions, numberOfScreens and the SUBMISSION check in
   * onPageSelected.
   */
  enum class LandingPageCreationScreen(val analyticsStep: BaseGeneratedAnalytics.LandingPageSteps) {
    LOGO_SELECTION(analyticsStep = BaseGeneratedAnalytics.LandingPageSteps.LP_LOGO),
    CREATE_STATEMENT(analyticsStep = BaseGeneratedAnalytics.LandingPageSteps.LP_STATEMENT),
    STYLE(analyticsStep = BaseGeneratedAnalytics.LandingPageSteps.LP_STYLE),
    IMAGE_SELECTION(analyticsStep = BaseGeneratedAnalytics.LandingPageSteps.LP_IMAGE),
    REACH_OUT(analyticsStep = BaseGeneratedAnalytics.LandingPageSteps.LP_REACHOUT),
    SUBMISSION(analyticsStep = BaseGeneratedAnalytics.LandingPageSteps.LP_REVIEW)
  }

  private object Tag {
    const val Exit = "LandingPageCreationFragment.Tag.Exit"
  }

  companion object {
    /**
     * Six, the number of enum entries; used for the page count, the progress bar max and the
     * progress text.
     */
    fun numberOfScreens(): Int {
      return LandingPageCreationScreen.values().size
    }
  }
}
