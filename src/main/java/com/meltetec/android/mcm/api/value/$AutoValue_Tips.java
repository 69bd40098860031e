/*
 * Immutable trio of tip lists for store, audience and campaign, each required to be non-null.
 * Instances come either from the constructor or from the nested Builder. The Builder collects the
 * lists through chained setters, and build() checks that all three were set before constructing
 * AutoValue_Tips. Equality compares the three lists with any Tips through its accessors.
 */
package com.meltetec.android.mcm.api.value;

import java.util.List;

/**
 * AUTO-GENERATED FILE. 
 * Modify {@link Tips} if necessary.
 */
abstract class $AutoValue_Tips extends Tips {

  private final List<Tip> store;
  private final List<Tip> audience;
  private final List<Tip> campaign;

  public $AutoValue_Tips(
      List<Tip> store,
      List<Tip> audience,
      List<Tip> campaign) {
    if (store == null) {
      throw new NullPointerException("Null store");
    }
    this.store = store;
    if (audience == null) {
      throw new NullPointerException("Null audience");
    }
    this.audience = audience;
    if (campaign == null) {
      throw new NullPointerException("Null campaign");
    }
    this.campaign = campaign;
  }

  @Override
  public List<Tip> store() {
    return store;
  }

  @Override
  public List<Tip> audience() {
    return audience;
  }

  @Override
  public List<Tip> campaign() {
    return campaign;
  }

  @Override
  public String toString() {
    return "Tips{"
        + "store=" + store + ", "
        + "audience=" + audience + ", "
        + "campaign=" + campaign
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Tips, not just this class, and reads the other side through its accessors.
    if (o instanceof Tips) {
      Tips that = (Tips) o;
      return (this.store.equals(that.store()))
           && (this.audience.equals(that.audience()))
           && (this.campaign.equals(that.campaign()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.store.hashCode();
    h *= 1000003;
    h ^= this.audience.hashCode();
    h *= 1000003;
    h ^= this.campaign.hashCode();
    return h;
  }

  public static class Builder extends Tips.Builder {
    /**
     * Builder fields stay null until set, and build() treats null as the marker for an unset
     * property.
     */
    private List<Tip> store;
    private List<Tip> audience;
    private List<Tip> campaign;
    public Builder() {
    }
    @Override
    public Tips.Builder store(List<Tip> store) {
      // Null is refused here, so a null field in build() can only mean this setter was never
      // called.
      if (store == null) {
        throw new NullPointerException("Null store");
      }
      this.store = store;
      return this;
    }
    @Override
    public Tips.Builder audience(List<Tip> audience) {
      if (audience == null) {
        throw new NullPointerException("Null audience");
      }
      this.audience = audience;
      return this;
    }
    @Override
    public Tips.Builder campaign(List<Tip> campaign) {
      if (campaign == null) {
        throw new NullPointerException("Null campaign");
      }
      this.campaign = campaign;
      return this;
    }
    @Override
    public Tips build() {
      // Names of unset properties are appended with a leading space; setting only store yields
      // "Missing required properties: audience campaign".
      String missing = "";
      if (this.store == null) {
        missing += " store";
      }
      if (this.audience == null) {
        missing += " audience";
      }
      if (this.campaign == null) {
        missing += " campaign";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The builder is not reset, so calling build() again yields another Tips sharing the same
      // list references.
      return new AutoValue_Tips(
          this.store,
          this.audience,
          this.campaign);
    }
  }

}
