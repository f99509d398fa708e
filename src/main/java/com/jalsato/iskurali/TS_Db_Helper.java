/*
 * Stores account rows and trend-location rows in the SQLite database TS_DB through two tables,
 * HESAPLAR and TWITTERULKELER. Query methods return cursors that the given Activity manages, and
 * HesapBilgileriniGoster and WoeidIdGoster read those cursors and then close them. HesapEkle
 * combines a lookup and a write: it finds an existing row with the same hesap_turu and
 * kullanici_adi, then updates that row or inserts a new one. TwitterUlkeBilgileriniGetir fetches
 * twitter4j trend locations and rewrites the TWITTERULKELER table one row at a time.
 * UlkeWoeidGetir and WoeidIdGoster then turn a country code into a WOEID.
 */
package com.jalsato.iskurali;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalsato.twetter.islemleri.HesapBilgileri;

import java.util.ArrayList;
import java.util.List;

import twitter4j.Location;
import twitter4j.ResponseList;
import twitter4j.Twitter;
import twitter4j.TwitterException;

public class TS_Db_Helper extends SQLiteOpenHelper {
	private static final String VERITABANI = "TS_DB", HESAP_TABLO = "HESAPLAR";
	private static final String TWITTERULKELER_TABLO = "TWITTERULKELER";
	/**
	 * Raising SURUM makes onUpgrade run on existing installs, and onUpgrade drops both tables.
	 */
	private static final int SURUM = 5;
	/**
	 * HesapEkle replaces this list on every call and only uses it as scratch space for the lookup.
	 */
	List<HesapBilgileri> hesap;

	public TS_Db_Helper(Context con) {
		super(con, VERITABANI, null, SURUM);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE "
				+ HESAP_TABLO
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT,hesap_turu TEXT , kullanici_adi TEXT, adi_soyadi TEXT,aciklama TEXT, PREF_KEY_OAUTH_TOKEN TEXT,PREF_KEY_OAUTH_SECRET text ,resim_yolu TEXT, kullanici_adi_Idsiz TEXT );");
		db.execSQL("CREATE TABLE "
				+ TWITTERULKELER_TABLO
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT,ULKE_ADI TEXT , ULKE_KODU TEXT, ADI TEXT,ALAN_KODU TEXT, ALAN_ADI TEXT,WOEID INTEGER );");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVerison, int newVersion) {

		// The tables are dropped whatever oldVerison is, so any version change erases every stored
		// row, including the saved OAuth token and secret.
		db.execSQL("DROP TABLE IF EXISTS  " + HESAP_TABLO);
		db.execSQL("DROP TABLE IF EXISTS  " + TWITTERULKELER_TABLO);
		onCreate(db);
	}

	/**
	 * The query runs on the helper passed as veritabani, not on this. The cursor has no filter and
	 * no ordering, and HesapBilgileriniGoster is meant to consume it.
	 */
	public Cursor HesapBilgileriniGetir(TS_Db_Helper veritabani, Activity act) {
		SQLiteDatabase db = veritabani.getReadableDatabase();
		final String[] SELECT = { "id", "hesap_turu", "kullanici_adi",
				"adi_soyadi", "resim_yolu", "aciklama",
				"PREF_KEY_OAUTH_TOKEN", "PREF_KEY_OAUTH_SECRET",
				"kullanici_adi_Idsiz" };
		Cursor cursor = db.query(HESAP_TABLO, SELECT, null, null, null, null,
				null);
		// The managed cursor follows the activity's lifecycle. HesapBilgileriniGoster still closes
		// it explicitly once the rows are read.
		act.startManagingCursor(cursor);
		return cursor;
	}

	public void HesapBilgileriniGoster(Cursor cursor,
			List<HesapBilgileri> hesapBilgileri) {
		// A new cursor starts before its first row, so each row is read once. An empty cursor adds
		// nothing. Rows are appended to the list, and the list is not cleared first.
		while (cursor.moveToNext()) {

			HesapBilgileri hesap = new HesapBilgileri();
			hesap.setId(cursor.getInt(cursor.getColumnIndex("id")));
			hesap.setHesapTuru(cursor.getString(cursor
					.getColumnIndex("hesap_turu")));
			hesap.setResimYolu(cursor.getString(cursor
					.getColumnIndex("resim_yolu")));
			hesap.setAdiSoyadi(cursor.getString(cursor
					.getColumnIndex("adi_soyadi")));
			hesap.setKullaniciAdi(cursor.getString(cursor
					.getColumnIndex("kullanici_adi")));
			hesap.setAciklama(cursor.getString(cursor.getColumnIndex("aciklama")));
			hesap.setPREF_KEY_OAUTH_TOKEN(cursor.getString(cursor
					.getColumnIndex("PREF_KEY_OAUTH_TOKEN")));
			hesap.setPREF_KEY_OAUTH_SECRET(cursor.getString(cursor
					.getColumnIndex("PREF_KEY_OAUTH_SECRET")));
			hesap.setKullanici_adi_Idsiz(cursor.getString(cursor
					.getColumnIndex("kullanici_adi_Idsiz")));
			hesapBilgileri.add(hesap);

		}
		// Because the cursor is closed here, it can be consumed only once.
		cursor.close();
	}

	public void HesapSil(TS_Db_Helper veritabani, int id) {
		try {
			String delete = " id = " + id;
			SQLiteDatabase db = veritabani.getWritableDatabase();
			// The row with this id is deleted. An id with no row deletes nothing, and any
			// exception is caught and dropped, so the caller gets no result either way.
			db.delete(HESAP_TABLO, delete, null);
		} catch (Exception e) {
		}

	}

	public Cursor HesapBilgisiniGetir(TS_Db_Helper veritabani, Activity act,
			String hesapTuru) {
		SQLiteDatabase db = veritabani.getReadableDatabase();
		final String[] SELECT = { "id", "hesap_turu", "kullanici_adi",
				"adi_soyadi", "resim_yolu", "aciklama",
				"PREF_KEY_OAUTH_TOKEN", "PREF_KEY_OAUTH_SECRET",
				"kullanici_adi_Idsiz" };
		// The account type is bound as a selection argument rather than pasted into the SQL.
		String Where = "hesap_turu = ?";
		String[] WhereDeger = { hesapTuru };
		Cursor cursor = db.query(HESAP_TABLO, SELECT, Where, WhereDeger, null,
				null, null);
		act.startManagingCursor(cursor);
		return cursor;
	}

	public void HesapEkle(HesapBilgileri hesapBilgileri,
			TS_Db_Helper veritabani, Activity act) {
		// hesapKayitli and hesapId decide below whether the write is an insert or an update.
		boolean hesapKayitli = false;
		int hesapId = 0;
		hesap = new ArrayList<HesapBilgileri>();
		HesapBilgileriniGoster(
				HesapBilgisiniGetir(veritabani, act,
						hesapBilgileri.getHesapTuru()), hesap);
		// Matching compares kullanici_adi exactly, among rows of the same hesap_turu. When several
		// rows match, the last one in cursor order sets hesapId. Example: a stored row with id 3,
		// type "t" and name "a", when given type "t" and name "a" again, leads to an update of row
		// 3.
		for (HesapBilgileri hesapBil : hesap) {
			if (hesapBil.getKullaniciAdi().equals(
					hesapBilgileri.getKullaniciAdi())) {
				hesapKayitli = true;
				hesapId = hesapBil.getId();
			}
		}

		SQLiteDatabase db = veritabani.getWritableDatabase();
		ContentValues veriler = new ContentValues();
		veriler.put("hesap_turu", hesapBilgileri.getHesapTuru());
		veriler.put("kullanici_adi", hesapBilgileri.getKullaniciAdi());
		veriler.put("adi_soyadi", hesapBilgileri.getAdiSoyadi());
		veriler.put("PREF_KEY_OAUTH_SECRET",
				hesapBilgileri.getPREF_KEY_OAUTH_SECRET());
		veriler.put("PREF_KEY_OAUTH_TOKEN",
				hesapBilgileri.getPREF_KEY_OAUTH_TOKEN());
		veriler.put("resim_yolu", hesapBilgileri.getResimYolu());
		veriler.put("aciklama", hesapBilgileri.getAciklama());
		veriler.put("kullanici_adi_Idsiz",
				hesapBilgileri.getKullanici_adi_Idsiz());
		if (!hesapKayitli) {
			db.insert(HESAP_TABLO, null, veriler);
		} else {
			// The update overwrites every listed column of the matched row with the new values.
			db.update(HESAP_TABLO, veriler, "id = " + hesapId, null);
		}

	}

	///////////////////////////////////////////////////////////////////////////////
	/// TWITTER ULKE
	//////////////////////////////////////////////////////////////////////////////
	public void TWITTERULKELER_EKLE(String p_ulke_adi, String p_ulke_kodu,
			String p_adi, String p_alan_kodu, String p_alan_adi,
			int p_woeid, TS_Db_Helper veritabani, int sira) {
		SQLiteDatabase db = veritabani.getWritableDatabase();

		// A sira of 1 marks the first row of a refresh and clears the table first. Callers must
		// number rows from 1, or older rows stay alongside the new ones.
		if (sira == 1) {
			db.delete("TWITTERULKELER", null, null);
		}

		ContentValues veriler = new ContentValues();
		veriler.put("ULKE_ADI", p_ulke_adi);
		veriler.put("ULKE_KODU", p_ulke_kodu);
		veriler.put("ADI", p_adi);
		veriler.put("ALAN_KODU", p_alan_kodu);
		veriler.put("ALAN_ADI", p_alan_adi);
		veriler.put("WOEID", p_woeid);

		db.insert("TWITTERULKELER", null, veriler);

	}

	public Cursor UlkeWoeidGetir(String P_Ulke_Kodu, TS_Db_Helper veritabani,
			Activity act) {
		SQLiteDatabase db = veritabani.getReadableDatabase();
		final String[] SELECT = { "id", "ULKE_ADI", "ULKE_KODU", "ADI",
				"ALAN_KODU", "ALAN_ADI", "WOEID" };
		// ULKE_ADI = ADI compares two columns. Those columns are filled from getCountryName and
		// getName, so only locations whose own name equals their country name are kept for the
		// given code.
		String Where = "ULKE_KODU = ? And ULKE_ADI = ADI";
		String[] WhereDeger = { P_Ulke_Kodu };
		Cursor cursor = db.query("TWITTERULKELER", SELECT, Where, WhereDeger,
				null, null, null);
		act.startManagingCursor(cursor);
		return cursor;
	}

	/**
	 * Each row overwrites the result, so the last row's WOEID is returned, or 0 when the cursor is
	 * empty. The cursor is closed before returning.
	 */
	public int WoeidIdGoster(Cursor cursor) {
		int p_woeid_Id = 0;
		while (cursor.moveToNext()) {
			p_woeid_Id = cursor.getInt(cursor.getColumnIndex("WOEID"));
		}
		cursor.close();
		return p_woeid_Id;
	}

	public void TwitterUlkeBilgileriniGetir(Twitter twitter, Activity act,
			TS_Db_Helper veritabani) {

		ResponseList<Location> locations = null;
		try {
			// When this call throws, the stack trace is printed and locations stays null, so the
			// method returns with the table unchanged.
			locations = twitter.getAvailableTrends();
		} catch (TwitterException e) {

			e.printStackTrace();
		}

		if (locations == null) {
			return;
		}

		// sira starts at 1, so the first insert clears the old rows. An empty location list
		// deletes nothing.
		int sira = 1;
		for (Location location : locations) {

			veritabani.TWITTERULKELER_EKLE(location.getCountryName(),
					String.valueOf(location.getCountryCode()),
					location.getName(),
					String.valueOf(location.getPlaceCode()),
					location.getPlaceName(), location.getWoeid(), veritabani,
					sira);
			sira = sira + 1;

		}

	}

}
