/*
 * Renders one multi-option setting as a titled horizontal row of radio buttons and writes the
 * user's choice back into the setting item. setSetting builds the buttons from the item's options
 * and checks the initial one. The RadioGroup then calls onCheckedChanged, which records the chosen
 * value on the item and notifies the listener set by setCheckedChangedListener.
 */
package com.cyvovel.wolf.home.appsetting;

import android.content.Context;
import android.support.annotation.IdRes;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvovel.ark.ui.widget.ViewUtils;
import com.cyvovel.wolf.home.R;
import com.cyvovel.wolf.service.appsetting.api.AppSettingItem;
import com.cyvovel.wolf.service.appsetting.api.SettingValue;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RadioGroupView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.title)
    TextView mTitleView;

    @BindView(R.id.rg_env)
    RadioGroup mRadioGroup;

    /**
     * Weak, so the view does not keep the item alive; once the item is collected, selections are
     * ignored.
     */
    private WeakReference<AppSettingItem> settingRef;

    private AppSettingActivity.SettingChangeListener changedListener;

    /**
     * Indexed by button id, since setSetting gives each button its position as its id.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();

    public RadioGroupView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        ViewUtils.inflate(getContext(), R.layout.home_setting_radiogroup, this, true);
        ButterKnife.bind(this);
        setBackgroundResource(R.drawable.general_button_white_selector);
        setPadding((int)getResources().getDimension(R.dimen.dp20), 0, (int)getResources().getDimension(R.dimen.dp15), 0);
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    // Each option becomes a button whose id is its index and whose tag is its value.
    public void setSetting(AppSettingItem setting) {
        settingRef = new WeakReference<>(setting);
        // settingRef.get() cannot be null here because the setting parameter still holds the item.
        mTitleView.setText(settingRef.get().getName());
        int initIndex = 0;
        for (int i = 0; i < setting.getItems().size(); i++) {
            SettingValue value = setting.getItems().get(i);
            RadioButton button = new RadioButton(getContext());
            button.setId(i);
            button.setText(value.getLabel());
            button.setTag(value.getValue());
            mRadioGroup.addView(button);
            radioButtons.add(button);
            // The last option whose value hasFlag reports wins, and with no match the first is
            // checked; with three options where the first and third match, initIndex ends at 2.
            if (setting.hasFlag(value.getValue())) {
                initIndex = i;
            }
        }
        if (setting.getItems().size() > 0) {
            // RadioGroup.check fires onCheckedChanged for this first selection, so the initial
            // value is written back through addFlag before the activity attaches its listener.
            mRadioGroup.check(initIndex);
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (settingRef.get() != null) {
            if (checkedId < radioButtons.size()) {
                // The tag holds the option value boxed as an Integer by setTag, so it unboxes back
                // to that int.
                int value = (int) radioButtons.get(checkedId).getTag();
                settingRef.get().addFlag(value);
                if (changedListener != null) {
                    changedListener.onSettingChanged(settingRef.get());
                }
            }
        }
    }

    public void setCheckedChangedListener(AppSettingActivity.SettingChangeListener listener) {
        this.changedListener = listener;
    }
}
