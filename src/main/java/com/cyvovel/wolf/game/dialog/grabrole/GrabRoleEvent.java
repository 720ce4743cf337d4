/*
 * Defines the action dispatched when the player taps a role card; GrabRoleRequest carries the
 * chosen role id in pos.
 */
package com.cyvovel.wolf.game.dialog.grabrole;

import com.cyvovel.ark.ui.Action;

/**
 * 抢身份事件
 *
 */
public class GrabRoleEvent extends Action {

    /**
     * 抢身份
     */
    public static class GrabRoleRequest extends GrabRoleEvent {

        public GrabRoleRequest(int pos) {
            this.pos = pos;
        }

        public int pos;

        public int getPosition() {
            return pos;
        }
    }

}
