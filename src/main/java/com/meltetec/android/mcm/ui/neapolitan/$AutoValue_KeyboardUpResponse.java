/*
 * Value implementation of KeyboardUpResponse holding one int, keyboardHeight; equality, hashing
 * and toString all depend on that number alone.
 */
package com.meltetec.android.mcm.ui.neapolitan;

public abstract class $AutoValue_KeyboardUpResponse extends KeyboardUpResponse {

  private final int keyboardHeight;

  public $AutoValue_KeyboardUpResponse(
      int keyboardHeight) {
    this.keyboardHeight = keyboardHeight;
  }

  @Override
  public int keyboardHeight() {
    return keyboardHeight;
  }

  @Override
  public String toString() {
    return "KeyboardUpResponse{"
         + "keyboardHeight=" + keyboardHeight
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof KeyboardUpResponse) {
      KeyboardUpResponse that = (KeyboardUpResponse) o;
      return (this.keyboardHeight == that.keyboardHeight());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // For a height of 5, h = 1000003 ^ 5 = 1000006.
    h ^= this.keyboardHeight;
    return h;
  }

}
