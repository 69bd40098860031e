/*
 * Parses a block message in the shape the editor's bridge sends, using Gson, and checks that
 * TextCursorUiItem takes its text size level from the fontSize mark nested in the block's text
 * document: "18px" gives 18.
 */
package com.meltetec.android.mcm.ui.neweditor

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextCursorUiItemTest {

    @Test
    fun textSizeComesFromTheFontSizeMarkTheBridgeSends() {
        val message = """{"value":{"id":1,"type":"paragraph","properties":{"text":{"type":"doc","content":[
            {"type":"paragraph","content":[{"type":"text","marks":[{"type":"fontSize","attrs":{"size":"18px"}}]}]}
        ]}}}}"""
        val block = Gson().fromJson(message, NuniBlockValueResponse::class.java).value

        assertEquals(18, TextCursorUiItem(block).textSizeLevel())
    }
}
