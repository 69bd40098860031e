/*
 * Immutable campaign record with sixteen properties: four required strings (id, type, status,
 * archiveUrl), five required primitives, and seven nullable references such as the times, the
 * content type and the nested recipients, settings and report summary. The constructor rejects
 * nulls for the required strings, and equals and hashCode rely on that by calling those fields'
 * methods without a null guard, while still guarding the nullable ones. The builder tracks which
 * primitive setters ran in a bit mask, because an unset int or boolean cannot be told apart from 0
 * or false. build() succeeds only when every required property was supplied; otherwise it lists
 * all the missing ones in a single exception.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

abstract class $AutoValue_Campaign_CampaignDetail extends Campaign_CampaignDetail {

  private final String id;

  /**
   * webId and emailsSent are plain ints, so they are always present in an instance; it is the
   * builder, not the constructor, that demands they be set.
   */
  private final int webId;

  private final String type;

  private final String status;

  private final int emailsSent;

  /**
   * sendTime and createTime may be null; equality and hashing defer to DateTime's own equals and
   * hashCode.
   */
  private final DateTime sendTime;

  private final ContentType contentType;

  private final DateTime createTime;

  private final String archiveUrl;

  private final Campaign_CampaignDetail.Recipients recipients;

  private final Campaign_CampaignDetail.Settings settings;

  private final Campaign_CampaignDetail.ReportSummary reportSummary;

  private final boolean needsBlockRefresh;

  /**
   * parentCampaignId is the one optional String, and unlike the other four strings it may be null.
   */
  private final String parentCampaignId;

  private final boolean resendable;

  private final boolean hasLogoMergeTag;

  public $AutoValue_Campaign_CampaignDetail(
      String id,
      int webId,
      String type,
      String status,
      int emailsSent,
      DateTime sendTime,
      ContentType contentType,
      DateTime createTime,
      String archiveUrl,
      Campaign_CampaignDetail.Recipients recipients,
      Campaign_CampaignDetail.Settings settings,
      Campaign_CampaignDetail.ReportSummary reportSummary,
      boolean needsBlockRefresh,
      String parentCampaignId,
      boolean resendable,
      boolean hasLogoMergeTag) {
    // The null checks are interleaved with the assignments, so a null id throws before any later
    // argument is examined; primitives need no check.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.webId = webId;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    this.emailsSent = emailsSent;
    this.sendTime = sendTime;
    this.contentType = contentType;
    this.createTime = createTime;
    if (archiveUrl == null) {
      throw new NullPointerException("Null archiveUrl");
    }
    this.archiveUrl = archiveUrl;
    this.recipients = recipients;
    this.settings = settings;
    this.reportSummary = reportSummary;
    this.needsBlockRefresh = needsBlockRefresh;
    this.parentCampaignId = parentCampaignId;
    this.resendable = resendable;
    this.hasLogoMergeTag = hasLogoMergeTag;
  }

  @Override
  public String id() {
    return id;
  }

  /**
   * Gson annotations on the accessors give snake_case JSON keys; id, type, status, recipients,
   * settings and resendable carry none and keep their property names.
   */
  @SerializedName(value = "web_id")
  @Override
  public int webId() {
    return webId;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String status() {
    return status;
  }

  @SerializedName(value = "emails_sent")
  @Override
  public int emailsSent() {
    return emailsSent;
  }

  @SerializedName(value = "send_time")
  @Override
  public DateTime sendTime() {
    return sendTime;
  }

  @SerializedName(value = "content_type")
  @Override
  public ContentType contentType() {
    return contentType;
  }

  @SerializedName(value = "create_time")
  @Override
  public DateTime createTime() {
    return createTime;
  }

  @SerializedName(value = "archive_url")
  @Override
  public String archiveUrl() {
    return archiveUrl;
  }

  @Override
  public Campaign_CampaignDetail.Recipients recipients() {
    return recipients;
  }

  @Override
  public Campaign_CampaignDetail.Settings settings() {
    return settings;
  }

  @SerializedName(value = "report_summary")
  @Override
  public Campaign_CampaignDetail.ReportSummary reportSummary() {
    return reportSummary;
  }

  @SerializedName(value = "needs_block_refresh")
  @Override
  public boolean needsBlockRefresh() {
    return needsBlockRefresh;
  }

  @SerializedName(value = "parent_campaign_id")
  @Override
  public String parentCampaignId() {
    return parentCampaignId;
  }

  @Override
  public boolean resendable() {
    return resendable;
  }

  @SerializedName(value = "has_logo_merge_tag")
  @Override
  public boolean hasLogoMergeTag() {
    return hasLogoMergeTag;
  }

  @Override
  public String toString() {
    // Prints every property in declaration order, with nulls shown as "null" and booleans as
    // true/false.
    return "Campaign_CampaignDetail{"
        + "id=" + id + ", "
        + "webId=" + webId + ", "
        + "type=" + type + ", "
        + "status=" + status + ", "
        + "emailsSent=" + emailsSent + ", "
        + "sendTime=" + sendTime + ", "
        + "contentType=" + contentType + ", "
        + "createTime=" + createTime + ", "
        + "archiveUrl=" + archiveUrl + ", "
        + "recipients=" + recipients + ", "
        + "settings=" + settings + ", "
        + "reportSummary=" + reportSummary + ", "
        + "needsBlockRefresh=" + needsBlockRefresh + ", "
        + "parentCampaignId=" + parentCampaignId + ", "
        + "resendable=" + resendable + ", "
        + "hasLogoMergeTag=" + hasLogoMergeTag
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Campaign_CampaignDetail) {
      Campaign_CampaignDetail that = (Campaign_CampaignDetail) o;
      // Required strings are compared directly with equals, primitives with ==, and nullable
      // references null-safely. Because the other side is read through its accessors, any
      // Campaign_CampaignDetail with matching values is equal.
      return (this.id.equals(that.id()))
           && (this.webId == that.webId())
           && (this.type.equals(that.type()))
           && (this.status.equals(that.status()))
           && (this.emailsSent == that.emailsSent())
           && ((this.sendTime == null) ? (that.sendTime() == null) : this.sendTime.equals(that.sendTime()))
           && ((this.contentType == null) ? (that.contentType() == null) : this.contentType.equals(that.contentType()))
           && ((this.createTime == null) ? (that.createTime() == null) : this.createTime.equals(that.createTime()))
           && (this.archiveUrl.equals(that.archiveUrl()))
           && ((this.recipients == null) ? (that.recipients() == null) : this.recipients.equals(that.recipients()))
           && ((this.settings == null) ? (that.settings() == null) : this.settings.equals(that.settings()))
           && ((this.reportSummary == null) ? (that.reportSummary() == null) : this.reportSummary.equals(that.reportSummary()))
           && (this.needsBlockRefresh == that.needsBlockRefresh())
           && ((this.parentCampaignId == null) ? (that.parentCampaignId() == null) : this.parentCampaignId.equals(that.parentCampaignId()))
           && (this.resendable == that.resendable())
           && (this.hasLogoMergeTag == that.hasLogoMergeTag());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Applies multiply-then-XOR over all sixteen fields in declaration order. Ints are XORed in as
    // their raw value, booleans as 1231 for true and 1237 for false, and null references as 0. For
    // example, webId 5 is mixed in as h ^= 5, right after the multiplication that follows the id
    // term.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.webId;
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.status.hashCode();
    h *= 1000003;
    h ^= this.emailsSent;
    h *= 1000003;
    h ^= (sendTime == null) ? 0 : this.sendTime.hashCode();
    h *= 1000003;
    h ^= (contentType == null) ? 0 : this.contentType.hashCode();
    h *= 1000003;
    h ^= (createTime == null) ? 0 : this.createTime.hashCode();
    h *= 1000003;
    h ^= this.archiveUrl.hashCode();
    h *= 1000003;
    h ^= (recipients == null) ? 0 : this.recipients.hashCode();
    h *= 1000003;
    h ^= (settings == null) ? 0 : this.settings.hashCode();
    h *= 1000003;
    h ^= (reportSummary == null) ? 0 : this.reportSummary.hashCode();
    h *= 1000003;
    h ^= this.needsBlockRefresh ? 1231 : 1237;
    h *= 1000003;
    h ^= (parentCampaignId == null) ? 0 : this.parentCampaignId.hashCode();
    h *= 1000003;
    h ^= this.resendable ? 1231 : 1237;
    h *= 1000003;
    h ^= this.hasLogoMergeTag ? 1231 : 1237;
    return h;
  }

  /**
   * Each builder field mirrors one property. The built instance holds its own final fields, so
   * later setter calls on the builder do not change an instance already returned by build().
   */
  public static class Builder extends Campaign_CampaignDetail.Builder {
    private String id;
    private int webId;
    private String type;
    private String status;
    private int emailsSent;
    private DateTime sendTime;
    private ContentType contentType;
    private DateTime createTime;
    private String archiveUrl;
    private Campaign_CampaignDetail.Recipients recipients;
    private Campaign_CampaignDetail.Settings settings;
    private Campaign_CampaignDetail.ReportSummary reportSummary;
    private boolean needsBlockRefresh;
    private String parentCampaignId;
    private boolean resendable;
    private boolean hasLogoMergeTag;
    /**
     * Bit mask of which primitive setters have run: webId 1, emailsSent 2, needsBlockRefresh 4,
     * resendable 8, hasLogoMergeTag 16. Reference properties need no bit, because null already
     * means unset.
     */
    private byte set$0;
    @Override
    public Campaign_CampaignDetail.Builder id(String id) {
      // Required setters throw immediately on null, so a required string in the builder is null
      // only if its setter was never called.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Builder webId(int webId) {
      this.webId = webId;
      // Records that webId was supplied even when the value is 0, the int default.
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Builder type(String type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Builder status(String status) {
      if (status == null) {
        throw new NullPointerException("Null status");
      }
      this.status = status;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Builder emailsSent(int emailsSent) {
      this.emailsSent = emailsSent;
      set$0 |= (byte) 2;
      return this;
    }
    /**
     * Nullable properties are stored as given with no check, so passing null resets them.
     */
    @Override
    public Campaign_CampaignDetail.Builder sendTime(DateTime sendTime) {
      this.sendTime = sendTime;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Builder contentType(ContentType contentType) {
      this.contentType = contentType;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Builder createTime(DateTime createTime) {
      this.createTime = createTime;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Builder archiveUrl(String archiveUrl) {
      if (archiveUrl == null) {
        throw new NullPointerException("Null archiveUrl");
      }
      this.archiveUrl = archiveUrl;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Builder recipients(Campaign_CampaignDetail.Recipients recipients) {
      this.recipients = recipients;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Builder settings(Campaign_CampaignDetail.Settings settings) {
      this.settings = settings;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Builder reportSummary(Campaign_CampaignDetail.ReportSummary reportSummary) {
      this.reportSummary = reportSummary;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Builder needsBlockRefresh(boolean needsBlockRefresh) {
      this.needsBlockRefresh = needsBlockRefresh;
      // Setting false still marks the flag, so an explicit false is distinguished from never
      // calling this setter.
      set$0 |= (byte) 4;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Builder parentCampaignId(String parentCampaignId) {
      this.parentCampaignId = parentCampaignId;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Builder resendable(boolean resendable) {
      this.resendable = resendable;
      set$0 |= (byte) 8;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.Builder hasLogoMergeTag(boolean hasLogoMergeTag) {
      this.hasLogoMergeTag = hasLogoMergeTag;
      set$0 |= (byte) 16;
      return this;
    }
    @Override
    public Campaign_CampaignDetail build() {
      // 31 is 1+2+4+8+16, meaning all five primitive bits are set; together with the four null
      // checks, this is the only path that builds an instance.
      if (set$0 == 31
          && id != null
          && type != null
          && status != null
          && archiveUrl != null) {
        // Arguments are passed in constructor order. Reordering two of the same type, such as the
        // two DateTimes or the two ints, would still compile but would swap their values.
        return new AutoValue_Campaign_CampaignDetail(
            this.id,
            this.webId,
            this.type,
            this.status,
            this.emailsSent,
            this.sendTime,
            this.contentType,
            this.createTime,
            this.archiveUrl,
            this.recipients,
            this.settings,
            this.reportSummary,
            this.needsBlockRefresh,
            this.parentCampaignId,
            this.resendable,
            this.hasLogoMergeTag);
      }
      // Reached when anything is missing: each absent property is appended in declaration order,
      // so one exception names all of them. For example, a builder given everything except
      // emailsSent and resendable has set$0 = 1+4+16 = 21 and throws "Missing required properties:
      // emailsSent resendable".
      StringBuilder missing = new StringBuilder();
      if (id == null) {
        missing.append(" id");
      }
      if ((set$0 & 1) == 0) {
        missing.append(" webId");
      }
      if (type == null) {
        missing.append(" type");
      }
      if (status == null) {
        missing.append(" status");
      }
      if ((set$0 & 2) == 0) {
        missing.append(" emailsSent");
      }
      if (archiveUrl == null) {
        missing.append(" archiveUrl");
      }
      if ((set$0 & 4) == 0) {
        missing.append(" needsBlockRefresh");
      }
      if ((set$0 & 8) == 0) {
        missing.append(" resendable");
      }
      if ((set$0 & 16) == 0) {
        missing.append(" hasLogoMergeTag");
      }
      // Each appended name carries its own leading space, which separates it from the colon and
      // from the previous name.
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
