/*
 * Shows a loading layout whose tip text is chosen by string resource id. newInstance stores the id
 * in the arguments. onCreateView reads it from saved state first, then from the arguments, and
 * otherwise falls back to R.string.loading. onSaveInstanceState writes the resolved id back, so a
 * recreated fragment keeps the same tip.
 */
package com.cyvovel.ark.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvovel.ark.ui.Store;
import com.cyvovel.wolf.core.R;

import java.lang.ref.WeakReference;

public class LoadingFragment extends BaseNetworkFragment {

    public static final String TIP_PARAM = "TIP_PARAM";
    private int tipResId;

    public static LoadingFragment newInstance(int tipResId) {
        Bundle args = new Bundle();
        args.putInt(TIP_PARAM, tipResId);
        LoadingFragment fragment = new LoadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_loading, container, false);
        if (savedInstanceState != null) {
            tipResId = savedInstanceState.getInt(TIP_PARAM, R.string.loading);
        } else {
            Bundle args = getArguments();
            if (args != null) {
                tipResId = args.getInt(TIP_PARAM, R.string.loading);
            } else {
                tipResId = R.string.loading;
            }
        }
        // Covers a stored id of zero or below, e.g. newInstance(0), which would otherwise be
        // passed to getString.
        if (tipResId <= 0) {
            tipResId = R.string.loading;
        }
        ((TextView)view.findViewById(R.id.loading_text)).setText(getString(tipResId));
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(TIP_PARAM, tipResId);
    }

    /**
     * This fragment has no presenter.
     */
    @Override
    public Store createPresenter(WeakReference viewRef) {
        return null;
    }
}
