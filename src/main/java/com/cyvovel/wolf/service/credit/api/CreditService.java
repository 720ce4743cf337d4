/*
 * Player-report contract; getCannotReportMsg only explains the outcome of the latest canReport
 * call, so call it right after that check.
 */
package com.cyvovel.wolf.service.credit.api;

import com.cyvovel.wolf.service.common.CreditExtMessages;
import com.cyvovel.wolf.service.common.CreditExtService;

public interface CreditService {

    boolean canReport(long userId);
    String getCannotReportMsg();
    CreditExtMessages.ReportTypeInfo[] getReuestTypes();
    CreditExtService.ReportPlayerOperation reportPlayerOfPlayerID(long playerId, int type);
}
