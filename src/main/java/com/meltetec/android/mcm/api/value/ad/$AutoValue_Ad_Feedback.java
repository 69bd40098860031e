/*
 * Holds five free-text feedback strings for an ad (content, audience, budget, unknown and
 * compliance) as an immutable value compared field by field.
 */
package com.meltetec.android.mcm.api.value.ad;

import java.util.Objects;

abstract class $AutoValue_Ad_Feedback extends Ad.Feedback {

  private final String content;

  private final String audience;

  private final String budget;

  private final String unknown;

  private final String compliance;

  /**
   * Strings are stored without trimming or checks, so an empty string and null stay different
   * values here.
   */
  $AutoValue_Ad_Feedback(String content, String audience, String budget, String unknown,
      String compliance) {
    this.content = content;
    this.audience = audience;
    this.budget = budget;
    this.unknown = unknown;
    this.compliance = compliance;
  }

  @Override
  public String content() {
    return content;
  }

  @Override
  public String audience() {
    return audience;
  }

  @Override
  public String budget() {
    return budget;
  }

  @Override
  public String unknown() {
    return unknown;
  }

  @Override
  public String compliance() {
    return compliance;
  }

  @Override
  public String toString() {
    // A null field prints as the word null, so in this output it cannot be told apart from the
    // text null.
    return "Feedback{"
        + "content=" + content + ", "
        + "audience=" + audience + ", "
        + "budget=" + budget + ", "
        + "unknown=" + unknown + ", "
        + "compliance=" + compliance
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Ad.Feedback) {
      Ad.Feedback that = (Ad.Feedback) o;
      // Any Ad.Feedback implementation is compared through its accessors, and all five strings
      // must match exactly, case included.
      return Objects.equals(this.content, that.content())
          && Objects.equals(this.audience, that.audience())
          && Objects.equals(this.budget, that.budget())
          && Objects.equals(this.unknown, that.unknown())
          && Objects.equals(this.compliance, that.compliance());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(content, audience, budget, unknown, compliance);
  }
}
