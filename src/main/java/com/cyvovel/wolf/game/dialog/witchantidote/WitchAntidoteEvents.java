/*
 * The single action sent when the use button is tapped; it carries no data.
 */
package com.cyvovel.wolf.game.dialog.witchantidote;

import com.cyvovel.ark.ui.Action;

public class WitchAntidoteEvents extends Action {

    public static class UseAntidoteAction extends WitchAntidoteEvents {

    }

}
