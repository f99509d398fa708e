/*
 * Text-entry screen where the user writes the text, optionally lists people, and picks a numbering
 * format, an "all" checkbox and the combine option. The main button plays an animation, waits two
 * seconds on a background thread, then starts GondermeEkraniActivity with these choices as extras.
 * Its views are static so other screens can reach them: the sending screen clears them on close,
 * and onActivityResult copies a people selection in through the static sonuc and secilen_deger
 * fields. nullYap resets the sending screen's statics each time this screen is created.
 */
package com.jalsato.twitterslasher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MetinEkraniActivity extends Activity {

	ImageButton btnAna;
	AnimationDrawable animButon ;  
	private StartAppAd startAppAd = new StartAppAd(this); 
	
	/**
	 * Closing this screen kills the whole app process instead of returning to an earlier screen.
	 */
	@Override
	public void finish() {  
		
		android.os.Process.killProcess(android.os.Process.myPid());

		super.onDestroy();
	}
	
	public static EditText txtTrendsPeople; 
	/**
	 * When set to non-blank text, it is placed in the text field on create, and its trimmed length
	 * is shown as the count.
	 */
	public static String seciliText ;
	public static EditText txtTextField ;
	public static CheckBox checkCombine; 
	
	ImageButton btnResize ; 
	private Thread thrSplasher;
	boolean calis = false;
	private boolean buyuduMu = false;
	protected static final int REQUEST_REGISTER = 1;
	private Spinner comboFormat; 
	/**
	 * onActivityResult copies secilen_deger into the people field only while sonuc is 1, then sets
	 * sonuc back to 0.
	 */
	public static int sonuc = 0; 
	public static String secilen_deger ="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		  StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");   
		  
		  setContentView(R.layout.activity_metin_ekrani);  
		  
		  // Clears the sending screen's static account list, selection flags and undo views, so
		  // that nothing from a previous send carries over.
		  nullYap();
		  
		  ReklamlariYukle();
		  
		  btnAna = (ImageButton)findViewById(R.id.btnAna);  
		  btnAna.setBackgroundResource(R.drawable.animasyon); 
		  animButon = (AnimationDrawable)btnAna.getBackground();
		  
		  txtTextField = (EditText)findViewById(R.id.txtTextField);
		  final  TextView tvIslemSayisi = (TextView)findViewById(R.id.tvIslemSayisi);
		  
		  tvIslemSayisi.setVisibility(View.INVISIBLE);   
		  
		  InputMethodManager imm = (InputMethodManager)getSystemService(
			      Context.INPUT_METHOD_SERVICE);
		  imm.showSoftInput(txtTextField, InputMethodManager.SHOW_IMPLICIT);

		  txtTextField.requestFocus(); 
		  
		  btnResize = (ImageButton)findViewById(R.id.btnResize); 
		  
		  if( (seciliText != null) && (seciliText.trim().length() > 0))
		  {
			 	txtTextField.setText(seciliText);  
				tvIslemSayisi.setVisibility(View.VISIBLE);	
				tvIslemSayisi.setText(String.valueOf(seciliText.trim().length()));  
		  }
         
		  txtTextField.addTextChangedListener(new TextWatcher() { 
			
			// The counter shows the full character count, spaces included, and is hidden when the
			// field is empty.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				int say = s.length();  
				
				if(say > 0 ){
					tvIslemSayisi.setVisibility(View.VISIBLE);
					tvIslemSayisi.setText(String.valueOf(say));
				}
				else{
					tvIslemSayisi.setVisibility(View.INVISIBLE);
					tvIslemSayisi.setText("0");
				} 
			}
			

			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				 
			}
		});  
		  
		 
		  txtTrendsPeople = (EditText)findViewById(R.id.txtTrendsPeople); 
		  txtTrendsPeople.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { 
				 
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {  
				 
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				// Emptying the people field also clears the selection kept by
				// EklemeEkraniActivity, so earlier picks are not reused.
				if(txtTrendsPeople.getText() != null){
					
					if(txtTrendsPeople.getText().toString().trim().length() == 0)
					{
						   if(EklemeEkraniActivity.secilenler != null)
							   EklemeEkraniActivity.secilenler.clear(); 
					}
				}
			}
		});	
		  
		  final CheckBox checkBox = (CheckBox) findViewById(R.id.checkBox);   
		
		  checkCombine = (CheckBox)findViewById(R.id.checkCombine); 
		  
		  checkCombine.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only checking the box asks for confirmation. OK shows an ad and keeps the box
				// checked, Cancel unchecks it, and unchecking needs no dialog.
				if(checkCombine.isChecked())
				new AlertDialog.Builder(MetinEkraniActivity.this)
			    .setTitle(R.string.s_mb_title)
			    .setMessage(R.string.s_mb_Mesage)
			    .setPositiveButton(R.string.S_Ok, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int id) {
			        	 startAppAd.showAd();
			       	     startAppAd.loadAd(); 
			        	 checkCombine.setChecked(true);  
			        }
			     })
			    .setNegativeButton(R.string.S_Cancel, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int id) {
			        	checkCombine.setChecked(false);  
			        }
				     }).show();
				
			}
		});
		  
		  comboFormat =(Spinner)findViewById(R.id.comboFormat); 

	      btnAna.setOnClickListener(new View.OnClickListener() {
	    	   
				
				@Override
				public void onClick(View v) { 
					 	
					if(txtTextField.getText().toString().trim().length() == 0) {
						
						Toast.makeText(getApplicationContext(), R.string.tweetYaz, Toast.LENGTH_LONG).show();
					
					}else { 
						
						// calis blocks a second launch during the two-second wait. A press in that
						// time only drops the thrSplasher reference; the running thread still
						// opens the sending screen.
						if(!calis){
							
							 	animButon.start(); 
								calis = true;  
									
							 	thrSplasher = new Thread(){
								    public void run(){ 
								        try{
								        	super.run();
								            // The two-second pause lets the button animation play
								            // before the sending screen opens.
								            sleep(2000); 
								              
								        	 Intent intnt = new Intent(MetinEkraniActivity.this, GondermeEkraniActivity.class);
								             Bundle extras = new Bundle(); 
								             extras.putString("METIN", txtTextField.getText().toString());
								             extras.putString("KISILER", txtTrendsPeople.getText().toString());
								             extras.putBoolean("HEPSINDEMI", checkBox.isChecked());
								             // The spinner's selected text becomes TWITTERSABLONU,
								             // which the sending screen compares against the
								             // format enum values.
								             extras.putString("TWITTERSABLONU", comboFormat.getSelectedItem().toString());  
								             extras.putBoolean("COMBINE", checkCombine.isChecked());
								             
								             intnt.putExtras(extras); 
								             
								           startActivity(intnt); 
								           animButon.stop();   
								           calis = false; 
								           
								        }   
								        catch(Exception e){
								        	 
								        	e.printStackTrace(); 
								        } 
								    } 
								};
								
								thrSplasher.start();
								
						}else{
							
							thrSplasher = null;
							
						} 
					}
				}

			});  
	      
		 
	}
	
	private void ReklamlariYukle(){
		
		//Reklar yükleme :  
	    AdView  adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest); 
	    StartAppAd.showSlider(this);
	    startAppAd.showAd();
	    startAppAd.loadAd(); 
	       
	}
	
	private void nullYap(){ 
		
		GondermeEkraniActivity.checkSelected = null; 
		GondermeEkraniActivity.hesapDegistiMi = false ; 
	    GondermeEkraniActivity.tweetGonderilecekHesaplar = null;
		GondermeEkraniActivity.txtGeriSayisi = null;
		GondermeEkraniActivity.bntUndo = null; 
		
	}
	
	public void buyultKucult(View view) {
		    
		    ViewGroup.LayoutParams params = txtTextField.getLayoutParams();  
		    
		            if (!buyuduMu) {
		                // Toggles the text field's height between 600 and 375 pixels and swaps the
		                // button icon to match.
		                params.height = 600; 
		                buyuduMu = true;  
		                btnResize.setImageResource(R.drawable.small_resize); 
		            } else {
		                params.height = 375; 
		                buyuduMu = false;
		                btnResize.setImageResource(R.drawable.big_resize); 
		            }
		    txtTextField.setLayoutParams(params); 
	}
	
	public void ayarlarEkrani(View view) {
		 
		Intent intnt = new Intent(this, AyarlarEkraniActivity.class);
		startActivity(intnt);
	}
	
	public void eklemeEkraniniAc(View view) {
		 
		  Intent intnt = new Intent(this, EklemeEkraniActivity.class); 
		  // The request code is 1. onActivityResult below ignores the codes and relies on the
		  // static sonuc flag.
		  startActivityForResult(intnt, REQUEST_REGISTER); 
	}
	
	/**
	 * Burada ise kullanıcı seçilen arkadaşları almış olacak metin alanına yansıtıyoruz. 
	 */
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		if(MetinEkraniActivity.sonuc == 1) 
		{  
			txtTrendsPeople.setText(secilen_deger);  
			sonuc = 0; 
		}
	}
}
