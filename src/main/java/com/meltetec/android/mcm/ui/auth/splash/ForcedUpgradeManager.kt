/*
 * Shows a forced-upgrade prompt over the activity given at construction. show builds a single
 * BlobViewData page from the response copy and opens it in a BlobModalFragment that cannot be
 * dismissed, then wires the modal's clicks to open the Play Store. formatString turns literal
 * backslash-n sequences in the copy into real line breaks before display.
 */
package com.meltetec.android.mcm.ui.auth.splash

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.meltetec.android.mcm.api.value.ForcedUpgradeResponse
import com.meltetec.android.mcm.ui.bottomsheets.BlobModalFragment
import com.meltetec.android.mcm.ui.bottomsheets.BlobViewData
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.uicomponents.R

class ForcedUpgradeManager(private val parentActivity: FragmentActivity) {

    private val fragmentManager: FragmentManager = parentActivity.supportFragmentManager

    fun show(response: ForcedUpgradeResponse) {

        val blobDataList = ArrayList<BlobViewData>()
        blobDataList.add(
            BlobViewData(
                formatString(response.copy.summary),
                formatString(response.copy.description),
                response.copy.cta,
                null,
                R.drawable.illo_forced_upgrade,
                null
            )
        )

        // Not dismissible, so the user cannot dismiss the modal. The only
        // way forward is the call-to-action.
        val blobFrag = BlobModalFragment.newInstance(
            blobDataList,
            isDismissible = false,
            circleColor = R.color.window_background_white,
            dimBackground = false,
            changeStatusBar = false
        )
        // The modal uses the activity's support fragment manager, and the click subscription is
        // attached right after show.
        blobFrag.show(fragmentManager, "FORCED_UPGRADE_MODAL")
        navigateToPlaystoreOnClick(blobFrag)
    }

    /**
     * Replaces each two-character sequence of backslash plus n with a newline, so "Update\nnow"
     * with a literal backslash becomes two lines, and text without the sequence comes back
     * unchanged.
     */
    fun formatString(text: String): String {
        if (text.contains("\\n"))
            return text.replace("\\n", "\n")
        else
            return text
    }


    @SuppressLint("CheckResult")
    fun navigateToPlaystoreOnClick(blobFrag: BlobModalFragment?) {
        // A null fragment or null onClick makes this do nothing. Every click emission opens the
        // Play Store, and the subscription is not kept.
        blobFrag?.onClick?.subscribe { ImplicitIntentHelper.navigateToPlayStore(parentActivity) }
    }

    companion object

}
