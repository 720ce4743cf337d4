/*
 * Store for the city picker dialog; it adds nothing to BaseProfilePresenter and only passes the
 * view reference on.
 */
package com.cyvovel.wolf.profile.modifyCity;

import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.profile.BaseProfilePresenter;

import java.lang.ref.WeakReference;

public class CityPickerPresenter extends BaseProfilePresenter {
  public CityPickerPresenter(WeakReference<StoreView> mWeakStoreView) {
    super(mWeakStoreView);
  }
}
