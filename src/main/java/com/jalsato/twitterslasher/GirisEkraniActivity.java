/*
 * Twitter OAuth login through twitter4j in two passes. The sign-in button builds a client from the
 * consumer key and secret in ProgramLoading, gets a request token for the callback address and
 * opens the authentication URL in a browser. When the callback URI opens this activity again,
 * onCreate calls TwitterIslemleri. That method trades the verifier for an access token, saves the
 * account through the TwitterIslemleri helper and moves on to MetinEkraniActivity. The static
 * twitter, requestToken and yeniKayitMi fields carry the first pass's state into the instance
 * created for the callback.
 */
package com.jalsato.twitterslasher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.jalsato.iskurali.ProgramLoading;
import com.jalsato.twetter.islemleri.HesapBilgileri;
import com.jalsato.twetter.islemleri.TwitterIslemleri;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class GirisEkraniActivity extends Activity {

	/**
	 * An incoming URI is processed only when it starts with this prefix.
	 */
	static final String TWITTER_CALLBACK_URL = "oauth://TWEETSLASHER";

	static final String URL_TWITTER_AUTH = "auth_url";

	static final String URL_TWITTER_OAUTH_VERIFIER = "oauth_verifier";

	final String URL_TWITTER_OAUTH_TOKEN = "oauth_token";

	Button tw_login;

	private Button btnsignin;

	/**
	 * Static so the client and request token from TwittereBaglan are still there when the callback
	 * instance runs.
	 */
	private static Twitter twitter;
	private static RequestToken requestToken;

	static String PREFERENCE_NAME = "twitter_oauth";
	static final String PREF_KEY_TWITTER_LOGIN = "isTwitterLogedIn";
	static final String PREF_KEY_OAUTH_TOKEN = "oauth_token";
	static final String PREF_KEY_OAUTH_SECRET = "oauth_token_secret";
	
	/**
	 * Set when sign-in starts, and a callback is handled only while it is true. It is reset only
	 * after a successful save, so a failed exchange leaves it set.
	 */
	private static boolean yeniKayitMi = false;

	HesapBilgileri hesap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_giris_ekrani);

		hesap = new HesapBilgileri();

		btnsignin = (Button) findViewById(R.id.btnsignin);

		btnsignin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TwittereBaglan();
			}
		});

		TwitterIslemleri();

	}

	public void TwitterIslemleri() {

		try {
			if (yeniKayitMi) {
				TwitterIslemleri twIslem = new TwitterIslemleri();
				twIslem.BaglantiBilgileriniKontrolEt(this);
				// The callback URI arrives as the intent's data and carries the oauth_verifier
				// query parameter.
				Uri uri = getIntent().getData();
				if (uri != null
						&& uri.toString().startsWith(TWITTER_CALLBACK_URL)) {

					String verifier = uri
							.getQueryParameter(URL_TWITTER_OAUTH_VERIFIER);

					try {

						// Network call that must use the same requestToken obtained in
						// TwittereBaglan, or the exchange fails and is only logged.
						AccessToken accessToken = twitter.getOAuthAccessToken(
								requestToken, verifier);

						twIslem.TwitterveAccesTokenNesneOlustur(accessToken.getToken(),
								accessToken.getTokenSecret());

						twIslem.HesapBilgileriniKaydet(this);
						yeniKayitMi = false;

						Intent myIntent = new Intent(
								GirisEkraniActivity.this,
								MetinEkraniActivity.class);
						startActivity(myIntent);
						// Finishing here keeps the login screen out of the back stack once an
						// account is saved.
						finish();

					} catch (Exception e) {
						Log.e("Twitter Login Error", "> " + e.getMessage());
					}
				}
			}
		} catch (Exception e) {
			e.getMessage();
		}
	}

	private void TwittereBaglan() {
		yeniKayitMi = true;

		ConfigurationBuilder builder = new ConfigurationBuilder();
		builder.setOAuthConsumerKey(ProgramLoading.TWITTER_CONSUMER_KEY);
		builder.setOAuthConsumerSecret(ProgramLoading.TWITTER_CONSUMER_SECRET);

		Configuration configuration = builder.build();

		TwitterFactory factory = new TwitterFactory(configuration);
		twitter = factory.getInstance();

		try {
			// If the request token cannot be fetched, the error is printed and no browser opens,
			// but yeniKayitMi stays true.
			requestToken = twitter
					.getOAuthRequestToken(TWITTER_CALLBACK_URL);

			this.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(requestToken.getAuthenticationURL())));

		} catch (TwitterException e) {
			e.printStackTrace();
		}
	}
}
