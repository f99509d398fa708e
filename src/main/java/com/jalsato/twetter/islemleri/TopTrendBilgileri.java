/*
 * Holds one trend topic with its source, place label and optional image id; TopTrendGetir fills
 * the topic, source and place.
 */
package com.jalsato.twetter.islemleri;

public class TopTrendBilgileri {

	
	String konu;
	String trendKaynagi;
	/**
	 * Filled as "(Worldwide)" or as the locale country in parentheses, e.g. "(TR)".
	 */
	String trendYeri; 
	Integer imageId;     // Trend konusunun onune eklenen resim,
	
	public String getKonu() {
		return konu;
	}
	public void setKonu(String konu) {
		this.konu = konu;
	}
	public String getTrendKaynagi() {
		return trendKaynagi;
	}
	public void setTrendKaynagi(String trendKaynagi) {
		this.trendKaynagi = trendKaynagi;
	}
	public String getTrendYeri() {
		return trendYeri;
	}
	public void setTrendYeri(String trendYeri) {
		this.trendYeri = trendYeri;
	}
	public Integer getImageId() {
		return imageId;
	}
	public void setImageId(Integer imageId) {
		this.imageId = imageId;
	}
	
}
