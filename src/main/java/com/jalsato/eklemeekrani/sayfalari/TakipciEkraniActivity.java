/*
 * Shows a paged list of the current user's followers, kept in the ProgramLoading application
 * object across visits. bilgileriGetir binds the cached list, or clears the cache and calls
 * loadData to run KisiBilgisiGetir. That task's background step, createItems, requests the next
 * page by cursor and maps each User to a KisiBilgileri. The first completed load creates the
 * EndlessAdapter and registers this activity as listener, and subsequent loads hand their page to
 * addNewData. ilkmi and listsBosmu record whether the adapter and the cache are still unfilled.
 */
package com.jalsato.eklemeekrani.sayfalari;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.jalsato.iskurali.ProgramLoading;
import com.jalsato.listview.islemleri.EndlessAdapter;
import com.jalsato.listview.islemleri.EndlessListView;
import com.jalsato.twetter.islemleri.KisiBilgileri;
import com.jalsato.twetter.islemleri.TwitterIslemleri;
import com.jalsato.twitterslasher.EklemeEkraniActivity;
import com.jalsato.twitterslasher.R;

import java.util.ArrayList;
import java.util.List;

import twitter4j.PagableResponseList;
import twitter4j.TwitterException;
import twitter4j.User;

public class TakipciEkraniActivity extends Activity implements EndlessListView.EndlessListener {

	TwitterIslemleri twIslem;
	EndlessListView list;
	EndlessAdapter adp;
	List<KisiBilgileri> lists;
	public static KisiBilgisiGetir kisi;
	PagableResponseList<User> listFollowers;
	ProgramLoading load;
	Long lCursor = -1L;
	boolean ilkmi = true;
	boolean listsBosmu = true;
	private View progressBar;

	@Override
	public void finish() {
		// Resetting hesapDegistiMi when leaving means a later visit reuses the cache, which was
		// filled for the current account.
		EklemeEkraniActivity.hesapDegistiMi = false;
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_takipci);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		bilgileriGetir();

	}

	public void bilgileriGetir() {
		load = (ProgramLoading) getApplicationContext();

		listFollowers = load.getListFollowers();
		lists = load.getListeFollowers();
		// The token and secret of KisiBilgileri.tekHesap, when present, are copied into the shared
		// static fields used to build the client.
		if (KisiBilgileri.tekHesap != null) {
			EklemeEkraniActivity.PREF_KEY_OAUTH_TOKEN = KisiBilgileri.tekHesap
					.getPREF_KEY_OAUTH_TOKEN();
			EklemeEkraniActivity.PREF_KEY_OAUTH_SECRET = KisiBilgileri.tekHesap
					.getPREF_KEY_OAUTH_SECRET();
		}

		twIslem = new TwitterIslemleri();
		twIslem.TwitterveAccesTokenNesneOlustur(EklemeEkraniActivity.PREF_KEY_OAUTH_TOKEN,
				EklemeEkraniActivity.PREF_KEY_OAUTH_SECRET);

		list = (EndlessListView) findViewById(R.id.lv_friends);

		list.setLoadingView(R.layout.loading_layout);
		// The cache is used only when the account has not changed and holds at least one follower.
		// Otherwise the cached page and list are set to null, forcing a fetch from cursor -1 that
		// refills the cache because listsBosmu is true.
		if (EklemeEkraniActivity.hesapDegistiMi == false && lists != null && lists.size() != 0) {
			listsBosmu = false;
			adapterSetle();
		} else {
			load.setListeFollowers(null);
			load.setListFollowers(null);
			lists = load.getListeFollowers();
			listFollowers = load.getListFollowers();
			ilkmi = true;
			listsBosmu = true;
			adp = null;
			loadData();
		}
	}

	public void adapterSetle() {
		adp = new EndlessAdapter(TakipciEkraniActivity.this, lists,
				R.layout.row_peoples);

		adp.context = TakipciEkraniActivity.this;

		list.setAdapter(adp);
		// Once registered, the list can call loadData for further pages, and ilkmi false makes
		// those results append rather than rebuild the adapter.
		list.setListener(this);

		ilkmi = false;
	}

	private List<KisiBilgileri> createItems() {
		// Example: with no earlier page the request uses -1; the page received is kept in
		// listFollowers, and the following request uses its getNextCursor().
		Long curL;

		// a cursor of -1 requests the first page
		if (listFollowers == null) {
			curL = -1L;
		} else {
			curL = listFollowers.getNextCursor();
		}
		PagableResponseList<User> sayfa = null;
		try {

			// On failure listFollowers keeps the last page fetched and this load adds nothing.
			sayfa = twIslem.TakipcileriGetir(curL);
			listFollowers = sayfa;

		} catch (TwitterException e) {
			e.printStackTrace();
		}

		// A failed fetch leaves sayfa null, which converts to an empty list.
		List<KisiBilgileri> result = UserToKisiBilgieri(sayfa);

		// The cache receives only the first page fetched; later pages are returned for appending
		// and not stored here.
		if (listsBosmu) {
			load.setListeFollowers(result);
			load.setListFollowers(listFollowers);
			listsBosmu = false;
		}
		lists = load.getListeFollowers();
		return result;
	}

	public List<KisiBilgileri> UserToKisiBilgieri(
			PagableResponseList<User> pListe) {
		List<KisiBilgileri> liste = new ArrayList<KisiBilgileri>();
		try {
			// If pListe is null the loop throws, and the catch returns an empty list, discarding
			// anything already added.
			for (User user : pListe) {
				KisiBilgileri kisi = new KisiBilgileri();
				kisi.setAdi(user.getScreenName());
				kisi.setKisiTuru("FOLLOWERS");
				kisi.setKullaniciAdi(user.getName());
				kisi.setResimUrl(user.getMiniProfileImageURL());
				liste.add(kisi);
			}
		} catch (Exception e) {
			liste = new ArrayList<KisiBilgileri>();
		}
		return liste;
	}

	public void kisiBilgileriniGetirmeyiIptalEt() {
		if (kisi != null) {
			// cancel(true) may interrupt a running fetch; kisi is then replaced by a task that has
			// not been executed.
			kisi.cancel(true);
			kisi = new KisiBilgisiGetir();
		}
	}

	@Override
	public void loadData() {
		kisi = new KisiBilgisiGetir();
		kisi.execute();
	}

	private class KisiBilgisiGetir extends
			AsyncTask<String, Void, List<KisiBilgileri>> {

		@Override
		protected void onPreExecute() {
			// The progress bar is found and shown only for the first load; later loads do not
			// touch it.
			if (ilkmi) {
				progressBar = findViewById(R.id.pbFriends);
				progressBar.setVisibility(View.VISIBLE);
				super.onPreExecute();
			}
		}

		@Override
		protected List<KisiBilgileri> doInBackground(String... params) {
			return createItems();
		}

		@Override
		protected void onPostExecute(List<KisiBilgileri> result) {
			super.onPostExecute(result);
			// progressBar is still null when the screen started from the cache, and the catch
			// absorbs that case.
			try {
				progressBar.setVisibility(View.INVISIBLE);
			} catch (Exception e) {

			}
			// The first load builds the adapter over lists, just read from the cache by
			// createItems; after that the new page is appended.
			if (ilkmi) {
				adapterSetle();
			} else {
				list.addNewData(result);
			}

		}

	}
}
