/*
 * Shows a network error layout whose whole root view acts as a retry button. A tap first checks
 * connectivity. With no network it only shows the unavailable toast; otherwise it forwards the
 * click to the retry listener set on the base class, if there is one.
 */
package com.cyvovel.ark.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.util.NetworkUtil;
import com.cyvovel.wolf.core.R;

import java.lang.ref.WeakReference;

public class NetworkErrorFragment extends BaseNetworkFragment {
    public static NetworkErrorFragment newInstance() {
        NetworkErrorFragment fragment = new NetworkErrorFragment();
        return fragment;
    }

    /**
     * Created with the fragment and attached to the inflated root in onCreateView. A tap while the
     * network is up but no retry listener is set does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean networkAvailable = NetworkUtil.isNetworkAvailable(getActivity());
            if (!networkAvailable) {
                showNetworkUnavailableToast();
            } else if (retryListener != null) {
                retryListener.onClick(v);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_network_error, container, false);
        view.setOnClickListener(clickListener);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public Store createPresenter(WeakReference viewRef) {
        return null;
    }
}
