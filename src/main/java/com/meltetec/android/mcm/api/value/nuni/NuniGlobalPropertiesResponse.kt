/*
 * Holds a set of styling values, nested three deep so that the data sits at value.globalValues;
 * the two outer classes only wrap the next level down. Since all three are data classes, they
 * compare by content and offer copy for changing single fields.
 */
package com.meltetec.android.mcm.api.value.nuni

data class NuniGlobalPropertiesResponse(
        val value: Value
) {
    data class Value(
            val globalValues: GlobalValues
    ) {
        /**
         * Every property is non-null and has no default, so each one must be passed to build an
         * instance. Colors, styles and alignment are plain strings, and sizes are integers with no
         * unit stated. headingFontWeight is an Int, while buttonFontWeight is a String.
         */
        data class GlobalValues(
                val buttonBackgroundColor: String,
                val buttonBorderRadius: Int,
                val buttonBorderSize: Int,
                val buttonBorderStyle: String,
                val buttonBorderColor: String,
                val buttonColor: String,
                val buttonFontSize: Int,
                val buttonFontWeight: String,
                val buttonIsFullWidth: Boolean,
                val buttonVerticalPadding: Int,
                val buttonHorizontalPadding: Int,

                val backgroundColor: String,
                val baseSpacing: Int,
                val contentBackgroundColor: String,

                val dividerBackgroundColor: String,
                val dividerColor: String,
                val dividerHeight: Int,
                val dividerStyle: String,
                val dividerTopSpacing: Int,
                val dividerBottomSpacing: Int,

                val headingTextColor: String,
                val linkTextColor: String,
                val headingFontFamily: String,
                val headingFontWeight: Int,

                val paragraphTextColor: String,
                val paragraphFontFamily: String,
                val baseFontSize: Int,

                val textAlign: String,
                val maxWidth: Int,

                val palette: List<String>
        )
    }
}
