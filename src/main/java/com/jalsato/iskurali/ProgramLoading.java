/*
 * Keeps follower and following data on the Application object, so it lives as long as the process
 * and is shared by every activity that reads it. It stores the raw twitter4j pages, KisiBilgileri
 * lists and separate temporary lists. The two setListe methods append to a non-empty list instead
 * of replacing it, so repeated calls grow that list until resetListe clears it.
 */
package com.jalsato.iskurali;

import android.app.Application;

import com.jalsato.twetter.islemleri.KisiBilgileri;

import java.util.ArrayList;
import java.util.List;

import twitter4j.PagableResponseList;
import twitter4j.User;

public class ProgramLoading extends Application {
	public static String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	public static String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
	private PagableResponseList<User> listFollowers;
	private PagableResponseList<User> listFollowing;
	private List<KisiBilgileri> listeFollowers;
	private List<KisiBilgileri> listeFollowing;
	private List<KisiBilgileri> tempListeFollowers;
	private List<KisiBilgileri> tempListeFollowing;
	Long lCursor = -1L;

	public PagableResponseList<User> getListFollowers() {
		return listFollowers;
	}

	public void setListFollowers(PagableResponseList<User> listFollowers) {
		this.listFollowers = listFollowers;
	}

	public PagableResponseList<User> getListFollowing() {
		return listFollowing;
	}

	public void setListFollowing(PagableResponseList<User> listFollowing) {
		this.listFollowing = listFollowing;
	}

	public List<KisiBilgileri> getListeFollowers() {
		return listeFollowers;
	}

	/**
	 * Nulls the four page and list fields, so the next setListe call replaces the list instead of
	 * appending to it. The temporary lists and lCursor are left as they are.
	 */
	public void resetListe() {
		this.listFollowers = null;
		this.listFollowing = null;
		this.listeFollowers = null;
		this.listeFollowing = null;
	}

	/**
	 * With 20 entries stored and 20 passed, the list grows to 40, and a null argument then adds
	 * nothing. When nothing, or an empty list, is stored, the argument is kept by reference, even
	 * if it is null. Later calls then append into that same caller's list.
	 */
	public void setListeFollowers(List<KisiBilgileri> listeFollowers) {
		if (this.listeFollowers != null && this.listeFollowers.size() != 0) {
			// bu sayfaya tekrar dönülme durumu olduğundan içindekileri silmiyoruz.
	
			if (listeFollowers == null) {
				listeFollowers = new ArrayList<KisiBilgileri>();
			}

			this.listeFollowers.addAll(listeFollowers);
		} else {
			this.listeFollowers = listeFollowers;
		}
	}

	public List<KisiBilgileri> getListeFollowing() {
		return listeFollowing;
	}

	/**
	 * Follows the same append-or-replace rule as setListeFollowers.
	 */
	public void setListeFollowing(List<KisiBilgileri> listeFollowing) {
		if (this.listeFollowing != null && this.listeFollowing.size() != 0) {
			// bu sayfaya tekrar dönülme durumu olduğundan içindekileri silmiyoruz.
			if (listeFollowing == null) {
				listeFollowing = new ArrayList<KisiBilgileri>();
			}

			this.listeFollowing.addAll(listeFollowing);
		} else {
			this.listeFollowing = listeFollowing;
		}
	}

	public List<KisiBilgileri> getTempListeFollowers() {
		return this.tempListeFollowers;
	}

	public void setTempListeFollowers(List<KisiBilgileri> tempListeFollowers) {
		this.tempListeFollowers = tempListeFollowers;
	}

	public List<KisiBilgileri> getTempListeFollowing() {
		return this.tempListeFollowing;
	}

	public void setTempListeFollowing(List<KisiBilgileri> tempListeFollowing) {
		this.tempListeFollowing = tempListeFollowing;
	}
}
