/*
 * Holds a landing page's layout as a flat map of nodes, each with a type, optional properties and
 * integer links to its children and parent, so the tree is rebuilt by following those links rather
 * than by nesting. The companion values are compared against node types and image alt text.
 */
package com.meltetec.android.mcm.api.value

class LandingPageJsonResponse : HashMap<String, LandingPageJsonResponse.LandingPageJsonObject>() {

    companion object {
        const val TYPE_ROOT   = "ROOT"
        const val TYPE_TEXT   = "TEXT"
        /**
         * Unlike the other type values this one is lowercase, and Kotlin string equality is
         * case-sensitive.
         */
        const val TYPE_HEADING = "heading"
        const val TYPE_BUTTON = "BUTTON"
        const val TYPE_IMAGE  = "IMAGE"
        const val ALT_LOGO    = "Logo"
    }

    data class LandingPageJsonObject(
        val type: String?,
        val properties: Properties?,
        val children: ArrayList<Int>?,
        val parent: Int?
    ) {
        data class Properties(
            val alt: String?,
            val src: String?,
            val text: Content?,
            val globals: Globals?,
            val href: String?,
            val attr: Attribute?
        ) {
            data class Globals(
                val backgroundColor: String?,
                val buttonColor : String?,
                val buttonBorderRadius: String?
            )
            /**
             * Content nests itself through its content list, so rich text forms a tree of any
             * depth.
             */
            data class Content(
                val type: String?,
                val text: String?,
                val content: ArrayList<Content>?
            )
            data class Attribute(
                val form: String?
            )
        }
    }

}
