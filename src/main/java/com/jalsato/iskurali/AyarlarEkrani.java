/*
 * Describes the entries of a settings menu and carries out their actions. Each instance holds a
 * string resource id for the label, a drawable id for the icon and a screen name, and
 * getListAyarlar builds the fixed five-entry menu. A screen name either names an activity class
 * that activityGetir creates by reflection, or is one of the keywords BAHSET or TAKIPET that
 * bahsetVeyaTakipEt acts on for each stored twitter account.
 */
package com.jalsato.iskurali;

import android.app.Activity;
import android.content.res.Resources;
import android.database.Cursor;

import com.jalsato.twetter.islemleri.HesapBilgileri;
import com.jalsato.twetter.islemleri.TwitterIslemleri;
import com.jalsato.twitterslasher.R;

import java.util.ArrayList;

import twitter4j.TwitterException;

public class AyarlarEkrani {

	private int resim;
	private int ayarAdi;
	private String ekranAdi;

	public int getResim() {
		return resim;
	}

	public void setResim(int resim) {
		this.resim = resim;
	}

	public int getAyarAdi() {
		return ayarAdi;
	}

	public void setAyarAdi(int ayarAdi) {
		this.ayarAdi = ayarAdi;
	}

	public String getEkranAdi() {
		return ekranAdi;
	}

	public void setEkranAdi(String ekranAdi) {
		this.ekranAdi = ekranAdi;
	}

	/**
	 * Prefixes the name with com.jalsato.twitterslasher., so HesaplarEkraniActivity loads
	 * com.jalsato.twitterslasher.HesaplarEkraniActivity. The class needs an accessible no-argument
	 * constructor, or newInstance throws.
	 */
	public Activity activityGetir(String actAdi)
			throws InstantiationException, IllegalAccessException,
			ClassNotFoundException {
		Activity obj;
		String myClass = "com.jalsato.twitterslasher." + actAdi;
		Class<?> act = Class.forName(myClass);

		obj = (Activity) act.newInstance();
		return obj;
	}

	public void bahsetVeyaTakipEt(String actAdi, Activity act)
			throws Resources.NotFoundException, TwitterException {
		TwitterIslemleri twIslem = new TwitterIslemleri();

		twIslem.BaglantiBilgileriniKontrolEt(act);

		TS_Db_Helper veritabani = new TS_Db_Helper(act);

		Cursor hesaplarimiz = veritabani.HesapBilgisiniGetir(veritabani, act,
				"twitter");
		ArrayList<HesapBilgileri> hesapBilgileri = new ArrayList<HesapBilgileri>();
		veritabani.HesapBilgileriniGoster(hesaplarimiz, hesapBilgileri);

		// Each stored account gets its own token pair before the action runs, so the same tweet is
		// sent, or the same follow made, once per account. With no stored accounts nothing is
		// sent.
		for (HesapBilgileri hesap : hesapBilgileri) {

			twIslem.TwitterveAccesTokenNesneOlustur(
					hesap.getPREF_KEY_OAUTH_TOKEN(),
					hesap.getPREF_KEY_OAUTH_SECRET());
			// The action is chosen with contains rather than equals, and BAHSET is tested first. A
			// TwitterException while sending the tweet ends the loop and reaches the caller, while
			// one while following is only printed and the loop goes on.
			if (actAdi.contains("BAHSET")) {
				twIslem.TwetGonder(act.getResources().getString(R.string.mesaj));
			} else if (actAdi.contains("TAKIPET")) {
				try {
					twIslem.TakipEt("tweet_slasher");
				} catch (TwitterException e) {
					e.printStackTrace();
				}
			}

		}

	}

	/**
	 * Returns a new list on each call, in the order hesaplar, hesapEkle, takipet, bahset, program,
	 * and ignores this instance's own fields.
	 */
	public ArrayList<AyarlarEkrani> getListAyarlar() {
		ArrayList<AyarlarEkrani> ayarlar = new ArrayList<AyarlarEkrani>();

		AyarlarEkrani ayar = new AyarlarEkrani();

		ayar.setAyarAdi(R.string.hesaplar);
		ayar.setEkranAdi("HesaplarEkraniActivity");
		ayar.setResim(R.drawable.btnhesaplar);
		ayarlar.add(ayar);

		AyarlarEkrani ayar1 = new AyarlarEkrani();
		ayar1.setAyarAdi(R.string.hesapEkle);
		ayar1.setEkranAdi("GirisEkraniActivity");
		ayar1.setResim(R.drawable.btnhesapekle);
		ayarlar.add(ayar1);

		AyarlarEkrani ayar2 = new AyarlarEkrani();
		ayar2.setAyarAdi(R.string.takipet);
		ayar2.setEkranAdi("TAKIPET");
		ayar2.setResim(R.drawable.follow);
		ayarlar.add(ayar2);

		AyarlarEkrani ayar3 = new AyarlarEkrani();
		ayar3.setAyarAdi(R.string.bahset);
		ayar3.setEkranAdi("BAHSET");
		ayar3.setResim(R.drawable.mention);
		ayarlar.add(ayar3);

		AyarlarEkrani ayar4 = new AyarlarEkrani();
		ayar4.setAyarAdi(R.string.program);
		ayar4.setEkranAdi("ProgramEkraniActivity");
		ayar4.setResim(R.drawable.btnprograms);
		ayarlar.add(ayar4);

		return ayarlar;
	}

}
