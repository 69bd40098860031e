/*
 * How many selected interests must match. It is written to JSON as any, all or none, and also maps
 * to a lowercase request parameter and to the InterestCondition operators.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

public enum Match {
  @SerializedName("any") Any {
    @Override
    public InterestCondition.Operator toInterestOperator() {
      return InterestCondition.Operator.ContainsAny;
    }
  },
  @SerializedName("all") All {
    @Override
    public InterestCondition.Operator toInterestOperator() {
      return InterestCondition.Operator.ContainsAll;
    }
  },
  @SerializedName("none") None {
    @Override
    public InterestCondition.Operator toInterestOperator() {
      return InterestCondition.Operator.ContainsNone;
    }
  };

  public String toParam() {
    // Lowercases the constant name, so All gives all, the same text as its SerializedName.
    return toString().toLowerCase();
  }

  public abstract InterestCondition.Operator toInterestOperator();
}
