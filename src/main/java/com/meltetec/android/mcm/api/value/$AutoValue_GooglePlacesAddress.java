/*
 * Holds one address component: its long and short names and a list of type strings. All three are
 * required, and the constructor rejects null, so equals and hashCode use every field without null
 * checks.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_GooglePlacesAddress extends GooglePlacesAddress {

  private final String longName;
  private final String shortName;
  private final List<String> types;

  public $AutoValue_GooglePlacesAddress(
      String longName,
      String shortName,
      List<String> types) {
    if (longName == null) {
      throw new NullPointerException("Null longName");
    }
    this.longName = longName;
    if (shortName == null) {
      throw new NullPointerException("Null shortName");
    }
    this.shortName = shortName;
    if (types == null) {
      throw new NullPointerException("Null types");
    }
    // The list is stored by reference, not copied, so changing it afterwards changes this value's
    // equals and hashCode results.
    this.types = types;
  }

  @SerializedName("long_name")
  @Override
  public String longName() {
    return longName;
  }

  @SerializedName("short_name")
  @Override
  public String shortName() {
    return shortName;
  }

  @Override
  public List<String> types() {
    return types;
  }

  @Override
  public String toString() {
    return "GooglePlacesAddress{"
        + "longName=" + longName + ", "
        + "shortName=" + shortName + ", "
        + "types=" + types
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GooglePlacesAddress) {
      GooglePlacesAddress that = (GooglePlacesAddress) o;
      // List equality goes element by element in order, so the same types in a different order do
      // not match.
      return this.longName.equals(that.longName())
          && this.shortName.equals(that.shortName())
          && this.types.equals(that.types());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= longName.hashCode();
    h *= 1000003;
    h ^= shortName.hashCode();
    h *= 1000003;
    h ^= types.hashCode();
    return h;
  }

}
