/*
 * Game screen for two teams taking turns against a countdown, each turn showing cards of one main
 * word and four forbidden words. onCreate reads the team names, turn length and mode from the
 * settings table, then fills rndnumber with every card number of that mode in shuffled order.
 * sayac points at the next card: each handler calls KelimeGonder five times for the same sayac,
 * then increments it. Right adds a point to the team in sıra, tabu takes one away and pass spends
 * one of that team's three passes. When the timer finishes, sıra switches, the next team's passes
 * reset to 3 and the same dialog starts the next turn.
 */
package com.zallerex.ctw.zallerex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class basla  extends Activity {

    TextView anaKelimeText,takimText1,takimText2,sayacText,yasakText1,modText;
    ImageView rightimg,tabuimg,pasimg,pauseimg;
    veritabani db=new veritabani(this);
    defaultveritabani db2=new defaultveritabani(this);
    MyTimer timer;
    String  birinciTakim,ikinciTakim;
    AlertDialog alertDialog;
    /**
     * Each card number of the current mode appears once here in shuffled order, and sayac is the
     * index into it.
     */
    final ArrayList<Integer> rndnumber=new ArrayList<>();
    /**
     * sıra is 1 or 2 for the team playing. birinci and ikinci are scores, and pas1 and pas2 are
     * passes left. ArgoSayi and normalSayi are the card counts per mode, and oyunModu 1 selects
     * the argo cards.
     */
    int sayac =0,birinci=0,ikinci=0,pas1=3,pas2=3,sıra=1,milisaniye=90000,ArgoSayi=528,normalSayi=446,oyunModu;
    String sayaSn="01:30";
    /**
     * 0 while the clock runs and 1 while it is paused by the pause button.
     */
    int say=0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.basla);
        try {
            // An IOException from create is rethrown as an Error, so the screen does not go on
            // without the word database.
            db.create();
        }catch (IOException e){throw new Error("Veritabanı hatası...");}
        pasimg=(ImageView)findViewById(R.id.pasimg);
        tabuimg=(ImageView)findViewById(R.id.tabuimg);
        rightimg=(ImageView)findViewById(R.id.rightimg);
        pauseimg=(ImageView)findViewById(R.id.pauseButton);
        modText=(TextView)findViewById(R.id.modText);
        takimText1=(TextView)findViewById(R.id.takimText1);
        takimText2=(TextView)findViewById(R.id.takimText2);
        sayacText=(TextView)findViewById(R.id.sayacText);
        anaKelimeText=(TextView)findViewById(R.id.anaKelimeText);
        yasakText1=(TextView)findViewById(R.id.yasakText1);
        birinciTakim="Birinci Takım";
        ikinciTakim="İkinci Takım";
        sayacText.setText(sayaSn);
        Cursor  sonuc2 = null;
        try {
            // Each column comes back as a string. If several rows match, the last one read wins; a
            // stored süre of "60" becomes 60000 ms.
            sonuc2 = db2.defaultVeriOku("1");
            if(sonuc2.getCount()>0) {
                while(sonuc2.moveToNext()) {
                    String birinci_takim=sonuc2.getString(sonuc2.getColumnIndex("birinci_takim"));
                    String ikinci_takim=sonuc2.getString(sonuc2.getColumnIndex("ikinci_takim"));
                    String sure=sonuc2.getString(sonuc2.getColumnIndex("süre"));
                    String mode=sonuc2.getString(sonuc2.getColumnIndex("mod"));
                    oyunModu=Integer.valueOf(mode);
                    birinciTakim=birinci_takim;
                    ikinciTakim=ikinci_takim;
                    milisaniye=Integer.valueOf(sure)*1000;
                }
            }
            // Mode 1 fills the numbers 1 to 528, any other value 1 to 446. oyunModu stays 0 when
            // no settings row exists, so the plain set is used.
            if(oyunModu==1){
                for (int i = 1; i < ArgoSayi+1; i++) {
                    rndnumber.add(i);
                    Collections.shuffle(rndnumber);
                    modText.setText("Mod: Tabu Argoo");

                }
            }else{
                for (int i = 1; i < normalSayi+1; i++) {
                    rndnumber.add(i);
                    Collections.shuffle(rndnumber);
                    modText.setText("Mod: Tabu");
                }
            }

        }
        finally {
            sonuc2.close();
            db2.close();
        }

        // The countdown runs for milisaniye in one-second steps. It is only started from dialog
        // buttons, so it never runs before the first card is shown.
        timer = new MyTimer(milisaniye,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                    // Minutes and seconds within the hour, so 75000 ms gives 1 minute and 75 − 60
                    // = 15 seconds, shown as "01:15".
                    String hms =String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)-TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)-TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    sayacText.setText(hms);

            }

            @Override
            public void onFinish() {
                sayacText.setText("Süre bitti");
                // Reuses the dialog built in onCreate, replacing its button so that pressing it
                // shows a fresh card and restarts the clock. sıra and the passes change right
                // after show, before the button is pressed.
                if (sıra==1){
                    alertDialog.setTitle("Süre bitti");
                    alertDialog.setIcon(R.drawable.ic_launcher);
                    alertDialog.setMessage("Sıradaki takım: "+ikinciTakim);
                    alertDialog.setButton("Tamam", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            anaKelimeText.setText(KelimeGonder(0));
                            yasakText1.setText(KelimeGonder(1) + "\n" + KelimeGonder(2) + "\n" + KelimeGonder(3) + "\n" + KelimeGonder(4));
                            sayac++;
                            timer.start();
                        }
                    });
                    alertDialog.show();
                    sıra=2;
                    pas2=3;
                    takimText2.setText(ikinciTakim + "\nSkor:" + String.valueOf(ikinci)+"\nPas Hakkı:"+String.valueOf(pas2));
                }
                else{
                    alertDialog.setTitle("Süre bitti");
                    alertDialog.setIcon(R.drawable.ic_launcher);
                    alertDialog.setMessage("Sıradaki takım: "+birinciTakim);
                    alertDialog.setButton("Tamam", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            anaKelimeText.setText(KelimeGonder(0));
                            yasakText1.setText(KelimeGonder(1) + "\n" + KelimeGonder(2) + "\n" + KelimeGonder(3) + "\n" + KelimeGonder(4));
                            sayac++;
                            timer.start();
                        }
                    });
                    alertDialog.show();
                    sıra=1;
                    pas1=3;
                    takimText1.setText(birinciTakim + "\nSkor:" + String.valueOf(birinci)+"\nPas Hakkı:"+String.valueOf(pas1));
                }
            }
        };

        takimText1.setText(birinciTakim + "\nSkor:" + String.valueOf(birinci)+"\nPas Hakkı:"+String.valueOf(pas1));
        takimText2.setText(ikinciTakim + "\nSkor:" + String.valueOf(ikinci)+"\nPas Hakkı:"+String.valueOf(pas2));


        // Built after the timer but before any start, so alertDialog is set by the time onFinish
        // can use it.
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Eğlence başlıyor");
        alertDialog.setIcon(R.drawable.ic_launcher);
        alertDialog.setMessage("Sıradaki takım: " + birinciTakim);
        // Not cancelable, so the game can only begin through the "Başla" button.
        alertDialog.setCancelable(false);
        alertDialog.setButton("Başla", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // All five calls read the card at the same sayac; only the increment afterwards
                // moves on to the next card.
                anaKelimeText.setText(KelimeGonder(0));
                yasakText1.setText(KelimeGonder(1) + "\n" + KelimeGonder(2) + "\n" + KelimeGonder(3) + "\n" + KelimeGonder(4));
                sayac++;
                timer.start();
            }
        });
        alertDialog.show();

        pauseimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing also makes the right, tabu and pass buttons unclickable, so no card or
                // score can change while the clock is stopped.
                if (say==0) {
                    timer.pause();
                    sayacText.setText("Süre durduruldu");
                    pauseimg.setBackgroundResource(R.drawable.play_icon);
                    tabuimg.setClickable(false);
                    rightimg.setClickable(false);
                    pasimg.setClickable(false);
                    say++;
                }
                else{
                    timer.resume();
                    pauseimg.setBackgroundResource(R.drawable.pause);
                    tabuimg.setClickable(true);
                    rightimg.setClickable(true);
                    pasimg.setClickable(true);
                    say--;
                }
            }
        });

        rightimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anaKelimeText.setText(KelimeGonder(0));
                yasakText1.setText(KelimeGonder(1) + "\n" + KelimeGonder(2) + "\n" + KelimeGonder(3) + "\n" + KelimeGonder(4));
                // sıra is only ever 1 or 2, so exactly one of the two checks adds the point.
                if (sıra==1){
                    birinci++;
                    takimText1.setText(birinciTakim + "\nSkor:" + String.valueOf(birinci)+"\nPas Hakkı:"+String.valueOf(pas1));
                }
                if (sıra==2){
                    ikinci++;
                    takimText2.setText(ikinciTakim + "\nSkor:" + String.valueOf(ikinci)+"\nPas Hakkı:"+String.valueOf(pas2));
                }
                sayac++;

            }
        });

        pasimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no passes left only a toast appears; the card and sayac stay as they are.
                if(sıra==1 && pas1==0){
                    Toast.makeText(getApplicationContext()," Pas hakkınız bitti",Toast.LENGTH_SHORT).show();
                }
                else if(sıra==1){
                    anaKelimeText.setText(KelimeGonder(0));
                    yasakText1.setText(KelimeGonder(1) + "\n" + KelimeGonder(2) + "\n" + KelimeGonder(3) + "\n" + KelimeGonder(4));
                    sayac++;
                    pas1--;
                    takimText1.setText(birinciTakim + "\nSkor:" + String.valueOf(birinci)+"\nPas Hakkı:"+String.valueOf(pas1));

                }
                if(sıra==2 && pas2==0){
                    Toast.makeText(getApplicationContext()," Pas hakkınız bitti",Toast.LENGTH_SHORT).show();
                }
                else if (sıra==2){
                    anaKelimeText.setText(KelimeGonder(0));
                    yasakText1.setText(KelimeGonder(1) + "\n" + KelimeGonder(2) + "\n" + KelimeGonder(3) + "\n" + KelimeGonder(4));
                    sayac++;
                    pas2--;
                    takimText2.setText(ikinciTakim + "\nSkor:" + String.valueOf(ikinci)+"\nPas Hakkı:"+String.valueOf(pas2));

                }


            }
        });
        tabuimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anaKelimeText.setText(KelimeGonder(0));
                yasakText1.setText(KelimeGonder(1) + "\n" + KelimeGonder(2) + "\n" + KelimeGonder(3) + "\n" + KelimeGonder(4));
                if (sıra==1){
                    // The score has no lower bound, so a tabu at 0 leaves the team at −1.
                    birinci--;
                    takimText1.setText(birinciTakim + "\nSkor:" + String.valueOf(birinci)+"\nPas Hakkı:"+String.valueOf(pas1));
                }
                if (sıra==2){
                    ikinci--;
                    takimText2.setText(ikinciTakim + "\nSkor:" + String.valueOf(ikinci)+"\nPas Hakkı:"+String.valueOf(pas2));
                }
                sayac++;
            }
        });
    }
    /**
     * Returns word kelimeSırası of the card at rndnumber[sayac]: 0 is the main word and 1 to 4
     * are the forbidden words, all upper-cased.
     */
    public String KelimeGonder(int kelimeSırası){

        // Collects the five upper-cased words of the card's row in order: main word first, then
        // ysk1 to ysk4. With no matching row the list stays empty and get throws
        // IndexOutOfBoundsException.
        ArrayList<String> listem =new ArrayList<>();
        String s;
        Cursor sonuc=null;
        if(oyunModu==1)
        {
            // Once every argo card has been used (sayac reaches 528), counting restarts at 0 on a
            // new shuffle, so the index stays within 0 to 527.
            if (sayac== ArgoSayi){
                sayac=0;
                Collections.shuffle(rndnumber);
            }
            // Each call opens its own database object and query, so showing one card runs five
            // queries.
            veritabani db=new veritabani(getApplicationContext());
            try
            {
                sonuc=db.veriOku(rndnumber.get(sayac).toString());

                try{
                    if(sonuc.getCount()>0) {
                        while(sonuc.moveToNext()) {
                            listem.add(sonuc.getString(sonuc.getColumnIndex("kelime")).toUpperCase());
                            listem.add(sonuc.getString(sonuc.getColumnIndex("ysk1")).toUpperCase());
                            listem.add(sonuc.getString(sonuc.getColumnIndex("ysk2")).toUpperCase());
                            listem.add(sonuc.getString(sonuc.getColumnIndex("ysk3")).toUpperCase());
                            listem.add(sonuc.getString(sonuc.getColumnIndex("ysk4")).toUpperCase());
                        }
                    }
                }
                finally {
                    sonuc.close();
                    db.close();
                }
            }
            finally{
                sonuc.close();
                db.close();
            }
            s=listem.get(kelimeSırası);

        }else{
            // The same wrap-around for the plain deck: at sayac 446 it goes back to 0 and the
            // order is reshuffled.
            if (sayac== normalSayi){
                sayac=0;
                Collections.shuffle(rndnumber);
            }
            veritabani db=new veritabani(getApplicationContext());
            try
            {
                sonuc=db.normalVeriOku(rndnumber.get(sayac).toString());

                try{
                    if(sonuc.getCount()>0) {
                        while(sonuc.moveToNext()) {
                            listem.add(sonuc.getString(sonuc.getColumnIndex("kelime")).toUpperCase());
                            listem.add(sonuc.getString(sonuc.getColumnIndex("ysk1")).toUpperCase());
                            listem.add(sonuc.getString(sonuc.getColumnIndex("ysk2")).toUpperCase());
                            listem.add(sonuc.getString(sonuc.getColumnIndex("ysk3")).toUpperCase());
                            listem.add(sonuc.getString(sonuc.getColumnIndex("ysk4")).toUpperCase());
                        }
                    }
                }
                finally {
                    sonuc.close();
                    db.close();
                }
            }
            finally{
                sonuc.close();
                db.close();
            }
            s=listem.get(kelimeSırası);
        }
        return s;
    }
    @Override
    public void onBackPressed() {
        // Back pauses first if the clock runs. "Hayır" then shows the start dialog again if no card
        // has been shown yet, or clicks pause again to resume what back paused.
        final boolean calisiyordu = say==0;
        if (calisiyordu) pauseimg.callOnClick();
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Çıkış")
                .setMessage("Oyun kapanacak çıkış yapmak istediğinize emin misiniz?")
                .setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stops the countdown before the screen closes.
                        timer.cancel();
                       finish();
                    }

                })
                .setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(sayac==0){
                            alertDialog.show();
                        }else if (calisiyordu) {
                            pauseimg.callOnClick();
                        }
                    }
                }).show();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Goes through the pause button's handler so that say and the clickable state of the
        // buttons stay in step; only a running clock is paused, not one waiting on a dialog.
        if (say==0 && !alertDialog.isShowing()) pauseimg.callOnClick();
    }

    /**
     * Only defers to the base class; no game state is saved when the screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}
