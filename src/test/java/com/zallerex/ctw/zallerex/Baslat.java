package com.zallerex.ctw.zallerex;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs the launcher screen under Robolectric, the app's host here, and
 * prints its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class Baslat {

    @Test
    public void anamenu() {
        anamenu menu = Robolectric.buildActivity(anamenu.class).setup().visible().get();
        int[] dugmeler = {R.id.baslaButton, R.id.ayarlarButton, R.id.modlarButton, R.id.hakkindaButton};
        for (int id : dugmeler) {
            System.out.println("[" + ((Button) menu.findViewById(id)).getText() + "]");
        }
    }
}
