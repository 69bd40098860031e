/*
 * Immutable NeapolitanService.State that holds three boolean flags (erroredOut, loaded,
 * entryAnimationShown). The constructor sets them once, and the getters, equals, hashCode and
 * toString all read the same three values.
 */
package com.meltetec.android.mcm.ui.neapolitan;

public final class AutoValue_NeapolitanService_State extends NeapolitanService.State {

  public final boolean erroredOut;

  public final boolean loaded;

  public final boolean entryAnimationShown;

  public AutoValue_NeapolitanService_State(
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
    return "State{"
        + "erroredOut=" + erroredOut
        + ", loaded=" + loaded
        + ", entryAnimationShown=" + entryAnimationShown
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any NeapolitanService.State counts here, not only this class, because the other side is read
    // through its getters rather than its fields.
    if (o instanceof NeapolitanService.State) {
      NeapolitanService.State that = (NeapolitanService.State) o;
      return (this.erroredOut == that.isErroredOut())
           && (this.loaded == that.isLoaded())
           && (this.entryAnimationShown == that.isEntryAnimationShown());
    }
    return false;
  }

  /**
   * Each flag is mixed in by multiplying by 1000003 and XOR-ing 1231 for true or 1237 for false,
   * the same values Boolean.hashCode uses; int overflow simply wraps.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= erroredOut ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= loaded ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= entryAnimationShown ? 1231 : 1237;
    return h$;
  }

}
