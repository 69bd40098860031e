/*
 * Holds one country for sign-up: numeric id, name, code, calling code, and two flags saying
 * whether a state or province and a postal code are required. Only code is null-checked. name may
 * be null, and the remaining values are primitives. There is no builder, so instances come only
 * through the constructor. Equality compares all six values and handles a null name. The accessors
 * carry Gson keys such as country_id and calling_code.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("all")
abstract class $AutoValue_SignUpOptions_Country extends SignUpOptions.Country {

  private final int countryId;
  private final String name;
  private final String code;
  private final int callingCode;
  private final boolean stateProvinceRequired;
  private final boolean postalCodeRequired;

  public $AutoValue_SignUpOptions_Country(
      int countryId,
      String name,
      String code,
      int callingCode,
      boolean stateProvinceRequired,
      boolean postalCodeRequired) {
    this.countryId = countryId;
    // Unlike code, name is not checked and may be null.
    this.name = name;
    if (code == null) {
      throw new NullPointerException("Null code");
    }
    this.code = code;
    this.callingCode = callingCode;
    this.stateProvinceRequired = stateProvinceRequired;
    this.postalCodeRequired = postalCodeRequired;
  }

  @SerializedName("country_id")
  @Override
  public int countryId() {
    return countryId;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String code() {
    return code;
  }

  @SerializedName("calling_code")
  @Override
  public int callingCode() {
    return callingCode;
  }

  @SerializedName("state_province_required")
  @Override
  public boolean stateProvinceRequired() {
    return stateProvinceRequired;
  }

  @SerializedName("postal_code_required")
  @Override
  public boolean postalCodeRequired() {
    return postalCodeRequired;
  }

  @Override
  public String toString() {
    return "Country{"
        + "countryId=" + countryId + ", "
        + "name=" + name + ", "
        + "code=" + code + ", "
        + "callingCode=" + callingCode + ", "
        + "stateProvinceRequired=" + stateProvinceRequired + ", "
        + "postalCodeRequired=" + postalCodeRequired
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SignUpOptions.Country) {
      SignUpOptions.Country that = (SignUpOptions.Country) o;
      // The other object is read through its accessors, so any Country implementation with the
      // same six values is equal.
      return (this.countryId == that.countryId())
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && (this.code.equals(that.code()))
           && (this.callingCode == that.callingCode())
           && (this.stateProvinceRequired == that.stateProvinceRequired())
           && (this.postalCodeRequired == that.postalCodeRequired());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.countryId;
    h *= 1000003;
    // A null name contributes 0 to the hash.
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= this.code.hashCode();
    h *= 1000003;
    h ^= this.callingCode;
    h *= 1000003;
    // Each flag hashes as Boolean.hashCode does: 1231 for true and 1237 for false.
    h ^= this.stateProvinceRequired ? 1231 : 1237;
    h *= 1000003;
    h ^= this.postalCodeRequired ? 1231 : 1237;
    return h;
  }

}
