/*
 * Loads a list of trending topics and shows it in a ListView. onCreate builds a TwitterIslemleri
 * client with the current account's OAuth token and secret, then starts a WWTrendGetir task. That
 * task shows the progress bar, fetches the trends off the main thread into trendBilgileriWW, then
 * binds them through a TopTrendCustomList adapter and hides the bar.
 */
package com.jalsato.eklemeekrani.sayfalari;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalsato.listview.islemleri.TopTrendCustomList;
import com.jalsato.twetter.islemleri.KisiBilgileri;
import com.jalsato.twetter.islemleri.TopTrendBilgileri;
import com.jalsato.twetter.islemleri.TwitterIslemleri;
import com.jalsato.twitterslasher.EklemeEkraniActivity;
import com.jalsato.twitterslasher.R;

import java.util.ArrayList;
import java.util.List;

import twitter4j.TwitterException;

public class GundemDunyaEkraniActivity extends Activity {

	TwitterIslemleri twIslem;
	private ListView list;
	List<TopTrendBilgileri> trendBilgileriWW;
	public static WWTrendGetir wWTrend;
	public View progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gundem_dunya_ekrani);

		twIslem = new TwitterIslemleri();
		twIslem.BaglantiBilgileriniKontrolEt(GundemDunyaEkraniActivity.this);

		// When KisiBilgileri.tekHesap is set, its token and secret overwrite the static fields on
		// EklemeEkraniActivity, so the client below is built for that account; otherwise those
		// fields keep whatever they already held.
		if (KisiBilgileri.tekHesap != null) {
			EklemeEkraniActivity.PREF_KEY_OAUTH_TOKEN = KisiBilgileri.tekHesap
					.getPREF_KEY_OAUTH_TOKEN();
			EklemeEkraniActivity.PREF_KEY_OAUTH_SECRET = KisiBilgileri.tekHesap
					.getPREF_KEY_OAUTH_SECRET();
		}

		twIslem.TwitterveAccesTokenNesneOlustur(EklemeEkraniActivity.PREF_KEY_OAUTH_TOKEN,
				EklemeEkraniActivity.PREF_KEY_OAUTH_SECRET);

		list = (ListView) findViewById(R.id.lv_toptrend);
		progressBar = findViewById(R.id.pb_tt);
		wWTrend = new WWTrendGetir();
		wWTrend.execute();
	}

	/**
	 * cancel(true) may interrupt a fetch in progress; the field then holds a new task that has not
	 * been started.
	 */
	public void ttWorldWideGetirmeyiIptalEt() {
		if (wWTrend != null) {
			wWTrend.cancel(true);
			wWTrend = new WWTrendGetir();
		}
	}

	private class WWTrendGetir extends
			AsyncTask<String, Void, List<TopTrendBilgileri>> {
		@Override
		protected void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected List<TopTrendBilgileri> doInBackground(String... params) {
			trendBilgileriWW = new ArrayList<TopTrendBilgileri>();
			// TopTrendGetir is called with true and fills the list passed to it. That list is
			// returned even after a TwitterException, so a failed fetch ends with an empty list on
			// screen.
			try {
				twIslem.TopTrendGetir(GundemDunyaEkraniActivity.this, true,
						trendBilgileriWW);
			} catch (TwitterException e) {
				e.printStackTrace();
			}
			return trendBilgileriWW;
		}

		@Override
		protected void onPostExecute(List<TopTrendBilgileri> result) {
			super.onPostExecute(result);
			try {
				// trendBilgileriWW is the same list object that doInBackground returned as result.
				TopTrendCustomList adapter = new TopTrendCustomList(
						GundemDunyaEkraniActivity.this, trendBilgileriWW);

				list.setAdapter(adapter);
				progressBar.setVisibility(View.INVISIBLE);
			} catch (Exception e) {
			}

		}

	}
}
