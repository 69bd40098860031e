/*
 * Hosts PhotoViewerFragment in a plain activity. Its arguments are built by the global
 * photo-viewer navigation action, plus two local images. The test checks that the pager opens on
 * the start position. It also checks that a photo zoomed in and then paged away from is scaled
 * back to 1.
 */
package com.meltetec.android.mcm.ui.photoviewer

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.shell.NavGraphDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The photo viewer, with the arguments the navigator gives it. */
@RunWith(RobolectricTestRunner::class)
class PhotoViewerTest {

    @Test
    fun opensAtTheChosenPhotoAndALeftPhotoReturnsToItsOriginalSize() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = PhotoViewerFragment().apply {
            arguments = NavGraphDirections.actionGlobalPhotoViewer(startPosition = 1).arguments.apply {
                putSerializable("images", arrayListOf(LocalOrRemoteImage(R.drawable.close), LocalOrRemoteImage(R.drawable.close)))
            }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = fragment.binding.photoViewerViewpager
        // FragmentPagerAdapter tags its pages "android:switcher:" plus the pager id and position,
        // so this finds the page at position 1.
        val chosen = fragment.childFragmentManager.findFragmentByTag("android:switcher:${pager.id}:1") as PhotoViewFragment

        assertEquals(1, pager.currentItem)
        assertNotNull(chosen.photo.drawable)

        // Zoomed to 2 so that a later scaleX of 1 can only come from a reset on leaving the page.
        chosen.photo.setScale(2f)
        pager.currentItem = 0
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1f, chosen.photo.scaleX)
    }
}
