/*
 * Shows a four-character code as four separate boxes that mirror an EditText in the same layout.
 * Each text change runs afterTextChanged. That method copies the first four characters into the
 * boxes through setPassword and, when the text is exactly four long, hands it to the
 * InputPasswordListener. The soft keyboard is shown when the view becomes visible and hidden when
 * it becomes gone.
 */
package com.cyvovel.wolf.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvovel.wolf.resources.ResourceIds;

public class PasswordView extends FrameLayout implements TextWatcher {

    private TextView passTv1;
    private TextView passTv2;
    private TextView passTv3;
    private TextView passTv4;
    private EditText passEdit;

    public interface InputPasswordListener {
        void onPasswordComplete(String password);
    }

    private InputPasswordListener inputListener;

    /**
     * Inflates nothing and leaves the boxes and edit field null, so only the attribute constructor
     * yields a working view.
     */
    public PasswordView(Context context) {
        super(context);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as root attaches the layout to this FrameLayout and returns this
        // same view, so the lookups below search the new children.
        View containView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(ResourceIds.LayoutRes2.common_password_layout, this);
        passTv1 = (TextView) containView.findViewById(ResourceIds.IdRes2.passTv1);
        passTv2 = (TextView) containView.findViewById(ResourceIds.IdRes2.passTv2);
        passTv3 = (TextView) containView.findViewById(ResourceIds.IdRes2.passTv3);
        passTv4 = (TextView) containView.findViewById(ResourceIds.IdRes2.passTv4);
        passEdit = (EditText) containView.findViewById(ResourceIds.IdRes2.passEdit);
        // Returning false from onCreateActionMode stops the selection action mode from starting,
        // so no copy or paste menu appears on the edit field.
        passEdit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {

            }
        });
        // Keeps the input method from opening its full-screen extracted editor, which would cover
        // the boxes in landscape.
        passEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        passEdit.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }

    @Override
    protected void onVisibilityChanged(@NonNull final View changedView, final int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Reacts only when this view itself changes, not an ancestor; INVISIBLE leaves the
        // keyboard as it is.
        if (changedView == this && passEdit != null) {
            if (visibility == VISIBLE) {
                // The keyboard is forced up only if the edit field actually took focus.
                if (passEdit.requestFocus()) {
                    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(passEdit, InputMethodManager.SHOW_FORCED);
                }

            } else if(View.GONE == visibility) {
                InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(passEdit.getWindowToken(), 0);
            }
        }
    }

    /**
     * Fills each box with the character at its index or clears it. For example, "12" gives 1, 2
     * and two empty boxes, and characters after the fourth are not shown.
     */
    public void setPassword(String password) {
        passTv1.setText(password.length() > 0 ? String.valueOf(password.charAt(0)) : "");
        passTv2.setText(password.length() > 1 ? String.valueOf(password.charAt(1)) : "");
        passTv3.setText(password.length() > 2 ? String.valueOf(password.charAt(2)) : "");
        passTv4.setText(password.length() > 3 ? String.valueOf(password.charAt(3)) : "");
    }

    @Override
    public void afterTextChanged(final Editable s) {
        setPassword(s.toString());
        // Fires only at exactly four characters, so a partial code never reaches the listener, and
        // every edit that leaves four characters fires again.
        if (s.length() == 4 && inputListener != null) {
            inputListener.onPasswordComplete(s.toString());
        }
    }

    public void setInputPasswordListener(InputPasswordListener inputListener) {
        this.inputListener = inputListener;
    }

    public String getText() {
        // The leading empty string makes the + operators build a String from the four
        // CharSequences; empty boxes add nothing, so two filled boxes give a two-character result.
        return "" + passTv1.getText() + passTv2.getText() + passTv3.getText() + passTv4.getText();
    }

}
