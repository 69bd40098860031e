/*
 * Holds a two-factor challenge id, which may not be null, and an optional passcode, with equality,
 * hashing and text built from both. The nested Builder collects the two values through setters,
 * and build checks that the id was set before constructing AutoValue_TwoFactorChallenge.
 */
package com.meltetec.android.mcm.api.value.auth;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_TwoFactorChallenge extends TwoFactorChallenge {

  private final String twoFactorChallengeId;
  private final String passcode;

  public $AutoValue_TwoFactorChallenge(
      String twoFactorChallengeId,
      String passcode) {
    if (twoFactorChallengeId == null) {
      throw new NullPointerException("Null twoFactorChallengeId");
    }
    this.twoFactorChallengeId = twoFactorChallengeId;
    // passcode is not checked, so it may be null, and the methods below handle that case
    // separately.
    this.passcode = passcode;
  }

  @SerializedName("two_factor_challenge_id")
  @Override
  public String twoFactorChallengeId() {
    return twoFactorChallengeId;
  }

  @Override
  public String passcode() {
    return passcode;
  }

  @Override
  public String toString() {
    return "TwoFactorChallenge{"
        + "twoFactorChallengeId=" + twoFactorChallengeId + ", "
        + "passcode=" + passcode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TwoFactorChallenge) {
      TwoFactorChallenge that = (TwoFactorChallenge) o;
      // Two null passcodes count as equal; a null against a non-null one does not.
      return (this.twoFactorChallengeId.equals(that.twoFactorChallengeId()))
          && ((this.passcode == null) ? (that.passcode() == null) : this.passcode.equals(that.passcode()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= twoFactorChallengeId.hashCode();
    h$ *= 1000003;
    // A null passcode adds 0 to the hash, matching the null-aware equals.
    h$ ^= (passcode == null) ? 0 : passcode.hashCode();
    return h$;
  }

  public static class Builder extends TwoFactorChallenge.Builder {
    private String twoFactorChallengeId;
    private String passcode;
    @Override
    public TwoFactorChallenge.Builder twoFactorChallengeId(String twoFactorChallengeId) {
      // The setter rejects null at once, so build only sees a null id when the setter was never
      // called.
      if (twoFactorChallengeId == null) {
        throw new NullPointerException("Null twoFactorChallengeId");
      }
      this.twoFactorChallengeId = twoFactorChallengeId;
      return this;
    }
    @Override
    public TwoFactorChallenge.Builder passcode(String passcode) {
      this.passcode = passcode;
      return this;
    }
    @Override
    public TwoFactorChallenge build() {
      // Names of unset required properties are appended to this string, so a missing id yields the
      // message Missing required properties: twoFactorChallengeId.
      String missing = "";
      if (twoFactorChallengeId == null) {
        missing += " twoFactorChallengeId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TwoFactorChallenge(
          this.twoFactorChallengeId,
          this.passcode);
    }
  }

}
