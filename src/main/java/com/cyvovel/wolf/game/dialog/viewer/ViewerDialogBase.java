/*
 * Action subclass with no members; its nested default variant adds no data either.
 */
package com.cyvovel.wolf.game.dialog.viewer;

import com.cyvovel.ark.ui.Action;

public class ViewerDialogBase extends Action {

    public static class DefaultViewerDialog extends ViewerDialogBase {

    }

}
