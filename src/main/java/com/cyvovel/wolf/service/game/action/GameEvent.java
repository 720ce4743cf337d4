/*
 * Base event carrying an optional text, with nested types that each stand for one kind of game
 * event. Subclasses with a String constructor pass it to getText, and the no-argument ones leave
 * text null. GameStartEvent, GameEndEvent, GameEventCounter and ExitEvent do not extend GameEvent,
 * so they have no getText; GameEventCounter carries an int value instead.
 */
package com.cyvovel.wolf.service.game.action;

public class GameEvent {

    private String text;

    /**
     * Leaves text null; getText returns null for RefreshEvent, ResetEvent and the other subclasses
     * built this way.
     */
    public GameEvent() {
    }

    public GameEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public static class ChatEvent extends GameEvent {
        public ChatEvent(String text) {
            super(text);
        }
    }

    public static class NoticeEvent extends GameEvent {
        public NoticeEvent(String text) {
            super(text);
        }
    }

    public static class RefreshEvent extends GameEvent {
    }

    public static class GameStartEvent {

    }

    public static class GameEndEvent {

    }

    /**
     * Holds an int fixed at construction; there is no setter.
     */
    public static class GameEventCounter {

        private int value;

        public GameEventCounter(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class ToastEvent extends GameEvent {
        public ToastEvent(String text) {
            super(text);
        }
    }

    public static class ErrorEvent extends GameEvent{
        public ErrorEvent(String text) {
            super(text);
        }
    }

    public static class ResetEvent extends GameEvent {

    }

    public static class SystemEvent extends GameEvent {
        public SystemEvent(String text) {
            super(text);
        }
    }

    /**
     * Declared without a body, so it carries no data.
     */
    public static class ExitEvent{}

    /**
     * The game's players changed; posted at most every 500 ms by PlayerChangeNotifier.
     */
    public static class PlayersChanged extends GameEvent {
    }

    public static class RejoinGameSuccessEvent extends GameEvent {
    }

    public static class SeerCheckFailed extends GameEvent {
        public SeerCheckFailed(String text) {
            super(text);
        }
    }

    public static class ElectionGiveUpFailed extends GameEvent {
        public ElectionGiveUpFailed(String text) {
            super(text);
        }
    }

    public static class SpeechCutInFailed extends GameEvent {
        public SpeechCutInFailed(String text) {
            super(text);
        }
    }

    /**
     * MuteMicSucceeded and UnMuteMicSucceeded carry no text, while the failure types below do.
     */
    public static class MuteMicSucceeded extends GameEvent {
    }

    public static class UnMuteMicSucceeded extends GameEvent {
    }

    public static class OverTimeCardUsed extends GameEvent {
    }

    public static class OverTimeCardFailed extends GameEvent {
        public OverTimeCardFailed(String text) {
            super(text);
        }
    }

    /**
     * A failed request whose message is shown to the user; getMessage is the same as getText.
     */
    public static class FailureEvent extends GameEvent {
        public FailureEvent(String text) {
            super(text);
        }

        public String getMessage() {
            return getText();
        }
    }

    /**
     * Being a FailureEvent, it also offers getMessage, which returns the same text.
     */
    public static class GrabRoleFailed extends FailureEvent {
        public GrabRoleFailed(String text) {
            super(text);
        }
    }
}
