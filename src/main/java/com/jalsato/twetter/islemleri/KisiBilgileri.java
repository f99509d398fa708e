/*
 * Plain bean for a person shown in lists, with name, image URL, user name with and without id,
 * account type and person type, plus one static account slot.
 */
package com.jalsato.twetter.islemleri;

public class KisiBilgileri  {

	
	private String adi;
	private String resimUrl;
	private String kullaniciAdi;
	/**
	 * An int here, while HesapBilgileri stores its account type as a String.
	 */
	private int hesapTuru;
	private String kisiTuru;
	private String kullaniciAdi_Idsiz;
	/**
	 * Static, so one value is shared by every instance and by any class that reads it.
	 */
	public static HesapBilgileri tekHesap;
	

	
	public String getAdi() {
		return adi;
	}
	public void setAdi(String adi) {
		this.adi = adi;
	}
	public String getResimUrl() {
		return resimUrl;
	}
	public void setResimUrl(String resimUrl) {
		this.resimUrl = resimUrl;
	}
	public String getKullaniciAdi() {
		return kullaniciAdi;
	}
	public void setKullaniciAdi(String kullaniciAdi) {
		this.kullaniciAdi = kullaniciAdi;
	}
	public int getHesapTuru() {
		return hesapTuru;
	}
	public void setHesapTuru(int hesapTuru) {
		this.hesapTuru = hesapTuru;
	}
	public String getKisiTuru() {
		return kisiTuru;
	}
	public void setKisiTuru(String kisiTuru) {
		this.kisiTuru = kisiTuru;
	}

	
	public String getKullaniciAdi_Idsiz() {
		return kullaniciAdi_Idsiz;
	}
	public void setKullaniciAdi_Idsiz(String kullaniciAdi_Idsiz) {
		this.kullaniciAdi_Idsiz = kullaniciAdi_Idsiz;
	}
	
	
}
