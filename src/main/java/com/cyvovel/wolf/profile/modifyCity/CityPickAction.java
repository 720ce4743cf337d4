/*
 * Carries the name of the city chosen in the picker as an action that the city dialog dispatches
 * to its store.
 */
package com.cyvovel.wolf.profile.modifyCity;

import com.cyvovel.ark.ui.Action;

public class CityPickAction extends Action {
  public static class CitySelected extends CityPickAction {
    private String city;

    public CitySelected(String city) {
      this.city = city;
    }

    public String getCity() {
      return city;
    }
  }
}
