/*
 * Defines the messages the operation bar view sends when the player uses a control. Most are empty
 * subclasses whose type alone names the request. A few carry a value such as a seat, a ready flag
 * or chat text.
 */
package com.cyvovel.wolf.game.operationbar;

import com.cyvovel.ark.ui.Action;
import com.cyvovel.wolf.game.GameAction;

public class OperationBarAction extends Action {
    static class SitDownAction extends OperationBarAction {
        /**
         * Seat index; the operation bar view always passes 0.
         */
        int seat;
        public SitDownAction(int seat) {
            this.seat = seat;
        }
    }
    static class LeaveSeatAction extends OperationBarAction {
    }
    static class SetReadyAction extends OperationBarAction {
        /**
         * True from the prepare button, false from its cancel button.
         */
        boolean ready;
        public SetReadyAction(boolean ready) {
            this.ready = ready;
        }
        public boolean getReady() {
            return ready;
        }
    }
    public static class PauseAction extends OperationBarAction {
    }

    /**
     * Posted with ArkUtils.postEvent on the first speak press instead of being dispatched, and it
     * extends no action type.
     */
    public static class SpeakStartAction {
    }

    public static class SpeakStopAction extends OperationBarAction {
    }

    static class StartGameAction extends OperationBarAction {
    }

    /**
     * Carries typed chat text as a GameAction rather than an OperationBarAction.
     */
    public static class ChatTextAction extends GameAction {
        private String text;

        public ChatTextAction(String  text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    static class ElectionGiveUpAction extends  OperationBarAction{
    }

    static  class UseOverTimeCardAction extends OperationBarAction{
    }

    public static class MuteMicAction extends OperationBarAction{
    }

    public static class UnmuteMicAction extends OperationBarAction{
    }

    static class PassMicAction extends OperationBarAction{
    }

    static class BanChatOutsideAction extends OperationBarAction{
    }

    static class UnbanChatOutsideAction extends OperationBarAction{
    }
}
