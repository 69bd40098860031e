package com.meltetec.android.uicomponents;

/**
 * Style resource IDs, applied as themes, view styles or text appearances. Java sees only
 * underscore names such as Caption1_Primary_Disabled. Each name is a separate style with its own
 * ID, and any parent link between styles lives in the style definitions, not in these numbers.
 */
public final class R$style {
  public static final int Body_Primary = 2132083004;

  public static final int Body_Secondary = 2132083005;

  public static final int Button_FlatPrimary = 2132083013;

  public static final int Button_FlatSecondary = 2132083014;

  public static final int Button_RaisedPrimary = 2132083016;

  public static final int Button_RaisedSecondary = 2132083017;

  public static final int Button_TextPrimary = 2132083019;

  public static final int Button_TextSecondary = 2132083020;

  public static final int Caption1_Action = 2132083022;

  public static final int Caption1_Primary = 2132083025;

  /**
   * Caption1_Primary_Disabled is its own style, 2132083026, next to Caption1_Primary at
   * 2132083025. Switching between enabled and disabled text means applying the other ID.
   */
  public static final int Caption1_Primary_Disabled = 2132083026;

  public static final int Caption1_Secondary = 2132083027;

  public static final int Caption1_WhitePrimary = 2132083030;

  public static final int Caption2_Primary = 2132083035;

  public static final int Caption2_Secondary = 2132083036;

  public static final int Caption2_Secondary_Disabled = 2132083037;

  public static final int CustomBottomSheetDialogTheme = 2132083046;

  public static final int Display4_Primary = 2132083060;

  public static final int Heading1_Primary = 2132083071;

  public static final int Heading2_Primary = 2132083076;

  public static final int Heading3_Primary = 2132083081;

  public static final int Legal1_Action = 2132083091;

  public static final int Legal2_Destructive = 2132083097;

  public static final int Legal2_Primary = 2132083098;

  public static final int Legal2_Secondary = 2132083099;

  public static final int Subheading_Action = 2132083285;

  public static final int Subheading_Destructive = 2132083286;

  public static final int Subheading_Primary = 2132083287;

  public static final int Subheading_Secondary = 2132083288;

  public static final int Tag_Overflow = 2132083295;

  public static final int Tag_Primary = 2132083296;

  public static final int android_footer_text_style = 2132084043;

  public static final int article_detail = 2132084044;

  public static final int badge_text_style = 2132084046;

  public static final int badge_text_style_white_primary = 2132084047;

  public static final int cell_detail = 2132084050;

  public static final int cell_placeholder = 2132084053;

  public static final int cell_title = 2132084054;

  public static final int dialog_title = 2132084060;

  public static final int disabled_cell_detail = 2132084061;

  public static final int disabled_cell_title = 2132084062;

  public static final int meta_data_text_style = 2132084078;

  public static final int meta_leader_text_style = 2132084079;

  public static final int primary_action_text = 2132084082;

  public static final int section_header = 2132084085;

  public static final int small_primary_action_emphasized_white = 2132084088;

  public static final int table_cell_leader = 2132084090;

  /**
   * Constants only; no instances.
   */
  private R$style() {}
}
