/*
 * Translates between the editor's block-option enums and the values used by the toolbar and the
 * block picker. An instance holds a ToolbarConfig, and contentBlockTypesUI turns its add-block
 * options into ContentBlockType values. The static getAddBlockOption maps a ContentBlockType back
 * to its AddBlockOption, and the two mappings cover the same sixteen pairs. Edit-block options go
 * through the static editBlockOptionsUI to toolbar buttons, and contentBlockResponse wraps a
 * chosen add option in a ContentBlockResponse.
 */
package com.meltetec.android.mcm.ui.neapolitan;

import com.meltetec.android.uicomponents.toolbars.NeapolitanToolbar;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class NeapolitanUiModel {

    /**
     * This is the only source that contentBlockTypesUI reads, so it must be non-null, and its
     * getAddBlockOptions result must be iterable, before that method is called.
     */
    public ToolbarConfig toolbarConfig;

    public NeapolitanUiModel(ToolbarConfig toolbarConfig) {
        this.toolbarConfig = toolbarConfig;
    }

    /**
     * Maps each option to the toolbar button of the same name, keeping input order and duplicates,
     * so [EDIT_BLOCK_MOVE, EDIT_BLOCK_DELETE] yields the move button then the delete button. Any
     * value outside these four cases adds nothing, and a null element throws NullPointerException
     * at the switch.
     */
    public static List<NeapolitanToolbar.NeapolitanButton> editBlockOptionsUI(List<EditBlockOption> editBlockOptions) {
        List<NeapolitanToolbar.NeapolitanButton> ui = new ArrayList<>();

        for (EditBlockOption option : editBlockOptions) {
            switch (option) {
                case EDIT_BLOCK_DELETE:
                    ui.add(NeapolitanToolbar.NeapolitanButton.EDIT_BLOCK_DELETE);
                    break;
                case EDIT_BLOCK_CLONE:
                    ui.add(NeapolitanToolbar.NeapolitanButton.EDIT_BLOCK_CLONE);
                    break;
                case EDIT_BLOCK_MOVE:
                    ui.add(NeapolitanToolbar.NeapolitanButton.EDIT_BLOCK_MOVE);
                    break;
                case EDIT_BLOCK_EDIT:
                    ui.add(NeapolitanToolbar.NeapolitanButton.EDIT_BLOCK_EDIT);
                    break;
            }
        }
        return ui;
    }

    /**
     * Walks the configured add-block options in order and returns one ContentBlockType for each
     * recognized option, keeping duplicates. ABANDONED_CART is the one option whose type name
     * differs; it becomes CART.
     */
    public List<ContentBlockType> contentBlockTypesUI() {
        ArrayList<ContentBlockType> contentBlocks = new ArrayList<>();

        for (AddBlockOption option : toolbarConfig.getAddBlockOptions()) {
            // A null entry is logged as an error and skipped instead of reaching the switch, where
            // it would throw, and the loop continues with the next option.
            if (option != null) switch (option) {
                case ADD_BLOCK_TEXT:
                    contentBlocks.add(ContentBlockType.TEXT);
                    break;
                case ADD_BLOCK_BOXED_TEXT:
                    contentBlocks.add(ContentBlockType.BOXED_TEXT);
                    break;
                case ADD_BLOCK_DIVIDER:
                    contentBlocks.add(ContentBlockType.DIVIDER);
                    break;
                case ADD_BLOCK_IMAGE:
                    contentBlocks.add(ContentBlockType.IMAGE);
                    break;
                case ADD_BLOCK_IMAGE_GROUP:
                    contentBlocks.add(ContentBlockType.IMAGE_GROUP);
                    break;
                case ADD_BLOCK_IMAGE_CARD:
                    contentBlocks.add(ContentBlockType.IMAGE_CARD);
                    break;
                case ADD_BLOCK_IMAGE_CAPTION:
                    contentBlocks.add(ContentBlockType.IMAGE_CAPTION);
                    break;
                case ADD_BLOCK_SOCIAL_SHARE:
                    contentBlocks.add(ContentBlockType.SOCIAL_SHARE);
                    break;
                case ADD_BLOCK_SOCIAL_FOLLOW:
                    contentBlocks.add(ContentBlockType.SOCIAL_FOLLOW);
                    break;
                case ADD_BLOCK_BUTTON:
                    contentBlocks.add(ContentBlockType.BUTTON);
                    break;
                case ADD_BLOCK_FOOTER:
                    contentBlocks.add(ContentBlockType.FOOTER);
                    break;
                case ADD_BLOCK_VIDEO:
                    contentBlocks.add(ContentBlockType.VIDEO);
                    break;
                case ADD_BLOCK_PRODUCT_REC:
                    contentBlocks.add(ContentBlockType.PRODUCT_REC);
                    break;
                case ADD_BLOCK_PROMO_CODE:
                    contentBlocks.add(ContentBlockType.PROMO_CODE);
                    break;
                case ADD_BLOCK_PRODUCT:
                    contentBlocks.add(ContentBlockType.PRODUCT);
                    break;
                case ABANDONED_CART:
                    contentBlocks.add(ContentBlockType.CART);
                    break;
            }
            else {
                Timber.e(new Throwable("Recieved unexpected content block"));
            }
        }
        return contentBlocks;
    }

    /**
     * Reverses the mapping in contentBlockTypesUI; for example, CART gives ABANDONED_CART and
     * IMAGE_CARD gives ADD_BLOCK_IMAGE_CARD. The argument must be non-null, since switching on
     * null throws NullPointerException.
     */
    public static AddBlockOption getAddBlockOption(ContentBlockType contentBlockType) {
        switch (contentBlockType) {
            case TEXT:
                return AddBlockOption.ADD_BLOCK_TEXT;
            case BOXED_TEXT:
                return AddBlockOption.ADD_BLOCK_BOXED_TEXT;
            case DIVIDER:
                return AddBlockOption.ADD_BLOCK_DIVIDER;
            case IMAGE:
                return AddBlockOption.ADD_BLOCK_IMAGE;
            case IMAGE_GROUP:
                return AddBlockOption.ADD_BLOCK_IMAGE_GROUP;
            case IMAGE_CARD:
                return AddBlockOption.ADD_BLOCK_IMAGE_CARD;
            case IMAGE_CAPTION:
                return AddBlockOption.ADD_BLOCK_IMAGE_CAPTION;
            case SOCIAL_SHARE:
                return AddBlockOption.ADD_BLOCK_SOCIAL_SHARE;
            case SOCIAL_FOLLOW:
                return AddBlockOption.ADD_BLOCK_SOCIAL_FOLLOW;
            case BUTTON:
                return AddBlockOption.ADD_BLOCK_BUTTON;
            case FOOTER:
                return AddBlockOption.ADD_BLOCK_FOOTER;
            case VIDEO:
                return AddBlockOption.ADD_BLOCK_VIDEO;
            case PRODUCT:
                return AddBlockOption.ADD_BLOCK_PRODUCT;
            case PRODUCT_REC:
                return AddBlockOption.ADD_BLOCK_PRODUCT_REC;
            case CART:
                return AddBlockOption.ABANDONED_CART;
            case PROMO_CODE:
                return AddBlockOption.ADD_BLOCK_PROMO_CODE;
        }
        // Reached only for a type with no case above, so callers can receive null and must check
        // for it.
        return null;
    }

    /**
     * Sets only the block type on a fresh builder, and every other response field keeps whatever
     * default the builder supplies.
     */
    public static ContentBlockResponse contentBlockResponse(AddBlockOption option) {
        return ContentBlockResponse.builder()
                .blockType(option)
                .build();
    }
}
