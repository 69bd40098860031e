/*
 * Keeps composable lambdas as single shared objects. One shows a VIP pill, and two stack sample
 * audience member cells in a Column.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.meltetec.android.uicomponents.compose.widget.VipPill

internal object ComposableSingletonsSharedComposablesKt {
  val vipPill: @Composable () -> Unit = {
    VipPill()
  }

  val audienceMemberCellShortSamples: @Composable () -> Unit = {
    Column {
      // The two short cells differ in the flag and in the handler: one gets an empty lambda, the
      // other null.
      AudienceMemberCellShort("test@user.com", "1 open", true, {})
      AudienceMemberCellShort("test2@user.com", "3 opens", false, null)
    }
  }

  val audienceMemberCellWithDetailSamples: @Composable () -> Unit = {
    Column {
      // Together the four calls cover each pairing of the true/false flag with a handler or null.
      // This first call also uses a long address.
      AudienceMemberCellWithDetail("test@userwithlongemailjustfortesting.com", "This user unsubscribed because they don't like your emails very much", true, {})
      AudienceMemberCellWithDetail("test2@user.com", "This user unsubscribed because they don't like your emails very much", false, {})
      AudienceMemberCellWithDetail("test3@user.com", "This user unsubscribed because they don't like your emails very much", true, null)
      AudienceMemberCellWithDetail("test4@user.com", "This user unsubscribed because they don't like your emails very much", false, null)
    }
  }
}
