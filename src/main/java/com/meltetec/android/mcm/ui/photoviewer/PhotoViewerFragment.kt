/*
 * Shows a list of images, local drawables or remote URLs, as a swipeable pager that opens at a
 * given page, with a page indicator and a close button that acts as a back press. In onViewCreated
 * the arguments are bound first, then an adapter is built from the images, the indicator is
 * attached and the starting page is set. The adapter makes one PhotoViewFragment per image and,
 * whenever a different page becomes the primary one, resets the zoom of the page that was shown
 * before.
 */
package com.meltetec.android.mcm.ui.photoviewer

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.databinding.FragmentPhotoViewerBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.viewBinding

class PhotoViewerFragment :
    BaseFragment() {

    @Argument
    lateinit var images: ArrayList<LocalOrRemoteImage>

    @Argument
    @JvmField var position: Int = 0

    val binding by viewBinding(FragmentPhotoViewerBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This has to run before the lateinit images list and the position are read below.
        PhotoViewerFragment_Arguments.bind(this)
        binding.photoViewerViewpager.adapter = PhotoViewerPagerAdapter(childFragmentManager, images)
        binding.photoViewerPageIndicator.attachToViewPager(binding.photoViewerViewpager)

        // This is set only after the adapter is attached, so the position refers to a page that
        // exists.
        binding.photoViewerViewpager.currentItem = position
        binding.photoViewerClose.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    class PhotoViewerPagerAdapter(fm: FragmentManager, val images: List<LocalOrRemoteImage>) : FragmentPagerAdapter(fm) {
        private var previousFragment: PhotoViewFragment? = null

        override fun getItem(position: Int): Fragment {
            return PhotoViewFragment_Arguments.newInstance(images[position])
        }

        override fun getCount(): Int {
            return images.size
        }

        /**
         * The pager calls this again and again for the same page, so the reset happens only when
         * obj differs from the stored fragment. For example, a swipe from page 0 to page 1 resets
         * page 0 and then stores page 1.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            super.setPrimaryItem(container, position, obj)

            // Reset the zoom of the page that is no longer shown
            if (previousFragment != null && obj != previousFragment) {
                previousFragment!!.setPhotoToOriginalSize()
            }
            previousFragment = obj as PhotoViewFragment
        }
    }
}
