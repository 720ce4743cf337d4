/*
 * Shows a bottom dialog with a two-level province and city picker, preselects a given city, and
 * reports the choice as a CitySelected action. show stores the city in a static field before the
 * dialog is created, and setupPicker reads it from there during onCreateDialog. setupPicker loads
 * the picker data from LocationApi into the provinces and cities lists, which onOptionsSelect
 * later indexes with the picked positions. A click on the container around the picker dismisses
 * the dialog without a selection.
 */
package com.cyvovel.wolf.profile.modifyCity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.BaseDialogFragment;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.util.CollectionUtil;
import com.cyvovel.wolf.profile.ProfileResources;
import com.cyvovel.wolf.service.location.api.CityPickViewData;
import com.cyvovel.wolf.service.location.api.LocationApi;
import com.cyvovel.wolf.service.location.api.LocationResult;
import com.cyvovel.wolf.service.location.api.ProvincePickerViewData;
import com.cyvovel.wolf.widget.picker.PickerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CityPickerDialogFragment extends BaseDialogFragment implements PickerView.OnOptionsSelectListener {
  @BindView(ProfileResources.id.picker_container) RelativeLayout mRootView;
  private PickerView cityPicker;
  private ArrayList<ProvincePickerViewData> provinces = new ArrayList<>();
  /**
   * Indexed by the same position as provinces: cities.get(i) is the city list for province i, and
   * onOptionsSelect depends on that when it reads the picked city.
   */
  private ArrayList<ArrayList<CityPickViewData>> cities = new ArrayList<>();

  /**
   * Static so that show can set it before any fragment instance exists; each dialog uses the value
   * from the most recent show call.
   */
  private static String currentCity;

  @Override
  public Store createPresenter(WeakReference weakReference) {
    return buildPresenter(weakReference);
  }

  public CityPickerPresenter buildPresenter(WeakReference<StoreView> weakReference) {
    return new CityPickerPresenter(weakReference);
  }

  public static void show(String tag, Activity activity, String city) {
    currentCity = city;
    // The caller's tag is prefixed so that an earlier dialog shown for the same caller is found
    // and dismissed before the new one is shown; nothing is shown when the activity is not
    // available.
    tag = "CityPickerDialogFragment" + tag;
    CityPickerDialogFragment dialog =
        (CityPickerDialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    if (dialog == null) {
      dialog = new CityPickerDialogFragment();
    } else if (isActivityAvailable(activity)) {
      // an instance with the same tag is already attached; dismiss it before showing again
      dialog.dismiss();
    }
    if (isActivityAvailable(activity)) {
      dialog.show(activity.getFragmentManager(), tag);
    }
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity(), ProfileResources.style.BottomDialog);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(ProfileResources.layout.fragment_city_picker);
    dialog.setCanceledOnTouchOutside(true);

    Window window = dialog.getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.gravity = Gravity.BOTTOM;
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.dimAmount = 0.5f;
    window.setAttributes(params);

    // Binding must come before setupRootClick and setupPicker, because both use mRootView; the
    // dialog serves as the view source.
    ButterKnife.bind(this, dialog);
    setupRootClick();
    setupPicker();

    return dialog;
  }

  private void setupPicker() {
    cityPicker = new PickerView(getActivity());
    mRootView.addView(cityPicker);
    RelativeLayout.LayoutParams lp =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    // -1 is the value RelativeLayout uses for a true rule, so this pins the picker to the bottom
    // of the container.
    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
    cityPicker.setLayoutParams(lp);
    Pair<ArrayList<ProvincePickerViewData>, ArrayList<ArrayList<CityPickViewData>>>
        provinceAndCity = ServiceLocator.getService(LocationApi.class).getProvinceAndCity();
    provinces = provinceAndCity.first;
    cities = provinceAndCity.second;
    // When there is no data, the picker gets no title, options or listener, so no selection can be
    // reported.
    if (CollectionUtil.isEmpty(provinces) || CollectionUtil.isEmpty(cities)) {
      return;
    }
    cityPicker.setTitle("选择城市");
    cityPicker.setPicker2(provinces, cities, true);
    cityPicker.setCyclic(false);
    LocationResult locationResult =
        ServiceLocator.getService(LocationApi.class).getSelectLocationResult("", currentCity);
    // Preselection happens only when both the province index and the city index were resolved for
    // currentCity.
    if (locationResult != null && locationResult.getCityIndex() != LocationResult.NO_INDEX
        && locationResult.getProvinceIndex() != LocationResult.NO_INDEX) {
      cityPicker.setSelectOptions2(locationResult.getProvinceIndex(), locationResult.getCityIndex());
    }
    cityPicker.setOnoptionsSelectListener(this);
  }

  private void setupRootClick() {
    mRootView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismissAllowingStateLoss();
      }
    });
  }

  @Override public void onOptionsSelect(int options1, int option2, int options3) {
    // Indices are clamped before use: with 3 provinces, 5 becomes 2 and -1 becomes 0, so the get
    // calls stay in range for non-empty lists.
    options1 = clampIndex(provinces.size(), options1);
    option2 = clampIndex(cities.get(options1).size(), option2);
    dispatchAction(new CityPickAction.CitySelected(cities.get(options1).get(option2).getCity().name));
    dismiss();
  }

  @Override public void onCancel() {
    dismiss();
  }

  /**
   * Limits index to the range 0 to listSize - 1; for an empty list it returns -1, because the
   * upper bound is applied last.
   */
  public static int clampIndex(int listSize, int index) {
    if (index < 0) {
      index = 0;
    }
    if (index >= listSize) {
      index = listSize - 1;
    }
    return index;
  }
}
