/*
 * Checks the settings screen: values saved through its form reach the game's start dialog, team
 * labels and clock, and saving with blank names writes the default names back to row 1.
 */
package com.zallerex.ctw.zallerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AyarlarTest {

    private ayarlar ayarlariAc() {
        // The launcher runs first so that row 1 exists before the settings screen reads or writes
        // it.
        Robolectric.buildActivity(anamenu.class).setup();
        return Robolectric.buildActivity(ayarlar.class).setup().get();
    }

    @Test
    public void kaydedilenAyarlarOyundaKullanilir() {
        ayarlar ekran = ayarlariAc();
        ((EditText) ekran.findViewById(R.id.birinciTakim)).setText("Aslanlar");
        ((EditText) ekran.findViewById(R.id.ikinciTakim)).setText("Kartallar");
        ((SeekBar) ekran.findViewById(R.id.seekBar)).setProgress(45);
        // Moving the bar to 45 relabels it in seconds with the "sn" suffix before anything is
        // saved.
        assertEquals("45 sn", ((TextView) ekran.findViewById(R.id.zamanTextView)).getText().toString());
        ekran.findViewById(R.id.ekleButton).performClick();
        assertEquals("Ayarlar kaydedildi", ShadowToast.getTextOfLatestToast());
        assertTrue(ekran.isFinishing());

        // A new game reads the saved row: the first team is named in the dialog, the second on
        // takimText2, and 45 seconds is shown as mm:ss, 00:45.
        basla oyun = Robolectric.buildActivity(basla.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sıradaki takım: Aslanlar", shadowOf(dialog).getMessage().toString());
        BaslaTest.dugmeyeBas(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(((TextView) oyun.findViewById(R.id.takimText2)).getText().toString().startsWith("Kartallar"));
        assertEquals("00:45", ((TextView) oyun.findViewById(R.id.sayacText)).getText().toString());
    }

    @Test
    public void bosAdlarVarsayilanaDoner() {
        ayarlar ekran = ayarlariAc();
        // Saves with the name fields left empty and the bar untouched; the test expects both
        // default names and a round of 90 seconds.
        ekran.findViewById(R.id.ekleButton).performClick();

        Cursor satir = new defaultveritabani(ekran).defaultVeriOku("1");
        satir.moveToFirst();
        assertEquals("Birinci Takım", satir.getString(satir.getColumnIndex("birinci_takim")));
        assertEquals("İkinci Takım", satir.getString(satir.getColumnIndex("ikinci_takim")));
        assertEquals(90, satir.getInt(satir.getColumnIndex("süre")));
        satir.close();
    }
}
