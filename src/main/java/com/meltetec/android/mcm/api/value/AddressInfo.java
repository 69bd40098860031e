package com.meltetec.android.mcm.api.value;

import com.meltetec.android.mcm.util.AddressUtils;

import java.io.Serializable;
import java.util.List;

/**
 * A class that represents an address. Note that some countries won't use all of these fields.
 */
public abstract class AddressInfo implements Serializable {

  public abstract String address1();

  public abstract String address2();

  public abstract String city();

  public abstract String state();

  public abstract String zip();

  public abstract String country();

  public abstract String addr1();

  public abstract String addr2();

  /**
   * addr1 and addr2 are left unset here, which is why isEmpty treats them as possibly null.
   */
  public static AddressInfo emptyInfo() {
    return AddressInfo.builder()
        .address1("")
        .address2("")
        .city("")
        .state("")
        .country("")
        .zip("")
        .build();
  }

  public boolean isEmpty() {
    boolean address1Empty = address1().isEmpty();
    boolean address2Empty = address2().isEmpty();
    // Only addr1 and addr2 are null-checked. The other fields are read without a null check.
    boolean addr1Empty = addr1() == null || addr1().isEmpty();
    boolean addr2Empty = addr2() == null || addr2().isEmpty();
    boolean zipEmpty = zip().isEmpty();
    boolean cityEmpty = city().isEmpty();
    boolean stateEmpty = state().isEmpty();
    boolean countryEmpty = country().isEmpty();
    return address1Empty &&
        address2Empty &&
        addr1Empty &&
        addr2Empty &&
        zipEmpty &&
        cityEmpty &&
        stateEmpty &&
        countryEmpty;
  }

  /**
   * Validates an AddressInfo object based on the required fields for its country. If no
   * country is set it is invalid. If a required field for the given country is empty, it
   * is invalid.
   *
   * @param countryList List of {@link SignUpOptions.Country} from which to validate address.
   * @return whether the address is valid
   */
  public boolean isValid(List<SignUpOptions.Country> countryList) {
    if (country().isEmpty()) return false;
    String c = country();
    // The country field may hold either a name or a code. A name match wins, and the code lookup
    // is only the fallback.
    SignUpOptions.Country country = AddressUtils.countryFromCountryName(c, countryList);
    SignUpOptions.Country countryByCode = AddressUtils.countryFromCountryCode(c, countryList);
    if (country == null) {
      if (countryByCode == null) {
        return false;
      }
      country = countryByCode;
    }

    if (country.postalCodeRequired() && zip().isEmpty()) {
      return false;
    }
    if (country.stateProvinceRequired() && state().isEmpty()) {
      return false;
    }
    // address1 and city are required for every country. They are checked after the
    // country-specific zip and state rules.
    if (address1().isEmpty() || city().isEmpty()) {
      return false;
    }
    return true;
  }

  /**
   * Unlike isValid, this requires state whatever the country, and address2 is ignored.
   */
  public boolean onlyZipEmpty() {
    return zip().isEmpty() &&
        !address1().isEmpty() &&
        !city().isEmpty() &&
        !state().isEmpty() &&
        !country().isEmpty();
  }

  public static Builder builder() {
    return new AutoValue_AddressInfo.Builder();
  }

  public abstract Builder toBuilder();

  /**
   * Copies address1 and address2 into addr1 and addr2, leaving the source fields unchanged.
   */
  public AddressInfo copyToAddrFields() {
    return toBuilder().addr1(address1()).addr2(address2()).build();
  }

  public abstract static class Builder {

    public abstract Builder address1(String value);

    public abstract Builder address2(String value);

    public abstract Builder city(String value);

    public abstract Builder state(String value);

    public abstract Builder zip(String value);

    public abstract Builder country(String country);

    public abstract Builder addr1(String value);

    public abstract Builder addr2(String value);

    public abstract AddressInfo build();
  }
}
