/*
 * Screen for editing the user's birthday. The date picker sends each year, month or day change to
 * BirthdayPresenter as a ModifyTime action, and every store change refreshes the date text and the
 * zodiac text. Save dispatches a BirthdayRequest, and the activity finishes once the presenter
 * reports loading after a successful response. At setup, the stored profile birthday is parsed and
 * pushed both to the picker and, as one complete ModifyTime, to the presenter.
 */
package com.cyvovel.wolf.profile.modifybirthday;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvovel.ark.ui.Store;
import com.cyvovel.wolf.profile.ProfileResources;
import com.cyvovel.wolf.resources.BaseReportActivity;
import com.cyvovel.wolf.widget.datepickerview.DatePickerListener;
import com.cyvovel.wolf.widget.datepickerview.IndieDatePickerView;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class ModifyBirthdayActivity extends BaseReportActivity {

  @BindView(ProfileResources.id.date_picker_view) IndieDatePickerView mDatePickerView;
  @BindView(ProfileResources.id.birthday_tv) TextView mBirthdayTv;
  @BindView(ProfileResources.id.constellation_tv) TextView mConstellationTv;

  @Override public Store createPresenter(WeakReference weakReference) {
    return buildPresenter(weakReference);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ProfileResources.layout.profile_activity_modify_birthday);
    ButterKnife.bind(this);

    setupDatePicker();
  }

  public BirthdayPresenter buildPresenter(WeakReference storeViewWeakReference) {
    return new BirthdayPresenter(storeViewWeakReference);
  }

  @Override public void onStoreChanged() {
    // In this presenter, loading is set only after a successful update response, so here it means
    // the save has finished.
    if (((BirthdayPresenter) presenter).isLoading()) {
      finish();
      return;
    }

    mBirthdayTv.setText(((BirthdayPresenter) presenter).formatBirthday());
    mConstellationTv.setText(((BirthdayPresenter) presenter).getConstellation());
  }

  @Override protected void onSaveClicked(View view) {
    dispatchAction(new BirthdayAction.BirthdayRequest());
  }

  @Override protected boolean isSaveVisible() {
    return true;
  }

  private void setupDatePicker() {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());

    mDatePickerView.setCyclic(true);
    // Selectable years run from 1900 up to the current year.
    mDatePickerView.setRange(1900, calendar.get(Calendar.YEAR));
    mDatePickerView.setOnTimeSelectListener(
        new DatePickerListener.OnTimeSelectListener() {
          @Override public void onYearSelected(int year) {
            // Each wheel reports only its own part of the date.
            dispatchAction(new BirthdayAction.ModifyTime(year, -1, -1));
          }

          @Override public void onMonthSelected(int month) {
            dispatchAction(new BirthdayAction.ModifyTime(-1, month, -1));
          }

          @Override public void onDaySelected(int day) {
            dispatchAction(new BirthdayAction.ModifyTime(-1, -1, day));
          }
        });

    Date date;

    try {
      date = BirthdayPresenter.dateFormat.parse(((BirthdayPresenter) presenter).getMyProfile().getBirthday());
    } catch (ParseException e) {
      // A stored birthday that cannot be parsed falls back to today's date.
      date = calendar.getTime();
    }

    mDatePickerView.setTime(date);
    if (date != null) {
      calendar.setTime(date);
      // Calendar months are zero-based, hence the +1: March is 2, which becomes 3 and matches the
      // 1-based month that formatBirthday prints.
      dispatchAction(new BirthdayAction.ModifyTime(calendar.get(Calendar.YEAR),
          calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
    }
  }
}
