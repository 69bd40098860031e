/*
 * Holds the full text description of an email's delay as one required string, with value equality
 * and a Gson mapping to the full_description key. Both the constructor and the builder's setter
 * reject null. build() fails with IllegalStateException if fullDescription was never given.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_AutomationEmailsResponse_Email_Delay extends AutomationEmailsResponse.Email.Delay {

  private final String fullDescription;

  public $AutoValue_AutomationEmailsResponse_Email_Delay(
      String fullDescription) {
    if (fullDescription == null) {
      throw new NullPointerException("Null fullDescription");
    }
    this.fullDescription = fullDescription;
  }

  @SerializedName("full_description")
  @Override
  public String fullDescription() {
    return fullDescription;
  }

  @Override
  public String toString() {
    return "Delay{"
        + "fullDescription=" + fullDescription
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AutomationEmailsResponse.Email.Delay) {
      AutomationEmailsResponse.Email.Delay that = (AutomationEmailsResponse.Email.Delay) o;
      // The direct call is safe from null here because the constructor refuses a null
      // fullDescription.
      return this.fullDescription.equals(that.fullDescription());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With one field the hash is 1000003 XOR the string's hash; for "a" (hash 97) that is 1000003
    // ^ 97 = 999970.
    h ^= this.fullDescription.hashCode();
    return h;
  }

  public static class Builder extends AutomationEmailsResponse.Email.Delay.Builder {
    private String fullDescription;
    @Override
    public AutomationEmailsResponse.Email.Delay.Builder fullDescription(String fullDescription) {
      if (fullDescription == null) {
        throw new NullPointerException("Null fullDescription");
      }
      this.fullDescription = fullDescription;
      return this;
    }
    @Override
    public AutomationEmailsResponse.Email.Delay build() {
      // Builds the list of unset property names as a string. An empty result means every required
      // property is present.
      String missing = "";
      if (this.fullDescription == null) {
        missing += " fullDescription";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AutomationEmailsResponse_Email_Delay(
          this.fullDescription);
    }
  }

}
