package com.meltetec.android.mcm.ui.home.detail.campaign

import android.util.Patterns
import com.evernote.android.state.State
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.ui.neweditor.DividerKeyboardOption
import com.meltetec.android.mcm.ui.neweditor.EditorFooterLinkType
import com.meltetec.android.mcm.ui.neweditor.EditorPhotoPickerBottomSheetFragment
import com.meltetec.android.mcm.ui.neweditor.NuniBlockEditingToolbarOption
import com.meltetec.android.mcm.ui.neweditor.webview.NuniWebViewContainer
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.UrlUtils
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewDelegate

/**
 * Hosts the campaign editor. The companion's callbacks turn editor choices into commands sent to
 * the preloaded web view, or into color, font and link actions.
 */
class CampaignDetailFragment : BaseFragment() {

    /**
     * Exposed as a plain field. While it is null, every bridge command below is silently dropped
     * by the safe call.
     */
    @JvmField
    var preloadWebViewDelegate: PreloadWebViewDelegate? = null

    /**
     * Saved and restored with the instance state, so a pending image replacement survives the
     * fragment being recreated.
     */
    @State
    private var shouldReplaceImage = false

    // Editor bridge callbacks wired up by the editor setup: each one either sends a formatted
    // command to the preloaded web view or applies a color, font or link choice.
    companion object {

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$67`(fragment: CampaignDetailFragment, list: List<*>) {
            // The list is serialized by Gson as a JSON array. For example, ["a","b"] becomes
            // {"networks": ["a","b"] }.
            val properties = String.format("{\"%s\": %s }", "networks", fragment.gson.toJson(list))
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
            )
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$70`(function: (Any?) -> Unit, o: Any?) {
            // Each even-numbered lambda passes its value unchanged to the wrapped function,
            // adapting it to the callback type.
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$69`(
            fragment: CampaignDetailFragment,
            pair: Pair<NuniBlockEditingToolbarOption, String>
        ) {
            // Options routed here must carry a bridgeProperty; a null one throws
            // NullPointerException before any color is applied.
            fragment.setColorFromHex(pair.second, pair.first.bridgeProperty!!)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$72`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$71`(
            fragment: CampaignDetailFragment,
            pair: Pair<NuniBlockEditingToolbarOption, String>
        ) {
            fragment.setColorFromHex(pair.second, pair.first.bridgeProperty!!)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$74`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$73`(
            fragment: CampaignDetailFragment,
            container: NuniWebViewContainer,
            pair: Pair<NuniBlockEditingToolbarOption, String>
        ) {
            // Uses the color picker of the block editing bottom sheet; the image and divider
            // variants below use their own sheets.
            fragment.showColorPicker(
                pair.second,
                pair.first.bridgeProperty!!,
                container.blockEditingBottomSheet().colorPicker()
            )
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$76`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$75`(
            fragment: CampaignDetailFragment,
            pair: Pair<NuniBlockEditingToolbarOption, String>
        ) {
            // Both values are required, so an option lacking either throws before setFont runs.
            val bridgeCommand = pair.first.bridgeCommand!!
            val bridgeProperty = pair.first.bridgeProperty!!
            fragment.setFont(pair.second, bridgeCommand, bridgeProperty)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$78`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$77`(fragment: CampaignDetailFragment, size: Int?) {
            // The value is sent as a CSS pixel string. For example, 16 gives {"size":"16px"}, sent
            // as transformText with the fontSize argument.
            val properties = String.format("{\"%s\":\"%s\"}", "size", "${size}px")
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", \"%s\", %s)", "transformText", "fontSize", properties
            )
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$80`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$79`(fragment: CampaignDetailFragment, style: String) {
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", \"%s\")", "updateButtonStyle", style
            )
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$82`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$81`(fragment: CampaignDetailFragment, radius: Int?) {
            // The radius is written as a bare JSON number. For example, 8 gives {"borderRadius": 8
            // }, and null is written as null.
            val properties = String.format("{\"%s\": %d }", "borderRadius", radius)
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
            )
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$84`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$83`(fragment: CampaignDetailFragment, height: Int?) {
            // Same shape as the radius command. For example, a height of 40 gives {"height": 40 }.
            val properties = String.format("{\"%s\": %d }", "height", height)
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
            )
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$86`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$85`(fragment: CampaignDetailFragment, level: Int?) {
            // The level is passed to transformText with the heading argument. For example, 2 gives
            // {"level": 2 }.
            val properties = String.format("{\"%s\": %d }", "level", level)
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", \"%s\", %s)", "transformText", "heading", properties
            )
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$88`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$87`(fragment: CampaignDetailFragment, style: String) {
            // The style string is placed inside the quoted second argument of executeCommand.
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", \"%s\")", "updateButtonStyle", style
            )
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$90`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$89`(fragment: CampaignDetailFragment, radius: Int?) {
            val properties = String.format("{\"%s\": %d }", "borderRadius", radius)
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
            )
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$92`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$91`(fragment: CampaignDetailFragment, height: Int?) {
            val properties = String.format("{\"%s\": %d }", "height", height)
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
            )
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$94`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$93`(fragment: CampaignDetailFragment, pair: Pair<String, Boolean>) {
            // The flag is written as a JSON boolean under the key from the pair. For example,
            // ("x", true) gives {"x": true }.
            val properties = String.format("{\"%s\": %b }", pair.first, pair.second)
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
            )
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$96`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$95`(
            fragment: CampaignDetailFragment,
            pair: Pair<EditorFooterLinkType, String>
        ) {
            // Serialized with Gson so that quotes in the link cannot break out of the JSON
            val properties = fragment.gson.toJson(mapOf(pair.first.bridgeProperty to pair.second))
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
            )
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$98`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$97`(fragment: CampaignDetailFragment, list: List<*>) {
            val properties = String.format("{\"%s\": %s }", "networks", fragment.gson.toJson(list))
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
            )
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$100`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$99`(
            fragment: CampaignDetailFragment,
            pair: Pair<NuniBlockEditingToolbarOption, String>
        ) {
            // A link option sets the href, anything else sets the alt text
            val properties = if (pair.first == NuniBlockEditingToolbarOption.LINK) {
                // Gson escapes the text, so quotes in the href stay inside the JSON string value.
                fragment.gson.toJson(mapOf("href" to pair.second))
            } else {
                fragment.gson.toJson(mapOf("alt" to pair.second))
            }
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
            )
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$102`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$101`(fragment: CampaignDetailFragment, link: String) {
            // A bare email address is opened as a mailto link. Any other text goes through
            // UrlUtils.fixUrl first.
            val url = if (Patterns.EMAIL_ADDRESS.matcher(link).matches()) "mailto:$link" else UrlUtils.fixUrl(link)
            fragment.customTabsManager.launchUrl(fragment.activity, url)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$104`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$103`(
            fragment: CampaignDetailFragment,
            option: NuniBlockEditingToolbarOption?
        ) {
            // Only the three alignment options send a command. Null and every other option are
            // ignored.
            when (option) {
                NuniBlockEditingToolbarOption.ALIGN_LEFT,
                NuniBlockEditingToolbarOption.ALIGN_CENTER,
                NuniBlockEditingToolbarOption.ALIGN_RIGHT -> {
                    // In this branch the option is non-null, and its bridgeProperty becomes the
                    // alignSelf value.
                    val properties = String.format("{\"%s\":\"%s\"}", "alignSelf", option?.bridgeProperty)
                    fragment.preloadWebViewDelegate?.evaluateJavascript(
                        "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
                    )
                }
                else -> {}
            }
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$106`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$105`(fragment: CampaignDetailFragment, radius: Int?) {
            val properties = String.format("{\"%s\": %d }", "borderRadius", radius)
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
            )
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$108`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$107`(
            fragment: CampaignDetailFragment,
            pair: Pair<NuniBlockEditingToolbarOption, String>
        ) {
            fragment.setColorFromHex(pair.second, pair.first.bridgeProperty!!)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$110`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$109`(
            fragment: CampaignDetailFragment,
            container: NuniWebViewContainer,
            pair: Pair<NuniBlockEditingToolbarOption, String>
        ) {
            // Targets the image control sheet's color picker rather than the block editing one.
            fragment.showColorPicker(
                pair.second,
                pair.first.bridgeProperty!!,
                container.imageControlBottomSheet().colorPicker()
            )
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$112`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$111`(
            container: NuniWebViewContainer,
            fragment: CampaignDetailFragment,
            irrelevant: Irrelevant
        ) {
            // The image sheet is closed before the picker opens, so the two bottom sheets are
            // never shown together.
            container.imageControlBottomSheet().dismiss()
            // Marks the next picked photo as a replacement for the current image rather than a new
            // one.
            fragment.shouldReplaceImage = true
            val photoPicker = EditorPhotoPickerBottomSheetFragment.newInstance()
            // The subscription is made before show, so the picker is already wired when it
            // appears.
            fragment.subscribeToPhotoPickerBottomSheet(photoPicker)
            // The fixed tag identifies the picker in the child fragment manager.
            photoPicker.show(fragment.childFragmentManager, "CampaignDetailFragment.Tag.PhotoPickerBottomSheet")
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$114`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$113`(
            fragment: CampaignDetailFragment,
            pair: Pair<NuniBlockEditingToolbarOption, String>
        ) {
            // A link option sets the href, anything else sets the alt text
            val properties = if (pair.first == NuniBlockEditingToolbarOption.LINK) {
                // Same href/alt split as lambda$99, here for the image sheet.
                fragment.gson.toJson(mapOf("href" to pair.second))
            } else {
                fragment.gson.toJson(mapOf("alt" to pair.second))
            }
            fragment.preloadWebViewDelegate?.evaluateJavascript(
                "window.nativeBridge.executeCommand(\"%s\", %s)", "updateProperties", properties
            )
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$116`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$115`(fragment: CampaignDetailFragment, link: String) {
            // Unlike lambda$101, this has no email check, so every link goes through
            // UrlUtils.fixUrl.
            fragment.customTabsManager.launchUrl(fragment.activity, UrlUtils.fixUrl(link))
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$118`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$117`(
            fragment: CampaignDetailFragment,
            pair: Pair<DividerKeyboardOption, String>
        ) {
            // Divider options also need a bridgeProperty; a null one throws here.
            fragment.setColorFromHex(pair.second, pair.first.bridgeProperty!!)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$120`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$119`(
            fragment: CampaignDetailFragment,
            container: NuniWebViewContainer,
            pair: Pair<DividerKeyboardOption, String>
        ) {
            // Targets the divider control sheet's color picker.
            fragment.showColorPicker(
                pair.second,
                pair.first.bridgeProperty!!,
                container.dividerControlBottomSheet().colorPicker()
            )
        }

        @JvmStatic
        fun `setupEditor$lambda$143$lambda$122`(function: (Any?) -> Unit, o: Any?) {
            function(o)
        }
    }
}
