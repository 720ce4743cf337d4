/*
 * Timed dialog with two buttons that choose the speaking order. show() puts the timeout in the
 * arguments, and onCreate copies it into the inherited showTime before the base class initialises.
 * onViewCreated wires both buttons and starts the auto-close countdown. Each tick writes its label
 * into the seconds text. A tap dispatches LeftAction or RightAction, which the presenter turns
 * into decideSpeechOrder(1) or (2), then closes the dialog.
 */
package com.cyvovel.wolf.game.dialog.speechorder;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.game.GameResources.id;
import com.cyvovel.wolf.game.GameResources.layout;
import com.cyvovel.wolf.game.GameResources.string;
import com.cyvovel.wolf.game.dialog.basedialog.BaseGameDialogFragment;

import java.lang.ref.WeakReference;

public class SpeechOrderDialogFragment extends BaseGameDialogFragment<SpeechOrderPresenter> {

    /**
     * Null until onViewCreated runs, which is why onTickLabel checks it.
     */
    private TextView secondsText ;

    public static void show(Activity activity, int timeout){
        Bundle args = new Bundle();
        args.putInt("dialog_show_time", timeout);
        showDialog("SpeechOrderDialogFragment", activity, SpeechOrderDialogFragment.class, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // showTime stays 0 if the dialog was created without arguments.
            showTime = args.getInt("dialog_show_time");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onTickLabel(int leftTime, String label) {
        if(secondsText != null) {
            secondsText.setText(label);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        secondsText = findView(id.tv_second);
        Button leftSpeechButton = findView(id.btn_left);
        leftSpeechButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftClicked();
            }
        });
        Button rightSpeechButton = findView(id.btn_right);
        rightSpeechButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightClicked();
            }
        });
        // The countdown length is the timeout passed to show().
        startAutoClose(showTime);
    }

    @Override
    public int getTitleRes() {
        return string.speech_order;
    }

    @Override
    public int getLayoutRes() {
        return layout.dialog_speech_order;
    }

    @Override
    public SpeechOrderPresenter createPresenter(WeakReference<StoreView> ref) {
        return new SpeechOrderPresenter(ref);
    }

    public void onLeftClicked(){
        // The choice is dispatched before finishDialog closes the dialog.
        dispatchAction(new SpeechOrderEvents.LeftAction());
        finishDialog();
    }

    public void onRightClicked(){
        dispatchAction(new SpeechOrderEvents.RightAction());
        finishDialog();
    }


}
