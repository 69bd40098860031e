package com.meltetec.android.mcm.ui.neweditor;

/**
 * A request for a block to move itself.
 *
 * @param sourceId The id of the block to move.
 * @param amount How far (by number of items) to move this block.
 */
public final class MoveBlock {
  public final int sourceId;
  public final int amount;

  public MoveBlock(int sourceId, int amount) {
    this.sourceId = sourceId;
    this.amount = amount;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MoveBlock)) return false;

    MoveBlock moveBlock = (MoveBlock) o;

    if (sourceId != moveBlock.sourceId) return false;
    return amount == moveBlock.amount;
  }

  @Override
  public int hashCode() {
    // Hash is 31 * sourceId + amount, e.g. (2, 1) gives 63, the same as (1, 32); equals still
    // tells such pairs apart.
    int result = sourceId;
    result = 31 * result + amount;
    return result;
  }

  @Override
  public String toString() {
    return "MoveBlock(sourceId=" + sourceId + ", amount=" + amount + ")";
  }
}
