/*
 * Wraps an inflated picker layout, with submit and cancel buttons, around a WheelController that
 * owns up to three wheels. Callers first load rows with a setPicker variant, which is what makes
 * the controller look up its wheels, and only then select rows, set labels or toggle wrapping;
 * each of these calls is passed straight to the controller. onClick tells the two buttons apart by
 * the tags set in the constructor and reports either a cancel or the three current wheel positions
 * to the registered listener.
 */
package com.cyvovel.wolf.widget.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvovel.wolf.resources.ResourceIds;

import java.io.Serializable;
import java.util.ArrayList;

public class PickerView<T> extends LinearLayout implements View.OnClickListener {
    /**
     * Listener
     */
    private OnOptionsSelectListener optionsSelectListener;

    /**
     * Buttons
     */
    private View submitButton, cancelButton;

    WheelController<T> wheelController;

    private TextView tvTitle;

    /**
     * @param options1 一级选择器
     * @param options2 二级选择器
     */
    public void setPicker(ArrayList<T> options1,
                          ArrayList<ArrayList<T>> options2,
                          boolean cyclic) {
        // The third level is null, so the third wheel is hidden; cyclic here turns on the linkage
        // that reloads the second wheel when the first changes, not wheel wraparound.
        wheelController.setItems(options1, options2, null, cyclic);
    }

    /**
     * Two linked wheels whose levels hold different row types, e.g. provinces and their cities.
     */
    @SuppressWarnings("unchecked")
    public void setPicker2(ArrayList<? extends T> options1,
                           ArrayList<? extends ArrayList<? extends T>> options2,
                           boolean cyclic) {
        // The unchecked casts only relabel the wildcard lists so they reach the same controller
        // path as setPicker.
        wheelController.setItems((ArrayList<T>) options1, (ArrayList) options2, null, cyclic);
    }

    public void setPicker(ArrayList<T> optionsItems) {
        // A single wheel with linkage off; the controller picks its len value of 12 for this case.
        wheelController.setItems(optionsItems, null, null, false);
    }


    public void setSelectOptions(int option1) {
        // The lower wheels go to row 0; with linkage off only positions move and no adapter is
        // rebuilt.
        wheelController.setCurrentItems(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        wheelController.setCurrentItems(option1, option2, 0);
    }

    /**
     * Selects a row in each of the two wheels set by setPicker2.
     */
    public void setSelectOptions2(int option1, int option2) {
        wheelController.setCurrentItems(option1, option2, 0);
    }

    /**
     * 设置选项的单位
     *
     * @param label1 单位
     */
    public void setLabels(String label1) {
        // Only the first wheel gets a label; the nulls make the controller skip the other two.
        wheelController.setLabels(label1, null, null);
    }

    /**
     * 是否循环滚动
     */
    public void setCyclic(boolean cyclic) {
        // Sets wraparound on all three wheels and leaves the linkage flag given to setPicker
        // unchanged.
        wheelController.setCyclic(cyclic);
    }

    public interface OnOptionsSelectListener extends Serializable{
        void onOptionsSelect(int options1, int option2, int options3);
        void onCancel();
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public PickerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(ResourceIds.LayoutRes2.indie_pickerview_city, this);
        submitButton = findViewById(ResourceIds.IdRes2.btnSubmit);
        // These tags are the only way onClick distinguishes the two buttons.
        submitButton.setTag("submit");
        cancelButton = findViewById(ResourceIds.IdRes2.btnCancel);
        cancelButton.setTag("cancel");
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        tvTitle = (TextView) findViewById(ResourceIds.IdRes2.tvTitle);
        View optionsPickerView = findViewById(ResourceIds.IdRes2.optionspicker);
        // The controller keeps this view and finds the wheels inside it only when setItems runs.
        wheelController = new WheelController<>(optionsPickerView);
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();

        // Without a listener a click does nothing, since neither branch dismisses or hides
        // anything itself.
        if (optionsSelectListener != null) {
            if (tag.equals("cancel")) {
                optionsSelectListener.onCancel();
            } else {
                int[] optionsCurrentItem = wheelController.getCurrentItems();
                optionsSelectListener.onOptionsSelect(optionsCurrentItem[0], optionsCurrentItem[1], optionsCurrentItem[2]);
                // onCancel also follows a submit, so a listener can close the picker in onCancel
                // for both buttons.
                optionsSelectListener.onCancel();
            }

        }
    }

    public void setTitle(String content) {
        tvTitle.setText(content);
    }
}
