/*
 * Screen for choosing items to append to the tweet text. A row of account avatars is built from
 * the database query made with "twitter", and the active account is drawn red. Below it, four tabs
 * host GundemLokalEkraniActivity, GundemDunyaEkraniActivity, TakipciEkraniActivity and
 * TakipEdilenEkraniActivity. Tapping a different avatar puts that account's OAuth token and secret
 * into the static fields, sets hesapDegistiMi, resets the ProgramLoading list and relaunches this
 * activity. secimTamam appends the strings in the static secilenler list to
 * MetinEkraniActivity.secilen_deger and sets sonuc to 1. geriGit clears that text and sets sonuc
 * to 0.
 */
package com.jalsato.twitterslasher;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalsato.eklemeekrani.sayfalari.GundemDunyaEkraniActivity;
import com.jalsato.eklemeekrani.sayfalari.GundemLokalEkraniActivity;
import com.jalsato.eklemeekrani.sayfalari.TakipEdilenEkraniActivity;
import com.jalsato.eklemeekrani.sayfalari.TakipciEkraniActivity;
import com.jalsato.iskurali.ProgramLoading;
import com.jalsato.iskurali.ResimIslemleri;
import com.jalsato.iskurali.TS_Db_Helper;
import com.jalsato.twetter.islemleri.HesapBilgileri;
import com.jalsato.twetter.islemleri.KisiBilgileri;
import com.jalsato.twetter.islemleri.TwitterIslemleri;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings("deprecation")
public class EklemeEkraniActivity extends TabActivity {

	private static String FOLLOWERS = "";
	private static String FOLLOWINGS = "";
	private static String TTWORLDWIDE = "";
	private static String TTLOCAL = "";

	private ArrayList<HesapBilgileri> hesapBilgileri; //Hesaplari listelemek icin 

	private TwitterIslemleri twIslem;

	public static String PREF_KEY_OAUTH_TOKEN;
	public static String PREF_KEY_OAUTH_SECRET;
	public static boolean hesapDegistiMi = false;
	/**
	 * Static, so its contents outlive the relaunch done on an account switch. It is only created
	 * when still null.
	 */
	public  static ArrayList<String> secilenler; // Tweete eklenecek olan

	/**
	 * Maximum length in characters that the trimmed text may reach when an item is tested in
	 * secimTamam.
	 */
	public int Uzunluk = 100;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ekleme_ekrani);

		final TabHost tabHost = getTabHost();
		LinearLayout buttonLiew = (LinearLayout) findViewById(R.id.ll_tg_button);

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		if (secilenler == null) {
			secilenler = new ArrayList<String>();
		}

		twIslem = new TwitterIslemleri();
		twIslem.BaglantiBilgileriniKontrolEt(this);

		TS_Db_Helper veritabani = new TS_Db_Helper(this);

		ResimIslemleri islem = new ResimIslemleri();

		hesapBilgileri = new ArrayList<HesapBilgileri>();

		// Fills hesapBilgileri from the rows returned for "twitter". The list order decides which
		// account counts as first.
		veritabani.HesapBilgileriniGoster(veritabani.HesapBilgisiniGetir(
				veritabani, this, "twitter"), hesapBilgileri);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Each avatar slot in the button row is a fixed 90 pixels wide with 5-pixel margins.
		lp.width = 90;
		lp.setMargins(5, 5, 5, 5);
		int say = 0;
		for (final HesapBilgileri hesap : hesapBilgileri) {

			final ImageView image = new ImageView(this);

			// When nothing has been selected, only the first account gets the red frame and
			// supplies the active tokens. say then becomes 1, so later accounts fall through to
			// grey.
			if (say == 0 && KisiBilgileri.tekHesap == null) // acilis ekraninda bir sorgulama yapilmadiysa ana hesap kullanilacak
			{
				image.setBackgroundDrawable(getResources().getDrawable(R.drawable.resimkoseli_kirmizi));
				PREF_KEY_OAUTH_TOKEN = hesap.getPREF_KEY_OAUTH_TOKEN();
				PREF_KEY_OAUTH_SECRET = hesap.getPREF_KEY_OAUTH_SECRET();
				say++;
			} else if (KisiBilgileri.tekHesap != null
					&& hesap.getKullanici_adi_Idsiz().equals(KisiBilgileri.tekHesap.getKullanici_adi_Idsiz())) {
				image.setBackgroundDrawable(getResources().getDrawable(R.drawable.resimkoseli_kirmizi));

			} else {

				image.setBackgroundDrawable(getResources().getDrawable(R.drawable.resimkoseli_gri));
			}

			LinearLayout.LayoutParams lpImage = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			lpImage.setMargins(4, 4, 4, 4);

			// The account is kept as the view's tag so the click listener can read it back.
			image.setTag(hesap);

			image.setLayoutParams(lpImage);

			image.setImageBitmap(islem.decodeSampledBitmapFromPath(hesap.getResimYolu()));

			buttonLiew.addView(image, lp);

			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					HesapBilgileri hesap = (HesapBilgileri) image.getTag();

					KisiBilgileri.tekHesap = hesap;

					// Tapping the account whose token is already active only sets tekHesap. A
					// different account swaps the tokens and relaunches, so onCreate runs again
					// and the red frame follows tekHesap.
					if (!hesap.getPREF_KEY_OAUTH_TOKEN().equals(PREF_KEY_OAUTH_TOKEN)) {

						PREF_KEY_OAUTH_TOKEN = hesap.getPREF_KEY_OAUTH_TOKEN();
						PREF_KEY_OAUTH_SECRET = hesap.getPREF_KEY_OAUTH_SECRET();

						EklemeEkraniActivity.hesapDegistiMi = true;

						// The cast requires the application object to be a ProgramLoading.
						ProgramLoading load = (ProgramLoading) getApplicationContext();
						load.resetListe();

						Intent intnt = new Intent(EklemeEkraniActivity.this,EklemeEkraniActivity.class);
						startActivity(intnt);
						finish();
					}
				}
			});
		}

		TabHost.TabSpec ttlocalSpec = tabHost.newTabSpec(TTLOCAL);

		ttlocalSpec.setIndicator(TTLOCAL, getResources().getDrawable(
				R.drawable.local));
		Intent ttlocalIntent = new Intent(this,
				GundemLokalEkraniActivity.class);

		ttlocalSpec.setContent(ttlocalIntent);

		TabHost.TabSpec ttworldwideSpec = tabHost.newTabSpec(TTWORLDWIDE);
		ttworldwideSpec.setIndicator(TTWORLDWIDE, getResources().getDrawable(R.drawable.world));
		Intent ttworldwideIntent = new Intent(this,GundemDunyaEkraniActivity.class);
		ttworldwideSpec.setContent(ttworldwideIntent);

		TabHost.TabSpec followersSpec = tabHost.newTabSpec(FOLLOWERS);
		followersSpec.setIndicator(FOLLOWERS, getResources().getDrawable(R.drawable.followers));
		Intent followersIntent = new Intent(this,TakipciEkraniActivity.class);
		followersSpec.setContent(followersIntent);

		TabHost.TabSpec followingSpec = tabHost.newTabSpec(FOLLOWINGS);
		followingSpec.setIndicator(FOLLOWINGS, getResources().getDrawable(R.drawable.following));
		Intent followingIntent = new Intent(this,TakipEdilenEkraniActivity.class);
		followingSpec.setContent(followingIntent);

		// Tabs appear in the order they are added, and the first one added,
		// GundemLokalEkraniActivity, is shown first.
		tabHost.addTab(ttlocalSpec);
		tabHost.addTab(ttworldwideSpec);
		tabHost.addTab(followersSpec);
		tabHost.addTab(followingSpec);

		tabHost.setBackgroundColor(Color.TRANSPARENT);

	}

	/**
	 * Each item passes when (" " + s + secilen_deger).trim() fits in Uzunluk. It is appended only
	 * if it is not already a substring. For example, a 90-character text and the 12-character item
	 * "#example1234" give 1+12+90, trimmed to 102, so the item is removed from secilenler. Only
	 * the first rejection shows a toast. Exceptions are swallowed, and sonuc is still set to 1.
	 */
	public void secimTamam(View view) {

		try {
			boolean ilkMi = true;

			Iterator<String> iterator = secilenler.iterator();
			while (iterator.hasNext()) {
				String s = iterator.next();

				if ((" " + s + MetinEkraniActivity.secilen_deger).trim().length() <= Uzunluk) {

					if (!MetinEkraniActivity.secilen_deger.contains(s)) {

						MetinEkraniActivity.secilen_deger += " "+ s;
						MetinEkraniActivity.secilen_deger = MetinEkraniActivity.secilen_deger.trim();
					}

				} else {
					if (ilkMi) {
						Toast.makeText(getApplicationContext(),R.string.cokUzun, Toast.LENGTH_LONG).show();
						ilkMi = false;
					}
					iterator.remove();
				}

			}

		} catch (Exception e) {

		}
		MetinEkraniActivity.sonuc = 1;
		finish();
	}
	/**
	 * Clears the whole secilen_deger, not only items added on this screen, and reports 0 through
	 * sonuc.
	 */
	public void geriGit(View view) {

		MetinEkraniActivity.secilen_deger = "";
		MetinEkraniActivity.sonuc = 0;
		finish();
	}
}
