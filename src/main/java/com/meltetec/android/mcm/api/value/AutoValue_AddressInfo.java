/*
 * Holds an immutable postal address with eight string properties: six required and two optional
 * (addr1 and addr2). Instances are created only through the nested Builder. Its setters store
 * values and reject null at once for required properties, and build checks that every required
 * value is present before calling the private constructor. toBuilder copies an instance's values
 * into a new Builder so a changed copy can be made. equals and hashCode work by value, with null
 * in the two optional properties compared as a value of its own.
 */
package com.meltetec.android.mcm.api.value;

@SuppressWarnings("all")
final class AutoValue_AddressInfo extends AddressInfo {

  private final String address1;

  private final String addr1;

  private final String address2;

  private final String addr2;

  private final String zip;

  private final String city;

  private final String state;

  private final String country;

  /**
   * Private so that build is the only way in; it relies on build having checked the required
   * values and stores every argument without checks.
   */
  private AutoValue_AddressInfo(
      String address1,
      String addr1,
      String address2,
      String addr2,
      String zip,
      String city,
      String state,
      String country) {
    this.address1 = address1;
    this.addr1 = addr1;
    this.address2 = address2;
    this.addr2 = addr2;
    this.zip = zip;
    this.city = city;
    this.state = state;
    this.country = country;
  }

  @Override
  public String address1() {
    return address1;
  }

  @Override
  public String addr1() {
    return addr1;
  }

  @Override
  public String address2() {
    return address2;
  }

  @Override
  public String addr2() {
    return addr2;
  }

  @Override
  public String zip() {
    return zip;
  }

  @Override
  public String city() {
    return city;
  }

  @Override
  public String state() {
    return state;
  }

  @Override
  public String country() {
    return country;
  }

  @Override
  public String toString() {
    return "AddressInfo{"
        + "address1=" + address1 + ", "
        + "addr1=" + addr1 + ", "
        + "address2=" + address2 + ", "
        + "addr2=" + addr2 + ", "
        + "zip=" + zip + ", "
        + "city=" + city + ", "
        + "state=" + state + ", "
        + "country=" + country
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AddressInfo) {
      AddressInfo that = (AddressInfo) o;
      // Accepts any AddressInfo, not only this class, comparing through its accessors. The
      // required values are dereferenced directly because build guarantees them non-null, while
      // addr1 and addr2 use a null-aware comparison.
      return (this.address1.equals(that.address1()))
          && ((this.addr1 == null) ? (that.addr1() == null) : this.addr1.equals(that.addr1()))
          && (this.address2.equals(that.address2()))
          && ((this.addr2 == null) ? (that.addr2() == null) : this.addr2.equals(that.addr2()))
          && (this.zip.equals(that.zip()))
          && (this.city.equals(that.city()))
          && (this.state.equals(that.state()))
          && (this.country.equals(that.country()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each property in declaration order, multiplies by 1000003 and then XORs
    // in that property's hash, with int overflow wrapping silently. A null optional property
    // contributes 0, so two equal instances of this class get the same hash.
    int h = 1;
    h *= 1000003;
    h ^= this.address1.hashCode();
    h *= 1000003;
    h ^= (addr1 == null) ? 0 : this.addr1.hashCode();
    h *= 1000003;
    h ^= this.address2.hashCode();
    h *= 1000003;
    h ^= (addr2 == null) ? 0 : this.addr2.hashCode();
    h *= 1000003;
    h ^= this.zip.hashCode();
    h *= 1000003;
    h ^= this.city.hashCode();
    h *= 1000003;
    h ^= this.state.hashCode();
    h *= 1000003;
    h ^= this.country.hashCode();
    return h;
  }

  @Override
  public AddressInfo.Builder toBuilder() {
    return new Builder(this);
  }

  public static final class Builder extends AddressInfo.Builder {
    private String address1;
    private String addr1;
    private String address2;
    private String addr2;
    private String zip;
    private String city;
    private String state;
    private String country;
    /**
     * A new Builder starts with every property null, so build fails until all six required setters
     * have been called.
     */
    public Builder() {
    }
    /**
     * Copies the values as they are, without null checks; toBuilder passes an already built
     * instance, whose required values are non-null.
     */
    private Builder(AddressInfo source) {
      this.address1 = source.address1();
      this.addr1 = source.addr1();
      this.address2 = source.address2();
      this.addr2 = source.addr2();
      this.zip = source.zip();
      this.city = source.city();
      this.state = source.state();
      this.country = source.country();
    }
    @Override
    public AddressInfo.Builder address1(String address1) {
      if (address1 == null) {
        throw new NullPointerException("Null address1");
      }
      this.address1 = address1;
      return this;
    }
    /**
     * Optional property: null is accepted and clears any earlier value; the same holds for addr2.
     */
    @Override
    public AddressInfo.Builder addr1(String addr1) {
      this.addr1 = addr1;
      return this;
    }
    @Override
    public AddressInfo.Builder address2(String address2) {
      if (address2 == null) {
        throw new NullPointerException("Null address2");
      }
      this.address2 = address2;
      return this;
    }
    @Override
    public AddressInfo.Builder addr2(String addr2) {
      this.addr2 = addr2;
      return this;
    }
    @Override
    public AddressInfo.Builder zip(String zip) {
      if (zip == null) {
        throw new NullPointerException("Null zip");
      }
      this.zip = zip;
      return this;
    }
    @Override
    public AddressInfo.Builder city(String city) {
      if (city == null) {
        throw new NullPointerException("Null city");
      }
      this.city = city;
      return this;
    }
    @Override
    public AddressInfo.Builder state(String state) {
      if (state == null) {
        throw new NullPointerException("Null state");
      }
      this.state = state;
      return this;
    }
    @Override
    public AddressInfo.Builder country(String country) {
      if (country == null) {
        throw new NullPointerException("Null country");
      }
      this.country = country;
      return this;
    }
    @Override
    public AddressInfo build() {
      // Checks all required properties together so that the exception names every missing one, in
      // declaration order, not just the first. E.g. a Builder given only address1, address2, state
      // and country fails with "Missing required properties: zip city".
      if (this.address1 == null
          || this.address2 == null
          || this.zip == null
          || this.city == null
          || this.state == null
          || this.country == null) {
        StringBuilder missing = new StringBuilder();
        if (this.address1 == null) {
          missing.append(" address1");
        }
        if (this.address2 == null) {
          missing.append(" address2");
        }
        if (this.zip == null) {
          missing.append(" zip");
        }
        if (this.city == null) {
          missing.append(" city");
        }
        if (this.state == null) {
          missing.append(" state");
        }
        if (this.country == null) {
          missing.append(" country");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AddressInfo(
          this.address1,
          this.addr1,
          this.address2,
          this.addr2,
          this.zip,
          this.city,
          this.state,
          this.country);
    }
  }

}
