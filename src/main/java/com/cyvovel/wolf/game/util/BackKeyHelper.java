/*
 * Lets a fragment built on the framework Fragment class close itself with the back key by popping
 * its activity's fragment back stack.
 */
package com.cyvovel.wolf.game.util;

import android.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

public class BackKeyHelper {

    /**
     * Call this only once the fragment has its view. Focus is forced so the view gets key events.
     * Only a released back key is consumed; other keys pass through.
     */
    public static void installBackKey(final Fragment fragment) {
        View view = fragment.getView();
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    fragment.getActivity().getFragmentManager().popBackStack();
                    return true;
                }

                return false;
            }
        });
    }

    public static void popBack(final Fragment fragment) {
        fragment.getActivity().getFragmentManager().popBackStack();
    }


}
