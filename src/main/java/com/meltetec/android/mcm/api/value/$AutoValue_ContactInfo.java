/*
 * Holds a contact address as an immutable value of nine optional Strings, with a Builder that sets
 * any subset and never fails on build. The two pairs addr1/addr2 and address1/address2 are
 * separate properties, each stored, compared and hashed on its own, so objects that differ in only
 * one pair are unequal. No accessor here carries a serialization annotation. equals and hashCode
 * treat a null property as equal only to null.
 */
package com.meltetec.android.mcm.api.value;

abstract class $AutoValue_ContactInfo extends ContactInfo {

  private final String addr1;
  private final String addr2;
  private final String address1;
  private final String address2;
  private final String company;
  private final String city;
  private final String state;
  private final String zip;
  private final String country;

  public $AutoValue_ContactInfo(
      String addr1,
      String addr2,
      String address1,
      String address2,
      String company,
      String city,
      String state,
      String zip,
      String country) {
    // No argument is checked, so every property may be null, including all nine at once.
    this.addr1 = addr1;
    this.addr2 = addr2;
    this.address1 = address1;
    this.address2 = address2;
    this.company = company;
    this.city = city;
    this.state = state;
    this.zip = zip;
    this.country = country;
  }

  @Override public String addr1() {
    return addr1;
  }

  @Override public String addr2() {
    return addr2;
  }

  @Override public String address1() {
    return address1;
  }

  @Override public String address2() {
    return address2;
  }

  @Override public String company() {
    return company;
  }

  @Override public String city() {
    return city;
  }

  @Override public String state() {
    return state;
  }

  @Override public String zip() {
    return zip;
  }

  @Override public String country() {
    return country;
  }

  @Override
  public String toString() {
    return "ContactInfo{"
        + "addr1=" + addr1 + ", "
        + "addr2=" + addr2 + ", "
        + "address1=" + address1 + ", "
        + "address2=" + address2 + ", "
        + "company=" + company + ", "
        + "city=" + city + ", "
        + "state=" + state + ", "
        + "zip=" + zip + ", "
        + "country=" + country
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContactInfo) {
      ContactInfo that = (ContactInfo) o;
      // Each property is compared null-aware through the other object's accessors, so any
      // ContactInfo implementation with the same values in the same properties is equal. A value
      // held in addr1 does not match the same value held in address1.
      return ((this.addr1 == null) ? (that.addr1() == null) : this.addr1.equals(that.addr1()))
           && ((this.addr2 == null) ? (that.addr2() == null) : this.addr2.equals(that.addr2()))
           && ((this.address1 == null) ? (that.address1() == null) : this.address1.equals(that.address1()))
           && ((this.address2 == null) ? (that.address2() == null) : this.address2.equals(that.address2()))
           && ((this.company == null) ? (that.company() == null) : this.company.equals(that.company()))
           && ((this.city == null) ? (that.city() == null) : this.city.equals(that.city()))
           && ((this.state == null) ? (that.state() == null) : this.state.equals(that.state()))
           && ((this.zip == null) ? (that.zip() == null) : this.zip.equals(that.zip()))
           && ((this.country == null) ? (that.country() == null) : this.country.equals(that.country()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Seeds with 1000003, then for each property in declaration order XORs its hash (0 for null)
    // and multiplies by 1000003. With every property null, the XORs add nothing and the result is
    // 1000003 to the ninth power, wrapping modulo 2^32.
    int h = 1000003;
    h ^= (addr1 == null) ? 0 : this.addr1.hashCode();
    h *= 1000003;
    h ^= (addr2 == null) ? 0 : this.addr2.hashCode();
    h *= 1000003;
    h ^= (address1 == null) ? 0 : this.address1.hashCode();
    h *= 1000003;
    h ^= (address2 == null) ? 0 : this.address2.hashCode();
    h *= 1000003;
    h ^= (company == null) ? 0 : this.company.hashCode();
    h *= 1000003;
    h ^= (city == null) ? 0 : this.city.hashCode();
    h *= 1000003;
    h ^= (state == null) ? 0 : this.state.hashCode();
    h *= 1000003;
    h ^= (zip == null) ? 0 : this.zip.hashCode();
    h *= 1000003;
    h ^= (country == null) ? 0 : this.country.hashCode();
    return h;
  }

  /**
   * All nine properties are reference types left null until set, so unlike the settings builder
   * there is no set-mask and no required property.
   */
  public static class Builder extends ContactInfo.Builder {
    private String addr1;
    private String addr2;
    private String address1;
    private String address2;
    private String company;
    private String city;
    private String state;
    private String zip;
    private String country;

    /**
     * Each setter overwrites any earlier value, including with null, and returns this so calls can
     * be chained.
     */
    @Override
    public ContactInfo.Builder addr1(String addr1) {
      this.addr1 = addr1;
      return this;
    }

    @Override
    public ContactInfo.Builder addr2(String addr2) {
      this.addr2 = addr2;
      return this;
    }

    @Override
    public ContactInfo.Builder address1(String address1) {
      this.address1 = address1;
      return this;
    }

    @Override
    public ContactInfo.Builder address2(String address2) {
      this.address2 = address2;
      return this;
    }

    @Override
    public ContactInfo.Builder company(String company) {
      this.company = company;
      return this;
    }

    @Override
    public ContactInfo.Builder city(String city) {
      this.city = city;
      return this;
    }

    @Override
    public ContactInfo.Builder state(String state) {
      this.state = state;
      return this;
    }

    @Override
    public ContactInfo.Builder zip(String zip) {
      this.zip = zip;
      return this;
    }

    @Override
    public ContactInfo.Builder country(String country) {
      this.country = country;
      return this;
    }

    @Override
    public ContactInfo build() {
      // Never throws: any property not set goes through as null. Each call makes a new instance
      // from the builder's current values, and the builder stays usable afterward, so it can
      // produce several variants in turn.
      return new AutoValue_ContactInfo(
          this.addr1,
          this.addr2,
          this.address1,
          this.address2,
          this.company,
          this.city,
          this.state,
          this.zip,
          this.country);
    }
  }

}
