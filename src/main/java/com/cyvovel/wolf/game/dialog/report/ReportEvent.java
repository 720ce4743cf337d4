/*
 * Defines the action ReportUserDialogFragment dispatches to ask for a report; ReportRequest
 * carries the reported user's id and the chosen report type id to
 * ReportUserPresenter.onReportUser.
 */
package com.cyvovel.wolf.game.dialog.report;

import com.cyvovel.ark.ui.Action;

public class ReportEvent extends Action {

    public static class ReportRequest extends ReportEvent {
        private long userId;
        private int reportType;

        public ReportRequest(long userId, int reportType) {
            this.userId = userId;
            this.reportType = reportType;
        }

        public long getUserId() {
            return userId;
        }

        public int getReportType() {
            return reportType;
        }
    }
}
