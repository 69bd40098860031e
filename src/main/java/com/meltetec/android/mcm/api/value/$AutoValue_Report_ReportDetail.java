/*
 * Holds a campaign report summary as an immutable value object. It covers identifiers and title;
 * bounce, forward, open and click data; outreach type, list id, send time and delivery status;
 * counts of emails sent, abuse reports and unsubscribes; ecommerce data, a time series list and
 * Facebook likes. Required properties are checked non-null in both the constructor and the
 * Builder, while campaignTitle, sendTime, opens, clicks and deliveryStatus may be null throughout.
 * The three int counts cannot be null, so the Builder records whether each was set using bits in
 * set$0. build() reports every missing required property in one exception before passing all
 * sixteen values to the AutoValue_Report_ReportDetail constructor.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Abstract, so instances come only from subclasses, such as the one Builder.build() creates.
 */
abstract class $AutoValue_Report_ReportDetail extends Report_ReportDetail {

  /**
   * Required object fields are campaignId, bounces, forwards, type, listId, ecommerce, timeSeries
   * and facebookLikes. campaignTitle, sendTime, opens, clicks and deliveryStatus may hold null.
   */
  private final String campaignId;
  private final String campaignTitle;
  private final Bounces bounces;
  private final Forwards forwards;
  private final OutreachType type;
  private final String listId;
  private final DateTime sendTime;
  /**
   * Primitive int fields are never null-checked, and any value, negative included, is stored as
   * given.
   */
  private final int emailsSent;
  private final Opens opens;
  private final Clicks clicks;
  private final OldDeliveryStatus deliveryStatus;
  private final int abuseReports;
  private final int unsubscribed;
  private final Ecommerce ecommerce;
  private final List<TimeSeries> timeSeries;
  private final FacebookLikes facebookLikes;

  public $AutoValue_Report_ReportDetail(
      String campaignId,
      String campaignTitle,
      Bounces bounces,
      Forwards forwards,
      OutreachType type,
      String listId,
      DateTime sendTime,
      int emailsSent,
      Opens opens,
      Clicks clicks,
      OldDeliveryStatus deliveryStatus,
      int abuseReports,
      int unsubscribed,
      Ecommerce ecommerce,
      List<TimeSeries> timeSeries,
      FacebookLikes facebookLikes) {
    if (campaignId == null) {
      throw new NullPointerException("Null campaignId");
    }
    this.campaignId = campaignId;
    // Stored without a null check, unlike campaignId above, so the title may be null.
    this.campaignTitle = campaignTitle;
    if (bounces == null) {
      throw new NullPointerException("Null bounces");
    }
    this.bounces = bounces;
    if (forwards == null) {
      throw new NullPointerException("Null forwards");
    }
    this.forwards = forwards;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (listId == null) {
      throw new NullPointerException("Null listId");
    }
    this.listId = listId;
    // The values from sendTime through unsubscribed are taken as given. The DateTime and the three
    // object fields among them may be null, and the ints need no check.
    this.sendTime = sendTime;
    this.emailsSent = emailsSent;
    this.opens = opens;
    this.clicks = clicks;
    this.deliveryStatus = deliveryStatus;
    this.abuseReports = abuseReports;
    this.unsubscribed = unsubscribed;
    if (ecommerce == null) {
      throw new NullPointerException("Null ecommerce");
    }
    this.ecommerce = ecommerce;
    if (timeSeries == null) {
      throw new NullPointerException("Null timeSeries");
    }
    // The list is kept as the reference passed in, so equals and hashCode see its contents at the
    // moment they are called.
    this.timeSeries = timeSeries;
    if (facebookLikes == null) {
      throw new NullPointerException("Null facebookLikes");
    }
    this.facebookLikes = facebookLikes;
  }

  /**
   * The JSON key for campaignId is plain id, not a snake_case form of the Java name.
   */
  @SerializedName("id")
  @Override public String campaignId() {
    return campaignId;
  }

  @SerializedName("campaign_title")
  @Override public String campaignTitle() {
    return campaignTitle;
  }

  @Override public Bounces bounces() {
    return bounces;
  }

  @Override public Forwards forwards() {
    return forwards;
  }

  @Override public OutreachType type() {
    return type;
  }

  @SerializedName("list_id")
  @Override public String listId() {
    return listId;
  }

  @SerializedName("send_time")
  @Override public DateTime sendTime() {
    return sendTime;
  }

  @SerializedName("emails_sent")
  @Override public int emailsSent() {
    return emailsSent;
  }

  @Override public Opens opens() {
    return opens;
  }

  @Override public Clicks clicks() {
    return clicks;
  }

  @SerializedName("delivery_status")
  @Override public OldDeliveryStatus deliveryStatus() {
    return deliveryStatus;
  }

  @SerializedName("abuse_reports")
  @Override public int abuseReports() {
    return abuseReports;
  }

  @Override public int unsubscribed() {
    return unsubscribed;
  }

  @Override public Ecommerce ecommerce() {
    return ecommerce;
  }

  /**
   * The key is the single word timeseries, while the Java accessor is timeSeries.
   */
  @SerializedName("timeseries")
  @Override public List<TimeSeries> timeSeries() {
    return timeSeries;
  }

  @SerializedName("facebook_likes")
  @Override public FacebookLikes facebookLikes() {
    return facebookLikes;
  }

  /**
   * Nested objects and the list print through their own toString, and null optional fields print
   * as "null".
   */
  @Override public String toString() {
    return "Report_ReportDetail{"
        + "campaignId=" + campaignId
        + ", campaignTitle=" + campaignTitle
        + ", bounces=" + bounces
        + ", forwards=" + forwards
        + ", type=" + type
        + ", listId=" + listId
        + ", sendTime=" + sendTime
        + ", emailsSent=" + emailsSent
        + ", opens=" + opens
        + ", clicks=" + clicks
        + ", deliveryStatus=" + deliveryStatus
        + ", abuseReports=" + abuseReports
        + ", unsubscribed=" + unsubscribed
        + ", ecommerce=" + ecommerce
        + ", timeSeries=" + timeSeries
        + ", facebookLikes=" + facebookLikes
        + "}";
  }

  /**
   * Optional fields count as equal when both are null and otherwise compare with equals. Required
   * fields call equals directly because the constructor guarantees they are non-null, and the ints
   * compare with ==.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Report_ReportDetail) {
      Report_ReportDetail that = (Report_ReportDetail) o;
      return (this.campaignId.equals(that.campaignId()))
           && ((this.campaignTitle == null) ? (that.campaignTitle() == null) : this.campaignTitle.equals(that.campaignTitle()))
           && (this.bounces.equals(that.bounces()))
           && (this.forwards.equals(that.forwards()))
           && (this.type.equals(that.type()))
           && (this.listId.equals(that.listId()))
           && ((this.sendTime == null) ? (that.sendTime() == null) : this.sendTime.equals(that.sendTime()))
           && (this.emailsSent == that.emailsSent())
           && ((this.opens == null) ? (that.opens() == null) : this.opens.equals(that.opens()))
           && ((this.clicks == null) ? (that.clicks() == null) : this.clicks.equals(that.clicks()))
           && ((this.deliveryStatus == null) ? (that.deliveryStatus() == null) : this.deliveryStatus.equals(that.deliveryStatus()))
           && (this.abuseReports == that.abuseReports())
           && (this.unsubscribed == that.unsubscribed())
           && (this.ecommerce.equals(that.ecommerce()))
           && (this.timeSeries.equals(that.timeSeries()))
           && (this.facebookLikes.equals(that.facebookLikes()));
    }
    return false;
  }

  /**
   * Uses the same fold as the other value classes: multiply by 1000003, then XOR. A null optional
   * field contributes 0, and an int field contributes its own value, so an emailsSent of 5 XORs in
   * 5.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.campaignId.hashCode();
    h *= 1000003;
    h ^= (campaignTitle == null) ? 0 : this.campaignTitle.hashCode();
    h *= 1000003;
    h ^= this.bounces.hashCode();
    h *= 1000003;
    h ^= this.forwards.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.listId.hashCode();
    h *= 1000003;
    h ^= (sendTime == null) ? 0 : this.sendTime.hashCode();
    h *= 1000003;
    h ^= this.emailsSent;
    h *= 1000003;
    h ^= (opens == null) ? 0 : this.opens.hashCode();
    h *= 1000003;
    h ^= (clicks == null) ? 0 : this.clicks.hashCode();
    h *= 1000003;
    h ^= (deliveryStatus == null) ? 0 : this.deliveryStatus.hashCode();
    h *= 1000003;
    h ^= this.abuseReports;
    h *= 1000003;
    h ^= this.unsubscribed;
    h *= 1000003;
    h ^= this.ecommerce.hashCode();
    h *= 1000003;
    h ^= this.timeSeries.hashCode();
    h *= 1000003;
    h ^= this.facebookLikes.hashCode();
    return h;
  }

  /**
   * Object fields stay null until set, but the ints start at 0. That is why set$0 is needed to
   * tell "set to 0" apart from "never set".
   */
  public static class Builder extends Report_ReportDetail.Builder {
    private String campaignId;
    private String campaignTitle;
    private Bounces bounces;
    private Forwards forwards;
    private OutreachType type;
    private String listId;
    private DateTime sendTime;
    private int emailsSent;
    private Opens opens;
    private Clicks clicks;
    private OldDeliveryStatus deliveryStatus;
    private int abuseReports;
    private int unsubscribed;
    private Ecommerce ecommerce;
    private List<TimeSeries> timeSeries;
    private FacebookLikes facebookLikes;
    /**
     * Bit flags for the primitive properties: 1 for emailsSent, 2 for abuseReports, 4 for
     * unsubscribed.
     */
    private byte set$0;
    @Override
    public Report_ReportDetail.Builder campaignId(String campaignId) {
      if (campaignId == null) {
        throw new NullPointerException("Null campaignId");
      }
      this.campaignId = campaignId;
      return this;
    }
    @Override
    public Report_ReportDetail.Builder campaignTitle(String campaignTitle) {
      // Optional, so null is accepted here and overwrites any earlier title.
      this.campaignTitle = campaignTitle;
      return this;
    }
    @Override
    public Report_ReportDetail.Builder bounces(Bounces bounces) {
      if (bounces == null) {
        throw new NullPointerException("Null bounces");
      }
      this.bounces = bounces;
      return this;
    }
    @Override
    public Report_ReportDetail.Builder forwards(Forwards forwards) {
      if (forwards == null) {
        throw new NullPointerException("Null forwards");
      }
      this.forwards = forwards;
      return this;
    }
    @Override
    public Report_ReportDetail.Builder type(OutreachType type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public Report_ReportDetail.Builder listId(String listId) {
      if (listId == null) {
        throw new NullPointerException("Null listId");
      }
      this.listId = listId;
      return this;
    }
    @Override
    public Report_ReportDetail.Builder sendTime(DateTime sendTime) {
      this.sendTime = sendTime;
      return this;
    }
    @Override
    public Report_ReportDetail.Builder emailsSent(int emailsSent) {
      this.emailsSent = emailsSent;
      // Marks emailsSent as set even when the value is 0. The flag is never cleared, so calling
      // again only overwrites the value.
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public Report_ReportDetail.Builder opens(Opens opens) {
      this.opens = opens;
      return this;
    }
    @Override
    public Report_ReportDetail.Builder clicks(Clicks clicks) {
      this.clicks = clicks;
      return this;
    }
    @Override
    public Report_ReportDetail.Builder deliveryStatus(OldDeliveryStatus deliveryStatus) {
      this.deliveryStatus = deliveryStatus;
      return this;
    }
    @Override
    public Report_ReportDetail.Builder abuseReports(int abuseReports) {
      this.abuseReports = abuseReports;
      set$0 |= (byte) 2;
      return this;
    }
    @Override
    public Report_ReportDetail.Builder unsubscribed(int unsubscribed) {
      this.unsubscribed = unsubscribed;
      set$0 |= (byte) 4;
      return this;
    }
    @Override
    public Report_ReportDetail.Builder ecommerce(Ecommerce ecommerce) {
      if (ecommerce == null) {
        throw new NullPointerException("Null ecommerce");
      }
      this.ecommerce = ecommerce;
      return this;
    }
    @Override
    public Report_ReportDetail.Builder timeSeries(List<TimeSeries> timeSeries) {
      if (timeSeries == null) {
        throw new NullPointerException("Null timeSeries");
      }
      this.timeSeries = timeSeries;
      return this;
    }
    @Override
    public Report_ReportDetail.Builder facebookLikes(FacebookLikes facebookLikes) {
      if (facebookLikes == null) {
        throw new NullPointerException("Null facebookLikes");
      }
      this.facebookLikes = facebookLikes;
      return this;
    }
    @Override
    public Report_ReportDetail build() {
      // Optional properties are not checked, so a report can be built with campaignTitle,
      // sendTime, opens, clicks and deliveryStatus all null.
      String missing = "";
      if (this.campaignId == null) {
        missing += " campaignId";
      }
      if (this.bounces == null) {
        missing += " bounces";
      }
      if (this.forwards == null) {
        missing += " forwards";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (this.listId == null) {
        missing += " listId";
      }
      // Example: if only emailsSent and unsubscribed were called, set$0 is 1 | 4 = 5, and 5 & 2 is
      // 0, so abuseReports is listed as missing.
      if (((set$0 & 1) == 0)) {
        missing += " emailsSent";
      }
      if (((set$0 & 2) == 0)) {
        missing += " abuseReports";
      }
      if (((set$0 & 4) == 0)) {
        missing += " unsubscribed";
      }
      if (this.ecommerce == null) {
        missing += " ecommerce";
      }
      if (this.timeSeries == null) {
        missing += " timeSeries";
      }
      if (this.facebookLikes == null) {
        missing += " facebookLikes";
      }
      // All missing names appear in one message in declared order, for example "Missing required
      // properties: listId emailsSent".
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments must follow the constructor's parameter order. Several share a type (three
      // Strings, three ints), so swapping two of them would still compile but store values in the
      // wrong properties.
      return new AutoValue_Report_ReportDetail(
          this.campaignId,
          this.campaignTitle,
          this.bounces,
          this.forwards,
          this.type,
          this.listId,
          this.sendTime,
          this.emailsSent,
          this.opens,
          this.clicks,
          this.deliveryStatus,
          this.abuseReports,
          this.unsubscribed,
          this.ecommerce,
          this.timeSeries,
          this.facebookLikes);
    }
  }

}
