/*
 * Remembers the last phase it faded to, so a call fades only on a change: from day, show(bg, true)
 * runs startTransition, and a second show(bg, true) does nothing. Use one instance per drawable,
 * since its state describes a single background.
 */
package com.cyvovel.wolf.game.util;

import android.graphics.drawable.TransitionDrawable;

/**
 * Fades a day/night background, a TransitionDrawable whose first layer is day and second night,
 * over 3000 ms, and only when the phase differs from the one it shows (day at first): a repeated
 * day or night leaves it as it is.
 */
public class DayNightFade {
    private boolean showingNight;

    public void show(TransitionDrawable background, boolean night) {
        if (night != showingNight) {
            if (night) {
                background.startTransition(3000);
            } else {
                background.reverseTransition(3000);
            }
            showingNight = night;
        }
    }
}
