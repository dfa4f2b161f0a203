/*
 * Settings screen for an adult-content mode flag and an optional numeric password that guards it,
 * all kept in row 1 of defaultveritabani. onCreate reads that row to set the switch, and
 * OnSwitchClick drives the rest. Turning the switch off writes mode 0 at once and, if no password
 * exists, offers to create one. Turning it on writes mode 1 directly when there is no password;
 * otherwise it shows a prompt whose confirm and change buttons write mode 1 only after the digits
 * match. The handlers share sifre, ipucu and sayac, and view visibility decides which controls are
 * reachable.
 */
package com.zallerex.ctw.zallerex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigInteger;

public class modlar extends Activity {

    /**
     * Built during field initialisation with the activity as its context. SQLiteOpenHelper opens
     * the database only on the first read or write, which first happens in onCreate.
     */
    defaultveritabani db2 = new defaultveritabani(this);
    /**
     * sifre holds the stored password from row 1, or null while none is saved. OnSwitchClick
     * branches on that null, and the save, confirm and change handlers refresh it.
     */
    String mode,sifre,sorgu,yenisifre,ipucu;
    /**
     * Counts failed password attempts across the confirm and change handlers and is never reset in
     * this activity; once it passes 2, the hint is shown. Saving a password also adds 1, so from 0
     * a save followed by two wrong tries reaches 3.
     */
    int sayac=0;
    boolean on;
    WebView webView;
    Button kaydetButton,onaylaButton,sifreDegisButton,oyunaDonButton,yeniSifreButton;
    TextView sifreText1,ipUcuText,yenisifreText,sifreText2;
    /**
     * Created only when the switch is turned off while no password is stored.
     */
    AlertDialog dialog;
    Switch onOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.modlar);


        //Reklam

        AdView ad = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);


        //Tanımlamalar

        onOff = (Switch) findViewById(R.id.onOffSwitch);

        sifreText1 = (TextView) findViewById(R.id.sifreText1);
        sifreText2 = (TextView) findViewById(R.id.sifreText2);
        ipUcuText = (TextView) findViewById(R.id.ipUcuText);
        kaydetButton = (Button) findViewById(R.id.kaydetButton);
        onaylaButton = (Button) findViewById(R.id.onaylaButton);
        oyunaDonButton= (Button) findViewById(R.id.oyunaDonButton);
        sifreDegisButton = (Button) findViewById(R.id.degisButton);
        yenisifreText = (EditText) findViewById(R.id.yenisifreText);
        yeniSifreButton = (Button) findViewById(R.id.yaniSifreButton);

        webView = (WebView) findViewById(R.id.webView);
        // Shows a bundled HTML notice from the app's assets, with its vertical scroll bar hidden.
        webView.setVerticalScrollBarEnabled(false);

        webView.loadUrl("file:///android_asset/uyari.html");


        //Şifre varmı yokmu kontrol ediyoruz, modu okuyup anahtarı ayarlıyoruz.

        Cursor cevap = db2.defaultVeriOku("1");

        if (cevap.getCount() > 0) {
            // veri_id is the primary key, so this loop runs at most once.
            while (cevap.moveToNext()) {

                sifre = cevap.getString(cevap.getColumnIndex("sifre"));
                ipucu = cevap.getString(cevap.getColumnIndex("ipucu"));
                mode = cevap.getString(cevap.getColumnIndex("mod"));

                // Mode is stored as text, "1" or "0". Only 1 checks the switch; any other number
                // leaves it off.
                int k = Integer.valueOf(mode);

                if (k == 1) {
                    onOff.setText("+18 Modu Açık");
                    onOff.setChecked(true);
                } else {
                    onOff.setText("+18 Modu Kapalı");
                    onOff.setChecked(false);
              }
          }
     }
        cevap.close();


        //Şifre kaydet butonu tanımladık

        kaydetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All three fields must be filled before anything is parsed. An empty field stops
                // here with a reminder toast.
                if (String.valueOf(sifreText1.getText()).isEmpty() == true || String.valueOf(sifreText2.getText()).isEmpty() == true ||
                        String.valueOf(ipUcuText.getText()).isEmpty() == true) {

                    Toast.makeText(getApplicationContext(),"Lütfen yukarıdaki alanları eksiksiz doldurunuz",Toast.LENGTH_SHORT).show();

                }

                else {

                    // Both entries are compared as numbers, so "0012" matches "12" and "12" is
                    // stored; a value above 2147483647 is refused as too long.
                    int k, l;
                    try {
                        k = Integer.valueOf(String.valueOf(sifreText1.getText())); l = Integer.valueOf(String.valueOf(sifreText2.getText()));
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), "Şifre çok uzun, lütfen daha kısa bir şifre giriniz...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String ipucu = ipUcuText.getText().toString();


                    if (k == l && ipucu.isEmpty() ) {
                        Toast.makeText(getApplicationContext(), "İpucu girmenizi öneririz...", Toast.LENGTH_SHORT).show();}

                    else if (k != l) {
                            Toast.makeText(getApplicationContext(), " Şifre doğrulaması başarısız...", Toast.LENGTH_SHORT).show();
                        } else if (k == l && !ipucu.isEmpty() == true) {
                            // The field is updated along with the row, so a later OnSwitchClick
                            // takes the password path without reading the database again.
                            sifre = String.valueOf(k);
                            modlar.this.ipucu = ipucu;
                            db2.sifreEkle(sifre, ipucu);
                            sayac = sayac + 1;
                            // Hides the entry form and leaves only the return button, which ends
                            // the setup flow.
                            sifreText1.setVisibility(View.INVISIBLE);
                            sifreText2.setVisibility(View.INVISIBLE);
                            ipUcuText.setVisibility(View.INVISIBLE);
                            kaydetButton.setVisibility(View.INVISIBLE);

                            Toast.makeText(getApplicationContext(), "Şifre alındı", Toast.LENGTH_SHORT).show();

                            oyunaDonButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });


        //oyunaDön Butonuna tıklanıldığında

        oyunaDonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts the next screen by a custom action string, then finishes so back
                // navigation does not return here.
                startActivity(new Intent("android.intent.action.basla"));
                finish();


            }
        });
    }

    /**
     * Casts its argument to Switch, so it must receive the switch view. It reads the checked state
     * the tap has already set.
     */
    public void OnSwitchClick(View view) {

        on = ((Switch) view).isChecked();

         if (on) {

             // With a password, turning the switch on only opens the prompt. The stored mode stays
             // unchanged until the confirm or change handler matches the password.
             if (sifre != null) {

                 sifreText1.setVisibility(View.VISIBLE);
                 onaylaButton.setVisibility(View.VISIBLE);
                 sifreDegisButton.setVisibility(View.VISIBLE);
                 sifreText1.setHint("Şifreyi giriniz");

                 oyunaDonButton.setVisibility(View.INVISIBLE);


                 // These listeners are assigned again on every switch-on. setOnClickListener
                 // replaces the previous listener, so they do not pile up.
                 sifreDegisButton.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {


                         // Reuses sifreText1 for the old password and ipUcuText for the new hint,
                         // and the handler below reads them in those roles.
                         sifreText1.setHint("Eski şifreyi giriniz");
                         ipUcuText.setHint("Yeni ipucunu giriniz");

                         ipUcuText.setVisibility(View.VISIBLE);
                         yenisifreText.setVisibility(View.VISIBLE);
                         yeniSifreButton.setVisibility(View.VISIBLE);
                         sifreDegisButton.setVisibility(View.INVISIBLE);
                     }
                 });


                 yeniSifreButton.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {

                         // An empty old or new password counts as a failed attempt and adds to
                         // sayac.
                         if (String.valueOf(sifreText1.getText()).isEmpty() == true || String.valueOf(yenisifreText.getText()).isEmpty() == true) {

                             sayac = sayac + 1;
                             Toast.makeText(getApplicationContext(), "Şifre yanlış, lütfen tekrar deneyin...", Toast.LENGTH_SHORT).show();

                             // The hint is read again from row 1 before it is shown, so it is the
                             // latest saved value. Example: from 0, the third empty submit makes
                             // sayac 3 and shows the hint.
                             if (sayac > 2){

                                 Cursor ip = db2.defaultVeriOku("1");

                                 if (ip.getCount() > 0) {
                                     while (ip.moveToNext()) {

                                         ipucu = ip.getString(ip.getColumnIndex("ipucu"));

                                     }
                                 }
                                 ip.close();
                                 Toast.makeText(getApplicationContext(), "Eski şifre için belirlediğiniz ipucu: " + ipucu,Toast.LENGTH_SHORT).show();

                             }

                         } else {
                             // Parsed before the old password is checked, so a new password that
                             // is too long is refused even when the old one is wrong.
                             int yeniSifre;
                             try {
                                 yeniSifre = Integer.valueOf(String.valueOf(yenisifreText.getText()));
                             } catch (NumberFormatException e) {
                                 Toast.makeText(getApplicationContext(), "Şifre çok uzun, lütfen daha kısa bir şifre giriniz...", Toast.LENGTH_SHORT).show();
                                 return;
                             }

                             Cursor cevap = db2.defaultVeriOku("1");

                             if (cevap.getCount() > 0) {
                                 while (cevap.moveToNext()) {

                                     sifre = cevap.getString(cevap.getColumnIndex("sifre"));
                                     ipucu = cevap.getString(cevap.getColumnIndex("ipucu"));

                                     // Passwords saved on this screen are written from an int, so
                                     // this parse succeeds for them; the typed one may be longer.
                                     int k = Integer.valueOf(sifre);
                                     // BigInteger accepts typed digits of any length without
                                     // overflow, and equals compares values, so "007" matches a
                                     // stored "7".
                                     BigInteger l = new BigInteger(String.valueOf(sifreText1.getText()));

                                     if (l.equals(BigInteger.valueOf(k))) {

                                         // Writes the new password and the new hint together,
                                         // replacing both columns of row 1.
                                         db2.sifreEkle(String.valueOf(yeniSifre), String.valueOf(ipUcuText.getText()));

                                         Toast.makeText(getApplicationContext(), "Şifre değiştirme işlemi başarılı", Toast.LENGTH_SHORT).show();

                                         sifreText1.setVisibility(View.INVISIBLE);
                                         yenisifreText.setVisibility(View.INVISIBLE);
                                         ipUcuText.setVisibility(View.INVISIBLE);

                                         // A successful change also turns the mode on: the switch
                                         // and the stored mode both become 1.
                                         onOff.setChecked(true);
                                         onOff.setText("+18 Modu Açık");
                                         db2.modEkle("1");


                                         // Closes the screen right away instead of offering the
                                         // return button as the confirm path does.
                                         finish();


                                     } else {

                                         sayac = sayac + 1;
                                         Toast.makeText(getApplicationContext(), "Şifre yanlış, lütfen tekrar deneyin...", Toast.LENGTH_SHORT).show();

                                         if (sayac > 2)
                                             Toast.makeText(getApplicationContext(), "Şifre için belirlediğiniz ipucu: " + ipucu,Toast.LENGTH_SHORT).show();


                                     }
                                 }
                             }
                             cevap.close();
                         }
                     }
                 });


                 // Checks the typed value against a fresh read of row 1, not against the sifre
                 // value cached in onCreate.
                 onaylaButton.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {

                         if (String.valueOf(sifreText1.getText()).isEmpty() == true) {

                             sayac = sayac + 1;
                             Toast.makeText(getApplicationContext(), "Şifre yanlış, lütfen tekrar deneyin...", Toast.LENGTH_SHORT).show();

                             // An empty entry also counts as a failure. The hint shown is the
                             // cached ipucu field, taken from the last read of row 1.
                             if (sayac > 2)
                                 Toast.makeText(getApplicationContext(), "Şifre için belirlediğiniz ipucu: " + ipucu,Toast.LENGTH_SHORT).show();

                         } else {

                             Cursor cevap = db2.defaultVeriOku("1");

                             if (cevap.getCount() > 0) {
                                 while (cevap.moveToNext()) {

                                     sifre = cevap.getString(cevap.getColumnIndex("sifre"));
                                     ipucu = cevap.getString(cevap.getColumnIndex("ipucu"));

                                     int k = Integer.valueOf(sifre);
                                     BigInteger l = new BigInteger(String.valueOf(sifreText1.getText()));

                                     if (l.equals(BigInteger.valueOf(k))) {

                                         // Updates the mode field and row 1 together, then clears
                                         // and hides the prompt and offers the return button.
                                         mode = "1";
                                         db2.modEkle(mode);


                                         onOff.setText("+18 Modu Açık");
                                         onOff.setChecked(true);
                                         sifreText1.setText("");
                                         sifreText1.setVisibility(View.INVISIBLE);
                                         onaylaButton.setVisibility(View.INVISIBLE);
                                         sifreDegisButton.setVisibility(View.INVISIBLE);

                                         oyunaDonButton.setVisibility(View.VISIBLE);

                                     } else {

                                         sayac = sayac + 1;
                                         Toast.makeText(getApplicationContext(), "Şifre yanlış, lütfen tekrar deneyin...", Toast.LENGTH_SHORT).show();

                                         if (sayac > 2)
                                             Toast.makeText(getApplicationContext(), "Şifre için belirlediğiniz ipucu: " + ipucu,Toast.LENGTH_SHORT).show();


                                     }
                                 }
                             }
                             cevap.close();
                         }
                     }
                 });


             } else {

                 // With no password there is no check, and mode 1 is written at once.
                 mode = "1";
                 db2.modEkle(mode);
                 Toast.makeText(getApplicationContext(), "+18 açık", Toast.LENGTH_SHORT).show();
                 onOff.setText("+18 Modu açık");
             }


         } else {

             // Switching off needs no password: the password controls are hidden and mode 0 is
             // written before anything else.
             sifreText2.setVisibility(View.INVISIBLE);
             sifreText1.setVisibility(View.INVISIBLE);
             onaylaButton.setVisibility(View.INVISIBLE);
             ipUcuText.setVisibility(View.INVISIBLE);
             sifreDegisButton.setVisibility(View.INVISIBLE);
             yeniSifreButton.setVisibility(View.INVISIBLE);

             mode = "0";
             db2.modEkle(mode);

             Cursor cevap = db2.defaultVeriOku("1");

             if (cevap.getCount() > 0) {
                 while (cevap.moveToNext()) {

                     // sorgu, kept apart from sifre, records whether row 1 holds a password right
                     // now, and stays null when it holds none.
                     sorgu = cevap.getString(cevap.getColumnIndex("sifre"));

                 }

             }
             cevap.close();

             if (sorgu == null) {
                 // With no password stored, a dialog offers to create one. Evet reveals the save
                 // form handled by kaydetButton, and Hayır closes the screen.
                 dialog = new AlertDialog.Builder(this).create();
                 dialog.setTitle("Modu tekrar açmak için şifre koymak ister misiniz?");
                 dialog.setIcon(R.drawable.ic_launcher);
                 dialog.setMessage("+18 içerikli kelimeleri başkasının görmesini istemiyorsanız şifre koymanızı öneririz.");


                 dialog.setButton("Evet",  new DialogInterface.OnClickListener() {
                     @Override
                      public void onClick(DialogInterface dialog, int which) {

                         sifreText1.setVisibility(View.VISIBLE);
                         sifreText2.setVisibility(View.VISIBLE);
                         ipUcuText.setVisibility(View.VISIBLE);
                         kaydetButton.setVisibility(View.VISIBLE);


                     }
                 });

                 dialog.setButton2("Hayır",  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        finish();
                    }
                });

                dialog.show();


            }

            // Runs whether or not the dialog was shown. show() does not block, so this line runs
            // while the dialog is still open.
            onOff.setText("+18 Modu kapalı");


        }
    }
}
