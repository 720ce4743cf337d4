package com.cyvovel.ark.ui;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Receives store updates. A Store holds it only through a WeakReference.
 *
 * The update callback and the store factory each go by several names in the views: the framework
 * calls onPause2 and createPresenter, and by default each hands on to the next name
 * (onPause2 to onStoreChanged; createPresenter to newPresenter to createStore), so a view
 * overrides whichever one it uses. Declaring the factory here, in a type without type parameters,
 * lets views that extend a base class raw still override it with a WeakReference<StoreView>
 * parameter.
 */
public interface StoreView {
	default void onStoreChanged() {
	}

	default void onPause2() {
		onStoreChanged();
	}

	default Store createPresenter(WeakReference<StoreView> weakReference) {
		return newPresenter(weakReference);
	}

	default Store newPresenter(WeakReference<StoreView> weakReference) {
		return createStore(weakReference);
	}

	/**
	 * Null by default: a view without a store.
	 */
	default Store createStore(WeakReference<StoreView> weakReference) {
		return null;
	}

	Context getContext();
}
