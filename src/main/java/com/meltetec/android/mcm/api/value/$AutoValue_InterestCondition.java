/*
 * Describes one interest filter: a condition type, an operator, a category id and the interest ids
 * it tests against. All four fields are required and are checked both by the constructor and by
 * the nested Builder. Builder.build() passes them to the AutoValue_InterestCondition constructor.
 * The accessors map to the JSON keys "condition_type", "op", "field" and "value", so three of the
 * Java names differ from their wire names.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_InterestCondition extends InterestCondition {

  private final String conditionType;
  private final InterestCondition.Operator operator;
  private final String categoryId;
  private final List<String> interestIds;

  public $AutoValue_InterestCondition(
      String conditionType,
      InterestCondition.Operator operator,
      String categoryId,
      List<String> interestIds) {
    if (conditionType == null) {
      throw new NullPointerException("Null conditionType");
    }
    this.conditionType = conditionType;
    if (operator == null) {
      throw new NullPointerException("Null operator");
    }
    this.operator = operator;
    if (categoryId == null) {
      throw new NullPointerException("Null categoryId");
    }
    this.categoryId = categoryId;
    if (interestIds == null) {
      throw new NullPointerException("Null interestIds");
    }
    // The caller's list is kept, not copied.
    this.interestIds = interestIds;
  }

  @SerializedName("condition_type")
  @Override
  public String conditionType() {
    return conditionType;
  }

  @SerializedName("op")
  @Override
  public InterestCondition.Operator operator() {
    return operator;
  }

  @SerializedName("field")
  @Override
  public String categoryId() {
    return categoryId;
  }

  @SerializedName("value")
  @Override
  public List<String> interestIds() {
    return interestIds;
  }

  @Override
  public String toString() {
    return "InterestCondition{"
        + "conditionType=" + conditionType + ", "
        + "operator=" + operator + ", "
        + "categoryId=" + categoryId + ", "
        + "interestIds=" + interestIds
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InterestCondition) {
      InterestCondition that = (InterestCondition) o;
      // All four fields are known to be non-null, so each is compared directly. interestIds must
      // match element by element in order.
      return this.conditionType.equals(that.conditionType())
          && this.operator.equals(that.operator())
          && this.categoryId.equals(that.categoryId())
          && this.interestIds.equals(that.interestIds());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= conditionType.hashCode();
    h *= 1000003;
    h ^= operator.hashCode();
    h *= 1000003;
    h ^= categoryId.hashCode();
    h *= 1000003;
    h ^= interestIds.hashCode();
    return h;
  }

  /**
   * Each setter rejects null at once and returns the builder for chaining. Fields left unset stay
   * null until build() reports them.
   */
  public static class Builder extends InterestCondition.Builder {
    private String conditionType;
    private InterestCondition.Operator operator;
    private String categoryId;
    private List<String> interestIds;
    @Override
    public InterestCondition.Builder conditionType(String conditionType) {
      if (conditionType == null) {
        throw new NullPointerException("Null conditionType");
      }
      this.conditionType = conditionType;
      return this;
    }
    @Override
    public InterestCondition.Builder operator(InterestCondition.Operator operator) {
      if (operator == null) {
        throw new NullPointerException("Null operator");
      }
      this.operator = operator;
      return this;
    }
    @Override
    public InterestCondition.Builder categoryId(String categoryId) {
      if (categoryId == null) {
        throw new NullPointerException("Null categoryId");
      }
      this.categoryId = categoryId;
      return this;
    }
    @Override
    public InterestCondition.Builder interestIds(List<String> interestIds) {
      if (interestIds == null) {
        throw new NullPointerException("Null interestIds");
      }
      // The list is kept by reference, so edits made to it before build() are seen by the built
      // condition.
      this.interestIds = interestIds;
      return this;
    }
    @Override
    public InterestCondition build() {
      // build() throws rather than returning a partial condition when any field was never set.
      if (this.conditionType == null
          || this.operator == null
          || this.categoryId == null
          || this.interestIds == null) {
        // Names appear in declaration order, each with a leading space. For example, setting only
        // operator and categoryId gives "Missing required properties: conditionType interestIds".
        StringBuilder missing = new StringBuilder();
        if (this.conditionType == null) {
          missing.append(" conditionType");
        }
        if (this.operator == null) {
          missing.append(" operator");
        }
        if (this.categoryId == null) {
          missing.append(" categoryId");
        }
        if (this.interestIds == null) {
          missing.append(" interestIds");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_InterestCondition(
          this.conditionType,
          this.operator,
          this.categoryId,
          this.interestIds);
    }
  }

}
