/*
 * Shows a settings list built from an AyarlarEkrani instance and acts on taps by the tapped
 * entry's screen name. Entries containing "TAKIPET" or "BAHSET" run bahsetVeyaTakipEt and then a
 * thank-you toast. An entry containing "ProgramEkraniActivity" shows a StartApp interstitial. Any
 * other entry opens the activity class that activityGetir resolves. Banner and interstitial ads
 * load when the screen is created, and three View-taking handlers open the accounts screen, open
 * the login screen or close this one.
 */
package com.jalsato.twitterslasher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.jalsato.iskurali.AyarlarEkrani;
import com.jalsato.listview.islemleri.AyarlarList;

import java.util.ArrayList;

import twitter4j.TwitterException;

public class AyarlarEkraniActivity extends Activity {

	ArrayList<AyarlarEkrani> ayarlar;
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// StartApp is initialised here so it is ready before ReklamlariYukle calls showAd on
		// startAppAd a few lines later.
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
		setContentView(R.layout.activity_ayarlar_ekrani);

		ListView lvAyarlar = (ListView) findViewById(R.id.lvAyarlar);
		ReklamlariYukle();
		
		final AyarlarEkrani ayar = new AyarlarEkrani();
		ayarlar = ayar.getListAyarlar();

		final AyarlarList adapter = new AyarlarList(this, ayarlar);
		lvAyarlar.setAdapter(adapter);

		lvAyarlar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> list, View view, int position, long id) {
				
				// Matching uses contains, so any screen name holding either substring takes this
				// branch, and it is tested before the ProgramEkraniActivity case.
				if (ayarlar.get(position).getEkranAdi().contains("TAKIPET")
						|| ayarlar.get(position).getEkranAdi().contains("BAHSET")) {
					
					try {
						ayar.bahsetVeyaTakipEt(ayarlar.get(position).getEkranAdi(),AyarlarEkraniActivity.this);
					} catch (TwitterException e) {
						e.printStackTrace();
					}
					// The toast also appears when bahsetVeyaTakipEt throws, because the
					// TwitterException is only printed.
					Toast.makeText(getApplicationContext(),getString(R.string.tesekkur), Toast.LENGTH_LONG).show();
				} else {
					if (ayarlar.get(position).getEkranAdi().contains("ProgramEkraniActivity")) {
						// showAd displays the interstitial already held, then loadAd requests
						// another one for the next tap.
						startAppAd.showAd();
						startAppAd.loadAd();
					}
					else
					{
						try {
							// The Intent targets the runtime class of the object activityGetir
							// returns. Reflection failures are printed and no screen opens.
							Intent intnt = new Intent(AyarlarEkraniActivity.this, ayar.activityGetir(ayarlar.get(position).getEkranAdi())
											.getClass());
							startActivity(intnt);
						} catch (InstantiationException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
					}

					
				}
			}

		});
		adapter.notifyDataSetChanged();
	}
	
	
	/**
	 * Loads the AdMob banner into adView, then shows the StartApp interstitial and loads the next
	 * one.
	 */
	private void ReklamlariYukle()
	{
		AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        startAppAd.showAd();
		startAppAd.loadAd();
	}
	
	public void hesaplarAc(View view){
		Intent intnt = new Intent(this, HesaplarEkraniActivity.class);
		startActivity(intnt);
	}
	public void hesapEkle(View view){
		Intent intnt = new Intent(this,GirisEkraniActivity.class);
		startActivity(intnt);
	}
	public void geriGit(View view){
		finish();
	}
}
