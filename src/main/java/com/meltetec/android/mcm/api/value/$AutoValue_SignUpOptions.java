/*
 * Holds the list of countries offered at sign-up. The list may be null. equals treats a null list
 * as equal only to another null list, and hashCode hashes a null list as 0.
 */
package com.meltetec.android.mcm.api.value;

import java.util.List;

@SuppressWarnings("all")
abstract class $AutoValue_SignUpOptions extends SignUpOptions {

  private final List<SignUpOptions.Country> countries;

  public $AutoValue_SignUpOptions(
      List<SignUpOptions.Country> countries) {
    this.countries = countries;
  }

  @Override
  public List<SignUpOptions.Country> countries() {
    return countries;
  }

  @Override
  public String toString() {
    return "SignUpOptions{"
        + "countries=" + countries
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SignUpOptions) {
      SignUpOptions that = (SignUpOptions) o;
      return ((this.countries == null) ? (that.countries() == null) : this.countries.equals(that.countries()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null list makes the hash 1000003, and an empty list, whose hash is 1, makes it 1000002.
    h ^= (countries == null) ? 0 : this.countries.hashCode();
    return h;
  }

}
