/*
 * Action types for top bar events; each subclass carries no data, only its type.
 */
package com.cyvovel.wolf.game.topbar;

import com.cyvovel.ark.ui.Action;

public class TopBarActions extends Action {

    public static class MenuEvent extends TopBarActions {
    }

    public static class ExitEvent extends TopBarActions {
    }

    public static class SettingEvent extends TopBarActions {
    }
}
