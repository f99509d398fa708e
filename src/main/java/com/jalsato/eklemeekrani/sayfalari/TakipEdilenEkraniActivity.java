/*
 * Shows a paged list of the accounts the current user follows, kept in the ProgramLoading
 * application object between visits. bilgileriGetir either binds the cached list at once, or
 * clears the cache and calls loadData, which runs KisiBilgisiGetir. Its background step,
 * createItems, fetches the next page by cursor and converts the users to KisiBilgileri. The first
 * load builds the EndlessAdapter and registers this activity as the list's listener; later loads
 * append their page with addNewData. ilkmi marks whether the adapter still has to be built, and
 * listsBosmu whether the cache still has to be filled.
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

public class TakipEdilenEkraniActivity extends Activity implements
		EndlessListView.EndlessListener {

	TwitterIslemleri twIslem;
	EndlessListView list;
	EndlessAdapter adp;
	List<KisiBilgileri> lists;
	KisiBilgisiGetir kisi;
	PagableResponseList<User> listFollowing;
	ProgramLoading load;
	Long lCursor = -1L;
	boolean listsBosmu = true;
	boolean ilkmi = true;
	private View progressBar;

	@Override
	public void finish() {
		EklemeEkraniActivity.hesapDegistiMi = false;
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_takip_edilen_ekrani);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		bilgileriGetir();

	}

	public void bilgileriGetir() {
		load = (ProgramLoading) getApplicationContext();

		listFollowing = load.getListFollowing();
		lists = load.getListeFollowing();
		// An account in KisiBilgileri.tekHesap supplies the token and secret that the client below
		// is built with.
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

		// The cache is reused only if the account is unchanged and the list has at least one
		// entry. Otherwise both cached objects are nulled, so createItems starts again at cursor
		// -1 and listsBosmu makes it refill the cache.
		if (EklemeEkraniActivity.hesapDegistiMi == false && lists != null && lists.size() != 0) {
			listsBosmu = false;
			adapterSetle();
		} else {
			load.setListeFollowing(null);
			load.setListFollowing(null);
			lists = load.getListeFollowing();
			listFollowing = load.getListFollowing();
			ilkmi = true;
			listsBosmu = true;
			adp = null;
			loadData();
		}
	}

	public void adapterSetle() {
		adp = new EndlessAdapter(TakipEdilenEkraniActivity.this, lists,
				R.layout.row_peoples);

		adp.context = TakipEdilenEkraniActivity.this;

		list.setAdapter(adp);
		// With this activity registered as the listener, the list can call loadData for more
		// pages; ilkmi false makes those loads append instead of rebuilding the adapter.
		list.setListener(this);

		ilkmi = false;
	}

	private List<KisiBilgileri> createItems() {
		// Example: the first load has no page, so it asks with -1; listFollowing then holds that
		// page, and the next load asks with its getNextCursor().
		Long curL;

		// a cursor of -1 requests the first page
		if (listFollowing == null) {
			curL = -1L;
		} else {
			curL = listFollowing.getNextCursor();
		}

		PagableResponseList<User> sayfa = null;
		try {

			// On failure listFollowing keeps the last page fetched and this load adds nothing.
			sayfa = twIslem.TakipEttikleriniGetir(curL);
			listFollowing = sayfa;

		} catch (TwitterException e) {
			e.printStackTrace();
		}

		// After a failed fetch, sayfa is null and the conversion yields an empty list.
		List<KisiBilgileri> result = UserToKisiBilgieri(sayfa);

		// Only the first fetched page is written to the cache as the list; later pages are not
		// stored there by this step.
		if (listsBosmu) {
			load.setListeFollowing(result);
			load.setListFollowing(listFollowing);
			listsBosmu = false;
		}
		lists = load.getListeFollowing();

		load.setTempListeFollowing(result);
		return result;
	}

	public List<KisiBilgileri> UserToKisiBilgieri(
			PagableResponseList<User> pListe) {
		List<KisiBilgileri> liste = new ArrayList<KisiBilgileri>();
		try {

			// A null pListe makes the loop throw; the catch returns an empty list and drops any
			// users already converted.
			for (User user : pListe) {
				KisiBilgileri kisi = new KisiBilgileri();
				kisi.setAdi(user.getScreenName());
				kisi.setKisiTuru("FOLLOWING");
				kisi.setKullaniciAdi(user.getName());
				kisi.setResimUrl(user.getMiniProfileImageURL());
				liste.add(kisi);
			}
		} catch (Exception e) {
			liste = new ArrayList<KisiBilgileri>();
		}
		return liste;
	}

	@Override
	public void loadData() {
		kisi = new KisiBilgisiGetir();
		kisi.execute();
	}

	public void kisiBilgileriniGetirmeyiIptalEt() {
		if (kisi != null) {
			kisi.cancel(true);
			kisi = new KisiBilgisiGetir();
		}
	}

	private class KisiBilgisiGetir extends
			AsyncTask<String, Void, List<KisiBilgileri>> {
		@Override
		protected void onPreExecute() {
			// Only the first load looks up and shows the progress bar; later loads leave it alone.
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
			// When the screen opened from the cache, progressBar was never looked up and is still
			// null; the catch absorbs that.
			try {
				progressBar.setVisibility(View.INVISIBLE);
			} catch (Exception e) {

			}
			// On the first load the adapter is built over lists, which createItems just read from
			// the cache; after that each page is appended.
			if (ilkmi) {
				adapterSetle();

			} else {
				list.addNewData(result);
			}
		}

	}
}
