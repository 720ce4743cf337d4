/*
 * Actions sent by the left drawer: one for the home entry and one to refresh the user data.
 */
package com.cyvovel.wolf.home.leftdrawer;

import com.cyvovel.ark.ui.Action;

public class DrawerEvent extends Action {
    public static class HomePageEvent extends DrawerEvent { }
    public static class RefreshUserEvent extends DrawerEvent{
    }
}
