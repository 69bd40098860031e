package com.meltetec.android.uicomponents.resourceproviders

import android.content.Context
import com.meltetec.android.uicomponents.cells.accessories.Accessory
import java.io.Serializable

/**
 * Specifies resource ids for string literals that represent the primary and secondary text
 * of a TwoLineCell cell element, and placeholder args used to format the text.
 */
interface TwoLineCellResourceProvider : Serializable {

    /**
     * Provides the id of a string resource to be used as the
     * primary text for the TwoLineCell.
     */
    val primaryTextResId : Int

    /**
     * Provides an array of Strings used as the placeholder values in the primary string.
     * If there are no placeholder values, return null.
     */
    fun primaryTextArgs() : Array<String>? = null

    /**
     * Provides the id of a string resource to be used as the
     * secondary text for the TwoLineCell.
     */
    fun secondaryTextResId() : Int = 0

    /**
     * Provides the id of a drawable image resource to be used
     * as the accessory image on the left side of the TwoLineCell.
     */
    fun leftImageResId() : Int = 0

    /**
     * Provides the id of a drawable image resource to be used
     * as the accessory image on the right side of the TwoLineCell.
     */
    fun rightImageResId() : Int = 0

    /**
     * Provides a list of accessories to be added
     * on the left side of the TwoLineCell.
     */
    @Suppress("UNUSED_PARAMETER")
    fun leftAccessories(context: Context) : List<Accessory> = emptyList()

    /**
     * Provides a list of accessories to be added
     * on the right side of the TwoLineCell.
     */
    @Suppress("UNUSED_PARAMETER")
    fun rightAccessories(context: Context) : List<Accessory> = emptyList()

    /**
     * Formats the primary text by substituting placeholders with values,
     * using the provided [Context] and optional arguments from [textArgs].
     *
     * @param context The context used to resolve resources.
     * @param textArgs Optional arguments used to format the text.
     * If not provided, the unformatted string is returned.
     * @return The formatted string.
     */
    fun primaryTextString(context: Context, textArgs: Array<String>? = null): String {
        // If we have format arguments, use them for formatting.
        // If not, return the simple string.
        return if (textArgs != null) {
            // The spread passes each array element as its own format argument, so %1$s takes
            // textArgs[0]. An array shorter than the placeholders throws
            // MissingFormatArgumentException. An empty array still comes here, not to the plain
            // branch. primaryTextArgs() is never read here, so callers must pass it themselves.
            context.getString(primaryTextResId, *textArgs)
        } else {
            // With no args, the resource text comes back as is, so any placeholders such as %1$s
            // stay literal in the result.
            context.getString(primaryTextResId)
        }
    }

}
