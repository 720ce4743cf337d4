/*
 * Holds the year, month and day being edited and turns them into a birthday update. Date-part
 * actions overwrite only the parts they carry and then notify the view. A save request sends the
 * formatted date to profileManager. The response event sets loading on success, which the view
 * treats as completion; on failure it shows a toast instead.
 */
package com.cyvovel.wolf.profile.modifybirthday;

import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.util.BirthdayUtils;
import com.cyvovel.wolf.profile.BaseProfilePresenter;
import com.cyvovel.wolf.service.user.api.ShareHelper;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BirthdayPresenter extends BaseProfilePresenter {

  private int year;
  private int month;
  private int day;
  /**
   * The activity uses this to parse the stored birthday; formatBirthday writes the same
   * year-month-day shape.
   */
  public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

  public BirthdayPresenter(WeakReference<StoreView> mWeakStoreView) {
    super(mWeakStoreView);
  }

  @Override public void onCreate() {
    super.onCreate();
  }

  // -1 marks a part of the date that is left unchanged
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void nodifyModifyTime(BirthdayAction.ModifyTime modifyTime) {
    if (modifyTime.getYear() != -1) {
      year = modifyTime.getYear();
    }

    if (modifyTime.getMonth() != -1) {
      month = modifyTime.getMonth();
    }

    if (modifyTime.getDay() != -1) {
      day = modifyTime.getDay();
    }

    emitStoreChange();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void nodifyBirthdayRequest(BirthdayAction.BirthdayRequest birthdayRequest) {
    if (birthdayRequest != null) {
      showModifyingToast("ModifyBirthday");
      profileManager.updateBirthday(formatBirthday());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void nodifyBirthdayRsp(ShareHelper.QqShare birthdayRsp) {
    showToast("ModifyBirthday");

    if (birthdayRsp != null && birthdayRsp.isSuccess()) {
      // Setting loading makes the activity's next onStoreChanged finish the screen instead of
      // refreshing the text.
      loading = true;
    } else {
      Toast2.show("修改生日失败");
    }

    emitStoreChange();
  }

  public String formatBirthday() {
    // Month and day are zero-padded, so year 1990, month 3, day 7 gives 1990-03-07; before any
    // ModifyTime arrives, all parts are 0.
    return String.format("%d-%02d-%02d", year, month, day);
  }

  public String getConstellation() {
    return BirthdayUtils.getZodiacName(month, day);
  }
}
