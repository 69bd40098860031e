/*
 * Immutable tip made of a text, a cta and a link, all three required to be non-null. The nested
 * Builder accepts each value through a chained setter that refuses null. Its build() reports every
 * unset value in one exception, and otherwise constructs AutoValue_Tips_Tip.
 */
package com.meltetec.android.mcm.api.value;

/**
 * AUTO-GENERATED FILE.
 * Modify {@link Tips.Tip} if necessary.
 */
abstract class $AutoValue_Tips_Tip extends Tips.Tip {

  private final String text;
  private final String cta;
  private final String link;

  public $AutoValue_Tips_Tip(
      String text,
      String cta,
      String link) {
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    if (cta == null) {
      throw new NullPointerException("Null cta");
    }
    this.cta = cta;
    if (link == null) {
      throw new NullPointerException("Null link");
    }
    this.link = link;
  }

  @Override
  public String text() {
    return text;
  }

  @Override
  public String cta() {
    return cta;
  }

  @Override
  public String link() {
    return link;
  }

  @Override
  public String toString() {
    return "Tip{"
        + "text=" + text + ", "
        + "cta=" + cta + ", "
        + "link=" + link
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any Tips.Tip, comparing the three strings case-sensitively through the other
    // object's accessors.
    if (o instanceof Tips.Tip) {
      Tips.Tip that = (Tips.Tip) o;
      return (this.text.equals(that.text()))
           && (this.cta.equals(that.cta()))
           && (this.link.equals(that.link()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each string's hash is mixed in order as h = (h * 1000003) ^ hash, so order matters: swapping
    // text and link usually changes the result even though the same strings are present.
    int h = 1;
    h *= 1000003;
    h ^= this.text.hashCode();
    h *= 1000003;
    h ^= this.cta.hashCode();
    h *= 1000003;
    h ^= this.link.hashCode();
    return h;
  }

  public static class Builder extends Tips.Tip.Builder {
    private String text;
    private String cta;
    private String link;
    public Builder() {
    }
    @Override
    public Tips.Tip.Builder text(String text) {
      // Rejecting null here keeps null free to mean unset when build() checks the fields.
      if (text == null) {
        throw new NullPointerException("Null text");
      }
      this.text = text;
      return this;
    }
    @Override
    public Tips.Tip.Builder cta(String cta) {
      if (cta == null) {
        throw new NullPointerException("Null cta");
      }
      this.cta = cta;
      return this;
    }
    @Override
    public Tips.Tip.Builder link(String link) {
      if (link == null) {
        throw new NullPointerException("Null link");
      }
      this.link = link;
      return this;
    }
    @Override
    public Tips.Tip build() {
      // All three checks run before anything is thrown, so one exception lists every gap; with
      // nothing set, the message ends ": text cta link".
      String missing = "";
      if (this.text == null) {
        missing += " text";
      }
      if (this.cta == null) {
        missing += " cta";
      }
      if (this.link == null) {
        missing += " link";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Tips_Tip(
          this.text,
          this.cta,
          this.link);
    }
  }

}
