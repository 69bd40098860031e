/*
 * Holds one country's postcard send count: a required country name and an int total. Equality and
 * hashing use both values. The country accessor carries the JSON key country_name, not country.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_PostcardReport_CountrySendCount extends PostcardReport.CountrySendCount {

  private final String country;
  private final int totalSent;

  public $AutoValue_PostcardReport_CountrySendCount(
      String country,
      int totalSent) {
    if (country == null) {
      throw new NullPointerException("Null country");
    }
    this.country = country;
    this.totalSent = totalSent;
  }

  @SerializedName("country_name")
  @Override
  public String country() {
    return country;
  }

  @SerializedName("total_sent")
  @Override
  public int totalSent() {
    return totalSent;
  }

  @Override
  public String toString() {
    return "CountrySendCount{"
        + "country=" + country + ", "
        + "totalSent=" + totalSent
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PostcardReport.CountrySendCount) {
      PostcardReport.CountrySendCount that = (PostcardReport.CountrySendCount) o;
      // The country compares by string content and the total with ==; any
      // PostcardReport.CountrySendCount can match.
      return (this.country.equals(that.country()))
           && (this.totalSent == that.totalSent());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= country.hashCode();
    h *= 1000003;
    // The total is XORed in as a plain int, so a total of 0 leaves the hash equal to the product
    // from the country step.
    h ^= totalSent;
    return h;
  }

}
