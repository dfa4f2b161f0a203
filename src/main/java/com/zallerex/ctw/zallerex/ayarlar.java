/*
 * Settings screen where the user types two team names and picks a turn length in seconds with a
 * slider, then saves them with one button. The slider listener keeps süre in step with the slider.
 * The button handler reads both fields, puts the default name back for any blank one, passes the
 * names and süre to db.bilgiEkle, shows a confirmation toast and closes the screen.
 */
package com.zallerex.ctw.zallerex;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ayarlar extends ActionBarActivity implements SeekBar.OnSeekBarChangeListener{

      defaultveritabani db = new defaultveritabani(this);
      EditText birinciTakim,ikinciTakim;
      Button ekle;
      SeekBar seekBar;
      TextView zamanTextView;
      String birinciText,ikinciText,sifre;
      int süre;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ayarlar);

        birinciText="Birinci Takım";
        ikinciText="İkinci Takım";
        // This value is what gets saved if the slider is never touched, because süre only changes
        // in onProgressChanged.
        süre=90;
        sifre="1";

        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);

        zamanTextView = (TextView) findViewById(R.id.zamanTextView);
        ekle = (Button) findViewById(R.id.ekleButton);
        birinciTakim=(EditText)findViewById(R.id.birinciTakim);
        ikinciTakim=(EditText)findViewById(R.id.ikinciTakim);
        AdView adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest= new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        birinciTakim.requestFocus();

        ekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


              birinciText=String.valueOf(birinciTakim.getText());
              ikinciText=String.valueOf(ikinciTakim.getText());

                // A blank field keeps the default name, so an empty first field is saved as
                // "Birinci Takım".
                if(birinciText.isEmpty()){
                    birinciText="Birinci Takım";
                }
                if(ikinciText.isEmpty()){
                    ikinciText="İkinci Takım";
                }
                db.bilgiEkle(birinciText,ikinciText,süre);

                Toast.makeText(getApplicationContext(), "Ayarlar kaydedildi", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        zamanTextView.setText(progress + " sn");
        süre=progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
