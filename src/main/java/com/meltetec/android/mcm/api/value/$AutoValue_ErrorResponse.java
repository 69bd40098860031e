/*
 * Holds an error reply's type, title, status, detail and instance as an immutable value with no
 * builder. The constructor accepts null for every reference field, so equals and hashCode test
 * each of them for null before using it.
 */
package com.meltetec.android.mcm.api.value;

abstract class $AutoValue_ErrorResponse extends ErrorResponse {

  private final String type;
  private final String title;
  private final int status;
  private final String detail;
  private final String instance;

  public $AutoValue_ErrorResponse(
      String type,
      String title,
      int status,
      String detail,
      String instance) {
    this.type = type;
    this.title = title;
    this.status = status;
    this.detail = detail;
    this.instance = instance;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public int status() {
    return status;
  }

  @Override
  public String detail() {
    return detail;
  }

  @Override
  public String instance() {
    return instance;
  }

  @Override
  public String toString() {
    return "ErrorResponse{"
        + "type=" + type + ", "
        + "title=" + title + ", "
        + "status=" + status + ", "
        + "detail=" + detail + ", "
        + "instance=" + instance
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ErrorResponse) {
      ErrorResponse that = (ErrorResponse) o;
      // status is compared as a primitive. Each string pair matches when both are null or both are
      // equal.
      return (this.type == null ? that.type() == null : this.type.equals(that.type()))
          && (this.title == null ? that.title() == null : this.title.equals(that.title()))
          && this.status == that.status()
          && (this.detail == null ? that.detail() == null : this.detail.equals(that.detail()))
          && (this.instance == null ? that.instance() == null : this.instance.equals(that.instance()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null field contributes 0. So a response with every string null and status 0 hashes to
    // 1000003 raised to the fifth power, wrapped to int.
    h ^= (type == null) ? 0 : type.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : title.hashCode();
    h *= 1000003;
    h ^= status;
    h *= 1000003;
    h ^= (detail == null) ? 0 : detail.hashCode();
    h *= 1000003;
    h ^= (instance == null) ? 0 : instance.hashCode();
    return h;
  }

}
