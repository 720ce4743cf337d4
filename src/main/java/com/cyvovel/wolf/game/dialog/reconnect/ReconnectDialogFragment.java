/*
 * Shows a dialog that the player cannot cancel, with a looping reconnect animation. When
 * ReconnectPresenter reports a hide request, onStoreChanged swaps the animation for a success
 * image and dismisses the dialog one second later. The dismissal is skipped if the activity
 * carried by the hide event has already been collected.
 */
package com.cyvovel.wolf.game.dialog.reconnect;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvovel.ark.ui.BaseDialogFragment;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.resources.DialogFragmentUtils;

import java.lang.ref.WeakReference;

public class ReconnectDialogFragment extends BaseDialogFragment<ReconnectPresenter> {

    private String targetKey;
    private Unbinder unbinder;
    @BindView(R.id.img_reconnect)
    ImageView mImgReconnect;
    @BindView(R.id.img_reconnect_success)
    ImageView mImgReconnectSuccess;

    @Override
    public ReconnectPresenter createPresenter(WeakReference<StoreView> emitter) {
        return new ReconnectPresenter(emitter);
    }

    public void navigateBack() {
        DialogFragmentUtils.dismissDialog(targetKey, getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            targetKey = DialogFragmentUtils.getDialogTag(bundle);
        }
        setStyle(STYLE_NO_TITLE, R.style.Widget_GameDialog);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_reconnect,
                container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Neither outside taps nor the back key close this dialog; only the hide request does.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);//不可取消
        // The cast holds only if anim_reconnect inflates to an AnimationDrawable, and start() is
        // needed because such a drawable does not run on its own.
        mImgReconnect.setImageResource(R.drawable.anim_reconnect);
        ((AnimationDrawable) mImgReconnect.getDrawable()).start();
    }

    @Override
    public void onStoreChanged() {
        // The flag is consumed, so a repeated store change does not schedule a second dismissal.
        if (presenter.consumeHideFlag()){
            mImgReconnect.setVisibility(View.GONE);
            mImgReconnectSuccess.setVisibility(View.VISIBLE);
            // new Handler() posts to the calling thread's looper, so the dismissal runs on that
            // thread one second later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity comes from the hide event, held weakly by the presenter.
                    Activity activity = presenter.getActivityRef().get();
                    if (activity != null) {
                        navigateBack();
                    }
                }
            }, 1 * 1000);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
