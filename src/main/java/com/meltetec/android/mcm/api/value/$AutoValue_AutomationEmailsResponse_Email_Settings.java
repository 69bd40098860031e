/*
 * Holds an email's optional title as its only property, with null-safe equality and hashing. The
 * nested builder keeps whatever title it is given, null included, and build() never fails. An
 * untouched builder therefore yields a Settings with a null title.
 */
package com.meltetec.android.mcm.api.value;

abstract class $AutoValue_AutomationEmailsResponse_Email_Settings extends AutomationEmailsResponse.Email.Settings {

  private final String title;

  public $AutoValue_AutomationEmailsResponse_Email_Settings(
      String title) {
    // Null is stored as given; no property of this type is required.
    this.title = title;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String toString() {
    return "Settings{"
        + "title=" + title
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AutomationEmailsResponse.Email.Settings) {
      AutomationEmailsResponse.Email.Settings that = (AutomationEmailsResponse.Email.Settings) o;
      // A null title is equal only to another null title.
      return (this.title == null ? that.title() == null : this.title.equals(that.title()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null title hashes to exactly 1000003.
    h ^= (title == null) ? 0 : this.title.hashCode();
    return h;
  }

  public static class Builder extends AutomationEmailsResponse.Email.Settings.Builder {
    private String title;
    @Override
    public AutomationEmailsResponse.Email.Settings.Builder title(String title) {
      this.title = title;
      return this;
    }
    /**
     * There are no required properties, so no missing-property check runs before construction.
     */
    @Override
    public AutomationEmailsResponse.Email.Settings build() {
      return new AutoValue_AutomationEmailsResponse_Email_Settings(
          this.title);
    }
  }

}
