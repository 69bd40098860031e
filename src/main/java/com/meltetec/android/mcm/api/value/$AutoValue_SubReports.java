/*
 * Immutable value holding a list of report details, the campaign id they belong to and an item
 * total. The constructor rejects a null list or id, and equality, hashing and the string form all
 * cover the three values.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * AUTO-GENERATED FILE.
 * Modify {@link SubReports} if necessary.
 */
abstract class $AutoValue_SubReports extends SubReports {

  private final List<Report_ReportDetail> reports;
  private final String parentCampaignId;
  /**
   * Stored without any check, so zero or negative counts are accepted.
   */
  private final int totalItems;

  public $AutoValue_SubReports(
      List<Report_ReportDetail> reports,
      String parentCampaignId,
      int totalItems) {
    if (reports == null) {
      throw new NullPointerException("Null reports");
    }
    this.reports = reports;
    if (parentCampaignId == null) {
      throw new NullPointerException("Null parentCampaignId");
    }
    this.parentCampaignId = parentCampaignId;
    this.totalItems = totalItems;
  }

  @Override
  public List<Report_ReportDetail> reports() {
    return reports;
  }

  /**
   * Annotated with the JSON key campaign_id, which differs from the accessor name.
   */
  @Override
  @SerializedName("campaign_id")
  public String parentCampaignId() {
    return parentCampaignId;
  }

  @Override
  @SerializedName("total_items")
  public int totalItems() {
    return totalItems;
  }

  @Override
  public String toString() {
    return "SubReports{"
        + "reports=" + reports + ", "
        + "parentCampaignId=" + parentCampaignId + ", "
        + "totalItems=" + totalItems
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SubReports) {
      SubReports that = (SubReports) o;
      return (this.reports.equals(that.reports()))
           && (this.parentCampaignId.equals(that.parentCampaignId()))
           && (this.totalItems == that.totalItems());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field as h = (h * 1000003) ^ fieldHash in declaration order, so objects equal
    // under equals get equal hashes; the int count serves as its own hash.
    int h = 1;
    h *= 1000003;
    h ^= this.reports.hashCode();
    h *= 1000003;
    h ^= this.parentCampaignId.hashCode();
    h *= 1000003;
    h ^= this.totalItems;
    return h;
  }

}
