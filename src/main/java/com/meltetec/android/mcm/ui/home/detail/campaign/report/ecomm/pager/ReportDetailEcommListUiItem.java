/*
 * Shared marker type, so one adapter list can hold either product rows or order rows.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm.pager;

public interface ReportDetailEcommListUiItem {
}
