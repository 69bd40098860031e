/*
 * Shows the onboarding promo sheet on a Robolectric activity, recreates that activity and checks
 * that the new activity's fragment manager holds exactly one such sheet: the one restored from
 * saved state, not a second copy.
 */
package com.meltetec.android.mcm.ui.bottomsheets.promobottomsheets

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The onboarding promo sheet over an activity that is recreated (a theme change) while it shows. */
@RunWith(RobolectricTestRunner::class)
class OnboardingPromoBottomSheetTest {

    @Test
    fun aRecreatedActivityRestoresTheShowingSheet() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        OnboardingPromoBottomSheet(null).show(controller.get().supportFragmentManager, "OnboardingPromoSheet")
        // show commits its transaction asynchronously, so the main looper is drained before
        // recreate; otherwise the sheet may not be added yet when state is saved, and nothing
        // would be restored.
        shadowOf(Looper.getMainLooper()).idle()

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<OnboardingPromoBottomSheet>().size)
    }
}
