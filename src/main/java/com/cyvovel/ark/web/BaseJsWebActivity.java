/*
 * Adds one setup hook to WebActivity: onInitialize runs right after the parent's onCreate, and
 * store changes are ignored by default.
 */
package com.cyvovel.ark.web;

import android.os.Bundle;

/**
 * A WebActivity for pages that need no store: subclasses set themselves up in onInitialize, which
 * runs once the title bar and web fragment are in place.
 */
public abstract class BaseJsWebActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInitialize();
    }

    public abstract void onInitialize();

    @Override
    public void onStoreChanged() {
    }
}
