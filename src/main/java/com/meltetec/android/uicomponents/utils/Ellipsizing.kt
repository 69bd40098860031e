package com.meltetec.android.uicomponents.utils

/**
 * The different ways of representing the truncated title
 */
enum class Ellipsizing { END, MIDDLE, NONE , CROP}
