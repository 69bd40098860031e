/*
 * Holds an immutable postcard report: an id and title, creation and printer times as Joda
 * DateTime, an OutreachStatus, send totals overall and per country, and nested Audience, Ecommerce
 * and TotalSpent values along with the automation strategy fields. The fields split into required
 * ones that the constructor null-checks (id, createTime, status, statusReason, automationStrategy,
 * automationStrategyDescription, ecommerce, totalSpent) and optional ones stored even when null
 * (title, sentToPrinterAt, totalSent, totalSentByCountry, audience). equals and hashCode follow
 * the same split and guard only the optional fields against null.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.joda.time.DateTime;

abstract class $AutoValue_PostcardReport extends PostcardReport {

  private final String id;
  private final String title;
  private final DateTime createTime;
  private final DateTime sentToPrinterAt;
  private final OutreachStatus status;
  /**
   * A boxed Integer rather than an int, so the total can be absent; in equals, null stays distinct
   * from zero.
   */
  private final Integer totalSent;
  /**
   * Per-country totals, kept as the reference passed in and compared with List.equals, so the
   * order of the entries matters for equality.
   */
  private final List<CountrySendCount> totalSentByCountry;
  private final Audience audience;
  private final String statusReason;
  private final AutomationStrategy automationStrategy;
  private final String automationStrategyDescription;
  private final Ecommerce ecommerce;
  private final TotalSpent totalSpent;

  public $AutoValue_PostcardReport(
      String id,
      String title,
      DateTime createTime,
      DateTime sentToPrinterAt,
      OutreachStatus status,
      Integer totalSent,
      List<CountrySendCount> totalSentByCountry,
      Audience audience,
      String statusReason,
      AutomationStrategy automationStrategy,
      String automationStrategyDescription,
      Ecommerce ecommerce,
      TotalSpent totalSpent) {
    // Required fields are checked in parameter order, so when several are null the exception names
    // the earliest; a null createTime together with a null status reports only createTime. The
    // optional fields in between are assigned without a check.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.title = title;
    if (createTime == null) {
      throw new NullPointerException("Null createTime");
    }
    this.createTime = createTime;
    this.sentToPrinterAt = sentToPrinterAt;
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    this.totalSent = totalSent;
    this.totalSentByCountry = totalSentByCountry;
    this.audience = audience;
    if (statusReason == null) {
      throw new NullPointerException("Null statusReason");
    }
    this.statusReason = statusReason;
    if (automationStrategy == null) {
      throw new NullPointerException("Null automationStrategy");
    }
    this.automationStrategy = automationStrategy;
    if (automationStrategyDescription == null) {
      throw new NullPointerException("Null automationStrategyDescription");
    }
    this.automationStrategyDescription = automationStrategyDescription;
    if (ecommerce == null) {
      throw new NullPointerException("Null ecommerce");
    }
    this.ecommerce = ecommerce;
    if (totalSpent == null) {
      throw new NullPointerException("Null totalSpent");
    }
    this.totalSpent = totalSpent;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String title() {
    return title;
  }

  @SerializedName("create_time")
  @Override
  public DateTime createTime() {
    return createTime;
  }

  @SerializedName("sent_to_printer_at")
  @Override
  public DateTime sentToPrinterAt() {
    return sentToPrinterAt;
  }

  @Override
  public OutreachStatus status() {
    return status;
  }

  @SerializedName("total_sent")
  @Override
  public Integer totalSent() {
    return totalSent;
  }

  @SerializedName("total_sent_by_country")
  @Override
  public List<CountrySendCount> totalSentByCountry() {
    return totalSentByCountry;
  }

  @Override
  public Audience audience() {
    return audience;
  }

  @SerializedName("status_reason")
  @Override
  public String statusReason() {
    return statusReason;
  }

  @SerializedName("automation_strategy")
  @Override
  public AutomationStrategy automationStrategy() {
    return automationStrategy;
  }

  @SerializedName("automation_strategy_description")
  @Override
  public String automationStrategyDescription() {
    return automationStrategyDescription;
  }

  @Override
  public Ecommerce ecommerce() {
    return ecommerce;
  }

  @SerializedName("total_spent")
  @Override
  public TotalSpent totalSpent() {
    return totalSpent;
  }

  @Override
  public String toString() {
    // Nested values and the list print through their own toString, and absent optional fields
    // print as null.
    return "PostcardReport{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "createTime=" + createTime + ", "
        + "sentToPrinterAt=" + sentToPrinterAt + ", "
        + "status=" + status + ", "
        + "totalSent=" + totalSent + ", "
        + "totalSentByCountry=" + totalSentByCountry + ", "
        + "audience=" + audience + ", "
        + "statusReason=" + statusReason + ", "
        + "automationStrategy=" + automationStrategy + ", "
        + "automationStrategyDescription=" + automationStrategyDescription + ", "
        + "ecommerce=" + ecommerce + ", "
        + "totalSpent=" + totalSpent
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PostcardReport) {
      PostcardReport that = (PostcardReport) o;
      // Optional fields compare null-safely: two nulls match, and one null against a value does
      // not. Required fields call equals directly because the constructor rules out null for them.
      return (this.id.equals(that.id()))
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && (this.createTime.equals(that.createTime()))
           && ((this.sentToPrinterAt == null) ? (that.sentToPrinterAt() == null) : this.sentToPrinterAt.equals(that.sentToPrinterAt()))
           && (this.status.equals(that.status()))
           && ((this.totalSent == null) ? (that.totalSent() == null) : this.totalSent.equals(that.totalSent()))
           && ((this.totalSentByCountry == null) ? (that.totalSentByCountry() == null) : this.totalSentByCountry.equals(that.totalSentByCountry()))
           && ((this.audience == null) ? (that.audience() == null) : this.audience.equals(that.audience()))
           && (this.statusReason.equals(that.statusReason()))
           && (this.automationStrategy.equals(that.automationStrategy()))
           && (this.automationStrategyDescription.equals(that.automationStrategyDescription()))
           && (this.ecommerce.equals(that.ecommerce()))
           && (this.totalSpent.equals(that.totalSpent()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The chain runs over all thirteen fields in declaration order, each step multiplying by
    // 1000003 and XORing in the field's hash, with int overflow wrapping silently.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : title.hashCode();
    h *= 1000003;
    h ^= createTime.hashCode();
    h *= 1000003;
    h ^= (sentToPrinterAt == null) ? 0 : sentToPrinterAt.hashCode();
    h *= 1000003;
    h ^= status.hashCode();
    h *= 1000003;
    // A null total contributes 0, as does an Integer of 0, so those two cases hash alike while
    // equals still tells them apart.
    h ^= (totalSent == null) ? 0 : totalSent.hashCode();
    h *= 1000003;
    // List.hashCode depends on element order, which matches the ordered comparison in equals.
    h ^= (totalSentByCountry == null) ? 0 : totalSentByCountry.hashCode();
    h *= 1000003;
    h ^= (audience == null) ? 0 : audience.hashCode();
    h *= 1000003;
    h ^= statusReason.hashCode();
    h *= 1000003;
    h ^= automationStrategy.hashCode();
    h *= 1000003;
    h ^= automationStrategyDescription.hashCode();
    h *= 1000003;
    h ^= ecommerce.hashCode();
    h *= 1000003;
    h ^= totalSpent.hashCode();
    return h;
  }

}
