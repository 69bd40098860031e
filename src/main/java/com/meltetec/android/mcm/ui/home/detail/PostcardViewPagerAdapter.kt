/*
 * Supplies the two pages of a postcard preview pager, the front at position 0 and the back at
 * every other position. Each page is inflated, given a badge label and loaded with its card image
 * through Picasso, or with a bundled default drawable when the URL is empty. Once an image loads,
 * taps on it are pushed into a subject as the page position, which callers observe through
 * postcardSelections. On success a search icon is animated in, and on failure an error container
 * is shown in place of the loading indicator and search icon.
 */
package com.meltetec.android.mcm.ui.home.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.api.value.PostcardContent
import com.meltetec.android.mcm.ui.home.detail.report.R
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class PostcardViewPagerAdapter(private val postcardContent: PostcardContent, private val imageCacheUsable: Boolean) : PagerAdapter() {
    /**
     * Receives the position of each tapped postcard image; a PublishSubject only delivers taps
     * that occur after a subscriber has subscribed.
     */
    private val postcardSelectedSubject: PublishSubject<Int> = PublishSubject.create()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val view = LayoutInflater.from(context).inflate(R.layout.view_postcard_preview_page, container, false)
        val badge: MCMessagingBadge = view.findViewById(R.id.postcardHeaderText_VPPP)

        // With getCount fixed at 2, position 0 is the front and the only other position, 1, is the
        // back.
        when (position) {
            0 -> {
                badge.setContent(MCMessagingBadge.BadgeType.PRO, context.getString(R.string.postcard_preview_front))
                setImage(postcardContent.frontCardUrl, R.drawable.default_postcard_front, view, position)
            }
            else -> {
                badge.setContent(MCMessagingBadge.BadgeType.PRO, context.getString(R.string.postcard_preview_back))
                setImage(postcardContent.backCardUrl, R.drawable.default_postcard_back, view, position)
            }
        }
        // The page must be added to the container before being returned; destroyItem removes the
        // same view, and isViewFromObject relies on the view itself being the returned key.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun getCount(): Int = 2

    fun postcardSelections(): Observable<Int> = postcardSelectedSubject

    private fun setImage(imageUrl: String, defaultImage: Int, view: View, position: Int) {
        val image = view.findViewById<ImageView>(R.id.postcardImage_VPPP)
        val imgSearch = view.findViewById<ImageView>(R.id.postcardImagePreviewBtn_VPPP)
        val container = view.findViewById<ViewGroup>(R.id.postcardImagePreviewErrorContainer_VPPP)

        // An empty URL shows the default drawable only, so that page never emits taps and never
        // animates its search icon.
        if (imageUrl.isEmpty()) {
            image.setImageResource(defaultImage)
            return
        }

        val rm = Picasso.get().load(imageUrl)
        // When the cache is not usable, Picasso skips its memory cache for this request.
        if (!imageCacheUsable) rm.memoryPolicy(MemoryPolicy.NO_CACHE)
        rm.into(image, object : Callback {
            override fun onSuccess() {
                // Taps are wired only after the image has loaded, and each tap emits this page's
                // position.
                RxView.clicks(image).subscribe { postcardSelectedSubject.onNext(position) }
                animateSearchIcon(imgSearch)
            }

            // A failed load shows the error container and hides the loading view and search icon,
            // and leaves taps unwired.
            override fun onError(e: Exception) {
                container.visibility = View.VISIBLE
                view.findViewById<View>(R.id.postcardImageLoading_VPPP).visibility = View.GONE
                imgSearch.visibility = View.GONE
            }
        })
    }

    private fun animateSearchIcon(imgSearch: ImageView) {
        val interpolator = AccelerateDecelerateInterpolator()
        // After a 250 ms delay, the search icon fades to full opacity over 120 ms.
        imgSearch.animate()
                .alpha(1.0f)
                .setStartDelay(250)
                .setInterpolator(interpolator)
                .duration = 120

        // At the same time it scales from 0 to 1.15 around its center over 180 ms; because
        // fillAfter is false, it returns to normal size when the animation ends.
        val scaleAnimation = ScaleAnimation(0.0f,
                1.15f,
                0.0f,
                1.15f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 180
        scaleAnimation.interpolator = interpolator
        scaleAnimation.startOffset = 250
        scaleAnimation.fillAfter = false
        imgSearch.startAnimation(scaleAnimation)
    }

    companion object
}
