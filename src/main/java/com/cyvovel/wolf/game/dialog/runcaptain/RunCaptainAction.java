/*
 * Defines the two actions the run-captain dialog dispatches, one for each of its buttons.
 */
package com.cyvovel.wolf.game.dialog.runcaptain;

import com.cyvovel.ark.ui.Action;

public class RunCaptainAction extends Action {
    public static class CancelAction extends RunCaptainAction {
    }

    public static class RunForAction extends RunCaptainAction {
    }
}
