package com.meltetec.android.mcm;

/**
 * These are dimension resource IDs, not sizes, so resolve them through Resources to get pixels.
 * spacer_4 holds 2131166345, not 4.
 */
public final class R$dimen {
    public static final int candy_bar_rounded_corner = 2131165306;

    public static final int chart_empty_text_overlay_font_sp = 2131165311;

    public static final int chart_font_size = 2131165312;

    public static final int delivery_progress_view_radius = 2131165333;

    public static final int delivery_progress_view_stroke_width = 2131165334;

    public static final int fab_elevation_default = 2131165399;

    public static final int flag_pole_width = 2131165404;

    public static final int flag_rounded_corner = 2131165405;

    public static final int flag_symbol_edge_length = 2131165406;

    public static final int nea_toolbar_height = 2131166169;

    /**
     * spacer_12 sorts before spacer_4 by name, so its ID is the smaller one.
     */
    public static final int spacer_12 = 2131166343;

    public static final int spacer_4 = 2131166345;

    public static final int spacer_8 = 2131166346;

    public static final int stats_width = 2131166347;

    public static final int toolbar_elevation_default = 2131166354;

    public static final int triangle_height = 2131166363;

    public static final int triangle_width = 2131166364;

    public static final int two_factor_input_space_width = 2131166366;

    /**
     * Not instantiable; only the static IDs are used.
     */
    private R$dimen() {
    }
}
