/*
 * Action carrying a page number that asks the presenter to load that page of system messages.
 */
package com.cyvovel.wolf.home.im.systemmsg;

import com.cyvovel.ark.ui.Action;

public class SystemMsgEvent extends Action {
    public static class LoadPageEvent extends SystemMsgEvent {
        public int page;
        public LoadPageEvent(int page) {
            this.page = page;
        }
    }
}
