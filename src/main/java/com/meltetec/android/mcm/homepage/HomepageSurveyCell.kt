/*
 * Lays out a full-width column, centred horizontally, holding a medium-weight prompt with a
 * rectangular button below it; both texts come from string resources, and the caller's flag
 * decides whether anything is shown.
 */
package com.meltetec.android.mcm.homepage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.compose.theme.kale1

/**
 * The homepage cell asking for feedback on the home screen; its button calls [onClick].
 */
@Composable
fun HomepageSurveyCell(
    isVisible: Boolean,
    onClick: () -> Unit,
) {
    // Returning before any layout means a hidden cell emits nothing and takes no space, rather
    // than being drawn empty.
    if (!isVisible) return
    // fillMaxWidth comes before padding, so the 16 dp inset sits inside the full width.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.got_feedback_about_the_homescreen),
            fontWeight = FontWeight.Medium,
        )
        // The top padding separates the button from the prompt; the rectangle shape and kale1 fill
        // give it a flat look, with white label text.
        Button(
            onClick = onClick,
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(containerColor = kale1),
            modifier = Modifier.padding(top = 16.dp)
        ) {
            Text(text = stringResource(R.string.let_us_know), color = Color.White)
        }
    }
}
