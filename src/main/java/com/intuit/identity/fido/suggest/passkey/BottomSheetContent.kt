/*
 * Draws the info sheet as a column with a centered headline over centered small body text, each
 * looked up from a string resource id held in mutable state. The ids are read through the state
 * holders during composition. So any code that writes new ids into those same holders changes what
 * the sheet shows on the next recomposition, without this class being rebuilt.
 */
package com.intuit.identity.fido.suggest.passkey

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

class BottomSheetContent(
    private val infoTitle: MutableState<Int>,
    private val infoBody: MutableState<Int>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The padding calls stack: 20dp on every side plus another 20dp horizontally. That puts
        // the text 40dp from the left and right edges and 20dp from top and bottom, inside the
        // navigation bar inset.
        Column(
            modifier = Modifier
                .defaultMinSize(minHeight = 300.dp)
                .padding(20.dp)
                .padding(horizontal = 20.dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The title value must be a valid string resource id, because stringResource resolves
            // it while composing.
            Text(
                text = stringResource(id = infoTitle.value),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium
            )

            // Fixed 20dp gap separating the title from the body.
            Spacer(modifier = Modifier.size(20.dp))

            Text(
                text = stringResource(id = infoBody.value),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
