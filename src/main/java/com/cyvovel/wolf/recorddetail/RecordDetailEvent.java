/*
 * Base action type for the record detail screen; InitDataEvent is the nested subtype that
 * RecordDetailPresenter subscribes to.
 */
package com.cyvovel.wolf.recorddetail;

import com.cyvovel.ark.ui.Action;

public class RecordDetailEvent extends Action {
    public static class InitDataEvent extends RecordDetailEvent{

    }
}
