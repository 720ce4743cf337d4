/*
 * Base activity that fills deleteMenuCreator during onCreate, but only when isDeleteEnabled
 * returns true. The parent's onCreate runs first, and the field stays null while deletion is off.
 */
package com.cyvovel.wolf.home.im;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.e.b_2;
import com.e.d;
import com.e.e;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.util.DimenUtil;
import com.cyvovel.wolf.resources.BaseReportActivity;

public abstract class SwipeMenuBase<T extends Store> extends BaseReportActivity<T>{
    protected d deleteMenuCreator;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if(isDeleteEnabled()){
            initDeleteMenu();
        }
    }

    /**
     * Returns false here, so deleteMenuCreator is never built unless a subclass overrides this to
     * return true.
     */
    protected boolean isDeleteEnabled() {
        return false;
    }

    private void initDeleteMenu() {
        deleteMenuCreator = new d(){
            @Override
            public void a(b_2 menu) {
                e deleteItem = new e(getApplicationContext());
                deleteItem.a(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.c(DimenUtil.dpToPx(BaseApp.gContext,70.0F));
                // set item title
                deleteItem.a("删除");
                // set item title fontsize
                deleteItem.a(16);
                // set item title font color
                deleteItem.b(Color.WHITE);


                // add to menu
                menu.a(deleteItem);
            }
        };
    }


}
