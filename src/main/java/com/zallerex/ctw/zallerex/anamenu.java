package com.zallerex.ctw.zallerex;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Launcher screen: writes the settings row on the very first start and opens the other screens
 * by their actions.
 */
public class anamenu extends Activity {

    defaultveritabani db2 = new defaultveritabani(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anamenu);

        // Row 1 is written once; every other write only updates it.
        Cursor sonuc = db2.defaultVeriOku("1");
        try {
            if (sonuc.getCount() == 0) {
                db2.baslangic();
            }
        } finally {
            sonuc.close();
            db2.close();
        }

        ac((Button) findViewById(R.id.baslaButton), "android.intent.action.basla");
        ac((Button) findViewById(R.id.ayarlarButton), "android.intent.action.ayarlar");
        ac((Button) findViewById(R.id.modlarButton), "android.intent.action.modlar");
        ac((Button) findViewById(R.id.hakkindaButton), "android.intent.action.hakkinda");
    }

    private void ac(Button button, final String action) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(action));
            }
        });
    }
}
