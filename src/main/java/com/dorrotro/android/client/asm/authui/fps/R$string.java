package com.dorrotro.android.client.asm.authui.fps;

/**
 * String ids, used as fallback defaults by UiConfig.getText when the fingerprint view config has
 * no entry for the key. Each value must match the compiled resource table.
 */
public final class R$string {
    public static final int nnl_asm_native_fps_bm_description = 2132020103;
    public static final int nnl_asm_native_fps_bm_title = 2132020104;
    public static final int nnl_asm_native_fps_cancel = 2132020105;
    public static final int nnl_asm_native_fps_description = 2132020106;
    public static final int nnl_asm_native_fps_error_description = 2132020107;
    public static final int nnl_asm_native_fps_hint = 2132020108;
    public static final int nnl_asm_native_fps_nexus_description = 2132020109;
    public static final int nnl_asm_native_fps_no_fp_template = 2132020110;
    public static final int nnl_asm_native_fps_not_recognized = 2132020111;
    public static final int nnl_asm_native_fps_ok = 2132020112;
    public static final int nnl_asm_native_fps_title = 2132020113;
    public static final int nnl_asmsdk_uaf_auth_default_prompt = 2132020117;
    public static final int nnl_asmsdk_uaf_reg_default_prompt = 2132020118;
    public static final int nnl_asmsdk_uaf_trans_default_prompt = 2132020121;

    private R$string() {
    }
}
