/*
 * A frame layout that shows the current round and whether it is day or night. initView inflates
 * the layout and binds two child views, createPresenter supplies a TimeboardPresenter, and
 * onStoreChanged redraws from the presenter's state. Before the first round it shows the ready
 * text with no icon. After that it fades the background, writes the round and phase, and sets a
 * sun or moon icon.
 */
package com.cyvovel.wolf.game.timeborad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvovel.ark.ui.BaseFrameLayout;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.widget.ViewUtils;
import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.game.util.DayNightFade;

import java.lang.ref.WeakReference;

public class TimeboardView extends BaseFrameLayout {
    public TimeboardView(Context context) {
        super(context);
    }

    public TimeboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @BindView(R.id.dayTime)
    TextView mDayTimeView;
    @BindView(R.id.layout_day)
    RelativeLayout mLayoutDay;

    /**
     * Kept for the view's lifetime so each change in day or night goes through the same fade
     * helper.
     */
    private final DayNightFade mDayNightFade = new DayNightFade();


    @Override
    protected void initView() {
        ViewUtils.inflate(getContext(), R.layout.game_timeboard, this, true);
        ButterKnife.bind(this);
    }


    @Override
    public Store createPresenter(WeakReference view) {
        return newTimeboardPresenter(view);
    }


    @Override
    public void onStoreChanged() {
        int roundNumber = ((TimeboardPresenter) presenter).getRoundNumber();
        // A round number of 0 or less means no round has begun yet.
        if (roundNumber <= 0) {
            // Removes any icon left from an earlier round before the ready text is shown.
            mDayTimeView.setCompoundDrawables(null, null, null, null);
            mDayTimeView.setText(R.string.game_ready);

        } else {
            boolean isNight = ((TimeboardPresenter) presenter).isNight();

            // The cast requires the background of layout_day to be a TransitionDrawable; any other
            // drawable throws a ClassCastException.
            mDayNightFade.show((TransitionDrawable) mLayoutDay.getBackground(), isNight);

            // Round 2 at night, for example, gives "第2天，黑夜".
            mDayTimeView.setText(String.format("第%d天，%s", ((TimeboardPresenter) presenter).getRoundNumber(), isNight ? "黑夜" : "白天"));

            Drawable sun = ContextCompat.getDrawable(getContext(), isNight ? R.drawable.icon_wolf_moon : R.drawable.icon_wolf_sun);
            // setCompoundDrawables uses the drawable's own bounds, so without this call the icon
            // would have zero size.
            sun.setBounds(0, 0, sun.getMinimumWidth(), sun.getMinimumHeight());
            mDayTimeView.setCompoundDrawables(sun, null, null, null);
        }

    }


    public TimeboardPresenter newTimeboardPresenter(WeakReference<StoreView> view) {
        return new TimeboardPresenter(view);
    }
}
