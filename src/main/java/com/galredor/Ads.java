/*
 * Shows an interstitial ad between a match list and its detail screen, then forwards the extras it
 * was started with. onCreate reads the interstitial unit id from column 3 of the first
 * DatabaseHelper.queryAds row and starts loading it. A loaded ad is shown, and closing that ad,
 * tapping the close image or pressing back all lead to openDetailScreen. That method picks
 * AdimDetay when "hangi" is "futbol" and AdimDigerDetay otherwise.
 */
package com.galredor;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.adapters.DatabaseHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.Random;

public class Ads extends AppCompatActivity {
    
	public InterstitialAd interstitialAd;
	public DatabaseHelper database;

    // Random object
    private static final Random RANDOM = new Random();
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adsscreen);
  
        // The close image is wired before the ad loads, so the user can skip straight to the
        // details while waiting.
        initCloseButton();
        
        /* Reklam baslangic */
        
      	database = new DatabaseHelper(this);

    		try {
    			database.recreateOnUpgrade();
    		} catch (IOException ioe) {
    			throw new Error("UnableToUpdateDatabase");
    		}
    		
    		try {
    			database.getWritableDatabase();
    		} catch (SQLException sqle) {
    			throw sqle;
    			}
    		 
    		Cursor myc = database.queryAds();
          
           myc.moveToFirst();
           
     		String isim = myc.getString(1);
     		String id = myc.getString(2);
     		String adconfig = myc.getString(3);
     		myc.close();
     		// Closed here because only this one row is needed from the database.
     		database.close();
    
    		interstitialAd = new InterstitialAd(this);
    		interstitialAd.setAdUnitId(adconfig);
    		AdRequest adRequest = new AdRequest.Builder().build();
    		interstitialAd.loadAd(adRequest);
    		interstitialAd.setAdListener(new AdListener() {
    			@Override
    			public void onAdClosed() {
    				// After the user dismisses the ad, the detail screen opens and this screen
    				// finishes.
    				openDetailScreen();
    			}

    			@Override
    			public void onAdLoaded() {
    				// Once back or close has finished this screen, a late ad is neither shown nor
    				// followed by a second detail screen.
    				if (isFinishing()) {
    					return;
    				}
    				// If no ad is loaded, the detail screen opens at once and a short toast is shown.
    				if (interstitialAd != null && interstitialAd.isLoaded()) {
    					interstitialAd.show();
    				} else {
    					openDetailScreen();
    					
    					Toast.makeText(getApplicationContext(), "Ad did not load", Toast.LENGTH_SHORT).show();
    					
    				}
    			}
    		   
    		});
      
      	/* Reklam bitis */
      
    }
    
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back forwards to the detail screen instead of simply leaving; other keys are not handled
        // here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	openDetailScreen();
        	
        }
        return false;

    
    }
    
    private void initCloseButton(){
    	 ImageView image = (ImageView)this.findViewById(R.id.kapat);
         image.setOnClickListener(new View.OnClickListener(){

         	@Override
         	public void onClick(View arg0){
         		openDetailScreen();
         		}
         });
         
       
    }

 	/**
 	 * equals is called on hangi, so that extra must be present. Any value other than "futbol", for
 	 * example "tennis", takes the second branch.
 	 */
 	public final void openDetailScreen() {

     	
		Intent intent = getIntent();
		String hangi = intent.getStringExtra("hangi"); 

		String ligisim = intent.getStringExtra("ligisim");
		String ligseo = intent.getStringExtra("ligseo"); 
		String ligtarih = intent.getStringExtra("ligtarih"); 
		String ligresim= intent.getStringExtra("ligresim"); 
		
		String macsaat= intent.getStringExtra("macsaat"); 
		String mactakim= intent.getStringExtra("mactakim");  
		String macoran1= intent.getStringExtra("macoran1"); 
		String macoranx= intent.getStringExtra("macoranx"); 
		String macoran2= intent.getStringExtra("macoran2"); 
		String mactahmin= intent.getStringExtra("mactahmin"); 
		String maclink= intent.getStringExtra("maclink"); 
		String kategori= intent.getStringExtra("kategori"); 

		 if (hangi.equals("futbol")){
		Intent my = new Intent(this, AdimDetay.class);
		my.putExtra("ligisim", ligisim);
		my.putExtra("ligseo", ligseo);
		my.putExtra("ligtarih", ligtarih);
		my.putExtra("ligresim", ligresim);
		
		my.putExtra("macsaat", macsaat);
		my.putExtra("mactakim", mactakim);
		my.putExtra("macoran1", macoran1);
		my.putExtra("macoranx", macoranx);
		my.putExtra("macoran2", macoran2);
		my.putExtra("mactahmin", mactahmin);
		my.putExtra("maclink", maclink);

		 startActivity(my);
		 finish();

	 
		}else {
			
			// Other sports receive only category, date, time, teams and prediction; the league,
			// odds and link extras are not passed on.
			Intent my = new Intent(this, AdimDigerDetay.class);
	
			my.putExtra("kategori", kategori);
			my.putExtra("ligtarih", ligtarih);

			my.putExtra("macsaat", macsaat);
			my.putExtra("mactakim", mactakim);

			my.putExtra("mactahmin", mactahmin);
			 
			 startActivity(my);
			 finish();

			
		}	 

	}	
 
}
