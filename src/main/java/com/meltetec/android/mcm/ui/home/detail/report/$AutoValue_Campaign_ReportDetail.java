/*
 * Holds one campaign report as an immutable set of thirteen values: an id, a numeric web id, type
 * and status, send time, archive link, the nested summary, variate, recipient and settings
 * objects, a parent campaign id and a resend flag. The constructor is the only place they are set,
 * and it throws NullPointerException for a null id or archiveUrl while letting every other
 * reference be null. The accessors return the stored values, and equals, hashCode and toString all
 * read the same thirteen fields in the same order, so equal objects hash alike.
 */
package com.meltetec.android.mcm.ui.home.detail.report;

import com.google.gson.annotations.SerializedName;
import com.meltetec.android.mcm.api.value.OutreachStatus;
import com.meltetec.android.mcm.api.value.OutreachType;
import com.meltetec.android.mcm.api.value.ResendShortcutEligibility;

import org.joda.time.DateTime;

public abstract class $AutoValue_Campaign_ReportDetail extends Campaign_ReportDetail {

  /**
   * The fields are public as well as final, so callers may read them directly, but nothing can
   * reassign them after construction.
   */
  public final String id;
  public final int webId;
  public final OutreachType type;
  public final OutreachStatus status;
  public final DateTime sendTime;
  public final String archiveUrl;
  public final Campaign_ReportDetail.ReportSummary reportSummary;
  public final ResendShortcutEligibility resendShortcutEligibility;
  public final Campaign_ReportDetail.VariateSettings variateSettings;
  public final Campaign_ReportDetail.Recipients recipients;
  public final Campaign_ReportDetail.Settings settings;
  public final String parentCampaignId;
  public final boolean resendable;

  public $AutoValue_Campaign_ReportDetail(
      String id,
      int webId,
      OutreachType type,
      OutreachStatus status,
      DateTime sendTime,
      String archiveUrl,
      Campaign_ReportDetail.ReportSummary reportSummary,
      ResendShortcutEligibility resendShortcutEligibility,
      Campaign_ReportDetail.VariateSettings variateSettings,
      Campaign_ReportDetail.Recipients recipients,
      Campaign_ReportDetail.Settings settings,
      String parentCampaignId,
      boolean resendable) {
    // id is checked before any field is assigned, so a null id stops construction with the message
    // "Null id"; equals and hashCode later call id methods without a null check because of this
    // rule.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.webId = webId;
    this.type = type;
    this.status = status;
    this.sendTime = sendTime;
    // archiveUrl gets the same non-null check; earlier fields are already assigned by then, but
    // the exception means no object is returned to the caller.
    if (archiveUrl == null) {
      throw new NullPointerException("Null archiveUrl");
    }
    this.archiveUrl = archiveUrl;
    this.reportSummary = reportSummary;
    this.resendShortcutEligibility = resendShortcutEligibility;
    this.variateSettings = variateSettings;
    this.recipients = recipients;
    this.settings = settings;
    this.parentCampaignId = parentCampaignId;
    this.resendable = resendable;
  }

  @Override public String id() {
    return id;
  }

  /**
   * The annotation ties this accessor to the JSON key web_id; accessors such as id, type and
   * status carry no key annotation.
   */
  @SerializedName("web_id")
  @Override public int webId() {
    return webId;
  }

  @Override public OutreachType type() {
    return type;
  }

  @Override public OutreachStatus status() {
    return status;
  }

  @SerializedName("send_time")
  @Override public DateTime sendTime() {
    return sendTime;
  }

  @SerializedName("archive_url")
  @Override public String archiveUrl() {
    return archiveUrl;
  }

  @SerializedName("report_summary")
  @Override public Campaign_ReportDetail.ReportSummary reportSummary() {
    return reportSummary;
  }

  @SerializedName("resend_shortcut_eligibility")
  @Override public ResendShortcutEligibility resendShortcutEligibility() {
    return resendShortcutEligibility;
  }

  @SerializedName("variate_settings")
  @Override public Campaign_ReportDetail.VariateSettings variateSettings() {
    return variateSettings;
  }

  @Override public Campaign_ReportDetail.Recipients recipients() {
    return recipients;
  }

  @Override public Campaign_ReportDetail.Settings settings() {
    return settings;
  }

  @SerializedName("parent_campaign_id")
  @Override public String parentCampaignId() {
    return parentCampaignId;
  }

  @Override public boolean resendable() {
    return resendable;
  }

  /**
   * Null references print as the word null, and each nested object prints through its own
   * toString.
   */
  @Override
  public String toString() {
    return "Campaign_ReportDetail{"
        + "id=" + id + ", "
        + "webId=" + webId + ", "
        + "type=" + type + ", "
        + "status=" + status + ", "
        + "sendTime=" + sendTime + ", "
        + "archiveUrl=" + archiveUrl + ", "
        + "reportSummary=" + reportSummary + ", "
        + "resendShortcutEligibility=" + resendShortcutEligibility + ", "
        + "variateSettings=" + variateSettings + ", "
        + "recipients=" + recipients + ", "
        + "settings=" + settings + ", "
        + "parentCampaignId=" + parentCampaignId + ", "
        + "resendable=" + resendable
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Campaign_ReportDetail qualifies, not only this class, and the other side is read through
    // its accessors, so two different subclasses holding the same values compare equal.
    if (o instanceof Campaign_ReportDetail) {
      Campaign_ReportDetail that = (Campaign_ReportDetail) o;
      // id and archiveUrl are compared directly because the constructor keeps them non-null; every
      // other reference uses a null-safe check in which two nulls count as equal, and webId and
      // resendable compare as primitives.
      return (this.id.equals(that.id()))
           && (this.webId == that.webId())
           && (this.type == null ? that.type() == null : this.type.equals(that.type()))
           && (this.status == null ? that.status() == null : this.status.equals(that.status()))
           && (this.sendTime == null ? that.sendTime() == null : this.sendTime.equals(that.sendTime()))
           && (this.archiveUrl.equals(that.archiveUrl()))
           && (this.reportSummary == null ? that.reportSummary() == null : this.reportSummary.equals(that.reportSummary()))
           && (this.resendShortcutEligibility == null ? that.resendShortcutEligibility() == null : this.resendShortcutEligibility.equals(that.resendShortcutEligibility()))
           && (this.variateSettings == null ? that.variateSettings() == null : this.variateSettings.equals(that.variateSettings()))
           && (this.recipients == null ? that.recipients() == null : this.recipients.equals(that.recipients()))
           && (this.settings == null ? that.settings() == null : this.settings.equals(that.settings()))
           && (this.parentCampaignId == null ? that.parentCampaignId() == null : this.parentCampaignId.equals(that.parentCampaignId()))
           && (this.resendable == that.resendable());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in equals order, multiplies by 1000003 and XORs in that
    // field's hash, with int overflow simply wrapping. A null reference adds 0, an int adds itself
    // and a boolean adds 1231 for true or 1237 for false. For example, after id, h$ is 1000003 ^
    // id.hashCode(), and the next step multiplies that by 1000003 before XORing in webId.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= webId;
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    h$ *= 1000003;
    h$ ^= (status == null) ? 0 : status.hashCode();
    h$ *= 1000003;
    h$ ^= (sendTime == null) ? 0 : sendTime.hashCode();
    h$ *= 1000003;
    h$ ^= archiveUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (reportSummary == null) ? 0 : reportSummary.hashCode();
    h$ *= 1000003;
    h$ ^= (resendShortcutEligibility == null) ? 0 : resendShortcutEligibility.hashCode();
    h$ *= 1000003;
    h$ ^= (variateSettings == null) ? 0 : variateSettings.hashCode();
    h$ *= 1000003;
    h$ ^= (recipients == null) ? 0 : recipients.hashCode();
    h$ *= 1000003;
    h$ ^= (settings == null) ? 0 : settings.hashCode();
    h$ *= 1000003;
    h$ ^= (parentCampaignId == null) ? 0 : parentCampaignId.hashCode();
    h$ *= 1000003;
    h$ ^= resendable ? 1231 : 1237;
    return h$;
  }

}
