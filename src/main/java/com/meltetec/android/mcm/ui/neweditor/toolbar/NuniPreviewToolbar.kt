/*
 * Builds the preview toolbar and reports its three controls as NuniPreviewToolbarAction events on
 * itemSelectedSubject. These are a send-test label drawn with Compose, an exit button and a live
 * merge-tag switch. The switch does not send a flag of its own. It wraps its checked state in a
 * NuniJavascript command, so subscribers get a Javascript action for each change.
 */
package com.meltetec.android.mcm.ui.neweditor.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.databinding.ViewNuniPreviewToolbarBinding
import com.meltetec.android.mcm.ui.neweditor.javascript.NuniJavascript
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import io.reactivex.subjects.PublishSubject

class NuniPreviewToolbar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {
    val itemSelectedSubject = PublishSubject.create<NuniPreviewToolbarAction>()
    val binding = ViewNuniPreviewToolbarBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.sendTestPreviewButton.setContent {
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .clickable {
                        itemSelectedSubject.onNext(NuniPreviewToolbarAction.SendTest)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = context.getString(R.string.test_email_send).uppercase(),
                    style = ExtendedTheme.typography.caption1Action
                )
            }
        }
        binding.exitPreviewButtonNPT.setOnClickListener {
            itemSelectedSubject.onNext(NuniPreviewToolbarAction.ExitPreview)
        }
        // CompoundButton calls this on every state change, including a setChecked call made from
        // code, so changing the switch in code also emits a Javascript action.
        binding.enableLiveMergeInfoNPT.setOnCheckedChangeListener { _, isChecked ->
            itemSelectedSubject.onNext(
                NuniPreviewToolbarAction.Javascript(
                    NuniJavascript.EnableLiveMergeTagInfo(
                        isChecked
                    )
                )
            )
        }
    }
}
