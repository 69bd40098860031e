/*
 * Pairs an AddressInfo with an organization string in one mutable holder whose accessors return
 * the values exactly as the constructor stored them.
 */
package com.meltetec.android.mcm.ui.address;

import com.meltetec.android.mcm.api.value.AddressInfo;

/**
 * Simple wrapper around addressInfo and organization
 */
public class ListSettingsAddressInfo {
  public AddressInfo addressInfo;
  public String organization;

  public ListSettingsAddressInfo(AddressInfo info, String org) {
    addressInfo = info;
    organization = org;
  }

  public AddressInfo addressInfo() {
    return addressInfo;
  }

  public String organization() {
    return organization;
  }
}
