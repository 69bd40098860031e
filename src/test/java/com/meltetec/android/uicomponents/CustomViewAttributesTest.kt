/*
 * Builds custom views from attribute sets made with Robolectric.buildAttributeSet, as an XML
 * layout would supply them, and checks what each constructor reads. Enum attributes are given as
 * the string of the constant's ordinal. Reordering the constants of ButtonType, BadgeType or
 * DisplaySize therefore changes which value each test passes.
 */
package com.meltetec.android.uicomponents

import android.content.Context
import android.view.View
import android.widget.TextView
import com.meltetec.android.uicomponents.buttons.MCButton
import com.meltetec.android.uicomponents.cells.accessories.ButtonAccessory
import com.meltetec.android.uicomponents.helperviews.VerticalStatView
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CustomViewAttributesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun buttonAccessoryKeepsTheTypeItsXmlGives() {
        // The ordinal is passed as a string, as an enum attribute's value in XML.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.type_MCButton, MCButton.ButtonType.TEXT_PRIMARY.ordinal.toString())
            .addAttribute(R.attr.text_ButtonAccessory, "Replicate")
            .build()
        val accessory = ButtonAccessory(context, attrs)
        assertEquals(MCButton.ButtonType.TEXT_PRIMARY, accessory.buttonType)
        // The type must reach both the accessory and the MCButton inside it.
        assertEquals(MCButton.ButtonType.TEXT_PRIMARY, accessory.buttonView.buttonType)
    }

    @Test
    fun badgeTakesTypeAndTextFromXmlAndOnlyTheXmlPaddingOverridesItsDefaults() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.type_MCMessagingBadge, MCMessagingBadge.BadgeType.WARNING.ordinal.toString())
            .addAttribute(R.attr.text_MCMessagingBadge, "Paused")
            .addAttribute(android.R.attr.paddingLeft, "7px")
            .build()
        // Only type, text and left padding come from XML; every other padding is left to the
        // badge's defaults.
        val badge = MCMessagingBadge(context, attrs)
        assertEquals(MCMessagingBadge.BadgeType.WARNING, badge.badgeType)
        assertEquals("Paused", badge.getText().toString())
        assertEquals(View.VISIBLE, badge.visibility)
        // Given in px, 7px applies with no density scaling, so it is exactly 7.
        assertEquals(7, badge.paddingLeft)
        // Right and top padding keep the defaults TwelveDp and ThreeDp, so the XML left padding
        // overrides only its own side.
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.TwelveDp), badge.paddingRight)
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.ThreeDp), badge.paddingTop)
    }

    @Test
    fun statViewSizesItsTextFromXmlAndHidesTheTooltipUnderlineWithoutATooltip() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.displaySize, VerticalStatView.DisplaySize.LARGE.ordinal.toString())
            .build()
        val stat = VerticalStatView(context, attrs)
        assertEquals(VerticalStatView.DisplaySize.LARGE, stat.displaySize)

        // The underline is looked up once, before setContent, so each later check reads that same
        // view.
        val underline = stat.findViewById<View>(R.id.verticalStatDescUnderline)
        stat.setContent("42%", "Open rate", "Opens divided by deliveries")
        assertEquals("42%", stat.findViewById<TextView>(R.id.verticalStatVal).text.toString())
        // A real tooltip text shows the underline.
        assertEquals(View.VISIBLE, underline.visibility)
        stat.setContent("40%", "Open rate", "%s")
        // The test treats "%s" as no tooltip: the underline goes INVISIBLE, so it still takes up
        // its space.
        assertEquals(View.INVISIBLE, underline.visibility)
        // tooltipText keeps the earlier text after "%s" is passed.
        assertEquals("Opens divided by deliveries", stat.tooltipText)
    }
}
