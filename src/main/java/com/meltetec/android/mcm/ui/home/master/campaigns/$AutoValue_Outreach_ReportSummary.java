/*
 * Immutable report totals for an outreach: open and click counts and rates, subscribes, visits,
 * optional e-commerce figures, total sent, impressions and reach. equals and hashCode cover all
 * twelve fields. The two double rates are compared by their bit patterns. The nullable ecommerce
 * and totalSent are compared by value, with null equal only to null.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

import com.google.gson.annotations.SerializedName;

public abstract class $AutoValue_Outreach_ReportSummary extends Outreach.ReportSummary {
  private final int opens;
  private final int uniqueOpens;
  private final double openRate;
  private final int clicks;
  private final int subscriberClicks;
  private final double clickRate;
  private final int subscribes;
  private final int visits;
  private final Ecommerce ecommerce;
  /**
   * Boxed so it can be null, unlike the other counts, which are primitives; equals and hashCode
   * both handle the null case.
   */
  private final Integer totalSent;
  private final int impressions;
  private final int reach;

  public $AutoValue_Outreach_ReportSummary(
      int opens,
      int uniqueOpens,
      double openRate,
      int clicks,
      int subscriberClicks,
      double clickRate,
      int subscribes,
      int visits,
      Ecommerce ecommerce,
      Integer totalSent,
      int impressions,
      int reach) {
    this.opens = opens;
    this.uniqueOpens = uniqueOpens;
    this.openRate = openRate;
    this.clicks = clicks;
    this.subscriberClicks = subscriberClicks;
    this.clickRate = clickRate;
    this.subscribes = subscribes;
    this.visits = visits;
    this.ecommerce = ecommerce;
    this.totalSent = totalSent;
    this.impressions = impressions;
    this.reach = reach;
  }

  @Override
  public int opens() {
    return opens;
  }

  @Override
  @SerializedName("unique_opens")
  public int uniqueOpens() {
    return uniqueOpens;
  }

  @Override
  @SerializedName("open_rate")
  public double openRate() {
    return openRate;
  }

  @Override
  public int clicks() {
    return clicks;
  }

  @Override
  @SerializedName("subscriber_clicks")
  public int subscriberClicks() {
    return subscriberClicks;
  }

  @Override
  @SerializedName("click_rate")
  public double clickRate() {
    return clickRate;
  }

  @Override
  public int subscribes() {
    return subscribes;
  }

  @Override
  public int visits() {
    return visits;
  }

  @Override
  public Ecommerce ecommerce() {
    return ecommerce;
  }

  @Override
  @SerializedName("total_sent")
  public Integer totalSent() {
    return totalSent;
  }

  @Override
  public int impressions() {
    return impressions;
  }

  @Override
  public int reach() {
    return reach;
  }

  @Override
  public String toString() {
    return "ReportSummary{"
        + "opens=" + opens + ", "
        + "uniqueOpens=" + uniqueOpens + ", "
        + "openRate=" + openRate + ", "
        + "clicks=" + clicks + ", "
        + "subscriberClicks=" + subscriberClicks + ", "
        + "clickRate=" + clickRate + ", "
        + "subscribes=" + subscribes + ", "
        + "visits=" + visits + ", "
        + "ecommerce=" + ecommerce + ", "
        + "totalSent=" + totalSent + ", "
        + "impressions=" + impressions + ", "
        + "reach=" + reach
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Outreach.ReportSummary) {
      Outreach.ReportSummary that = (Outreach.ReportSummary) o;
      return (this.opens == that.opens())
           && (this.uniqueOpens == that.uniqueOpens())
           && (Double.doubleToLongBits(this.openRate) == Double.doubleToLongBits(that.openRate()))
           && (this.clicks == that.clicks())
           && (this.subscriberClicks == that.subscriberClicks())
           && (Double.doubleToLongBits(this.clickRate) == Double.doubleToLongBits(that.clickRate()))
           && (this.subscribes == that.subscribes())
           && (this.visits == that.visits())
           && ((this.ecommerce == null) ? (that.ecommerce() == null) : this.ecommerce.equals(that.ecommerce()))
           && ((this.totalSent == null) ? (that.totalSent() == null) : this.totalSent.equals(that.totalSent()))
           && (this.impressions == that.impressions())
           && (this.reach == that.reach());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Applies the same multiply-and-XOR fold to all twelve fields in declaration order; adding a
    // field needs a step here as well as in equals.
    int h = 1;
    h *= 1000003;
    h ^= opens;
    h *= 1000003;
    h ^= uniqueOpens;
    h *= 1000003;
    // Folds the 64-bit pattern into 32 bits by XOR-ing the high half with the whole value, and the
    // compound ^= then narrows the long to int. For openRate 1.0 the bits are 0x3FF0000000000000,
    // so the low 32 bits mixed in are 0x3FF00000. For 0.0 nothing changes.
    h ^= (Double.doubleToLongBits(openRate) >>> 32) ^ Double.doubleToLongBits(openRate);
    h *= 1000003;
    h ^= clicks;
    h *= 1000003;
    h ^= subscriberClicks;
    h *= 1000003;
    h ^= (Double.doubleToLongBits(clickRate) >>> 32) ^ Double.doubleToLongBits(clickRate);
    h *= 1000003;
    h ^= subscribes;
    h *= 1000003;
    h ^= visits;
    h *= 1000003;
    h ^= (ecommerce == null) ? 0 : this.ecommerce.hashCode();
    h *= 1000003;
    // A null totalSent contributes 0, just as a totalSent of 0 does, because Integer.hashCode of 0
    // is 0; equals still tells the two apart.
    h ^= (totalSent == null) ? 0 : this.totalSent.hashCode();
    h *= 1000003;
    h ^= impressions;
    h *= 1000003;
    h ^= reach;
    return h;
  }
}
