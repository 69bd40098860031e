/*
 * Immutable event carrying one flag, compared and hashed by value, so two events with the same
 * flag are equal.
 */
package com.meltetec.android.mcm.data.events;

public final class FbAdFeedbackAddressed {
  public final boolean allAddressed;

  public FbAdFeedbackAddressed(boolean allAddressed) {
    this.allAddressed = allAddressed;
  }

  public final boolean getAllAddressed() {
    return allAddressed;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof FbAdFeedbackAddressed) {
        FbAdFeedbackAddressed addressed = (FbAdFeedbackAddressed) other;
        if (allAddressed == addressed.allAddressed) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public int hashCode() {
    boolean value = allAddressed;
    // Maps true to 1 and false to 0, which agrees with equals, since equals compares only the
    // flag.
    int hash = value ? 1 : 0;
    return hash;
  }

  public String toString() {
    return "FbAdFeedbackAddressed(allAddressed=" + allAddressed + ")";
  }
}
