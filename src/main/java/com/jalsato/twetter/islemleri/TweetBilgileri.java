package com.jalsato.twetter.islemleri;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TweetBilgileri {
	
	private String metin;
	private String uzunluk;
	private String sira;
	private static final String GUNDEM_KISIKLER = null;
	private String WEB_ADRESI = "";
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
			if (i == (kelimeler.length -1)){
				// The last word is always appended, even if it pushes this final part past
				// tweetUzunluk.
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
				
				
			}
						
		}
		
		
	}
	
	 public String webAdresiKontrol(String WEB_ADRES_VAR , String s ){
		// eger web adresi varsa onu sakla ,, yerine varsayilan kelimeyi geri dondur
			if (((" "  + s ).indexOf("http")) > 0 || ((" "  + s).indexOf("www.")) > 0){
					WEB_ADRESI = s;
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
			
			// This is not followed by a break, so the last word is also run through the length
			// check below and may be added again.
			if (i == (kelimeler.length -1)){
			String yeniSira = oncekiTwitPos +sira;
				tweetiListeyeEkle(yeniSira,  (yeniTweet + " " + kelimeler[i]), yeniList);
				
				
			}
			
			// Strict "<" here, while TweetBol allows a part to equal its limit.
			if ((yeniTweet + " " + kelimeler[i]).length() < tweetUzunluk ){
					
				yeniTweet = (yeniTweet + " " + kelimeler[i]);
					
					
				}
				else
				{
					// An empty buffer is never emitted, so a single word longer than the limit is
					// dropped unless it is the last word.
					if(yeniTweet.trim().length() > 0){
						String yeniSira = oncekiTwitPos + sira;
						tweetiListeyeEkle(yeniSira, yeniTweet, yeniList);
						
						sira++;
						yeniTweet = "";
					
					
						yeniTweet = ( yeniTweet + " " + kelimeler[i]);
						tweetUzunluk = 140 - yeniTweet.length();
					}
					
				}
							
			}
		}
		
		

		return yeniList;
	}
	
	
		// Editing sonrasi gelen yazinin bolumunu alan metod
	public List<TweetBilgileri> secilenTweetiBol (String tweet, String secilenBolum , int secimBaslangic, int secimBitis, String oncekiTwitPos){
		    
		// Requires 0 <= secimBaslangic <= secimBitis <= tweet length, or substring throws.
		String oncekiTweet = tweet.toString().substring(0, secimBaslangic) + tweet.toString().substring(secimBitis);
		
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
		// Every placeholder is replaced with the single stored URL.
		tb.setMetin(yeniTweet.replace(WEB_ADRES_VAR, WEB_ADRESI));
		// The remaining count is taken against 130, not 140, and the text is measured before the
		// URL is put back.
		tb. setUzunluk(String.valueOf(130 -  yeniTweet.length()));
		tb.setSira(String.valueOf(sira));
		yeniList.add(tb);
		
		
	}
	
	public void tweetiListeyeEkle  (String yeniTweet,  char sira) {
		TweetBilgileri  tb = new TweetBilgileri();						
		tb.setMetin(yeniTweet.replace(WEB_ADRES_VAR, WEB_ADRESI));
		tb. setUzunluk(String.valueOf(130 -  yeniTweet.length()));
		tb.setSira(String.valueOf(sira));
		setListe(tb);
		
		
	}
	
	
}
