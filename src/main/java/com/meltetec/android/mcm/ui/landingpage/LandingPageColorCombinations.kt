/*
 * Pairs each landing page color scheme with its button drawable, its background and button color
 * resources, and the matching web hex strings. This lets a background color sent from the web be
 * turned back into native resources. Declaration order matters, because the lookup returns the
 * first entry that matches.
 */
package com.meltetec.android.mcm.ui.landingpage

import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.util.throwExceptionOnDebug

enum class LandingPageColorCombinations(
    val resId: Int,
    val backgroundColor: Int,
    val buttonColor: Int,
    val backgroundWebHex: String,
    val buttonWebHex: String
) {
    WHITE_AND_BLACK(
        R.drawable.lp_button_style_white_and_black,
        R.color.coconut,
        R.color.licorice,
        "#FFFFFF",
        "#000000"
    ),
    BLACK_AND_WHITE(
        R.drawable.lp_button_style_black_and_white,
        R.color.licorice,
        R.color.coconut,
        "#000000",
        "#FFFFFF"
    ),
    YELLOW_AND_BLACK(
        R.drawable.lp_button_style_yellow_and_black,
        R.color.mustard,
        R.color.licorice,
        "#FACA51",
        "#000000"
    ),
    RED_AND_WHITE(
        R.drawable.lp_button_style_red_and_white,
        R.color.raspberry,
        R.color.coconut,
        "#EB5671",
        "#FFFFFF"
    ),
    PINK_AND_WHITE(
        R.drawable.lp_button_style_pink_and_white,
        R.color.watermelon,
        R.color.coconut,
        "#FFADAA",
        "#FFFFFF"
    ),
    TURQUIOSE_AND_WHITE(
        R.drawable.lp_button_style_turquoise_and_white,
        R.color.teal,
        R.color.coconut,
        "#09687B",
        "#FFFFFF"
    ),
    GREEN_AND_WHITE(
        R.drawable.lp_button_style_green_and_white,
        R.color.lime,
        R.color.coconut,
        "#6EBB8F",
        "#FFFFFF"
    ),
    /**
     * Shares the "#FFFFFF" background with WHITE_AND_BLACK, which is declared earlier, so
     * fromBackgroundHex never returns this entry.
     */
    WHITE_AND_GREEN(
        R.drawable.lp_button_style_white_and_green,
        R.color.coconut,
        R.color.lime,
        "#FFFFFF",
        "#6EBB8F"
    ),
    NAVY_AND_LIGHT_BLUE(
        R.drawable.lp_button_style_navy_and_light_blue,
        R.color.blueberry,
        R.color.cornflower,
        "#1E2740",
        "#C5DBF2"
    ),
    BLUE_AND_WHITE(
        R.drawable.lp_button_style_blue_and_white,
        R.color.sapphire,
        R.color.coconut,
        "#125687",
        "#FFFFFF"
    );

    companion object {

        /**
         * Scans the entries in declaration order and matches with exact string equality, so case
         * counts: "#ffffff" does not match "#FFFFFF". If nothing matches, it passes an exception
         * to throwExceptionOnDebug and then falls back to WHITE_AND_BLACK.
         */
        fun fromBackgroundHex(hex: String): LandingPageColorCombinations {
            for(lpColorEnum in values()) {
                if(lpColorEnum.backgroundWebHex == hex) {
                    return lpColorEnum
                }
            }

            throwExceptionOnDebug(Exception("Unexpected hex from web"))
            return WHITE_AND_BLACK
        }
    }

}
