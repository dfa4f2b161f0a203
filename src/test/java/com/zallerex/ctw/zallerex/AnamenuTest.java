/*
 * Checks the launcher screen under Robolectric: two starts leave exactly one settings row holding
 * the first-start values, and each of its four buttons starts an intent that the package manager
 * resolves to the matching screen class.
 */
package com.zallerex.ctw.zallerex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnamenuTest {

    @Test
    public void ilkAcilistaAyarSatiriniYazarVeDugmelerEkranlariAcar() {
        anamenu menu = Robolectric.buildActivity(anamenu.class).setup().get();
        // A second start runs onCreate again; since row 1 now exists, the count checked below must
        // stay 1 and not become 2.
        Robolectric.buildActivity(anamenu.class).setup();

        Cursor satir = new defaultveritabani(menu).getReadableDatabase().rawQuery("SELECT * FROM veriler", null);
        assertEquals(1, satir.getCount());
        satir.moveToFirst();
        assertEquals(1, satir.getInt(satir.getColumnIndex("veri_id")));
        assertEquals("1", satir.getString(satir.getColumnIndex("mod")));
        assertEquals(90, satir.getInt(satir.getColumnIndex("süre")));
        assertEquals("İkinci Takım", satir.getString(satir.getColumnIndex("ikinci_takim")));
        satir.close();

        int[] dugmeler = {R.id.baslaButton, R.id.ayarlarButton, R.id.modlarButton, R.id.hakkindaButton};
        Class<?>[] ekranlar = {basla.class, ayarlar.class, modlar.class, hakkinda.class};
        // Buttons and screens pair by index; each click's intent carries only an action, so
        // resolveActivity finds the class through the registered intent filters.
        for (int i = 0; i < dugmeler.length; i++) {
            menu.findViewById(dugmeler[i]).performClick();
            Intent acilan = shadowOf(menu).getNextStartedActivity();
            assertEquals(ekranlar[i].getName(),
                    menu.getPackageManager().resolveActivity(acilan, 0).activityInfo.name);
        }
    }
}
