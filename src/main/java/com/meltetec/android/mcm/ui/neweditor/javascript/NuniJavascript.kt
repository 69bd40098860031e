/*
 * Models commands the editor runs through the page's window.nativeBridge.executeCommand.
 * MobilePrefix fixes the two-slot format, the grouped subclasses fix the command name, and each
 * singleton supplies only its property, so BoldHighlightedText is command transformText with
 * property strong.
 */
package com.meltetec.android.mcm.ui.neweditor.javascript

import com.meltetec.android.mcm.ui.neweditor.TextAlign

abstract class NuniJavascript(
        val format: String,
        command: String?,
        property: String? = null,
        open val clazz: Any? = null) {
    /**
     * Abstract so each subclass supplies the value through its own overriding val; the constructor
     * parameters of the same names are not stored here.
     */
    abstract val command: String
    abstract val property: String?

    object Undo : MobilePrefix("undo")
    object Redo : MobilePrefix("redo")
    object Deselect : MobilePrefixNoParams("resetSelectedBlock")

    // Preview Types
    object EditingPreview : Preview("editing")
    object DesktopPreview : Preview("desktop")
    object MobilePreview: Preview("mobile")

    // Transforms for Text Styles
    object BoldHighlightedText: TransformText("strong")
    object ItalicizeHighlightedText: TransformText("em")
    object UnderlineHighlightedText: TransformText("underline")
    object BulletList: TransformText("bullet_list")
    object OrderedList: TransformText("ordered_list")

    // Text Alignment
    object AlignLeft: AlignText("left")
    object AlignCenter: AlignText("center")
    object AlignRight: AlignText("right")

    // Place Block
    object WillPlaceBlock: PlaceBlock("true")
    object WontPlaceBlock: PlaceBlock("false")

    // Turns the live merge tag preview on or off
    class EnableLiveMergeTagInfo(enable: Boolean) : MobilePrefix("setLivePreviewEnabled", enable.toString())


    // This is the archetype used for most Nuni JavaScript and is captured in its format.
    open class MobilePrefix(
            override val command: String,
            override val property: String? = null,
            override val clazz: Any? = null) : NuniJavascript("window.nativeBridge.executeCommand(\"%s\", %s)",
            property = property,
            command = command)

    /**
     * Its format has a single %s, for the command only, and no property is passed to the base.
     */
    open class MobilePrefixNoParams( // No parameters
            override val command: String,
            override val property: String? = null) :
            NuniJavascript("window.nativeBridge.executeCommand(\"%s\")",
                    command = command)

    open class Preview(property: String) :
            MobilePrefix("setPreviewType",
                    property)

    open class TransformText(property: String) :
            MobilePrefix("transformText",
                    property)

    /**
     * Uses command updateProperties; the alignment string becomes both the property and a
     * TextAlign in clazz, so AlignCenter has property "center" and TextAlign("center").
     */
    open class AlignText(override val property: String) :
            MobilePrefix("updateProperties",
                    null,
                    TextAlign(property))

    open class PlaceBlock(property: String) : MobilePrefix(
            "willPlaceBlock",
            property)
}
