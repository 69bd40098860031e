/*
 * Declares a single accessor through which an implementer exposes its navigation controller.
 */
package com.meltetec.android.mcm.util;

import androidx.navigation.NavController;

public interface HasNavigationController {

  NavController getNavigationController();

}
