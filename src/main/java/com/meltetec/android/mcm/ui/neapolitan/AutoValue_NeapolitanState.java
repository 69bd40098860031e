/*
 * Immutable NeapolitanState holding three flags: erroredOut, loaded and entryAnimationShown.
 * Equality compares all three through the getters of any NeapolitanState, and hashCode folds them
 * in one after another in that same order.
 */
package com.meltetec.android.mcm.ui.neapolitan;

@SuppressWarnings("all")
public final class AutoValue_NeapolitanState extends NeapolitanState {

  public final boolean erroredOut;

  public final boolean loaded;

  public final boolean entryAnimationShown;

  public AutoValue_NeapolitanState(
      boolean erroredOut,
      boolean loaded,
      boolean entryAnimationShown) {
    this.erroredOut = erroredOut;
    this.loaded = loaded;
    this.entryAnimationShown = entryAnimationShown;
  }

  @Override
  public boolean isErroredOut() {
    return erroredOut;
  }

  @Override
  public boolean isLoaded() {
    return loaded;
  }

  @Override
  public boolean isEntryAnimationShown() {
    return entryAnimationShown;
  }

  @Override
  public String toString() {
    return "NeapolitanState{"
         + "erroredOut=" + erroredOut + ", "
         + "loaded=" + loaded + ", "
         + "entryAnimationShown=" + entryAnimationShown
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NeapolitanState) {
      NeapolitanState that = (NeapolitanState) o;
      return (this.erroredOut == that.isErroredOut())
           && (this.loaded == that.isLoaded())
           && (this.entryAnimationShown == that.isEntryAnimationShown());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false; each flag is mixed
    // in after multiplying the running hash by 1000003.
    h ^= this.erroredOut ? 1231 : 1237;
    h *= 1000003;
    h ^= this.loaded ? 1231 : 1237;
    h *= 1000003;
    h ^= this.entryAnimationShown ? 1231 : 1237;
    return h;
  }

}
