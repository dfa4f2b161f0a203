/*
 * Checks the mode screen, which switches the mod column of row 1 and guards that switch with an
 * optional password and hint. sifreKoy walks the password form through each rejection before a
 * valid save. The tests then unlock with the password, change it using the old one, and switch
 * without any password. Results are read back from the settings row or from the latest toast.
 */
package com.zallerex.ctw.zallerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModlarTest {

    static final String COK_UZUN = "Şifre çok uzun, lütfen daha kısa bir şifre giriniz...";
    modlar ekran;

    private void ac() {
        ekran = Robolectric.buildActivity(modlar.class).setup().get();
    }

    private void yaz(int id, String metin) {
        ((EditText) ekran.findViewById(id)).setText(metin);
    }

    private void bas(int id) {
        ekran.findViewById(id).performClick();
    }

    /**
     * getString also works on numeric columns, so mod comes back as the text "0" or "1", and a
     * NULL column gives null.
     */
    private String kayit(String sutun) {
        Cursor satir = new defaultveritabani(ekran).defaultVeriOku("1");
        satir.moveToFirst();
        String deger = satir.getString(satir.getColumnIndex(sutun));
        satir.close();
        return deger;
    }

    /** Opens the app, switches the mode off and stores password 12 with its hint through the form. */
    private void sifreKoy() {
        Robolectric.buildActivity(anamenu.class).setup();
        ac();
        // The first start stores mod "1", so the switch begins on and one click turns it off.
        assertTrue(((Switch) ekran.findViewById(R.id.onOffSwitch)).isChecked());
        bas(R.id.onOffSwitch);
        assertEquals("0", kayit("mod"));
        // Answering yes to the dialog opens the password form, whose second password field becomes
        // visible.
        BaslaTest.dugmeyeBas(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, ekran.findViewById(R.id.sifreText2).getVisibility());

        // Each save below fails for one reason in turn: empty fields, an 11-character password,
        // mismatched entries, and an empty hint. The last one shows no toast, so the stored
        // password is checked instead.
        bas(R.id.kaydetButton);
        assertEquals("Lütfen yukarıdaki alanları eksiksiz doldurunuz", ShadowToast.getTextOfLatestToast());
        yaz(R.id.sifreText1, "12345678901");
        yaz(R.id.sifreText2, "12345678901");
        yaz(R.id.ipUcuText, "on iki");
        bas(R.id.kaydetButton);
        assertEquals(COK_UZUN, ShadowToast.getTextOfLatestToast());
        yaz(R.id.sifreText1, "12");
        yaz(R.id.sifreText2, "13");
        bas(R.id.kaydetButton);
        assertEquals(" Şifre doğrulaması başarısız...", ShadowToast.getTextOfLatestToast());
        yaz(R.id.sifreText2, "12");
        yaz(R.id.ipUcuText, "");
        bas(R.id.kaydetButton);
        assertNull(kayit("sifre"));
        yaz(R.id.ipUcuText, "on iki");
        bas(R.id.kaydetButton);
        // Password 12 with hint "on iki" passes every check and is stored in row 1.
        assertEquals("Şifre alındı", ShadowToast.getTextOfLatestToast());
        assertEquals("12", kayit("sifre"));
        assertEquals("on iki", kayit("ipucu"));
    }

    @Test
    public void sifreliModYalnizcaDogruSifreyleAcilir() {
        // Switched on again on the same screen, right after the password was saved.
        sifreKoy();
        bas(R.id.onOffSwitch);
        // Turning the switch on while a password exists shows the confirm button instead of
        // switching at once.
        assertEquals(View.VISIBLE, ekran.findViewById(R.id.onaylaButton).getVisibility());
        yaz(R.id.sifreText1, "12345678901");
        bas(R.id.onaylaButton);
        yaz(R.id.sifreText1, "99");
        for (int i = 0; i < 2; i++) {
            bas(R.id.onaylaButton);
        }
        // After three failed confirms, one too long and two wrong, the latest toast shows the
        // saved hint and the mode is still off.
        assertEquals("Şifre için belirlediğiniz ipucu: on iki", ShadowToast.getTextOfLatestToast());
        assertEquals("0", kayit("mod"));
        yaz(R.id.sifreText1, "12");
        bas(R.id.onaylaButton);
        assertEquals("1", kayit("mod"));
        assertEquals(View.VISIBLE, ekran.findViewById(R.id.oyunaDonButton).getVisibility());
    }

    @Test
    public void sifreEskisiyleDegisir() {
        sifreKoy();
        ac();
        bas(R.id.onOffSwitch);
        bas(R.id.degisButton);
        yaz(R.id.sifreText1, "12345678901");
        yaz(R.id.yenisifreText, "34");
        yaz(R.id.ipUcuText, "otuz dört");
        bas(R.id.yaniSifreButton);
        // An old password that is too long is reported as wrong, not as too long, while a new one
        // of 11 characters is rejected as too long.
        assertEquals("Şifre yanlış, lütfen tekrar deneyin...", ShadowToast.getTextOfLatestToast());
        yaz(R.id.sifreText1, "12");
        yaz(R.id.yenisifreText, "12345678901");
        bas(R.id.yaniSifreButton);
        assertEquals(COK_UZUN, ShadowToast.getTextOfLatestToast());
        yaz(R.id.yenisifreText, "34");
        bas(R.id.yaniSifreButton);
        assertEquals("Şifre değiştirme işlemi başarılı", ShadowToast.getTextOfLatestToast());
        assertEquals("34", kayit("sifre"));
        assertEquals("otuz dört", kayit("ipucu"));
        // A successful change also stores the new hint, turns the mode on and closes the screen.
        assertEquals("1", kayit("mod"));
        assertTrue(ekran.isFinishing());
    }

    @Test
    public void sifresizModHemenAcilirVeOyunaDonulur() {
        Robolectric.buildActivity(anamenu.class).setup();
        ac();
        bas(R.id.onOffSwitch);
        // No password is set in this test, so answering no to the dialog just closes the screen.
        BaslaTest.dugmeyeBas(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(ekran.isFinishing());

        ac();
        bas(R.id.onOffSwitch);
        // Without a password, switching on stores mode "1" at once.
        assertEquals("1", kayit("mod"));
        bas(R.id.oyunaDonButton);
        assertEquals("android.intent.action.basla", shadowOf(ekran).getNextStartedActivity().getAction());
    }
}
