package com.jalsato.twetter.islemleri;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;

public class TweetBilgileri {
	
	private String metin;
	private String uzunluk;
	private String sira;
	private static final String GUNDEM_KISIKLER = null;
	/**
	 * URLs taken out while splitting, in text order; each placeholder gets the next one back.
	 */
	private List<String> WEB_ADRESLERI = new ArrayList<String>();
	/**
	 * Placeholder put in for a URL while splitting, so a link counts as this fixed-length word,
	 * not its real length.
	 */
	private String WEB_ADRES_VAR = "WEBADRES_VAR_23KARAKTER";
	/**
	 * Instance state, so one instance reused across calls carries its flag over.
	 */
	private boolean yeniTweetBasladi = true;
	
	// Azaltilmis tweetleri sirali listeye almak icin kullanilan islem 
	public Comparator<TweetBilgileri> Sirala = new Comparator<TweetBilgileri>() {

	  @Override
	  public int compare(TweetBilgileri lhs, TweetBilgileri rhs) {        
	    // Compares part labels as text, so "a" through "z" sort correctly, but longer labels such
	    // as "ab" sort between "a" and "b". A null label throws.
	    String lhsName = lhs.getSira().toUpperCase();
	    String rhsName = rhs.getSira().toUpperCase();
	    return lhsName.compareTo(rhsName);
	  }    

	};    	
	
	ArrayList<TweetBilgileri> liste = new ArrayList<TweetBilgileri> ();

	public ArrayList<TweetBilgileri> getListe() {
		return liste;
	}
		public void setListe(TweetBilgileri liste) {
		this.liste.add( liste);
	}
	
	
	public String getMetin() {
		return metin;
	}

	public void setMetin(String metin) {
		this.metin = metin;
	}

	public String getUzunluk() {
		return uzunluk;
	}

	public void setUzunluk(String uzunluk) {
		this.uzunluk = uzunluk;
	}

	
	public String getSira() {
		return sira;
	}
	public void setSira(String sira) {
		this.sira = sira;
	}
	// yeni gelen tweetleri Listeye ekleyen metod
	public void TweetListesiHazirla(String mtn, String uznlk, String sr){
		TweetBilgileri  tb = new TweetBilgileri();
        
		tb.setMetin(mtn);
		tb.setUzunluk(uznlk);
		tb.setSira(sr);
		
        
        setListe(tb);
		
	}
	
	// asıl tweet bolume islemi
	public void TweetBol (String tweet, int tweetUzunluk, boolean herTweetteOlacakmi, String gundemKisiler ){
				
		// The word loop always runs at least once, because split on an empty tweet still returns
		// one element.
		String [] kelimeler =  tweet.split("\\s+");
		String yeniTweet = "";
		char sira = 'a';
		boolean ilkTweteEklendiMi = false;
		for (int i = 0; i < kelimeler.length; i++) {
			
			if (ilkTweteEklendiMi == false){
				// gundemKisiler is concatenated even when null, which yields the text "null" at
				// the start.
				yeniTweet = yeniTweet + gundemKisiler;
				ilkTweteEklendiMi = true;
			}
			
				
			kelimeler[i] = webAdresiKontrol(WEB_ADRES_VAR, kelimeler[i]);
			// tweet bittiyse kontrol et web adresi var mı?
			if (i == (kelimeler.length -1) && ((yeniTweet + " " + kelimeler[i]).length() <= tweetUzunluk
					|| yeniTweet.trim().length() == 0)){
				// The last word closes this part when it fits; otherwise it starts a part of its own
				// below.
				tweetiListeyeEkle( (yeniTweet + " " + kelimeler[i]), sira);
				break;
			}
			// tweet bitmediyse sonraki kelimeyle toplam tweet
			// uzunluyu asiyor mu? 
			if ((yeniTweet + " " + kelimeler[i]).length() <= tweetUzunluk ){
				yeniTweet = (yeniTweet + " " + kelimeler[i]);
			}
			// tweet ve sonraki kelime uzunlugu, istenilen tweet uzunlugunu
			// asiyorsa yeni tweet olustur
			else {
				// The part being closed never includes the current word; that word starts the next
				// part.
				tweetiListeyeEkle(yeniTweet, sira);
				sira++;
				yeniTweetBasladi = true;
				yeniTweet = "";
					// eger her tweette gundemsonundaki hashtag gorunsun isteniyorsa
					// asagidaki kontrol calisacak ve hashtag yazilacak..
				if (herTweetteOlacakmi == true && yeniTweetBasladi  && ilkTweteEklendiMi){
					yeniTweet = yeniTweet + gundemKisiler;
					yeniTweetBasladi = false;
					}
					// The word was already replaced above, so this second check only matters if
					// the placeholder itself matches.
					kelimeler[i] = webAdresiKontrol(WEB_ADRES_VAR, kelimeler[i]);
					yeniTweet = ( yeniTweet + " " + kelimeler[i]);
					if (i == (kelimeler.length -1)){
						tweetiListeyeEkle(yeniTweet, sira);
					}
				
			}
						
		}
		
		
	}
	
	 public String webAdresiKontrol(String WEB_ADRES_VAR , String s ){
		// eger web adresi varsa onu sakla ,, yerine varsayilan kelimeyi geri dondur
			if (((" "  + s ).indexOf("http")) > 0 || ((" "  + s).indexOf("www.")) > 0){
					WEB_ADRESLERI.add(s);
				 s = WEB_ADRES_VAR;
				}
		
		return s;
	}
		// asil Tweet bolme islemi.. yukarida olustuĞu gibi degil
		// tweeti iki parcaya bolyor
	public List<TweetBilgileri> tweeti2yeBol (String tweet, String oncekiTwitPos){

		
		// The first target is half the whole text. After the first cut the limit becomes 140 minus
		// the carried word; for a 300-char tweet it is first 150.
		int tweetUzunluk = tweet.length()/2;
		String yeniTweet = "";
		List<TweetBilgileri> yeniList = new ArrayList<TweetBilgileri>();
		
		String [] kelimeler =  tweet.trim().split("\\s+");
		char sira = 'a';		
		for (int i = 0; i < kelimeler.length; i++) {
			
			
			if (kelimeler[i].trim().length() > 0){
				
			
				kelimeler[i] = webAdresiKontrol(WEB_ADRES_VAR, kelimeler[i]);
			
			if (i == (kelimeler.length -1)){
			String yeniSira = oncekiTwitPos +sira;
				tweetiListeyeEkle(yeniSira,  (yeniTweet + " " + kelimeler[i]), yeniList);
				break;
				
			}
			
			// Strict "<" here, while TweetBol allows a part to equal its limit.
			if ((yeniTweet + " " + kelimeler[i]).length() < tweetUzunluk ){
					
				yeniTweet = (yeniTweet + " " + kelimeler[i]);
					
					
				}
				else
				{
					// An empty buffer is never emitted; a single word longer than the limit starts
					// it instead.
					if(yeniTweet.trim().length() > 0){
						String yeniSira = oncekiTwitPos + sira;
						tweetiListeyeEkle(yeniSira, yeniTweet, yeniList);
						
						sira++;
						yeniTweet = "";
					
					
						yeniTweet = ( yeniTweet + " " + kelimeler[i]);
						tweetUzunluk = 140 - yeniTweet.length();
					} else {
						yeniTweet = " " + kelimeler[i];
					}
					
				}
							
			}
		}
		
		

		return yeniList;
	}
	
	
		// Editing sonrasi gelen yazinin bolumunu alan metod
	public List<TweetBilgileri> secilenTweetiBol (String tweet, String secilenBolum , int secimBaslangic, int secimBitis, String oncekiTwitPos){
		    
		// Requires 0 <= secimBaslangic <= secimBitis <= tweet length, or substring throws.
		String oncekiTweet = tweet.substring(0, secimBaslangic) + tweet.substring(secimBitis);
		
		List<TweetBilgileri> yeniList = new ArrayList<TweetBilgileri>();
		
		// Child labels extend the parent's label, so splitting "a" gives "aa" and "ab".
		tweetiListeyeEkle(oncekiTwitPos +"a", oncekiTweet,  yeniList);
		tweetiListeyeEkle(oncekiTwitPos +"b", secilenBolum, yeniList);
		
		
		return yeniList;
		
	
	}

		// duzenlenen tweeti tek elemanli listeye ekleyen metod
	public List<TweetBilgileri> editlenenTweetiBol (String yeniTweet, String oncekiTwitPos){
		
		List<TweetBilgileri> yeniList = new ArrayList<TweetBilgileri>();
		
		tweetiListeyeEkle( oncekiTwitPos+ "a", yeniTweet, yeniList);
		
		
		return yeniList;
		
		
	}

	public void tweetiListeyeEkle  (String sira, String yeniTweet, List<TweetBilgileri> yeniList) {
		TweetBilgileri  tb = new TweetBilgileri();						
		tb.setMetin(webAdresleriniKoy(yeniTweet));
		// The remaining count is taken against 130, not 140, and the text is measured before the
		// URL is put back.
		tb. setUzunluk(String.valueOf(130 -  yeniTweet.length()));
		tb.setSira(sira);
		yeniList.add(tb);
		
		
	}
	
	public void tweetiListeyeEkle  (String yeniTweet,  char sira) {
		TweetBilgileri  tb = new TweetBilgileri();						
		tb.setMetin(webAdresleriniKoy(yeniTweet));
		tb. setUzunluk(String.valueOf(130 -  yeniTweet.length()));
		tb.setSira(String.valueOf(sira));
		setListe(tb);
		
		
	}
	
	// Puts the stored URLs back into the placeholders, in order, each URL once.
	private String webAdresleriniKoy(String yeniTweet) {
		while (yeniTweet.contains(WEB_ADRES_VAR) && !WEB_ADRESLERI.isEmpty()) {
			yeniTweet = yeniTweet.replaceFirst(WEB_ADRES_VAR,
					Matcher.quoteReplacement(WEB_ADRESLERI.remove(0)));
		}
		return yeniTweet;
	}
	
	
}
