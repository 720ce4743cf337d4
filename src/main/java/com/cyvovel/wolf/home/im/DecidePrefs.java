/*
 * Restores a per-user list of strings from the default ConfigStore as soon as the store is built,
 * keeping entries in their saved order. The preference key comes from the current user's fake id.
 */
package com.cyvovel.wolf.home.im;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.util.ConfigStore;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.wolf.service.user.api.UserService;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

public class DecidePrefs extends Store{
    protected int selectedIndex;
    protected Map<Integer, String> items = new LinkedHashMap<>();

    public DecidePrefs(WeakReference<StoreView> viewWeak) {
        super(viewWeak);
        loadDecidePrefs();
    }

    // The preference holds a comma-separated list; each entry is stored under its position.
    protected void loadDecidePrefs() {
        ConfigStore cs = ConfigStore.getDefault();
        String packed = cs.getString(getPrefKey(),"");
        if(!StringChecks.isEmpty(packed)){
            // For "a,b,c" this gives items {0:a, 1:b, 2:c} and leaves selectedIndex at 2. A
            // missing or empty value leaves items empty and selectedIndex at 0.
            String[] arr = packed.split(",");
            selectedIndex = 0;
            for(int i= 0; i < arr.length; i++){
                selectedIndex = i;
                items.put(selectedIndex, arr[i]);
            }
        }
    }

    protected String getPrefKey(){
        // With fake id "42" the key is "42_pref_decide", so each user reads a separate list.
        return String.format("%s_pref_decide", ServiceLocator.getService(UserService.class).getMyProfile().getFakeId());
    }
}
