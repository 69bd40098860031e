package com.meltetec.android.mcm.ui.logomanager

/**
 *  States of the logo manager screen
 */
sealed class LogoManagerUIState
