/*
 * Gives the data-only game dialogs a Store subclass with no state or handlers of its own, passing
 * the weakly held view straight to Store.
 */
package com.cyvovel.wolf.game.dialog.basedialog;

import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;

import java.lang.ref.WeakReference;

/**
 * Store for in-game dialogs that only show data and dispatch nothing (new captain, seer report,
 * wolf suicide); their avatar views read the game session themselves.
 */
public class GameDialogStore extends Store {

    public GameDialogStore(WeakReference<StoreView> view) {
        super(view);
    }
}
