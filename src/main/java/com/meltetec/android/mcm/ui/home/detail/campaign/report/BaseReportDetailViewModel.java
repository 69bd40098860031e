/*
 * Abstract base for report-detail view models tied to a BaseReportDetailFragment subtype, keeping
 * the date and number formatters that subclasses pass in as public fields for their formatting.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report;

import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.mvvm.BaseViewModel;

public abstract class BaseReportDetailViewModel<T extends BaseReportDetailFragment> extends BaseViewModel<T> {
    public DateFormatter dateFormatter;
    public NumberFormatter numberFormatter;

    public BaseReportDetailViewModel(DateFormatter dateFormatter, NumberFormatter numberFormatter) {
        this.dateFormatter = dateFormatter;
        this.numberFormatter = numberFormatter;
    }
}
