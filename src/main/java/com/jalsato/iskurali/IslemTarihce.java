/*
 * Plain holder for one recorded change to a tweet: the original, changed and new tweet values,
 * three flags and a list position, read and written only through getters and setters.
 */
package com.jalsato.iskurali;

import com.jalsato.twetter.islemleri.TweetBilgileri;

public class IslemTarihce {
	/**
	 * Tweet fields stay null and flags stay false until set, and nothing ties the flags to which
	 * tweets are filled in.
	 */
	private TweetBilgileri orginalTweet;
	private TweetBilgileri degisenTweet;
	private TweetBilgileri yeniTweet;
	private boolean tweetBolunduMu;
	private boolean tweetSilindiMi;
	private boolean yeniTweetMi;
	/**
	 * Defaults to 0, which is also a valid first position, so an unset record cannot be told apart
	 * from one at the start.
	 */
	private int tweetPosition;
	

	public int getTweetPosition() {
		return tweetPosition;
	}

	public void setTweetPosition(int tweetPosition) {
		this.tweetPosition = tweetPosition;
	}

	public boolean isYeniTweetMi() {
		return yeniTweetMi;
	}

	public void setYeniTweetMi(boolean yeniTweetMi) {
		this.yeniTweetMi = yeniTweetMi;
	}

	public boolean isTweetSilindiMi() {
		return tweetSilindiMi;
	}

	public void setTweetSilindiMi(boolean tweetSilindiMi) {
		this.tweetSilindiMi = tweetSilindiMi;
	}

	public TweetBilgileri getOrginalTweet() {
		return orginalTweet;
	}

	public void setOrginalTweet(TweetBilgileri orginalTweet) {
		this.orginalTweet = orginalTweet;
	}

	public TweetBilgileri getDegisenTweet() {
		return degisenTweet;
	}

	public void setDegisenTweet(TweetBilgileri degisenTweet) {
		this.degisenTweet = degisenTweet;
	}

	public TweetBilgileri getYeniTweet() {
		return yeniTweet;
	}

	public void setYeniTweet(TweetBilgileri yeniTweet) {
		this.yeniTweet = yeniTweet;
	}

	public boolean isTweetBolunduMu() {
		return tweetBolunduMu;
	}

	public void setTweetBolunduMu(boolean tweetBolunduMu) {
		this.tweetBolunduMu = tweetBolunduMu;
	}
	
}
