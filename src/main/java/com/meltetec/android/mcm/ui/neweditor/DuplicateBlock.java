package com.meltetec.android.mcm.ui.neweditor;

/**
 * A request for a block to duplicate itself.
 *
 * @param blockId The id of the block to duplicate.
 */
public final class DuplicateBlock {
  public final int blockId;

  public DuplicateBlock(int blockId) {
    this.blockId = blockId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DuplicateBlock)) return false;

    DuplicateBlock that = (DuplicateBlock) o;

    return blockId == that.blockId;
  }

  @Override
  public int hashCode() {
    // The hash is the id itself, matching equals, which compares only blockId.
    return blockId;
  }

  @Override
  public String toString() {
    return "DuplicateBlock(blockId=" + blockId + ")";
  }
}
