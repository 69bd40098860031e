package com.meltetec.android.mcm.ui.home.detail.socialpost;

/**
 * The quantity given at lookup picks which wording form is used.
 */
public final class R$plurals {
    public static final int social_post_creation_message_character_count_remaining = 2131886125;
    
    private R$plurals() {}
}
