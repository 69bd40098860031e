/*
 * Declares one operation that either starts the camera or asks for the permissions it needs.
 */
package com.meltetec.android.mcm.ui.commerce.arch;

public interface CameraLauncher {
    public void launchOrRequestPermissions();
}
