/*
 * Wraps the list of emails in an automation emails response, and refuses a null list both in the
 * constructor and in the nested builder. The builder takes the list through emails(), and build()
 * passes it to the concrete subclass constructor. build() throws IllegalStateException if emails()
 * was never called.
 */
package com.meltetec.android.mcm.api.value;

import java.util.List;

abstract class $AutoValue_AutomationEmailsResponse extends AutomationEmailsResponse {

  private final List<Email> emails;

  public $AutoValue_AutomationEmailsResponse(
      List<Email> emails) {
    // The list reference is stored as given. An empty list is allowed; only null is refused.
    if (emails == null) {
      throw new NullPointerException("Null emails");
    }
    this.emails = emails;
  }

  @Override
  public List<Email> emails() {
    return emails;
  }

  @Override
  public String toString() {
    return "AutomationEmailsResponse{"
        + "emails=" + emails
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AutomationEmailsResponse) {
      AutomationEmailsResponse that = (AutomationEmailsResponse) o;
      return this.emails.equals(that.emails());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With a single property the hash is 1000003 XOR the list's hash, so two responses with equal
    // lists hash alike.
    h ^= this.emails.hashCode();
    return h;
  }

  public static class Builder extends AutomationEmailsResponse.Builder {
    private List<Email> emails;
    @Override
    public AutomationEmailsResponse.Builder emails(List<Email> emails) {
      if (emails == null) {
        throw new NullPointerException("Null emails");
      }
      this.emails = emails;
      return this;
    }
    @Override
    public AutomationEmailsResponse build() {
      // Collects the names of unset properties. A non-empty result means build was called before
      // emails().
      String missing = "";
      if (this.emails == null) {
        missing += " emails";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AutomationEmailsResponse(
          this.emails);
    }
  }

}
