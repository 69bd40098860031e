package com.meltetec.android.mcm.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's activities. Subclasses route back presses to their fragments first;
 * [systemOnBackPressed] lets a fragment hand the press straight to the system instead.
 */
abstract class BaseActivity : AppCompatActivity() {

    @Suppress("DEPRECATION")
    fun systemOnBackPressed() {
        super.onBackPressed()
    }
}
