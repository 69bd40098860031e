package com.meltetec.android.uicomponents.compose

import com.meltetec.android.uicomponents.R

/** The app's toolbar icons, as drawable resources for painterResource. */
object MCMIcons {
    val IC_REFRESH = R.drawable.ic_refresh
    val IC_CAMERA = R.drawable.ic_camera
    val IC_ARROW_BACK = R.drawable.ic_arrow_back
}
