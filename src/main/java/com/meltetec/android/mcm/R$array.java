package com.meltetec.android.mcm;

/**
 * Each language suffix is a separate array ID, so the caller must pick the matching constant
 * itself.
 */
public final class R$array {
    public static final int match_titles = 2130903048;

    public static final int onboarding_images_de = 2130903050;

    public static final int onboarding_images_es = 2130903051;

    public static final int onboarding_images_fr = 2130903052;

    public static final int onboarding_images_it = 2130903053;

    public static final int onboarding_images_pt = 2130903054;

    private R$array() {
    }
}
