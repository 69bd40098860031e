/*
 * Wraps an Automation and its emails for display. The constructor wraps each email in a FlowUiItem
 * and sorts them by position, and getters turn raw fields into display strings, drawables and
 * tints. FlowUiItem is an inner class, so each one reads the parent automation and the shared
 * formatters of the item that made it. Missing values get fallbacks: an empty title, a null start
 * time and a null report summary become placeholder text or zero.
 */
package com.meltetec.android.mcm.ui.home.detail.automation;

import android.content.Context;
import android.text.TextUtils;

import com.meltetec.android.mcm.api.value.Automation;
import com.meltetec.android.mcm.api.value.AutomationEmailsResponse;
import com.meltetec.android.mcm.api.value.OutreachStatus;
import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.core.NumberTruncationFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

import timber.log.Timber;

public class AutomationDetailUiItem {

    public Automation automation;
    /**
     * The constructor keeps this list in ascending position order.
     */
    public List<FlowUiItem> flowItems = new ArrayList<>();
    public DateFormatter dateFormatter = new DateFormatter();
    /**
     * Both number formatters use the default locale as it is when the item is created.
     */
    public NumberFormatter numberFormatter = new NumberFormatter(Locale.getDefault());
    public NumberTruncationFormatter numberTruncationFormatter = new NumberTruncationFormatter(Locale.getDefault());

    public AutomationDetailUiItem(Automation automation, List<AutomationEmailsResponse.Email> flowItems) {
        this.automation = automation;

        for (AutomationEmailsResponse.Email flowItem : flowItems) {
            this.flowItems.add(new FlowUiItem(flowItem));
        }

        // Example: positions 3, 1, 2 sort to 1, 2, 3 by Integer natural order. A null position
        // makes the comparator throw NullPointerException.
        Collections.sort(this.flowItems, Comparator.comparing(AutomationDetailUiItem.FlowUiItem::position));
    }

    public String title(Context context) {
        String title = automation.settings().title();
        // TextUtils.isEmpty treats null and empty alike, so both give the untitled string.
        if (TextUtils.isEmpty(title)) {
            return context.getString(R.string.automation_email_detail_untitled);
        } else {
            return title;
        }
    }

    public OutreachStatus status() {
        return automation.status();
    }

    public int numFlowItems() {
        return flowItems.size();
    }

    public String listId() {
        return automation.recipients().listId();
    }

    public String listName() {
        return automation.recipients().listName();
    }

    /**
     * Returns the trigger's workflow title, not its type. A missing trigger is logged and gives
     * null.
     */
    public String workflowType() {
        Automation.TriggerSettings triggerSettings = automation.triggerSettings();
        if (triggerSettings != null) {
            return triggerSettings.workflowTitle();
        } else {
            Timber.e("Null TriggerSettings in Automation object");
            return null;
        }
    }

    public List<FlowUiItem> flowItems() {
        return flowItems;
    }

    public class FlowUiItem {
        public AutomationEmailsResponse.Email email;

        public FlowUiItem(AutomationEmailsResponse.Email email) {
            this.email = email;
        }

        public Integer position() {
            return email.position();
        }

        public String delay() {
            return email.delay().fullDescription();
        }

        public int webId() {
            return email.webId();
        }

        public OutreachStatus status() {
            return email.status();
        }

        /**
         * Read from the outer automation, so every flow item of one UiItem returns the same id.
         */
        public String parentWorkflowId() {
            return automation.id();
        }

        public String title() {
            return email.settings().title();
        }

        /**
         * With no start time, the empty-date string is returned. Otherwise the short formatted
         * date is inserted into the start date string.
         */
        public String startDate(Context context) {
            DateTime startTime = email.startTime();
            if (startTime == null) {
                return context.getString(R.string.automation_detail_flow_item_start_date_empty);
            } else {
                return context.getString(R.string.automation_detail_flow_item_start_date, dateFormatter.plainTextStringFromDate(context, startTime, DateFormatter.DateFormatType.SHORT, false, true));
            }
        }

        /**
         * The sent count is shortened by NumberTruncationFormatter in NUMBER mode.
         */
        public String numSent() {
            return numberTruncationFormatter.truncate(email.emailsSent(), NumberTruncationFormatter.Mode.NUMBER, 6);
        }

        /**
         * A missing report summary shows as zero percent instead of failing. percentClicked
         * follows the same rule with clickRate.
         */
        public String percentOpen() {
            double percent;
            AutomationEmailsResponse.Email.ReportSummary summary = email.reportSummary();
            if (summary == null) {
                percent = 0;
            } else {
                percent = summary.openRate();
            }

            return numberFormatter.percent(
                    percent,
                    false,
                    1,
                    false,
                    true
            );
        }

        public String percentClicked() {
            double percent;
            AutomationEmailsResponse.Email.ReportSummary summary = email.reportSummary();
            if (summary == null) {
                percent = 0;
            } else {
                percent = summary.clickRate();
            }

            return numberFormatter.percent(
                    percent,
                    false,
                    1,
                    false,
                    true
            );
        }

        /**
         * Only DRAFT, SENDING and PAUSED have an icon. Any other status returns -1, which callers
         * must treat as no icon. statusTint uses the same three cases and the same -1.
         */
        public int statusDrawable() {
            switch (email.status()) {
                case DRAFT:
                    return com.meltetec.android.mcm.R.drawable.ic_edit;
                case SENDING:
                    return com.meltetec.android.mcm.R.drawable.ic_play;
                case PAUSED:
                    return com.meltetec.android.mcm.R.drawable.ic_paused;
                default:
                    return -1;
            }
        }

        public int statusTint() {
            switch (email.status()) {
                case DRAFT:
                    return com.meltetec.android.uicomponents.R.color.icon_descriptive_color;
                case SENDING:
                    return com.meltetec.android.uicomponents.R.color.apple;
                case PAUSED:
                    return com.meltetec.android.uicomponents.R.color.apricot;
                default:
                    return -1;
            }
        }

        /**
         * True only for DRAFT, so a null status gives false.
         */
        public boolean isDraft() {
            return this.email.status() == OutreachStatus.DRAFT;
        }

        public boolean isSeries() {
            return automation.isSeries();
        }

        /**
         * Gives the same list id as the outer listId, read from the automation's recipients.
         */
        public String listId() {
            return automation.recipients().listId();
        }

        public String emailWorkflowId() {
            return email.id();
        }

        public boolean useAutomationEmailDetail() {
            return automation.useAutomationEmailDetail();
        }

        public String storeId() {
            return automation.recipients().storeId();
        }

        /**
         * Unlike the outer workflowType, this returns the trigger's workflowType field. A null
         * trigger is logged and gives null.
         */
        public String workflowType() {
            Automation.TriggerSettings triggerSettings = automation.triggerSettings();
            if (triggerSettings != null) {
                return triggerSettings.workflowType();
            } else {
                Timber.e("Null TriggerSettings in Automation object");
                return null;
            }
        }
    }
}
