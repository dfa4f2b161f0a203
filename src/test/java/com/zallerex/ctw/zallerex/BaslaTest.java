/*
 * Drives the game screen on Robolectric's paused main looper. A helper stores the mode, team names
 * and round length in the settings database, opens the game and confirms its start dialog. The
 * tests then press the answer buttons, move the fake clock forward and compare the screen text
 * with rows read straight from the card database. They cover scoring, the pass limit, pausing
 * across lifecycle changes and the back dialog, turns at the end of a round, and which deck the
 * saved mode picks.
 */
package com.zallerex.ctw.zallerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BaslaTest {

    basla oyun;
    ActivityController<basla> kontrol;

    /** Starts the app, saves the mode and round length and opens the game at its start dialog. */
    private AlertDialog oyunuAc(String mod, int saniye) {
        anamenu menu = Robolectric.buildActivity(anamenu.class).setup().get();
        defaultveritabani ayar = new defaultveritabani(menu);
        // Mode "1" is expected to pick the argo deck and "0" the normal deck, as
        // kayitliModDesteyiSecer asserts; both values go into row 1 before the game reads them.
        ayar.modEkle(mod);
        ayar.bilgiEkle("Kırmızılar", "Maviler", saniye);
        kontrol = Robolectric.buildActivity(basla.class).setup();
        oyun = kontrol.get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sıradaki takım: Kırmızılar", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private void oyunuBaslat(String mod, int saniye) {
        dugmeyeBas(oyunuAc(mod, saniye), AlertDialog.BUTTON_POSITIVE);
    }

    static void dugmeyeBas(AlertDialog dialog, int dugme) {
        dialog.getButton(dugme).performClick();
        // Clicks only queue work on the paused looper; idling runs it so the screen reflects the
        // choice before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String yazi(int id) {
        return ((TextView) oyun.findViewById(id)).getText().toString();
    }

    private void bas(int id) {
        oyun.findViewById(id).performClick();
    }

    private void bekle(int saniye) {
        // idleFor moves Robolectric's clock forward and runs every task due in that span, so a
        // round's seconds pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(saniye));
    }

    /** The row of the deck whose main word is on screen, upper-cased as the game shows it. */
    private String[] gosterilenKart(String deste) {
        // Scans the whole deck by column position: column 1 is matched against the upper-cased
        // main word and columns 2 to 5 are returned as its forbidden words; if no row matches, the
        // result is null.
        Cursor c = new veritabani(oyun).getReadableDatabase().rawQuery("SELECT * FROM " + deste, null);
        String[] kart = null;
        while (kart == null && c.moveToNext()) {
            if (c.getString(1).toUpperCase().equals(yazi(R.id.anaKelimeText))) {
                kart = new String[]{c.getString(2).toUpperCase(), c.getString(3).toUpperCase(),
                        c.getString(4).toUpperCase(), c.getString(5).toUpperCase()};
            }
        }
        c.close();
        return kart;
    }

    @Test
    public void baslaKartGosterirVeKayitliSureyiSayar() {
        oyunuBaslat("1", 60);
        assertEquals("Mod: Tabu Argoo", yazi(R.id.modText));
        String[] yasaklar = gosterilenKart("argo");
        // The forbidden words are expected on one view, one per line, in table order; one second
        // of fake time then takes 01:00 to 00:59.
        assertEquals(String.join("\n", yasaklar), yazi(R.id.yasakText1));
        assertEquals("01:00", yazi(R.id.sayacText));
        bekle(1);
        assertEquals("00:59", yazi(R.id.sayacText));
    }

    @Test
    public void dogruTabuVePasKurallari() {
        oyunuBaslat("1", 60);
        String kart = yazi(R.id.anaKelimeText);
        bas(R.id.rightimg);
        assertTrue(yazi(R.id.takimText1).contains("Skor:1"));
        // Java evaluates the old kart before the assignment, so this checks that the card changed
        // and keeps the new one for the next comparison.
        assertNotEquals(kart, kart = yazi(R.id.anaKelimeText));
        bas(R.id.tabuimg);
        bas(R.id.tabuimg);
        // Two tabus after one correct answer take team one from 1 to -1, one point each, and leave
        // team two at 0.
        assertTrue(yazi(R.id.takimText1).contains("Skor:-1"));
        assertTrue(yazi(R.id.takimText2).contains("Skor:0"));
        assertNotEquals(kart, kart = yazi(R.id.anaKelimeText));

        for (int i = 0; i < 3; i++) {
            bas(R.id.pasimg);
            assertNotEquals(kart, kart = yazi(R.id.anaKelimeText));
        }
        assertTrue(yazi(R.id.takimText1).contains("Pas Hakkı:0"));
        // With all three passes spent, a fourth press only shows the toast and the card stays.
        bas(R.id.pasimg);
        assertEquals(" Pas hakkınız bitti", ShadowToast.getTextOfLatestToast());
        assertEquals(kart, yazi(R.id.anaKelimeText));
    }

    @Test
    public void duraklatmaSaatiVeDugmeleriDurdurur() {
        AlertDialog baslangic = oyunuAc("1", 60);
        // Leaving the app while the start dialog waits does not disable the buttons.
        kontrol.pause().resume();
        dugmeyeBas(baslangic, AlertDialog.BUTTON_POSITIVE);
        assertTrue(oyun.findViewById(R.id.rightimg).isClickable());
        // Five seconds of a 60-second round pass before the pause.
        bekle(5);
        bas(R.id.pauseButton);
        // Leaving the app while paused keeps the clock stopped.
        kontrol.pause().resume();
        assertEquals("Süre durduruldu", yazi(R.id.sayacText));
        assertFalse(oyun.findViewById(R.id.rightimg).isClickable());
        assertFalse(oyun.findViewById(R.id.tabuimg).isClickable());
        assertFalse(oyun.findViewById(R.id.pasimg).isClickable());
        // Ten seconds of fake time while paused must not change the label.
        bekle(10);
        assertEquals("Süre durduruldu", yazi(R.id.sayacText));
        bas(R.id.pauseButton);
        assertTrue(oyun.findViewById(R.id.rightimg).isClickable());
        // About 55 seconds were left at the pause: the clock neither ran on nor started again.
        bekle(54);
        // Resuming with 55 left, 54 more seconds must leave 1 second on the clock, and the next
        // second must end the round.
        assertNotEquals("Süre bitti", yazi(R.id.sayacText));
        bekle(1);
        assertEquals("Süre bitti", yazi(R.id.sayacText));
        // Confirms the end-of-round dialog the same way as the start dialog, so a new round runs
        // for the back-button checks.
        dugmeyeBas(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);

        // Back while paused keeps the clock stopped, and "Hayır" leaves it so.
        bas(R.id.pauseButton);
        oyun.onBackPressed();
        dugmeyeBas(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        bekle(5);
        assertEquals("Süre durduruldu", yazi(R.id.sayacText));

        // Back pauses and asks; "Evet" leaves the game.
        bas(R.id.pauseButton);
        oyun.onBackPressed();
        assertEquals("Süre durduruldu", yazi(R.id.sayacText));
        dugmeyeBas(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(oyun.isFinishing());
    }

    @Test
    public void sureBitinceSiraOburTakimaGecerVePaslarDolar() {
        oyunuBaslat("1", 30);
        bas(R.id.pasimg);
        bas(R.id.pasimg);
        // Two passes are spent, then the whole 30-second round runs out.
        bekle(30);
        assertEquals("Süre bitti", yazi(R.id.sayacText));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sıradaki takım: Maviler", shadowOf(dialog).getMessage().toString());
        dugmeyeBas(dialog, AlertDialog.BUTTON_POSITIVE);
        bas(R.id.rightimg);
        assertTrue(yazi(R.id.takimText2).contains("Skor:1"));
        assertTrue(yazi(R.id.takimText1).contains("Skor:0"));

        bekle(30);
        // The message is read again from the dialog captured after round one, so the test expects
        // that same dialog to be shown for the next turn; team one's passes are back to 3 after
        // two were used.
        assertEquals("Sıradaki takım: Kırmızılar", shadowOf(dialog).getMessage().toString());
        assertTrue(yazi(R.id.takimText1).contains("Pas Hakkı:3"));
    }

    @Test
    public void kayitliModDesteyiSecer() {
        oyunuBaslat("0", 90);
        assertEquals("Mod: Tabu", yazi(R.id.modText));
        // 446 correct answers draw 446 cards, and the set of shown words must equal every word of
        // the normal table, so no deck word may be missed within that many draws.
        assertEquals(tumDeste("normal"), oynananKartlar(446));

        oyunuBaslat("1", 90);
        // A second game in the same test, with mode "1", must run through all 528 argo words the
        // same way.
        assertEquals(tumDeste("argo"), oynananKartlar(528));
    }

    private Set<String> tumDeste(String deste) {
        Set<String> kelimeler = new HashSet<>();
        Cursor c = new veritabani(oyun).getReadableDatabase().rawQuery("SELECT kelime FROM " + deste, null);
        while (c.moveToNext()) {
            kelimeler.add(c.getString(0).toUpperCase());
        }
        c.close();
        return kelimeler;
    }

    /**
     * Records the main word before each correct answer, which moves on to the next card.
     */
    private Set<String> oynananKartlar(int adet) {
        Set<String> kelimeler = new HashSet<>();
        for (int i = 0; i < adet; i++) {
            kelimeler.add(yazi(R.id.anaKelimeText));
            bas(R.id.rightimg);
        }
        return kelimeler;
    }
}
