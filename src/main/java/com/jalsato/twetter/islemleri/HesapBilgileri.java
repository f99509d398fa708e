/*
 * Mutable holder for one stored social account: identity, display name, profile image path,
 * description, country, a selection flag and the OAuth token pair. TwitterIslemleri fills it after
 * sign-in and hands it to the database helper, and later reads the token pair back to rebuild a
 * signed-in client.
 */
package com.jalsato.twetter.islemleri;

public class HesapBilgileri {

	
	/**
	 * Package-private, so code in this package can change it without going through setId; it is 0
	 * until set.
	 */
	int Id;
	private String adiSoyadi;
	private String resimYolu;
	/**
	 * After Twitter sign-in this holds the numeric user id as text, while kullanici_adi_Idsiz
	 * holds the screen name.
	 */
	private String kullaniciAdi;
	private String hesapTuru;
	/**
	 * Holds the access token value itself, not a preference key; the field below likewise holds
	 * the token secret value.
	 */
	private String PREF_KEY_OAUTH_TOKEN;
	private String PREF_KEY_OAUTH_SECRET;
	private boolean hesapSecildiMi;
	private String aciklama;
	private String kullanici_adi_Idsiz;
	private String hesapUlke;


public boolean isHesapSecildiMi() {
		return hesapSecildiMi;
	}
	public void setHesapSecildiMi(boolean hesapSecildiMi) {
		this.hesapSecildiMi = hesapSecildiMi;
	}

	
	
	
	public String getHesapUlke() {
		return hesapUlke;
	}
	public void setHesapUlke(String hesapUlke) {
		this.hesapUlke = hesapUlke;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getAdiSoyadi() {
		return adiSoyadi;
	}
	public void setAdiSoyadi(String adiSoyadi) {
		this.adiSoyadi = adiSoyadi;
	}
	public String getResimYolu() {
		return resimYolu;
	}
	public void setResimYolu(String resimYolu) {
		this.resimYolu = resimYolu;
	}
	public String getKullaniciAdi() {
		return kullaniciAdi;
	}
	public void setKullaniciAdi(String kullaniciAdi) {
		this.kullaniciAdi = kullaniciAdi;
	}
	
	public String getHesapTuru() {
		return hesapTuru;
	}
	public void setHesapTuru(String hesapTuru) {
		this.hesapTuru = hesapTuru;
	}
	
	public String getPREF_KEY_OAUTH_TOKEN() {
		return PREF_KEY_OAUTH_TOKEN;
	}
	public void setPREF_KEY_OAUTH_TOKEN(String pREF_KEY_OAUTH_TOKEN) {
		PREF_KEY_OAUTH_TOKEN = pREF_KEY_OAUTH_TOKEN;
	}
	public String getPREF_KEY_OAUTH_SECRET() {
		return PREF_KEY_OAUTH_SECRET;
	}
	public void setPREF_KEY_OAUTH_SECRET(String pREF_KEY_OAUTH_SECRET) {
		PREF_KEY_OAUTH_SECRET = pREF_KEY_OAUTH_SECRET;
	}
	
	
	
	public String getAciklama() {
		return aciklama;
	}
	public void setAciklama(String aciklama) {
		this.aciklama = aciklama;
	}
	public String getKullanici_adi_Idsiz() {
		return kullanici_adi_Idsiz;
	}
	public void setKullanici_adi_Idsiz(String kullanici_adi_Idsiz) {
		this.kullanici_adi_Idsiz = kullanici_adi_Idsiz;
	}
}
