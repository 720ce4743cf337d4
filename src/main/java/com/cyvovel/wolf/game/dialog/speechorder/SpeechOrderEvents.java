/*
 * One payload-free action per button; the type alone tells the presenter which order was picked.
 */
package com.cyvovel.wolf.game.dialog.speechorder;

import com.cyvovel.ark.ui.Action;

public class SpeechOrderEvents extends Action {

    public static class LeftAction extends SpeechOrderEvents {

    }

    public static class RightAction extends SpeechOrderEvents {

    }

}
