/*
 * Value implementation of ContentBlockResponse carrying a single AddBlockOption that is never
 * null. Null is rejected both by the constructor and by the Builder setter, and build refuses to
 * run until blockType is set. Equality compares blockType against any ContentBlockResponse, not
 * only this class, and hashCode uses the same field so equal values hash alike.
 */
package com.meltetec.android.mcm.ui.neapolitan;

public abstract class $AutoValue_ContentBlockResponse extends ContentBlockResponse {

  private final AddBlockOption blockType;

  public $AutoValue_ContentBlockResponse(
      AddBlockOption blockType) {
    if (blockType == null) {
      throw new NullPointerException("Null blockType");
    }
    this.blockType = blockType;
  }

  @Override
  public AddBlockOption blockType() {
    return blockType;
  }

  @Override
  public String toString() {
    return "ContentBlockResponse{"
         + "blockType=" + blockType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContentBlockResponse) {
      ContentBlockResponse that = (ContentBlockResponse) o;
      return (this.blockType.equals(that.blockType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.blockType.hashCode();
    return h;
  }

  public static class Builder extends ContentBlockResponse.Builder {
    public AddBlockOption blockType;
    public Builder() {
    }
    @Override
    public ContentBlockResponse.Builder blockType(AddBlockOption blockType) {
      if (blockType == null) {
        throw new NullPointerException("Null blockType");
      }
      this.blockType = blockType;
      return this;
    }
    @Override
    public ContentBlockResponse build() {
      // With blockType unset, the message reads "Missing required properties: blockType".
      if (this.blockType == null) {
        String missing = "";
        if (this.blockType == null) {
          missing += " blockType";
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // build returns the concrete subclass, the type that also carries the Gson adapter.
      return new AutoValue_ContentBlockResponse(
          this.blockType);
    }
  }

}
