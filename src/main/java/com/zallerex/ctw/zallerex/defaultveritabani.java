/*
 * Keeps the app's settings in one SQLite row: two team names, a password with its hint, a mode
 * flag and a duration. baslangic inserts that row. The ...Ekle methods overwrite chosen columns of
 * the row whose veri_id is 1, and defaultVeriOku returns a Cursor over a row picked by id. Each
 * method opens the database on demand through SQLiteOpenHelper, so callers need only construct the
 * helper.
 */
package com.zallerex.ctw.zallerex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class defaultveritabani extends SQLiteOpenHelper {

    /**
     * Passed to the SQLiteOpenHelper constructor, which calls onUpgrade when this number is higher
     * than the version stored with an existing database.
     */
    private static int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "defaultdb";
    private static final String TABLE_NAME = "veriler";
    private static final String VERI_ID = "veri_id";
    private static String BIRINCI_TAKIM = "birinci_takim";
    private static String IKINCI_TAKIM = "ikinci_takim";
    private static String SIFRE = "sifre";
    private static String SURE = "süre";
    private static String MODE = "mod";
    private static String IPUCU = "ipucu";



    public defaultveritabani(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT gives the first row inserted into a fresh table the id 1, which every
        // update in this class targets. The password, hint and mode columns stay null until a
        // setter fills them.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + VERI_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + BIRINCI_TAKIM + " TEXT," + IKINCI_TAKIM
                +" TEXT," + SIFRE + " TEXT," + MODE + " TEXT," + IPUCU + " TEXT," + SURE + " INTEGER)";
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Inserts a new row on each call. The duration is passed as the text "90", but the INTEGER
     * column affinity makes SQLite store it as the integer 90.
     */
    public void baslangic() {
        SQLiteDatabase db2 = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(BIRINCI_TAKIM,"Birinci Takım");
        values.put(IKINCI_TAKIM,"İkinci Takım");
        values.put(MODE,"1"); // İlk açılışta 1 olarak girilir.
        values.put(SURE,"90"); // İlk açılışta 90 sn olarak geçilir.
        db2.insert(TABLE_NAME, null, values);
    }



    //Şifre Ekle

    public void sifreEkle(String sifre, String ipucu) {
        SQLiteDatabase db2 = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SIFRE,sifre);
        values.put(IPUCU,ipucu);
        // Matches only veri_id 1; if baslangic has not run yet, no row matches and the update
        // changes nothing.
        db2.update(TABLE_NAME,values,VERI_ID+"=?",new String[]{"1"});

    }

    // Modu ekle

    public void modEkle(String mode) {
        SQLiteDatabase db2 = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MODE,mode);
        db2.update(TABLE_NAME,values,VERI_ID+"=?",new String[]{"1"});
    }


    //Bilgileri ekle

    public void bilgiEkle(String birinci_takim,String ikinci_takim,int süre) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(BIRINCI_TAKIM,birinci_takim);
        values.put(IKINCI_TAKIM,ikinci_takim);
        values.put(SURE,süre);

        db.update(TABLE_NAME,values,VERI_ID+"=?",new String[]{"1"});


    }


    //Verilen numaralı satırı okur

    public Cursor defaultVeriOku(String numara)  {

        SQLiteDatabase db = this.getReadableDatabase();
        // The caller owns the returned Cursor and must close it. veri_id is the primary key, so it
        // holds zero or one row.
        Cursor sonuc2 = db.rawQuery("SELECT  * FROM " + TABLE_NAME+" WHERE veri_id=?",new String[]{numara});

        return sonuc2;



    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }



}
