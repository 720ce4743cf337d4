/*
 * Gives the IM stores a shared abstract base that adds nothing to Store but its constructor,
 * passing the weakly held view through; subclasses supply the event handling.
 */
package com.cyvovel.wolf.home.im;

import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;

import java.lang.ref.WeakReference;

/**
 * Base store of the IM screens (new friends, conversation list). It only registers for events
 * through Store.onCreate, so IM events posted by the IM modules reach its subclasses.
 */
public abstract class ImPresenter extends Store {

    public ImPresenter(WeakReference<StoreView> view) {
        super(view);
    }
}
