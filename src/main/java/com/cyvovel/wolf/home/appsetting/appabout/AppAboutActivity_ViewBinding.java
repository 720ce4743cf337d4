/*
 * Connects the about screen's views: it assigns the version text field and wires the agreement row
 * to onClickUserProtocol. unbind undoes both, so the activity and the row can be released.
 */
package com.cyvovel.wolf.home.appsetting.appabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.home.HomeResources;

public class AppAboutActivity_ViewBinding implements Unbinder {
    private AppAboutActivity target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View userProtocolView;

    @UiThread
    public AppAboutActivity_ViewBinding(final AppAboutActivity target, View source) {
        this.target = target;

        View view;
        target.mAppVersionTv = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.app_version, "field 'mAppVersionTv'", TextView.class);
        view = Utils.findRequiredView(source, HomeResources.IdRes2.user_protocol, "method 'onClickUserProtocol'");
        userProtocolView = view;
        // The debouncing listener drops clicks that arrive in quick succession before calling the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUserProtocol();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppAboutActivity target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppVersionTv = null;

        userProtocolView.setOnClickListener(null);
        userProtocolView = null;
    }
}
