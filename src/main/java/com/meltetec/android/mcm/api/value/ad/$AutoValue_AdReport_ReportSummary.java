/*
 * Collects a report's headline metrics into one immutable object: reach, impression and click
 * counts, engagement counts, two rates, order figures and five nested cost or commerce values.
 * Each accessor returns the field stored by the constructor, and toString, equals and hashCode
 * walk all seventeen fields in declaration order. Nothing here derives one metric from another:
 * clickRate and returnOnInvestment are stored as passed, so no check ties clickRate to clicks and
 * impressions. Nested values are kept by reference and compared through their own equals.
 */
package com.meltetec.android.mcm.api.value.ad;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_AdReport_ReportSummary extends AdReport.ReportSummary {

  /**
   * Counts are ints, so each must fit below Integer.MAX_VALUE before it reaches this object.
   */
  private final int reach;
  private final int impressions;
  private final int clicks;
  private final int uniqueClicks;
  private final double clickRate;
  private final int likes;
  private final int comments;
  private final int shares;
  private final double returnOnInvestment;
  /**
   * The five object-valued fields (CostPerClick, TotalCost, AverageOrder, AverageDailyBudget,
   * Ecommerce) may be null, since nothing rejects it.
   */
  private final CostPerClick costPerClick;
  private final int totalOrders;
  private final int totalProductsSold;
  private final int firstTimeBuyers;
  private final TotalCost totalCost;
  private final AverageOrder averageOrder;
  private final AverageDailyBudget averageDailyBudget;
  private final Ecommerce ecommerce;

  /**
   * Arguments are positional and many neighbouring ones are ints, so a call that swaps, say, likes
   * and comments still compiles; callers must keep this exact order. Negative counts are accepted
   * as given.
   */
  $AutoValue_AdReport_ReportSummary(int reach, int impressions, int clicks, int uniqueClicks, double clickRate, int likes, int comments, int shares, double returnOnInvestment, CostPerClick costPerClick, int totalOrders, int totalProductsSold, int firstTimeBuyers, TotalCost totalCost, AverageOrder averageOrder, AverageDailyBudget averageDailyBudget, Ecommerce ecommerce) {
    this.reach = reach;
    this.impressions = impressions;
    this.clicks = clicks;
    this.uniqueClicks = uniqueClicks;
    this.clickRate = clickRate;
    this.likes = likes;
    this.comments = comments;
    this.shares = shares;
    this.returnOnInvestment = returnOnInvestment;
    this.costPerClick = costPerClick;
    this.totalOrders = totalOrders;
    this.totalProductsSold = totalProductsSold;
    this.firstTimeBuyers = firstTimeBuyers;
    this.totalCost = totalCost;
    this.averageOrder = averageOrder;
    this.averageDailyBudget = averageDailyBudget;
    this.ecommerce = ecommerce;
  }

  @Override
  public int reach() {
    return reach;
  }

  @Override
  public int impressions() {
    return impressions;
  }

  @Override
  public int clicks() {
    return clicks;
  }

  @Override
  public int uniqueClicks() {
    return uniqueClicks;
  }

  @Override
  public double clickRate() {
    return clickRate;
  }

  @Override
  public int likes() {
    return likes;
  }

  @Override
  public int comments() {
    return comments;
  }

  @Override
  public int shares() {
    return shares;
  }

  @Override
  public double returnOnInvestment() {
    return returnOnInvestment;
  }

  @Override
  public CostPerClick costPerClick() {
    return costPerClick;
  }

  @Override
  public int totalOrders() {
    return totalOrders;
  }

  @Override
  public int totalProductsSold() {
    return totalProductsSold;
  }

  @Override
  public int firstTimeBuyers() {
    return firstTimeBuyers;
  }

  @Override
  public TotalCost totalCost() {
    return totalCost;
  }

  @Override
  public AverageOrder averageOrder() {
    return averageOrder;
  }

  @Override
  public AverageDailyBudget averageDailyBudget() {
    return averageDailyBudget;
  }

  @Override
  public Ecommerce ecommerce() {
    return ecommerce;
  }

  @Override
  public String toString() {
    // Nested values are printed through their own toString, and a null one prints as null.
    return "ReportSummary{"
        + "reach=" + reach + ", "
        + "impressions=" + impressions + ", "
        + "clicks=" + clicks + ", "
        + "uniqueClicks=" + uniqueClicks + ", "
        + "clickRate=" + clickRate + ", "
        + "likes=" + likes + ", "
        + "comments=" + comments + ", "
        + "shares=" + shares + ", "
        + "returnOnInvestment=" + returnOnInvestment + ", "
        + "costPerClick=" + costPerClick + ", "
        + "totalOrders=" + totalOrders + ", "
        + "totalProductsSold=" + totalProductsSold + ", "
        + "firstTimeBuyers=" + firstTimeBuyers + ", "
        + "totalCost=" + totalCost + ", "
        + "averageOrder=" + averageOrder + ", "
        + "averageDailyBudget=" + averageDailyBudget + ", "
        + "ecommerce=" + ecommerce
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AdReport.ReportSummary is accepted, so another implementation compares equal when all
    // seventeen accessors agree.
    if (o instanceof AdReport.ReportSummary) {
      AdReport.ReportSummary that = (AdReport.ReportSummary) o;
      // Comparison stops at the first differing field; doubles use Double.equals, so a NaN
      // clickRate equals another NaN but 0.0 differs from -0.0.
      return Objects.equals(this.reach, that.reach())
          && Objects.equals(this.impressions, that.impressions())
          && Objects.equals(this.clicks, that.clicks())
          && Objects.equals(this.uniqueClicks, that.uniqueClicks())
          && Objects.equals(this.clickRate, that.clickRate())
          && Objects.equals(this.likes, that.likes())
          && Objects.equals(this.comments, that.comments())
          && Objects.equals(this.shares, that.shares())
          && Objects.equals(this.returnOnInvestment, that.returnOnInvestment())
          && Objects.equals(this.costPerClick, that.costPerClick())
          && Objects.equals(this.totalOrders, that.totalOrders())
          && Objects.equals(this.totalProductsSold, that.totalProductsSold())
          && Objects.equals(this.firstTimeBuyers, that.firstTimeBuyers())
          && Objects.equals(this.totalCost, that.totalCost())
          && Objects.equals(this.averageOrder, that.averageOrder())
          && Objects.equals(this.averageDailyBudget, that.averageDailyBudget())
          && Objects.equals(this.ecommerce, that.ecommerce());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Every call boxes all seventeen values into a new array before hashing, and the result
    // changes whenever a nested value's hash changes.
    return Objects.hash(reach, impressions, clicks, uniqueClicks, clickRate, likes, comments, shares, returnOnInvestment, costPerClick, totalOrders, totalProductsSold, firstTimeBuyers, totalCost, averageOrder, averageDailyBudget, ecommerce);
  }
}
