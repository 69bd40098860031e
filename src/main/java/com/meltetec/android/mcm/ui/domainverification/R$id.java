package com.meltetec.android.mcm.ui.domainverification;

/**
 * View ids for the domain verification layouts. Each value must match the resource table packaged
 * with the app, or lookups resolve to a different view.
 */
public final class R$id {
    public static final int btnSendCode = 2131362406;
    public static final int btnSendEmail = 2131362407;
    public static final int divider = 2131362889;
    public static final int editTxtCode = 2131362969;
    public static final int editTxtEmail = 2131362970;
    public static final int progressSendEmail = 2131364363;
    public static final int textHeader = 2131365114;
    public static final int textSubHeader = 2131365131;
    public static final int toolbar = 2131365231;
    public static final int txtLayoutCode = 2131365438;
    public static final int txtLayoutEmail = 2131365439;

    private R$id() {
    }
}
