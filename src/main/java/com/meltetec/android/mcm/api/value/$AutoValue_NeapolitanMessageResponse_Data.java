/*
 * Holds an immutable pair of a version string and an integer toolbar height, compared and hashed
 * by value. The constructor rejects a null version, so equals and hashCode can call the version's
 * methods without null guards.
 */
package com.meltetec.android.mcm.api.value;

abstract class $AutoValue_NeapolitanMessageResponse_Data extends NeapolitanMessageResponse.Data {

  private final String versionNumber;
  private final int toolbarHeight;

  public $AutoValue_NeapolitanMessageResponse_Data(
      String versionNumber,
      int toolbarHeight) {
    // A null version fails here with an exception that names the field, rather than later inside
    // equals or hashCode.
    if (versionNumber == null) {
      throw new NullPointerException("Null versionNumber");
    }
    this.versionNumber = versionNumber;
    this.toolbarHeight = toolbarHeight;
  }

  @Override
  public String versionNumber() {
    return versionNumber;
  }

  @Override
  public int toolbarHeight() {
    return toolbarHeight;
  }

  @Override
  public String toString() {
    return "Data{"
        + "versionNumber=" + versionNumber + ", "
        + "toolbarHeight=" + toolbarHeight
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any NeapolitanMessageResponse.Data through its accessors, not only this class, so
    // another subclass holding the same two values compares equal.
    if (o instanceof NeapolitanMessageResponse.Data) {
      NeapolitanMessageResponse.Data that = (NeapolitanMessageResponse.Data) o;
      return (this.versionNumber.equals(that.versionNumber()))
           && (this.toolbarHeight == that.toolbarHeight());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XORing, and int overflow wraps
    // silently; the height is XORed in as a plain int.
    int h = 1;
    h *= 1000003;
    h ^= versionNumber.hashCode();
    h *= 1000003;
    h ^= toolbarHeight;
    return h;
  }

}
