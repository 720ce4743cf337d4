/*
 * Collects player feedback on a game. showFeedback passes room and game IDs as arguments, onCreate
 * stores them, and onViewCreated shows the game ID and wires the submit and cancel buttons. submit
 * checks the text, may prefix a contact, dispatches a FeedbackEvent.Submit and closes the dialog.
 * FeedbackEventHandler, created as this dialog's store, handles that event.
 */
package com.cyvovel.wolf.game.dialog.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.ToastHelper;
import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.game.dialog.basedialog.BaseGameDialogFragment;

import java.lang.ref.WeakReference;

/**
 * 反馈对话框
 *
 */
public class FeedBackDialog extends BaseGameDialogFragment<FeedbackEventHandler> {

    /**
     * No display time is passed. The dialog stays open until it is submitted, cancelled or touched
     * outside.
     */
    public static void showFeedback(Activity context, long roomId, long gameId) {
        Bundle args = new Bundle();
        args.putLong("room_id", roomId);
        args.putLong("game_id", gameId);
        showDialog("FeedBackDialogFragment", context, FeedBackDialog.class, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (null != args) {
            // Bundle.getLong returns 0 for a missing key, the same as the field defaults.
            roomId = args.getLong("room_id");
            gameId = args.getLong("game_id");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_feedback;
    }

    @Override
    public int getTitleRes() {
        return R.string.dialog_game_feedback;
    }

    @Override
    public float getTitleWidth() {
        // Title width comes from the dp180 dimension resource.
        return  BaseApp.readDimension(R.dimen.dp180);
    }


    /**
     * Both IDs start at 0 and are overwritten in onCreate, which runs before the view callbacks
     * read them.
     */
    private long roomId = 0, gameId = 0;

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        TextView tvGameId = findView(R.id.tv_game_id);
        // A gameId of 42 displays as "本局游戏ID：42".
        tvGameId.setText(String.format("本局游戏ID：%d", gameId));
        findView(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        findView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only dismisses the dialog, and no event is dispatched.
                dismissDialog();
            }
        });
    }

    private void submit() {
        EditText editFeedback = findView(R.id.edit_feedback);
        String content = editFeedback.getText().toString();
        // Text that is only whitespace counts as empty. A prompt is shown and the dialog stays
        // open, keeping what was typed.
        if (TextUtils.isEmpty(content.trim())) {
            ToastHelper.show("请输入您要反馈的内容");
        } else {
            ToastHelper.show("感谢您的反馈");
            EditText editContact = findView(R.id.edit_contact);
            // The contact is trimmed, but the content keeps its own spacing. With contact " 123 "
            // and content "lag", the text sent is "(123)lag".
            String contact = editContact.getText().toString().trim();
            if (!TextUtils.isEmpty(contact)) {
                content = String.format("(%s)%s", contact, content);
            }
            // The event carries the IDs read in onCreate, and the dialog is dismissed after
            // dispatch.
            dispatchAction(new FeedbackEvent.Submit(roomId, gameId, content));
            dismissDialog();
        }
    }

    @Override
    protected boolean needSoftInput() {
        return true;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public FeedbackEventHandler createStore(WeakReference<StoreView> reference) {
        return new FeedbackEventHandler(reference);
    }

}
