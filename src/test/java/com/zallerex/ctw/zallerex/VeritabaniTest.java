/*
 * Copies the card database from assets and reads each card by id. Every argo id from 1 to 528 and
 * every normal id from 1 to 446 must give exactly one row with every word column filled, and
 * normal id 447 must give none.
 */
package com.zallerex.ctw.zallerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VeritabaniTest {

    @Test
    public void herKartTamBirSatirOlarakOkunur() throws Exception {
        veritabani db = new veritabani(RuntimeEnvironment.getApplication());
        db.create();
        for (int id = 1; id <= 528; id++) {
            kartiDenetle(db.veriOku(String.valueOf(id)));
            if (id <= 446) {
                kartiDenetle(db.normalVeriOku(String.valueOf(id)));
            }
        }
        assertEquals(0, db.normalVeriOku("447").getCount());
        db.close();
    }

    /**
     * Closes the cursor itself after checking that kelime and ysk1 to ysk4 are not blank once
     * trimmed.
     */
    private void kartiDenetle(Cursor kart) {
        assertEquals(1, kart.getCount());
        assertTrue(kart.moveToFirst());
        for (String sutun : new String[]{"kelime", "ysk1", "ysk2", "ysk3", "ysk4"}) {
            assertFalse(kart.getString(kart.getColumnIndex(sutun)).trim().isEmpty());
        }
        kart.close();
    }
}
