package com.meltetec.android.mcm.fcm;

import java.util.UUID;

/**
 * Container for the generated UUID for the device id + the current firebase registration token
 */
public class FirebasePrefs {

  public String deviceId;
  public String registrationId;

  /**
   * Each new instance draws a fresh random device id; no token is known until setRegistrationId is
   * called.
   */
  public FirebasePrefs() {
    deviceId = UUID.randomUUID().toString();
    registrationId = null;
  }

  public String deviceId() {
    return deviceId;
  }

  public String registrationId() {
    return registrationId;
  }

  public void setRegistrationId(String registrationId) {
    this.registrationId = registrationId;
  }
}
