/*
 * Shows a dismissible home-screen feedback prompt whose visibility lives in local Compose state
 * seeded from displaySurvey. The close icon and the main button both call saveSurveyDecision on
 * the caller's QualtricsSurveyBroker with the context and the tag "HomePageSurvey", passing false
 * for close and true for the button. Each then sets the state to false so the block animates away.
 * The main button also calls displayQualtricsSurvey before recording its decision.
 */
package com.meltetec.android.mcm.feedback.survey

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.compose.theme.divider_light_color
import com.meltetec.android.uicomponents.compose.theme.kale1

@Composable
fun HomeScreenSurveyScreen(
    displaySurvey: Boolean,
    qualtricsSurveyBroker: QualtricsSurveyBroker
) {
    // remember has no key, so displaySurvey only sets the first value; a later true from the
    // caller does not reshow the block once it is hidden, and a later false does not hide it.
    var displaySurveyBlock by remember {
        mutableStateOf(displaySurvey)
    }
    // The context is read here in composable scope because the onClick lambdas below are not
    // composable and cannot read LocalContext themselves.
    val context: Context = LocalContext.current
    AnimatedVisibility(visible = displaySurveyBlock) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The box stacks the close icon at the top end and the heading at the bottom centre
            // across the same full width.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Closing records a false decision under the same tag the main button uses, then
                // hides the block.
                IconButton(
                    modifier = Modifier.align(Alignment.TopEnd),
                    onClick = {
                        qualtricsSurveyBroker.saveSurveyDecision(
                            context,
                            false,
                            "HomePageSurvey"
                        )
                        displaySurveyBlock = false
                    }) {
                    Icon(
                        painterResource(id = R.drawable.ic_close_white),
                        contentDescription = null,
                        tint = kale1
                    )
                }
                Text(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    text = stringResource(R.string.got_feedback_about_the_homescreen),
                    fontWeight = FontWeight.Medium,
                )
            }

            // Opens the survey, then records a true decision and hides the block, all in one
            // click.
            Button(
                onClick = {
                    qualtricsSurveyBroker.displayQualtricsSurvey(
                        context, "QUALTRICS_INTERCEPT_ID_PLACEHOLDER"
                    )
                    qualtricsSurveyBroker.saveSurveyDecision(context, true, "HomePageSurvey")
                    displaySurveyBlock = false
                },
                shape = RectangleShape,
                content = {
                    Text(
                        text = stringResource(R.string.let_us_know),
                        color = Color.White,
                    )
                },
                colors = ButtonDefaults.buttonColors(
                    containerColor = kale1
                ),
                modifier = Modifier
                    .width(240.dp)
                    .padding(bottom = 16.dp),
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp
                )
            )

            // The divider ends the block and disappears with it, since it sits inside the animated
            // column.
            Divider(
                modifier = Modifier
                    .fillMaxWidth(),
                color = divider_light_color
            )
        }
    }
}
