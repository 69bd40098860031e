package com.meltetec.android.mcm.ui.inbox;

/**
 * Layout IDs used for inflation. This class draws its values from its own range (2131558xxx), so
 * none equals a drawable, id, menu or string value shown.
 */
public final class R$layout {
    /**
     * Name order and value order agree here: fragment_inbox is 2131558634 and
     * fragment_inbox_attachments_bottomsheet is 2131558635.
     */
    public static final int dialog_message_settings = 2131558539;
    public static final int fragment_compose_message = 2131558595;
    public static final int fragment_edit_thread_labels = 2131558614;
    public static final int fragment_inbox = 2131558634;
    public static final int fragment_inbox_attachments_bottomsheet = 2131558635;
    public static final int fragment_inbox_thread = 2131558636;
    public static final int fragment_thread_details_bottom_sheet = 2131558726;
    public static final int list_item_thread = 2131558790;
    public static final int list_item_thread_activity = 2131558791;
    public static final int list_item_thread_attachment_inbound = 2131558792;
    public static final int list_item_thread_attachment_outbound = 2131558793;
    public static final int list_item_thread_comment = 2131558794;
    public static final int list_item_thread_message_inbound = 2131558795;
    public static final int list_item_thread_message_outbound = 2131558796;
    public static final int list_item_thread_message_source_text = 2131558797;
    public static final int list_item_thread_upload = 2131558798;
    public static final int view_inbox_overview_header = 2131559075;
    public static final int view_label_search = 2131559080;
    public static final int view_max_label_footer = 2131559087;
    public static final int view_thread_label_header = 2131559167;
    public static final int view_thread_label_item = 2131559168;

    private R$layout() {
    }
}
