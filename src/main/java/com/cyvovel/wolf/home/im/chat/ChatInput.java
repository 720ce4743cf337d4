/*
 * Builds the chat input from im_chat_input and switches between three input modes. The face button
 * toggles between the face panel and the keyboard, tapping the field always picks the keyboard,
 * and setInputMode keeps panel visibility and the soft keyboard in step. Clicks on the send button
 * and on the field go to one InputListener, which may be absent. Picking a face inserts, at the
 * cursor, the spanned text that ChatMessage.buildSpannable makes for a one-element face list, so
 * the field holds faces in the same form that shown messages use.
 */
package com.cyvovel.wolf.home.im.chat;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.cyvovel.wolf.home.R;
import com.cyvovel.wolf.home.im.emoji.EmojiNames;
import com.cyvovel.wolf.home.im.message.ChatMessage;
import com.tencent.TIMElem;
import com.tencent.TIMFaceElem;

import java.util.Collections;

/**
 * Input bar of the chat screen: a text field, a send button and a face panel. A picked face is
 * written into the text the way ChatMessage reads it back: its index digits under an ImageSpan.
 */
public class ChatInput extends LinearLayout {

    /**
     * NONE hides both the keyboard and the face panel, TEXT shows the keyboard, EMOTICON the face
     * panel.
     */
    public enum InputMode {
        NONE, TEXT, EMOTICON
    }

    /**
     * Set through setInputListener; while it is null, send and field clicks still change modes but
     * notify no one.
     */
    public interface InputListener {
        void onSendClick();

        void onInputClick();
    }

    private EditText editText;
    private GridView facePanel;
    private InputListener inputListener;
    /**
     * The last mode given to setInputMode; the face button reads it to choose the next mode, so
     * from the starting NONE a first tap opens the face panel.
     */
    private InputMode inputMode = InputMode.NONE;

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout's children to this view, so the
        // findViewById calls below must come after it.
        LayoutInflater.from(context).inflate(R.layout.im_chat_input, this);
        editText = (EditText) findViewById(R.id.chat_et_input);
        facePanel = (GridView) findViewById(R.id.chat_face_panel);

        findViewById(R.id.chat_btn_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputListener != null) {
                    inputListener.onSendClick();
                }
            }
        });
        findViewById(R.id.chat_btn_face).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // NONE or TEXT goes to EMOTICON and EMOTICON goes back to TEXT, so repeated taps
                // alternate between panel and keyboard.
                setInputMode(inputMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON);
            }
        });
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode changes before the listener runs, so the keyboard has already been
                // requested when onInputClick is called.
                setInputMode(InputMode.TEXT);
                if (inputListener != null) {
                    inputListener.onInputClick();
                }
            }
        });

        // The panel lists the face names; position i is face index i.
        facePanel.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, EmojiNames.emojis));
        facePanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                insertFace(position);
            }
        });
    }

    /**
     * Inserts at the cursor without replacing a selected range; getSelectionStart gives -1 when
     * the field has no cursor, and Math.max turns that into 0, the start of the text.
     */
    private void insertFace(int index) {
        TIMFaceElem face = new TIMFaceElem();
        face.setIndex(index);
        int at = Math.max(editText.getSelectionStart(), 0);
        // A singleton list holding only the new face element yields just that face's span, with no
        // other text around it.
        editText.getText().insert(at, ChatMessage.buildSpannable(Collections.<TIMElem>singletonList(face), getContext()));
    }

    public void setInputListener(InputListener listener) {
        this.inputListener = listener;
    }

    /**
     * Panel and keyboard are set in one place so they never show together: EMOTICON shows the
     * panel and hides the keyboard, TEXT hides the panel and shows the keyboard, NONE hides both.
     */
    public void setInputMode(InputMode mode) {
        inputMode = mode;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        facePanel.setVisibility(mode == InputMode.EMOTICON ? VISIBLE : GONE);
        if (mode == InputMode.TEXT) {
            // Focus comes first because showSoftInput acts on the view that has input focus.
            editText.requestFocus();
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        } else if (imm != null) {
            // Both NONE and EMOTICON end here, hiding the keyboard through the field's window
            // token.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * The live text of the field, spans included.
     */
    public Editable getText() {
        // Edits made through the returned Editable show in the field at once, and its face spans
        // come along with the text.
        return editText.getText();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }
}
