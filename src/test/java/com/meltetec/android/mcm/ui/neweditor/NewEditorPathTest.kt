package com.meltetec.android.mcm.ui.neweditor

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.CampaignsTab.current
import com.meltetec.android.mcm.CampaignsTab.waitFor
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.android.mcm.ui.contentstudio.NativeContentStudioFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.CampaignDetailFragment
import com.meltetec.android.mcm.ui.neweditor.blocktoolbar.NuniBlockToolbarItem
import com.meltetec.android.mcm.ui.neweditor.webview.NuniWebViewContainer
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The new email editor that a campaign made from the Create button's "Email" templates opens, signed in on the stand-in.
 * No run loads the editor's page: the test plays its part through the page's bridge (`NewEditorJavascriptBridge`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class NewEditorPathTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val driver by lazy { StartDriver(compose) }
    private val app get() = CampaignsTab.app

    @Before
    fun newStandIn() = CampaignsTab.newStandIn()

    /** Create, Email, Select: the new campaign's detail opens its editor; the page reports itself ready. */
    private fun openEditor(home: NavigationActivity): Pair<NuniWebViewContainer, NewEditorJavascriptBridge> {
        driver.tap(home, app.getString(R.string.campaigns_create))
        driver.tap(home, app.getString(R.string.type_campaign_manager_email))
        driver.tap(home, app.getString(R.string.template_selection_button_select))
        return pageReady(waitFor { home.current() as? CampaignDetailFragment })
    }

    private fun pageReady(detail: CampaignDetailFragment): Pair<NuniWebViewContainer, NewEditorJavascriptBridge> {
        val editor = waitFor { detail.view?.let { CampaignsTab.find<NuniWebViewContainer>(it) }?.takeIf { it.isAttachedToWindow } }
        val bridge = shadowOf(editor.webView()).getJavascriptInterface("Android") as NewEditorJavascriptBridge
        bridge.readyToReceiveEvents("{}")
        bridge.didUpdateMergeTags("""{"value":{"Contact":{"First name":"*|FNAME|*"}}}""")
        bridge.didUpdateGlobalProperties(GLOBALS)
        waitFor { editor.takeIf { it.stateMachine.state == NuniEmailStateMachine.State.FabVisible } }
        return editor to bridge
    }

    private fun lastScript(editor: NuniWebViewContainer): String = shadowOf(editor.webView()).lastEvaluatedJavascript.orEmpty()

    @Test
    fun aTextBlockIsMadeBoldAndTheEditorSaves() {
        val home = CampaignsTab.signedIn(driver)
        val (editor, bridge) = openEditor(home)
        val detail = home.current() as CampaignDetailFragment
        assertTrue(shadowOf(editor.webView()).lastLoadedUrl, shadowOf(editor.webView()).lastLoadedUrl.endsWith("mobile/email/editor?id=${detail.webId}"))

        // The add button's row: Preview swaps in the preview bar, whose switch turns the page's live merge tag info on;
        // Exit preview goes back to editing.
        val fab = editor.editorFab()
        (0 until fab.childCount).map(fab::getChildAt).first { it.isShown && it.contentDescription == app.getString(R.string.campaign_detail_preview) }.performClick()
        val preview = waitFor { editor.previewToolbar().takeIf { it.isShown } }
        waitFor { CampaignsTab.textView(preview, app.getString(R.string.nuni_preview_live_merge_info)) }.performClick()
        waitFor { lastScript(editor).takeIf { "setLivePreviewEnabled" in it && "true" in it } }
        CampaignsTab.tap(preview, app.getString(R.string.nuni_preview_exit))
        waitFor { editor.takeIf { it.stateMachine.state == NuniEmailStateMachine.State.FabVisible && it.editToolbar().isShown && !preview.isShown } }

        // The page: a paragraph selected, its words highlighted; the block's toolbar shows its text marks.
        bridge.didSelectBlock(TEXT_BLOCK)
        bridge.didUpdateActiveTextMarks("""{"value":{"type":"text","isTextSelected":true,"selectedId":7,"state":{},"marks":{"textColor":{}}}}""")
        val toolbar = waitFor { editor.blockEditingToolbar().takeIf { it.isShown } }
        val items = waitFor { CampaignsTab.find<NuniBlockToolbarItem>(toolbar).let { (it.parent as android.view.ViewGroup) }.takeIf { it.childCount == 5 } }
        // Bold (the second of size, bold, italic, underline, link).
        CampaignsTab.find<android.widget.ImageView>(items.getChildAt(1)).performClick()
        waitFor { lastScript(editor).takeIf { it == "window.nativeBridge.executeCommand(\"transformText\", \"strong\")" } }

        // The keyboard closed, the page deselects and reports its content saved: save and exit goes back to the campaign.
        toolbar.findViewById<View>(R.id.closeKeyboardButton).performClick()
        waitFor { lastScript(editor).takeIf { "resetSelectedBlock" in it } }
        bridge.didDeselectBlock("{}")
        bridge.didUpdateSaveStatus("""{"value":{"hasUnsavedChanges":false}}""")
        waitFor { editor.findViewById<View>(R.id.saveAndExitButtonNET).takeIf { it.isEnabled && it.isShown } }
        val shown = detail.viewModel.campaignDetailData.value
        CampaignsTab.tap(editor, app.getString(R.string.neapolitan_save_and_exit))
        waitFor { detail.takeIf { it.preloadWebViewState == PreloadWebViewState.FRAGMENT_CONTAINER_VISIBLE } }
        // The test ends once the campaign read again has come back: an answer still on its way is posted to the main
        // looper, which the next test's set-up runs before its application exists (Html and AnimatorSet throw there).
        waitFor { detail.viewModel.campaignDetailData.value?.takeIf { it !== shown && it.isSuccess } }
    }

    @Test
    fun anImageBlockTakesAFileFromContentStudio() {
        val home = CampaignsTab.signedIn(driver)
        val (editor, _) = openEditor(home)

        // Global styles, the add button and preview stand side by side (they lay over each other, with no icon).
        val fab = waitFor { editor.editorFab().takeIf { it.width > 0 } }
        val options = listOf(R.id.globalStylesNFV, R.id.addContentNFV, R.id.previewNFV).map { fab.findViewById<android.widget.ImageView>(it) }
        assertTrue(options.all { it.drawable != null } && options.zipWithNext().all { (a, b) -> a.right <= b.left })

        // The add button's sheet, then Image: the photo picker offers content studio.
        editor.editorFab().findViewById<View>(R.id.addContentNFV).performClick()
        waitFor { lastScript(editor).takeIf { "willPlaceBlock" in it } }
        CampaignsTab.tap(editor.addBlockBottomSheet(), app.getString(R.string.add_block_image))
        val detail = home.current() as CampaignDetailFragment
        val picker = waitFor { detail.childFragmentManager.fragments.filterIsInstance<EditorPhotoPickerBottomSheetFragment>().singleOrNull()?.takeIf { it.view != null } }
        picker.binding.contentStudioEPPF.performClick()

        // Content studio, laid over the campaign, lists the account's files (the stand-in's file manager); the first one is picked.
        val studio = waitFor { detail.parentFragmentManager.fragments.filterIsInstance<NativeContentStudioFragment>().singleOrNull() }
        waitFor { studio.view?.findViewById<View>(R.id.container_CSF) }.performClick()
        val file = runBlocking { app.loggedInComponent.apiV3KotlinWebService().getFileManagerFiles(100, 0, "created_at", "DESC").files }.first()

        // The campaign, started under it all along, hands its editor's page the file's address and takes content studio away.
        val script = waitFor { lastScript(editor).takeIf { "addImageBlockFromUrl" in it } }
        assertTrue(script, script.contains(file.fullSizeUrl))
        waitFor { studio.takeIf { !it.isAdded } }
        assertSame(detail, home.current())
    }

    private companion object {
        const val GLOBALS = """{"value":{"globalValues":{"buttonBackgroundColor":"#007C89","buttonBorderRadius":4,"buttonBorderSize":0,
            "buttonBorderStyle":"none","buttonBorderColor":"#007C89","buttonColor":"#FFFFFF","buttonFontSize":16,"buttonFontWeight":"bold",
            "buttonIsFullWidth":false,"buttonVerticalPadding":12,"buttonHorizontalPadding":24,"backgroundColor":"#F4F4F4","baseSpacing":12,
            "contentBackgroundColor":"#FFFFFF","dividerBackgroundColor":"#FFFFFF","dividerColor":"#241C15","dividerHeight":2,
            "dividerStyle":"solid","dividerTopSpacing":12,"dividerBottomSpacing":12,"headingTextColor":"#241C15","linkTextColor":"#007C89",
            "headingFontFamily":"Helvetica","headingFontWeight":700,"paragraphTextColor":"#241C15","paragraphFontFamily":"Helvetica",
            "baseFontSize":16,"textAlign":"left","maxWidth":600,"palette":["#241C15","#007C89","#FFFFFF"]}}}"""

        const val TEXT_BLOCK = """{"value":{"id":7,"type":"TEXT","globals":{},"properties":{"textAlign":"left"},
            "computedButtonStyle":"","parent":1,"children":[]}}"""
    }
}
