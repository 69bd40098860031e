/*
 * Immutable request wrapper around a single optional Settings value, which it is compared, hashed
 * and printed by. Its builder never fails, so build() with nothing set yields an instance whose
 * settings() is null.
 */
package com.meltetec.android.mcm.api.value;

abstract class $AutoValue_CampaignUpdateRequest extends CampaignUpdateRequest {

  private final CampaignUpdateRequest.Settings settings;

  public $AutoValue_CampaignUpdateRequest(
      CampaignUpdateRequest.Settings settings) {
    this.settings = settings;
  }

  @Override
  public CampaignUpdateRequest.Settings settings() {
    return settings;
  }

  @Override
  public String toString() {
    return "CampaignUpdateRequest{"
        + "settings=" + settings
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CampaignUpdateRequest) {
      CampaignUpdateRequest that = (CampaignUpdateRequest) o;
      // Two instances are equal when both settings are null or the settings are equal, so any two
      // empty requests match.
      return (this.settings == null) ? (that.settings() == null) : this.settings.equals(that.settings());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With null settings the hash is 1 * 1000003 ^ 0 = 1000003, the same for every empty request.
    int h = 1;
    h *= 1000003;
    h ^= (settings == null) ? 0 : this.settings.hashCode();
    return h;
  }

  public static class Builder extends CampaignUpdateRequest.Builder {
    private CampaignUpdateRequest.Settings settings;
    @Override
    public CampaignUpdateRequest.Builder settings(CampaignUpdateRequest.Settings settings) {
      this.settings = settings;
      return this;
    }
    @Override
    public CampaignUpdateRequest build() {
      return new AutoValue_CampaignUpdateRequest(
          this.settings);
    }
  }

}
