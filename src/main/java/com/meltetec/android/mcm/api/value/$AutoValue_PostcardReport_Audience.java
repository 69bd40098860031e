/*
 * Holds a report audience made of an optional description and a required store name. The
 * constructor accepts a null description but rejects a null store name. equals and hashCode treat
 * the description null-safely and use the store name directly.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_PostcardReport_Audience extends PostcardReport.Audience {

  private final String description;
  private final String ecommerceStoreName;

  public $AutoValue_PostcardReport_Audience(
      String description,
      String ecommerceStoreName) {
    // The description is stored without a check, so null is a valid value here.
    this.description = description;
    if (ecommerceStoreName == null) {
      throw new NullPointerException("Null ecommerceStoreName");
    }
    this.ecommerceStoreName = ecommerceStoreName;
  }

  @Override
  public String description() {
    return description;
  }

  @SerializedName("ecommerce_store_name")
  @Override
  public String ecommerceStoreName() {
    return ecommerceStoreName;
  }

  @Override
  public String toString() {
    return "Audience{"
        + "description=" + description + ", "
        + "ecommerceStoreName=" + ecommerceStoreName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PostcardReport.Audience) {
      PostcardReport.Audience that = (PostcardReport.Audience) o;
      // Two audiences with null descriptions and the same store name are equal, while a null
      // description never matches a non-null one.
      return ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && (this.ecommerceStoreName.equals(that.ecommerceStoreName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null description adds 0 to the hash, consistent with the null branch in equals.
    h ^= (description == null) ? 0 : description.hashCode();
    h *= 1000003;
    h ^= ecommerceStoreName.hashCode();
    return h;
  }

}
