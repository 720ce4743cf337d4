/*
 * Gives ReportUserDialogFragment its report types and turns a ReportRequest into a CreditService
 * report call. Results arrive on the main thread as CreditEvent success or failure events, which
 * set the outcome flags, notify the view and show the event's message in a toast.
 */
package com.cyvovel.wolf.game.dialog.report;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.wolf.game.dialog.basedialog.BaseGamePresenter;
import com.cyvovel.wolf.service.common.CreditExtMessages;
import com.cyvovel.wolf.service.common.CreditExtService;
import com.cyvovel.wolf.service.credit.api.CreditEvent;
import com.cyvovel.wolf.service.credit.api.CreditService;
import com.cyvovel.wolf.widget.ProgressDialogFragment;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the outcome of a report for the dialog to pick up in onStoreChanged. Also cancels the
 * in-flight request when the progress dialog is cancelled.
 */
public class ReportUserPresenter extends BaseGamePresenter implements ProgressDialogFragment.CancelListener {
    /**
     * Handle to the running report, kept so onCancel can cancel it; arriving results do not clear
     * it.
     */
    private CreditExtService.ReportPlayerOperation pendingReport;
    /**
     * finished is a one-shot flag cleared by consumeFinished, while reportSuccess keeps the last
     * outcome.
     */
    private boolean finished = false;
    private boolean reportSuccess = false;

    public ReportUserPresenter(WeakReference<StoreView> weakView) {
        super(weakView);
    }

    public CreditExtMessages.ReportTypeInfo[] getReportTypes() {
        return ServiceLocator.getService(CreditService.class).getReuestTypes();
    }

    /**
     * No thread mode is given, so EventBus runs this on the thread the action was posted from.
     */
    @Subscribe
    public void onReportUser(ReportEvent.ReportRequest request) {
        pendingReport = ServiceLocator.getService(CreditService.class).reportPlayerOfPlayerID(request.getUserId(), request.getReportType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportSuccess(CreditEvent.ReportSucceededEvent event) {
        // The flags are set before notifyChange so that the view's onStoreChanged sees this
        // result.
        finished = true;
        reportSuccess = true;
        notifyChange();
        Toast2.show(event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportFailed(CreditEvent.ReportFailedEvent event) {
        finished = true;
        reportSuccess = false;
        notifyChange();
        Toast2.show(event.getMessage());
    }

    /**
     * Returns true once per result: after a success event, the first call returns true and resets
     * the flag, and a second call returns false.
     */
    public boolean consumeFinished() {
        if (finished) {
            finished = false;
            return true;
        }
        return false;
    }

    public boolean isReportSuccessful() {
        return reportSuccess;
    }

    @Override
    public void onCancel() {
        if (pendingReport != null) {
            pendingReport.cancel();
            pendingReport = null;
        }
    }

}
