/*
 * Renders one single-option setting as a titled row with a switch and mirrors the switch state
 * into the item's enabled flag. setSetting loads the title and initial state, and later toggles
 * write isChecked into the item and pass it to the listener set by setCheckedChangedListener.
 */
package com.cyvovel.wolf.home.appsetting;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvovel.ark.ui.widget.ViewUtils;
import com.cyvovel.wolf.home.R;
import com.cyvovel.wolf.service.appsetting.api.AppSettingItem;
import com.cyvovel.wolf.widget.switchbutton.SwitchButton;

import java.lang.ref.WeakReference;

public class SwitcherView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.title)
    TextView mTitleView;

    @BindView(R.id.switcher)
    SwitchButton mSwitcher;

    /**
     * Weak, so the view does not hold the item; after it is collected, toggles change nothing and
     * notify nobody.
     */
    private WeakReference<AppSettingItem> settingRef;

    private AppSettingActivity.SettingChangeListener changedListener;

    public SwitcherView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        ViewUtils.inflate(getContext(), R.layout.home_setting_switcher, this, true);
        ButterKnife.bind(this);
        setBackgroundResource(R.drawable.general_button_white_selector);
        setPadding((int)getResources().getDimension(R.dimen.dp20), 0, (int)getResources().getDimension(R.dimen.dp15), 0);
        mSwitcher.setOnCheckedChangeListener(this);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setSetting(AppSettingItem setting) {
        settingRef = new WeakReference<>(setting);
        mTitleView.setText(settingRef.get().getName());
        // The switch's starting position comes from isEnabled() on the item.
        mSwitcher.setCheckedImmediatelyNoEvent(settingRef.get().isEnabled());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (settingRef.get() != null) {
            // The new state is written before notifying, so the listener receives the updated
            // item.
            settingRef.get().setEnabled(isChecked);
            if (changedListener != null) {
                changedListener.onSettingChanged(settingRef.get());
            }
        }
    }

    public void setCheckedChangedListener(AppSettingActivity.SettingChangeListener listener) {
        this.changedListener = listener;
    }
}
