package com.meltetec.android.mcm.homepage.carousel

/**
 * The homepage carousel's cards; the carousel shows while any remain.
 */
data class CarouselViewState(val items: List<CarouselItem>) {
    val showCarousel: Boolean get() = items.isNotEmpty()
}
