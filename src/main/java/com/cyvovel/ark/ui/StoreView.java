package com.cyvovel.ark.ui;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Receives store updates. A Store holds it only through a WeakReference.
 *
 * The framework calls onStoreChanged to render the view from its store; by default it does
 * nothing. The store factory goes by several names in the views: the framework calls
 * createPresenter, and by default each name hands on to the next (createPresenter to newPresenter
 * to createStore), so a view overrides whichever one it uses. Declaring the factory here, in a
 * type without type parameters, lets views that extend a base class raw still override it with a
 * WeakReference<StoreView> parameter.
 */
public interface StoreView {
	default void onStoreChanged() {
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
