/*
 * Shows the parts that a text was split into, lets the user pick accounts and undo edits to the
 * parts, then posts every part from each chosen account. onCreate builds the part list from the
 * intent extras and binds it to a list view. Undo works on the static tarihce stack of edit
 * records, which geriAl pops and reverses. gondermeIslemleri opens a modal progress dialog and,
 * once it is shown, starts a worker thread that runs performTask and reports progress back through
 * myHandler. The static account list read at send time is reset in onCreate and set to null by
 * MetinEkraniActivity.nullYap.
 */
package com.jalsato.twitterslasher;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.jalsato.iskurali.Enum_TweetBolumFormati;
import com.jalsato.iskurali.IslemTarihce;
import com.jalsato.iskurali.ResimIslemleri;
import com.jalsato.iskurali.TS_Db_Helper;
import com.jalsato.listview.islemleri.DropDownListAdapter;
import com.jalsato.listview.islemleri.GondermeList;
import com.jalsato.twetter.islemleri.HesapBilgileri;
import com.jalsato.twetter.islemleri.TweetBilgileri;
import com.jalsato.twetter.islemleri.TweetFormatIslemleri;
import com.jalsato.twetter.islemleri.TwitterIslemleri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Stack;

import twitter4j.TwitterException;

public class GondermeEkraniActivity extends Activity {
	
	/**
	 * Number of parts sent so far for the current account. The worker thread writes it and
	 * runnables posted to the UI thread read it. It is reset to 0 once everything has been sent.
	 */
	private int progressStatus = 0; 
	private int myProgress;
	private Handler myHandler = new Handler();
	private ProgressBar progressBar;
	private Button btnKapat;
	private ArrayList<HesapBilgileri> hesapBilgileri ; 
	/**
	 * When COMBINE is true, each part after an account's first is posted as a reply to the part
	 * before it.
	 */
	private boolean expanded, COMBINE;
	GondermeList adapter;
	TextView tv ; 
	TwitterIslemleri twIslem ;
	ResimIslemleri islem ; 
	/**
	 * True until the current account's first part has been posted in combine mode; performTask
	 * sets it back to true for each account.
	 */
	private boolean ilkmi = true;
	/**
	 * Text of the numbering format chosen on the text screen, compared against the
	 * Enum_TweetBolumFormati values in performTask.
	 */
	private String TWITTERSABLONU;
    private PopupWindow pw;
    /**
     * Undo stack of edit records. geriAl pops from it, and the back key replaces it with an empty
     * stack. Because it is static, any records left on it survive until it is replaced.
     */
    public static Stack<IslemTarihce> tarihce = new Stack<IslemTarihce>();
    public static TextView txtGeriSayisi;
    public static Button bntUndo;
    public static boolean hesapDegistiMi = false ;
    public static String PREF_KEY_OAUTH_TOKEN ; 
    public static String PREF_KEY_OAUTH_SECRET ;
    /**
     * Accounts to post from. gondermeIslemleri refuses to send while it is empty.
     */
    public static ArrayList<HesapBilgileri> tweetGonderilecekHesaplar = new ArrayList<HesapBilgileri>();
    public static boolean[] checkSelected;
    
    ListView list ;
    ArrayList<TweetBilgileri> tweetler ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		  StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");      
		  setContentView(R.layout.activity_gonderme_ekrani); 
		  
		  // Replaces whatever an earlier visit left here, including the null that
		  // MetinEkraniActivity.nullYap assigns.
		  tweetGonderilecekHesaplar = new ArrayList<HesapBilgileri>(); 
		  ComboBoxOlustur();
		  ReklamlariYukle();
		  
          islem = new ResimIslemleri(); 
          twIslem = new TwitterIslemleri();
          twIslem.BaglantiBilgileriniKontrolEt(this);
          
          TweetBilgileri tweet = new TweetBilgileri();
          
          Bundle extras = getIntent().getExtras();
          
          // The text is split with 130 as the length argument. HEPSINDEMI and KISILER come from
          // the checkbox and the people field on the text screen.
          tweet.TweetBol(extras.getString("METIN"),130, extras.getBoolean("HEPSINDEMI"), 
        		  extras.getString("KISILER"));
          
          TWITTERSABLONU = extras.getString("TWITTERSABLONU");
          
          COMBINE = extras.getBoolean("COMBINE");
          
          tweetler = tweet.getListe();
          
          // The adapter is backed by the same tweetler list, so geriAl can edit the list and only
          // needs to call notifyDataSetChanged.
          adapter = new GondermeList(GondermeEkraniActivity.this, tweetler);
          
    	  list=(ListView)findViewById(R.id.lv_gonderme);
          
          list.setAdapter(adapter);
          
          adapter.notifyDataSetChanged();
          
          txtGeriSayisi = (TextView)findViewById(R.id.tvIslemSayisi); 
          // The undo count and the undo button start hidden; geriAl hides them again once the
          // stack is empty.
          txtGeriSayisi.setVisibility(View.INVISIBLE);
          
          bntUndo = (Button)findViewById(R.id.bntUndo);
          bntUndo.setVisibility(View.INVISIBLE);
          
          bntUndo.setOnClickListener(new View.OnClickListener() {
  			
  			@Override
  			public void onClick(View v) {
  				geriAl(); 
  			}
  		});
	}
	
	
	private void ReklamlariYukle(){
		
	         StartAppAd.showSlider(this); 
	}
	
    private void ComboBoxOlustur(){
    	
    		TS_Db_Helper veritabani = new TS_Db_Helper(this); 
			hesapBilgileri = new ArrayList<HesapBilgileri>();

			veritabani.HesapBilgileriniGoster(veritabani.HesapBilgisiniGetir(veritabani, this, "twitter"), hesapBilgileri);
			tv = (TextView)findViewById(R.id.SelectBox);
		
    }
		
	    public void comboAc(View v) {
	    	initiatePopUp(hesapBilgileri,tv);
		}
	    
	    /**
	     * Reverses the latest edit according to its kind. A deleted part is reinserted at its old
	     * position. An added part is removed. A split part has its new half removed and the
	     * changed half restored to the original. Any other edit puts the original back in place of
	     * the changed part. The list is then re-sorted and the count refreshed.
	     */
	    public void geriAl() {
				 
			 try { 
				 
				TweetBilgileri tb = new TweetBilgileri();
				 
				// On an empty stack pop throws EmptyStackException, and the catch below only
				// redraws the count.
				IslemTarihce islem = tarihce.pop();  
				
				if(islem.isTweetSilindiMi())
				{
					tweetler.add(islem.getTweetPosition(), islem.getOrginalTweet()); 
				}
				else if(islem.isYeniTweetMi()) 
				{
					 tweetler.remove(islem.getYeniTweet());
				}
				else if(islem.isTweetBolunduMu())
				{
					// Önce yeni oluşan tweeti silip 
					// daha sonra orginal değere atıyoruz. 
					tweetler.remove(islem.getYeniTweet());
					// If the changed part is no longer in the list, indexOf gives -1 and set
					// throws; the catch below handles this by redrawing the count.
					tweetler.set(tweetler.indexOf(islem.getDegisenTweet()), islem.getOrginalTweet());  
				}
				else
				{
					 tweetler.set(tweetler.indexOf(islem.getDegisenTweet()), islem.getOrginalTweet());  
				}
				
					// Sorting with the Sirala comparator puts the parts back into that
					// comparator's order after the insertions and removals above.
					Collections.sort(tweetler, tb.Sirala);
					adapter.notifyDataSetChanged();
					
					// Once the last record is undone, the button and the count are hidden, so the
					// button is only offered while there is something to undo.
					if(tarihce.size() == 0){
						bntUndo.setVisibility(View.INVISIBLE);
						txtGeriSayisi.setVisibility(View.INVISIBLE);
					}
					else { 
						txtGeriSayisi.setText(String.valueOf(tarihce.size()));
					}
					
			} catch (Exception e) {
				 
				txtGeriSayisi.setText(String.valueOf(tarihce.size()));
			}  
		}
	    
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event){
			
			// The back key discards the undo history before closing, so the next visit starts with
			// an empty stack. The key event is still passed on to super.
			if(keyCode==KeyEvent.KEYCODE_BACK)
			{  
				GondermeEkraniActivity.tarihce = new Stack<IslemTarihce>();
				finish();  
			}
			return super.onKeyDown(keyCode, event);
		}

		/**
		 * Click handler for sending. uzunluk captures the part count at click time; the progress
		 * maximum and every send loop use this value.
		 */
		public void gondermeIslemleri(View view){
			final int uzunluk = tweetler.size();
			// This local instance shadows the field, and it is the one the worker thread uses.
			final TwitterIslemleri twIslem = new TwitterIslemleri();  
			 twIslem.BaglantiBilgileriniKontrolEt(this);
			 
			// Nothing is sent until at least one account has been chosen; a toast asks the user to
			// pick one.
			if(tweetGonderilecekHesaplar.size() == 0){
				Toast.makeText(getApplicationContext(), R.string.hesapSec, Toast.LENGTH_LONG).show();			
			}
			else { 
				
					final Dialog dialogGonderme = new Dialog(this);  
					dialogGonderme.getWindow().setBackgroundDrawableResource(R.drawable.dialog_backround);
					// The dialog cannot be cancelled, so it only closes through btnKapat, which
					// stays hidden until sending ends.
					dialogGonderme.setCancelable(false); 
					dialogGonderme.getWindow().requestFeature(Window.FEATURE_NO_TITLE);  
	                dialogGonderme.setContentView(R.layout.sending_dialog);
	                progressBar = (ProgressBar)dialogGonderme.findViewById(R.id.myProgress); 
	                btnKapat = (Button)dialogGonderme.findViewById(R.id.btnKapat) ;
	                btnKapat.setVisibility(View.INVISIBLE);
	                // The maximum is the part count, while progress is the index of the part
	                // within the current account. For example, with 3 parts and 2 accounts the bar
	                // goes 1, 2, 3 and then 1, 2, 3 again.
	                progressBar.setMax(uzunluk); 

		                AdView  adView = (AdView)dialogGonderme.findViewById(R.id.adView); 
		                AdRequest adRequest = new AdRequest.Builder().build();
		                adView.loadAd(adRequest);
		                
	        		    	// Closing finishes this screen and clears the combine box, people
	        		    	// field and text field on MetinEkraniActivity through its static
	        		    	// views.
	        		    	btnKapat.setOnClickListener(new View.OnClickListener() {  
	        	                    @Override 
	        	                    public void onClick(View v) { 
	        	                    	 GondermeEkraniActivity.this.finish();  
	        	                    	 MetinEkraniActivity.checkCombine.setChecked(false);
	        	                    	 MetinEkraniActivity.txtTrendsPeople.setText("");
	        	                    	 MetinEkraniActivity.txtTextField.setText("");
	        	                         dialogGonderme.dismiss(); 
	        	                    }
	        	                });
	        		    	
	               // Starting the worker in onShow ensures the dialog views exist before the
	               // thread touches them.
	               dialogGonderme.setOnShowListener(new DialogInterface.OnShowListener() { 
	                 @Override
	                 public void onShow(DialogInterface dialog) {
	                    
	                	 myProgress = 0; 
	                     
	                     new Thread(new Runnable() { 
		                     
	                       public void run() {
	                         
	                         // One call to performTask posts every part from every account and
	                         // leaves progressStatus at uzunluk, so the loop normally runs once.
	                         // With zero parts the loop is skipped and completion is shown at
	                         // once.
	                         while (progressStatus < uzunluk) {
	                          
								try {
									performTask();
		
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
	                 			
						        			 
	                         // update the progress bar on the UI thread
	                         myHandler.post(new Runnable() {
		                           
	                           public void run() {
	                    
	                            progressBar.setProgress(progressStatus);  
	                             
	                           }
	                         });
	                         }
	                         
	                         // all tweets have been sent
	                         myHandler.post(new Runnable() {
	                           public void run() { 
	                       	    Toast.makeText(getBaseContext(), getString(R.string.gonderildi), Toast.LENGTH_LONG).show();
	                        	btnKapat.setVisibility(View.VISIBLE); 
	                 		    progressBar.setVisibility(View.INVISIBLE); 
	                            progressStatus = 0;
	                            myProgress = 0;
	                    	    }
	                           }
	                          );
	                       }
	                       
	                      
	                         // For each account, builds the Twitter client from that account's
	                         // token and secret and posts the parts in order. Arti_Arti appends
	                         // "+++". The other formats prepend a label from TweetFormatIslemleri
	                         // built from the 1-based index, plus the total for the Bolu and Of
	                         // styles. For example, part 2 of 5 with Bir_Bolu_N gets Bir_Bolu_N(2,
	                         // 5) prepended. A template that matches none of the formats leaves
	                         // the text as it is.
	                         private void performTask() throws InterruptedException {
	                     		for (HesapBilgileri hesap : GondermeEkraniActivity.tweetGonderilecekHesaplar) {    
	                     			
	                     			 twIslem.TwitterveAccesTokenNesneOlustur(hesap.getPREF_KEY_OAUTH_TOKEN(), hesap.getPREF_KEY_OAUTH_SECRET()); 
	                     			 // Holds the ID of this account's last successful post, which
	                     			 // becomes the reply target for the next part.
	                     			 Long TweetId = null ;
	                     			 ilkmi = true;
	                     			 
	                       		    for(int i = 0; i<uzunluk ; i++ ) { 
	                       		    	 
	                       		    	 String mesaj = tweetler.get(i).getMetin() ;
	                       		    	 
	                       		    	if( TWITTERSABLONU.equals(Enum_TweetBolumFormati.Arti_Arti.getValue()) ){  
	                       		    		
	                       		    		 mesaj = mesaj + "+++" ; 
	                       		    		 
	                       		    	}else if(TWITTERSABLONU.equals(Enum_TweetBolumFormati.Bir_Bolu_N.getValue())){
	                       		    		 
	                       		    		 mesaj = TweetFormatIslemleri.Bir_Bolu_N(i+1, uzunluk) + mesaj ;  
	                       		    		 
	                       		    	}else if(TWITTERSABLONU.equals(Enum_TweetBolumFormati.Bir_Bolu_N_Parantez.getValue())) {
	                       		    		
	                       		    		 mesaj = TweetFormatIslemleri.Bir_Bolu_N_Parantez(i+1, uzunluk) + mesaj ;  
	                       		    		 
	                       		    	}else if(TWITTERSABLONU.equals(Enum_TweetBolumFormati.Bir_Of_N.getValue())) {
	                       		    	
	                       		    		 mesaj = TweetFormatIslemleri.Bir_Of_N(i+1, uzunluk) + mesaj ;  
	                       		    		 
	                       		    	}else if(TWITTERSABLONU.equals(Enum_TweetBolumFormati.Bir_To_N.getValue())){
	                       		    		 
	                       		    		 mesaj = TweetFormatIslemleri.Bir_To_N(i+1) + mesaj ;  
	                       		    			
	                       		    	}else if(TWITTERSABLONU.equals(Enum_TweetBolumFormati.Romen_Bir_ToN.getValue())) { 
	                       		    		
	                       		    		 mesaj = TweetFormatIslemleri.Romen_Bir_ToN(i+1) + mesaj ;  
	                       		    		 
	                       		    	} 
	                       		    	
	                       		    	// Parts that are empty after formatting are skipped in
	                       		    	// both modes. Arti_Arti and the prefix formats always add
	                       		    	// text, so the skip only happens when the template matches
	                       		    	// no format.
	                       		    	if(COMBINE && mesaj.length() > 0){
	                       		    		
	                       		    		try {
	                       		    			// ilkmi is set back to true for every account, so
	                       		    			// each account's first part starts its own chain.
	                       		    			if(ilkmi){ // ilk mesaj ise TweetID döner. 
	                       		    				
		                 							// If this first post throws, ilkmi stays true, so
		                 							// the next part tries again as a fresh first post.
		                 							TweetId = twIslem.TwetGonderTweetIdGetir(mesaj); 
		                       		    			ilkmi = false; 
		                  							
	                       		    			}else { 
	                       		    				
		                 							// If a reply throws, TweetId keeps its previous
		                 							// value, so the next reply targets the last post
		                 							// that succeeded.
		                 							TweetId = twIslem.TwetGonderReplayYap(mesaj, TweetId); 
		                       		    			
	                       		    			} 

	                       		    		} catch (TwitterException e) { 
	                       		    			e.printStackTrace();
	                       		    		}
	                       		    		
	                       		    	}else{
	                       		    		
	                       		    		if(mesaj.length() > 0){
		                       		    		try {
		                 							twIslem.TwetGonder(mesaj);
		                 						} catch (TwitterException e) { 
		                 							e.printStackTrace();
		                 						}  
	                       		    		}
	                       		    	}

	                       		    	// i restarts for every account, so progress refills from 1
	                       		    	// for each one.
	                       		    	progressStatus = i+1; 
	                       		    	progressBar.setProgress(progressStatus);
	                       		    }	
	                 		    } 
	                         }
	                         
	                         
	                       }).start();
	                      }
	                    }); 
	               dialogGonderme.show();   
			}
			
	    }
	
	
	    
	    
		 /**
		  * Inflates the account drop-down and shows it just below the header layout. Its list is
		  * bound to DropDownListAdapter, which gets the account list and the SelectBox text view.
		  */
		 private void initiatePopUp(ArrayList<HesapBilgileri> hesapBilgileri, TextView tv) {
			 
			
			    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);  
			    LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.pop_up_window,(ViewGroup) findViewById(R.id.PopUpView));
			    
			    RelativeLayout ll = (RelativeLayout)findViewById(R.id.ll_send_baslik);
			    // The last argument makes the popup focusable.
			    pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
			    		ViewGroup.LayoutParams.WRAP_CONTENT, true);
			    // A background is set so that the popup receives outside touches; the interceptor
			    // below dismisses it on ACTION_OUTSIDE.
			    pw.setBackgroundDrawable(new BitmapDrawable());
			    pw.setTouchable(true);
			    pw.setOutsideTouchable(true);
			    pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			    
			   
			       
			    pw.setTouchInterceptor(new View.OnTouchListener() {
			         
			        @Override
			        public boolean onTouch(View v, MotionEvent event) {
			            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			                pw.dismiss();
			                return true;
			            }
			            return false;
			        }
			    });
			 
			    pw.setContentView(layout);
			    // Anchored under ll_send_baslik, so the list opens just below the header row.
			    pw.showAsDropDown(ll);
			    ListView list = (ListView)layout.findViewById(R.id.dropDownList); 		    
			    DropDownListAdapter adapter = new DropDownListAdapter(this,hesapBilgileri,tv, this); 		    
				list.setAdapter(adapter);
			    
			}

}
