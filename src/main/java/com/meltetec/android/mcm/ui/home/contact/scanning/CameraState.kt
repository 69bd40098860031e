/*
 * Enumerates the camera states: initialized, or failed with an error.
 */
package com.meltetec.android.mcm.ui.home.contact.scanning

enum class CameraState {
  INITIALIZED,
  ERROR
}
