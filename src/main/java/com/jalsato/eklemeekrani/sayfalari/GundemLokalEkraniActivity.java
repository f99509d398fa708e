/*
 * Loads a list of trending topics, asking TopTrendGetir with its flag set to false, and shows it
 * in a ListView. onCreate builds a TwitterIslemleri client with the active account's token and
 * secret, then starts LocalTrendGetir. That task shows the progress bar, fills trendBilgileriLoc
 * on a background thread, and on completion binds it through a TopTrendCustomList adapter and
 * hides the bar.
 */
package com.jalsato.eklemeekrani.sayfalari;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalsato.listview.islemleri.TopTrendCustomList;
import com.jalsato.twetter.islemleri.HesapBilgileri;
import com.jalsato.twetter.islemleri.KisiBilgileri;
import com.jalsato.twetter.islemleri.TopTrendBilgileri;
import com.jalsato.twetter.islemleri.TwitterIslemleri;
import com.jalsato.twitterslasher.EklemeEkraniActivity;
import com.jalsato.twitterslasher.R;

import java.util.ArrayList;
import java.util.List;

import twitter4j.TwitterException;

public class GundemLokalEkraniActivity extends Activity {

	TwitterIslemleri twIslem;
	private ListView list;
	List<TopTrendBilgileri> trendBilgileriLoc;
	public static LocalTrendGetir lTrend;
	public View progressBar;
	List<HesapBilgileri> hesapBilgileri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gundem_lokal_ekrani);
		twIslem = new TwitterIslemleri();
		twIslem.BaglantiBilgileriniKontrolEt(GundemLokalEkraniActivity.this);

		// If KisiBilgileri.tekHesap is present, its credentials replace the shared static token
		// and secret before the client is created; otherwise the previously stored values are used
		// unchanged.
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
		lTrend = new LocalTrendGetir();
		lTrend.execute();

	}

	/**
	 * Cancelling with true allows an interrupt of a running fetch; lTrend is then replaced by a
	 * fresh, unexecuted task.
	 */
	public void ttLocalGetirmeyiIptalEt() {
		if (lTrend != null) {
			lTrend.cancel(true);
			lTrend = new LocalTrendGetir();
		}
	}

	private class LocalTrendGetir extends
			AsyncTask<String, Void, List<TopTrendBilgileri>> {
		@Override
		protected void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected List<TopTrendBilgileri> doInBackground(String... params) {
			trendBilgileriLoc = new ArrayList<TopTrendBilgileri>();
			// Results arrive only through the list handed to TopTrendGetir. A TwitterException is
			// printed and the same list, possibly empty, is still returned and displayed.
			try {
				twIslem.TopTrendGetir(GundemLokalEkraniActivity.this, false,
						trendBilgileriLoc);
			} catch (TwitterException e) {
				e.printStackTrace();
			}
			return trendBilgileriLoc;
		}

		@Override
		protected void onPostExecute(final List<TopTrendBilgileri> result) {
			super.onPostExecute(result);
			try {
				// trendBilgileriLoc and result refer to the same list here.
				TopTrendCustomList adapter = new TopTrendCustomList(
						GundemLokalEkraniActivity.this, trendBilgileriLoc);

				list.setAdapter(adapter);
				progressBar.setVisibility(View.INVISIBLE);
			} catch (Exception e) {
			}
		}
	}
}
