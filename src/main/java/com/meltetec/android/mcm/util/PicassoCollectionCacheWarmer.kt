package com.meltetec.android.mcm.util

import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

/**
 * Used for cache warming a collection of images according to scroll position, linear ordering of items.
 */
class PicassoCollectionCacheWarmer(private val picasso: Picasso, private val items: Collection<ImageUrlProvider>, private val transformations: Collection<Transformation> = emptyList(), private val pageSize: Int = 8, private val loadNextPageOffset: Int = 3) {
    /**
     * Number of pages already requested; it is also the index of the next page to load.
     */
    private var cachePageCount = 0

    fun onCurrentIndexChanged(index: Int) {
        //if we know what page we're on, start loading from there
        if (index > 0 && cachePageCount == 0) {
            cachePageCount = index / pageSize
        }
        // With the defaults, page 1 (items 8 to 15) is requested once the index reaches 5. Index 0
        // always passes when nothing has been loaded yet.
        if (index >= pageSize * cachePageCount - loadNextPageOffset) {
            val start = if (index == 0) 0 else pageSize * cachePageCount
            for (i in start until start + pageSize) {
                if (i >= items.size) {
                    break
                }
                //load any image urls that are non empty and not null. this may not be necessary, but there may be a case where
                //there is no image for a blog.
                items.elementAt(i).imageUrl()?.let {
                    if (!it.isEmpty()) {
                        if(!transformations.isEmpty()) {
                            picasso.load(it)
                                .apply {
                                    transformations.forEach { transform(it) }
                                }
                                .fetch()
                        } else {
                            picasso.load(it)
                                .fetch()
                        }
                    }
                }
            }

            // Advances one page per call, so scrolling past several pages at once requests only
            // the next page.
            cachePageCount++
        }
    }
}
