/*
 * Immutable value holder for one e-commerce order: the constructor stores eight values once, the
 * accessors hand them back unchanged, and equals, hashCode and toString are all built from the
 * same eight fields in the same order. Nothing is validated, so any field, including the lines
 * list, may be null. Because equals and hashCode read the same fields, two orders that compare
 * equal always hash alike, so orders can serve as HashMap keys or HashSet members.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_EcommOrder extends EcommOrder {

  private final String id;
  private final EcommCustomer customer;
  private final String campaignId;
  private final String currencyCode;
  private final Double orderTotal;
  private final String date;
  private final List<EcommProduct> lines;
  private final EcommOutreach outreach;

  /**
   * Each argument is assigned directly, with no null checks and no defensive copy. The lines field
   * is therefore the caller's own list object, and later changes to that list show through
   * lines(), equals and hashCode.
   */
  $AutoValue_EcommOrder(String id, EcommCustomer customer, String campaignId, String currencyCode, Double orderTotal, String date, List<EcommProduct> lines, EcommOutreach outreach) {
    this.id = id;
    this.customer = customer;
    this.campaignId = campaignId;
    this.currencyCode = currencyCode;
    this.orderTotal = orderTotal;
    this.date = date;
    this.lines = lines;
    this.outreach = outreach;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public EcommCustomer customer() {
    return customer;
  }

  @Override
  public String campaignId() {
    return campaignId;
  }

  @Override
  public String currencyCode() {
    return currencyCode;
  }

  @Override
  public Double orderTotal() {
    return orderTotal;
  }

  @Override
  public String date() {
    return date;
  }

  @Override
  public List<EcommProduct> lines() {
    return lines;
  }

  @Override
  public EcommOutreach outreach() {
    return outreach;
  }

  @Override
  public String toString() {
    return "EcommOrder{"
        + "id=" + id + ", "
        + "customer=" + customer + ", "
        + "campaignId=" + campaignId + ", "
        + "currencyCode=" + currencyCode + ", "
        + "orderTotal=" + orderTotal + ", "
        + "date=" + date + ", "
        + "lines=" + lines + ", "
        + "outreach=" + outreach
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any EcommOrder instance is accepted, not only this class, and the other side is read through
    // its accessors. A different subclass holding the same eight values therefore compares equal.
    if (o instanceof EcommOrder) {
      EcommOrder that = (EcommOrder) o;
      // orderTotal is a boxed Double compared with Double.equals, so two NaN totals count as
      // equal, while 0.0 and -0.0 do not.
      return Objects.equals(this.id, that.id())
          && Objects.equals(this.customer, that.customer())
          && Objects.equals(this.campaignId, that.campaignId())
          && Objects.equals(this.currencyCode, that.currencyCode())
          && Objects.equals(this.orderTotal, that.orderTotal())
          && Objects.equals(this.date, that.date())
          && Objects.equals(this.lines, that.lines())
          && Objects.equals(this.outreach, that.outreach());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Objects.hash starts at 1 and folds each field in order as 31*h plus the field's hash, with
    // null fields adding 0; it covers exactly the fields that equals compares.
    return Objects.hash(id, customer, campaignId, currencyCode, orderTotal, date, lines, outreach);
  }
}
