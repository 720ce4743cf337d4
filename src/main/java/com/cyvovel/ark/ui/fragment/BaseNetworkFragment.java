/*
 * Shared base for fragments shown in place of network content, keeping a retry click listener for
 * subclasses and a short toast for when the network is unavailable.
 */
package com.cyvovel.ark.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ui.BaseFragment;
import com.cyvovel.wolf.core.R;

public abstract class BaseNetworkFragment extends BaseFragment {
    protected View.OnClickListener retryListener;

    public void setRetryListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    public void showNetworkUnavailableToast() {
        Toast.makeText(BaseApp.getContext(), R.string.str_network_not_capable, Toast.LENGTH_SHORT).show();
    }
}
