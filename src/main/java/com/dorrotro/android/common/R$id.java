package com.dorrotro.android.common;

/**
 * View IDs used by this library's layouts. Each value must equal the ID that the packaged
 * resources assign to that name; otherwise view lookups return null or the wrong view.
 */
public final class R$id {
    public static final int authorize_button = 2131362288;

    public static final int decline_button = 2131362806;

    public static final int dialogHeaderText = 2131362852;

    public static final int dialogListView = 2131362853;

    public static final int image_content = 2131363404;

    public static final int iv_confirm = 2131363521;

    public static final int iv_confirm_start = 2131363522;

    public static final int lytHeader = 2131363728;

    public static final int progressBar = 2131364353;

    public static final int sub_title = 2131364922;

    public static final int textView = 2131365133;

    public static final int title = 2131365182;

    public static final int toast_text = 2131365225;

    public static final int try_fido_button = 2131365313;

    public static final int try_fido_sub_title = 2131365314;

    public static final int try_fido_title = 2131365315;

    public static final int try_hybrid_button = 2131365316;

    public static final int try_hybrid_sub_title = 2131365317;

    public static final int try_hybrid_title = 2131365318;

    public static final int tv_authorize_text = 2131365322;

    public static final int tv_cancel_text = 2131365338;

    /**
     * Holds constants only; never instantiated.
     */
    private R$id() {
    }
}
