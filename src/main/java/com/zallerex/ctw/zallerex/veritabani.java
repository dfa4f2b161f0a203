package com.zallerex.ctw.zallerex;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The word cards: the prebuilt database in assets, copied on first use, with the normal deck in
 * table normal and the +18 (argo) deck in table argo.
 */
public class veritabani extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "kelimeler.db";
    private final Context context;

    public veritabani(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Copies the database from assets unless an earlier start already did.
     */
    public void create() throws IOException {
        File hedef = context.getDatabasePath(DATABASE_NAME);
        if (hedef.exists()) {
            return;
        }
        hedef.getParentFile().mkdirs();
        InputStream girdi = context.getAssets().open(DATABASE_NAME);
        try {
            OutputStream cikti = new FileOutputStream(hedef);
            try {
                byte[] tampon = new byte[8192];
                int okunan;
                while ((okunan = girdi.read(tampon)) > 0) {
                    cikti.write(tampon, 0, okunan);
                }
            } finally {
                cikti.close();
            }
        } finally {
            girdi.close();
        }
    }

    //Argo destesinden verilen numaralı kartı okur

    public Cursor veriOku(String id) {
        return getReadableDatabase().rawQuery("SELECT * FROM argo WHERE id=?", new String[]{id});
    }

    //Normal desteden verilen numaralı kartı okur

    public Cursor normalVeriOku(String id) {
        return getReadableDatabase().rawQuery("SELECT * FROM normal WHERE id=?", new String[]{id});
    }

    /**
     * The tables come with the copied file; nothing to create.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
