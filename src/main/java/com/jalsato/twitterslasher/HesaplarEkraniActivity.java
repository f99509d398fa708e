/*
 * Lists the Twitter accounts stored in the local database and sends the user to the login screen
 * whenever no account exists. onCreate loads the accounts through TS_Db_Helper and binds them to
 * HesaplarList. The add button, the back key and geriGit all lead to GirisEkraniActivity when the
 * list is empty.
 */
package com.jalsato.twitterslasher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalsato.iskurali.TS_Db_Helper;
import com.jalsato.listview.islemleri.HesaplarList;
import com.jalsato.twetter.islemleri.HesapBilgileri;

import java.util.ArrayList;

public class HesaplarEkraniActivity extends Activity {
	
ListView list ;
private TS_Db_Helper veritabani ; 
 private ArrayList<HesapBilgileri> hesapBilgileri ; 
  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hesaplar_ekrani);	
		
		//Reklar yükleme :  
		ReklamlariYukle();  
		
		veritabani = new TS_Db_Helper(this); 
		hesapBilgileri = new ArrayList<HesapBilgileri>(); 
		
		try {   
			
			// If loading fails the helper is still closed, and the screen shows whatever was added
			// to hesapBilgileri before the failure, possibly nothing.
			veritabani.HesapBilgileriniGoster(veritabani.HesapBilgileriniGetir(veritabani, this), hesapBilgileri);
			veritabani.close();   
			
		} catch (Exception e) { 
			
			veritabani.close();  
		}
		
		// The adapter also receives the database helper, so rows can reach the database.
		HesaplarList adapter = new HesaplarList(HesaplarEkraniActivity.this, hesapBilgileri, veritabani);  
		list=(ListView)findViewById(R.id.lvHesaplar); 
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();              
	}
	
	private void ReklamlariYukle(){
		 
		AdView  adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest); 
	}
	
	@Override
	public void onBackPressed() { 
		
		// With no stored accounts, going back opens the login screen instead of leaving the user
		// without one.
		if(hesapBilgileri.size() == 0){ 
			loginAc(); 
		}
		super.onBackPressed();
	} 
	
	/**
	 * Hesap ekleme tuşuna basılınca giriş ekranını açar.
	 */
	public void hesapEkle(View view) {
		
		loginAc(); 
	}
	
	
	/**
	 * Opens the login screen and finishes this one, so the account list is not left on the back
	 * stack.
	 */
	public void loginAc(){ 
		 
		Intent intnt = new Intent(this, GirisEkraniActivity.class);  
		startActivity(intnt); 
		finish(); 
	}
	

	public void geriGit(View view) { 
		
		if(hesapBilgileri.size() == 0){
			loginAc(); 
		} 
		this.finish(); 
	}
}
