package com.cyvovel.ark.ui;

import android.content.Context;

/**
 * Receives store updates. A Store holds it only through a WeakReference.
 */
public interface StoreView {
	void onStoreChanged();

	Context getContext();
}
