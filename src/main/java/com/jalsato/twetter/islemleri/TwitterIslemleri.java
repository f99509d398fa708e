/*
 * Wraps a twitter4j client for the app. It checks connectivity and consumer keys, runs the browser
 * OAuth sign-in, saves the signed-in account to the local database, rebuilds a signed-in client
 * from a stored account, and then posts tweets and replies, follows users, pages through followers
 * and friends, and loads trends. The client and request token are static, so every instance shares
 * whichever client was built last, while accessToken belongs to each instance. Methods that read
 * accessToken need the two-argument TwitterveAccesTokenNesneOlustur, called directly or through
 * TwitterBaslatKullaniciBilgilerineGore, on the same instance first.
 */
package com.jalsato.twetter.islemleri;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import com.jalsato.iskurali.AlertDialogManager;
import com.jalsato.iskurali.ConnectionDetector;
import com.jalsato.iskurali.ProgramLoading;
import com.jalsato.iskurali.ResimIslemleri;
import com.jalsato.iskurali.TS_Db_Helper;

import java.util.ArrayList;
import java.util.List;

import twitter4j.PagableResponseList;
import twitter4j.Status;
import twitter4j.StatusUpdate;
import twitter4j.Trends;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterIslemleri {

	
	
	HesapBilgileri hesap;
	ProgressDialog pDialog;

	// Twitter oauth urls
	static final String URL_TWITTER_AUTH = "auth_url";
	/**
	 * OAuth 1.0a callback redirects carry the token and verifier under these query parameter
	 * names.
	 */
	static final String URL_TWITTER_OAUTH_VERIFIER = "oauth_verifier";
	static final String URL_TWITTER_OAUTH_TOKEN = "oauth_token";

	// Preference keys
	static String PREFERENCE_NAME = "twitter_oauth";
	static final String PREF_KEY_OAUTH_TOKEN = "oauth_token";
	static final String PREF_KEY_OAUTH_SECRET = "oauth_token_secret";
	static final String PREF_KEY_TWITTER_LOGIN = "isTwitterLogedIn";

	/**
	 * Passed to getOAuthRequestToken in TwitterBaglan, so after sign-in the browser is sent to
	 * this custom-scheme URI instead of a web page.
	 */
	static final String TWITTER_CALLBACK_URL = "oauth://TWEETSLASHER";

	// Twitter
	private static Twitter twitter;
	/**
	 * Static like twitter, so a request token obtained by one instance is visible to every other
	 * instance until the next TwitterBaglan replaces it.
	 */
	private static RequestToken requestToken;

	// Internet Connection detector
	private ConnectionDetector cd;

	//Twitter4j
	 private AccessToken accessToken;
	// Alert Dialog Manager
	AlertDialogManager alert = new AlertDialogManager();

	
	/**
	 * Each failed check shows one alert and returns early; connectivity is checked first, so the
	 * key check is skipped when offline. The return ends only this method, so callers such as
	 * TwitterBaslat still go on to build the client.
	 */
	public void BaglantiBilgileriniKontrolEt (Activity act){
		// Check if Internet present
		cd = new ConnectionDetector(act.getApplicationContext());
		if (!cd.isConnectingToInternet()) {
            // Internet Connection is not present
           alert.showAlertDialog(act, "Internet Connection Error..",
             "Please connect to working Internet connection", false);
            // stop executing code by return
            return ;
        }
        // Check if twitter keys are set
        if(ProgramLoading.TWITTER_CONSUMER_KEY.trim().length() == 0 || ProgramLoading.TWITTER_CONSUMER_SECRET.trim().length() == 0){
            // Twitter keys are missing
           alert.showAlertDialog(act, "Twitter oAuth tokens",
             "Please set your twitter oauth tokens first!", false);
            // stop executing code by return
            return ;
        }
        
        
	}
	
	/**
	 * Needs accessToken and twitter from the two-argument TwitterveAccesTokenNesneOlustur; with
	 * accessToken null the first access throws NullPointerException. showUser is a network call,
	 * and its TwitterException propagates before the image is saved or the database is written.
	 */
	public void HesapBilgileriniKaydet(Activity act) throws TwitterException{
	 	 hesap = new HesapBilgileri();
	 	 hesap.setPREF_KEY_OAUTH_TOKEN(accessToken.getToken());
		 hesap.setPREF_KEY_OAUTH_SECRET(accessToken.getTokenSecret());
		 // The numeric user id is stored as text, and the same id string names the saved profile
		 // image file.
		 hesap.setKullaniciAdi("" + accessToken.getUserId());
		 hesap.setHesapTuru("twitter");
		 User kullanici = twitter.showUser(accessToken.getUserId());
		 hesap.setAdiSoyadi(kullanici.getName());
		 hesap.setKullanici_adi_Idsiz(kullanici.getScreenName());
		 hesap.setResimYolu( new ResimIslemleri().  resmiURLdenKaydet(kullanici.getProfileImageURL(), "" + accessToken.getUserId(), act.getApplicationContext() ) ) ;
		 hesap.setAciklama(kullanici.getDescription());	 
		 TS_Db_Helper veritabani = new TS_Db_Helper(act);
		 
		 veritabani.HesapEkle(hesap , veritabani, act);  // kullanici adiyla veritabanina kaydediyor
		 
		 
				
		
	}
	
	/**
	 * Builds a client with only the consumer key and secret, replacing the shared static client,
	 * then asks for a request token bound to TWITTER_CALLBACK_URL and opens its authentication URL
	 * in the browser.
	 */
	public void TwitterBaglan(Activity act){
		ConfigurationBuilder builder = new ConfigurationBuilder();
    	builder.setOAuthConsumerKey(ProgramLoading.TWITTER_CONSUMER_KEY);
    	builder.setOAuthConsumerSecret(ProgramLoading.TWITTER_CONSUMER_SECRET);
    	Configuration configuration = builder.build();
    	TwitterFactory factory = new TwitterFactory(configuration);
    	twitter = factory.getInstance();
		
		try {

            // Get request token.
            // Will open login page from browser after this.            
            requestToken = twitter.getOAuthRequestToken(TWITTER_CALLBACK_URL);            
            act.startActivity(new Intent(Intent.ACTION_VIEW ,   Uri.parse(requestToken.getAuthenticationURL()))              );          

			} catch (TwitterException e) {
			     // On failure only the stack trace is printed: no browser is opened and
			     // requestToken keeps its earlier value.
			     e.printStackTrace();
			} 
		
	}
	
	// twitter otomatik takipleri getiren metod
	public PagableResponseList<User>  TakipcileriGetir(long lCursor) throws TwitterException{
		// Returns twenty users per page; pass -1 for the first page and the returned list's
		// getNextCursor() for the following ones.
		return twitter.getFollowersList(accessToken.getUserId(), lCursor, 20);
		
	}
	// twitter otomatik takip edilenleri getiren metod
	
	public PagableResponseList<User>  TakipEttikleriniGetir( long lCursor) throws TwitterException{
		// Uses the same cursor paging as TakipcileriGetir but passes no count, so the page size is
		// twitter4j's default for this endpoint.
		return twitter.getFriendsList(accessToken.getUserId(), lCursor);
		
	}
	
	/**
	 * Appends one TopTrendBilgileri per trend to the caller's list without clearing it; if
	 * getPlaceTrends throws, the list is left untouched and the exception propagates.
	 */
	public void TopTrendGetir(Activity act, boolean isWorldWide,  List<TopTrendBilgileri>  trendBilgileri) throws TwitterException{
				
		
		
        // 1 dunya capindaki trendleri ifade eder
        int WOEID = 1;
        TS_Db_Helper veritabani = new TS_Db_Helper(act);
        String ulkeKodu = act.getResources().getConfiguration().locale.getCountry();
    
	
		// For local trends, the device locale's country code (for example "TR") is looked up in
		// the database to find its WOEID.
		if (!isWorldWide) {
		// Local trending locations
        WOEID = veritabani.WoeidIdGoster(veritabani.UlkeWoeidGetir(ulkeKodu, veritabani, act));
   
		}   
		
        // A 0 means the country table has no match; the country data is then fetched from Twitter
        // into the database and the lookup is repeated once.
        if (WOEID == 0){
			// Ilk baglanty ise Woeid ID lerini getiGinden 0 gelir  0 gelirse veritabanina ekle yoksa baglantiya git
			veritabani.TwitterUlkeBilgileriniGetir(twitter, act, veritabani);
			WOEID = veritabani.WoeidIdGoster(veritabani.UlkeWoeidGetir(ulkeKodu, veritabani, act));
		}
                
        
              
            Trends trends = twitter.getPlaceTrends(WOEID);
            for (int i = 0; i < trends.getTrends().length; i++) {
             TopTrendBilgileri trend = new TopTrendBilgileri();
                
            trend.setKonu(trends.getTrends()[i].getName());
            trend.setTrendKaynagi("twitter");
            
            // The label follows the resolved WOEID, not isWorldWide: WOEID 1 gives "(Worldwide)",
            // and any other WOEID with locale TR gives "(TR)".
            if (WOEID == 1){
            	  trend.setTrendYeri("(Worldwide)");
            	
            }else
            {
            trend.setTrendYeri("(" + act.getResources().getConfiguration().locale.getCountry() + ")");
            	
            }
            trendBilgileri.add(trend);            
                
               
            }
       
       
		
	}
	
	/**
	 * Posts mesaj as a new tweet and discards the returned Status; use TwetGonderTweetIdGetir when
	 * the id is needed.
	 */
	public void TwetGonder( String mesaj) throws TwitterException{
		
		StatusUpdate status = new StatusUpdate(mesaj);
        twitter.updateStatus(status);
	}
	
	// twitter takip icin
	public void TakipEt (String userId) throws TwitterException{
		
		// The String overload of createFriendship follows by screen name, so userId must hold a
		// screen name.
		twitter.createFriendship(userId);
	}
	
	// Tweet paylasimdan sonra gelen id yi alip
	// replay atmak icin
	public  Long TwetGonderTweetIdGetir(String mesaj) throws TwitterException{
	
		StatusUpdate status = new StatusUpdate(mesaj);
         Status twitStatus = twitter.updateStatus(status);
        return twitStatus.getId();
	}
	
	
	/**
	 * Builds threads by chaining. Post part a with TwetGonderTweetIdGetir and get, say, id 100.
	 * Post part b with TweetId 100 so it becomes a reply to a. Then pass b's returned id as the
	 * parent of part c.
	 */
	public  Long TwetGonderReplayYap(String mesaj , Long TweetId) throws TwitterException{
		
		StatusUpdate status = new StatusUpdate(mesaj);
		status.inReplyToStatusId(TweetId);
         Status twitStatus = twitter.updateStatus(status);
        return twitStatus.getId();
	}
	
	
	/**
	 * The parameters shadow the static key-name constants, so here they are the stored token and
	 * secret values. This is the only method that sets accessToken, and it replaces the shared
	 * client with one signed in as that account.
	 */
	public void TwitterveAccesTokenNesneOlustur(String PREF_KEY_OAUTH_TOKEN, String PREF_KEY_OAUTH_SECRET){
		ConfigurationBuilder builder = new ConfigurationBuilder();
    	builder.setOAuthConsumerKey(ProgramLoading.TWITTER_CONSUMER_KEY);
    	builder.setOAuthConsumerSecret(ProgramLoading.TWITTER_CONSUMER_SECRET);
    	accessToken = new AccessToken(PREF_KEY_OAUTH_TOKEN, PREF_KEY_OAUTH_SECRET);				    	
    	TwitterFactory factory = new TwitterFactory(builder.build());
  	    twitter = factory.getInstance(accessToken);		
	}
	
	/**
	 * Leaves accessToken as it was, so a token set earlier stays on this instance while the shared
	 * client is rebuilt without user credentials.
	 */
	public void TwitterveAccesTokenNesneOlustur(){
		ConfigurationBuilder builder = new ConfigurationBuilder();
    	builder.setOAuthConsumerKey(ProgramLoading.TWITTER_CONSUMER_KEY);
    	builder.setOAuthConsumerSecret(ProgramLoading.TWITTER_CONSUMER_SECRET);    			
    	TwitterFactory factory = new TwitterFactory(builder.build());

  	twitter = factory.getInstance();		
	}
	
	public void TwitterBaslat(Activity act){
		BaglantiBilgileriniKontrolEt(act);
		TwitterveAccesTokenNesneOlustur();
		
	}
	
	/**
	 * Reads the stored accounts of type "twitter" into a list and signs the shared client in as
	 * the first one. With no stored account, nothing is rebuilt and accessToken keeps its earlier
	 * value.
	 */
	public void TwitterBaslatKullaniciBilgilerineGore(Activity act){
		BaglantiBilgileriniKontrolEt(act);
		TS_Db_Helper veritabani = new TS_Db_Helper(act);
     	 List<HesapBilgileri> hesapBilgileri =new ArrayList<HesapBilgileri>();
     	 
     	 veritabani.HesapBilgileriniGoster(veritabani.HesapBilgisiniGetir(veritabani, act, "twitter"), hesapBilgileri);
     	 
     	 // yalnizca ilk twitter hesabi kullaniliyor
     	 for (HesapBilgileri hesap : hesapBilgileri) {
     		 	TwitterveAccesTokenNesneOlustur(hesap.getPREF_KEY_OAUTH_TOKEN(), hesap.getPREF_KEY_OAUTH_SECRET());
				break;
				
     	 	}	
	}
	
	
}
