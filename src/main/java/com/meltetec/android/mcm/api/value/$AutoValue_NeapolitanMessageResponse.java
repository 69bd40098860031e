/*
 * Holds an immutable pair: a non-null String id and a non-null Data payload. equals accepts any
 * NeapolitanMessageResponse with an equal id and data, and hashCode folds both values in the same
 * order, so equal responses hash alike.
 */
package com.meltetec.android.mcm.api.value;

abstract class $AutoValue_NeapolitanMessageResponse extends NeapolitanMessageResponse {

  private final String id;
  private final NeapolitanMessageResponse.Data data;

  public $AutoValue_NeapolitanMessageResponse(
      String id,
      NeapolitanMessageResponse.Data data) {
    // The id is checked before data, so if both are null the message names id.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public NeapolitanMessageResponse.Data data() {
    return data;
  }

  @Override
  public String toString() {
    return "NeapolitanMessageResponse{"
         + "id=" + id + ", "
         + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NeapolitanMessageResponse) {
      NeapolitanMessageResponse that = (NeapolitanMessageResponse) o;
      return (this.id.equals(that.id()))
           && (this.data.equals(that.data()));
    }
    return false;
  }

  /**
   * Multiplies by 1000003 and XORs in id and then data, so swapping their values changes the hash.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.data.hashCode();
    return h;
  }

}
