/*
 * Shows one prediction from the launching intent's extras (teams, date and time, prediction) in a
 * bundled font, with a banner ad and two share options. onCreate runs the same connectivity check
 * and database/ad setup as the list screen, then fills text views without any network request.
 * Both butonA and the back key return to AdimDiger with the category and date extras so it can
 * rebuild the same list. Each share view opens a confirm dialog whose positive button sends a
 * plain-text intent.
 */
package com.galredor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.adapters.DatabaseHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class AdimDigerDetay extends AppCompatActivity {
	/**
	 * Used only during onCreate, to read the ad unit ids.
	 */
	public DatabaseHelper database;
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.adimdigerdetay);
	        
	        boolean networkCheck = false;

            // Unlike the list screen there is no else branch, but the result is the same: true
            // only for wifi or mobile.
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                // With no active network this is null, so getType throws; the catch keeps
                // networkCheck false and the dialog below appears.
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    System.out.println(networkInfo.getTypeName());
                    networkCheck = true;
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    System.out.println(networkInfo.getTypeName());
                    networkCheck = true;
                }
            } catch (Exception e) {
                System.out.println("Exception at network connection....." + e);
            }
            // Informational only; the screen still builds because nothing here needs the network.
            if (!networkCheck) {
                showConnectionError();
            }
            
           
		        database = new DatabaseHelper(this);
		        try {
		        	// An IOException becomes an Error that aborts startup; the SQLException catch
		        	// rethrows unchanged.
		        	database.recreateOnUpgrade();
		        } catch (IOException ioe) {
		            throw new Error("UnableToUpdateDatabase");
		        }
		        try {
		        	database.getWritableDatabase();
		        } catch (SQLException sqle) {
		            throw sqle;
		        }
		        
		       
		        Cursor cursor;
		        // The first row must exist, because moveToFirst's result is unchecked; column 1 is
		        // the banner id and the other two values are not used in this file.
		        cursor = database.queryAds();
		        cursor.moveToFirst();
		        
		        String adUnitID = cursor.getString(1);
		        String squareAdUnitID = cursor.getString(2);
		        String interstitialAdUnitID = cursor.getString(3);
		        cursor.close();
		        
		        AdView mAdView = new AdView(this);
		        mAdView.setAdSize(AdSize.SMART_BANNER);
		        mAdView.setAdUnitId(adUnitID);
		        
		        RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.banner);
		        // The container height is fixed to the banner's device pixel height before the
		        // view is added.
		        int height = AdSize.SMART_BANNER.getHeightInPixels(this);
		        ViewGroup.LayoutParams params = adLayout.getLayoutParams();
		        params.height = height; 
		        adLayout.addView(mAdView);
		        AdRequest adRequest = new AdRequest.Builder().build();
		        mAdView.loadAd(adRequest);
		        
		        // ligtarih and kategori are read only to be passed back to AdimDiger; macsaat,
		        // mactakim and mactahmin are shown as given, and a missing one leaves its text
		        // view empty.
		        final Intent intent = getIntent();
		         final String ligTarih = intent.getStringExtra("ligtarih"); 
		         final String macSaat = intent.getStringExtra("macsaat");
		         final String macTakim = intent.getStringExtra("mactakim"); 
		         final String macTahmin = intent.getStringExtra("mactahmin"); 
		         final String kategori = intent.getStringExtra("kategori"); 
		         
		         Button butonA = (Button) findViewById(R.id.butona);
		         // butonB and butonC are looked up but get no listener in this file.
		         Button butonB = (Button) findViewById(R.id.butonb);
		         Button butonC = (Button) findViewById(R.id.butonc);
        
		         // Both kategori and ligtarih must be passed back, because AdimDiger builds its
		         // request URL from both.
		         butonA.setOnClickListener(new View.OnClickListener() {

		        	 		@Override
		        	 		public void onClick(View arg0) {		        		 
		        	 		    Intent myIntent = new Intent(getApplicationContext(), AdimDiger.class);
		        	 		    myIntent.putExtra("kategori", kategori);
		        	 		    myIntent.putExtra("ligtarih", ligTarih);
		        	 		    startActivity(myIntent);
		        	 		    AdimDigerDetay.this.finish();
		        	 		}
		         });
		        
		         
		         // The font is loaded from assets on every creation; createFromAsset throws a
		         // RuntimeException if the file is absent.
		         Typeface font1 = Typeface.createFromAsset(getAssets(),
		        			"fonts/SoccerLeague.ttf");
		        	TextView baslangic = (TextView) findViewById(R.id.takim);
		        	TextView baslangic2 = (TextView) findViewById(R.id.tahminbaslik);
		        	TextView baslangic3 = (TextView) findViewById(R.id.tahmintarih);
		        	baslangic2.setText(getString(R.string.tahmintitle));
		        	baslangic2.setTypeface(font1);
		        	baslangic.setText(macTakim);
		        	baslangic.setTypeface(font1);
		        	// For a date "12.05" and time "20:00" this shows "12.05 - 20:00"; a missing
		        	// extra shows as "null".
		        	baslangic3.setText(ligTarih + " - " + macSaat);
		        	baslangic3.setTypeface(font1);
		        	
		        	TextView baslangic5 = (TextView) findViewById(R.id.tahmina);
		        	baslangic5.setText(macTahmin);
		        	baslangic5.setTypeface(font1);
		        	
		        	TextView baslangic6 = (TextView) findViewById(R.id.txt1a);
		        	// Only the font is set; the text comes from the layout.
		        	baslangic6.setTypeface(font1);
		        	    
	        		TextView buton_kpaylas = (TextView) findViewById(R.id.txt_kpaylas);
	      
	        		// Opens a confirm dialog; the positive button shares the prediction, the
	        		// negative one only closes it.
	        		buton_kpaylas.setOnClickListener(new View.OnClickListener() {
	       		     public void onClick(View v) {
	       		    	 
	       		    	AlertDialog.Builder builder = new AlertDialog.Builder(AdimDigerDetay.this);
	       		        builder.setTitle(R.string.ktitle);
	       		    	builder.setIcon(R.drawable.firebaselogo);
	       		    	builder.setPositiveButton(getString(R.string.yazi2), new DialogInterface.OnClickListener() {
	       		    	   public void onClick(DialogInterface dialog, int which) {
	       		    		   
	       		    		  // Team text, label and prediction are joined with no space before
	       		    		  // the prediction; for team "A - B", label "X: " and prediction "1"
	       		    		  // the body is "A - B X: 1".
	       		    		  String txt_pil = macTakim + " " +getString(R.string.tahmina) + macTahmin;
	       		    		   
	       		    			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	              		sharingIntent.setType("text/plain");
	              		String shareBody = txt_pil;
	              		// The subject is the team text; concatenating with "" turns a null team
	              		// into "null" instead of passing null.
	              		String shareSub = "" + macTakim;
	              		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
	              		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "" + shareBody);
	              		// Wrapped in a chooser so the user always picks the target app.
	              		startActivity(Intent.createChooser(sharingIntent, "Share"));
	       		    		   }
	       		    		 });
	   		    	// The empty handler relies on the dialog closing itself when a button is
	   		    	// pressed.
	   		    	builder.setNegativeButton(getString(R.string.yazi3), new DialogInterface.OnClickListener() {
	   		    	   public void onClick(DialogInterface dialog, int which) {
	   		    		   
	   		    		   }
	   		    		 });
	   		    	builder.show();
	      
	       		     }
	      
	       		   });
	        		// Shares a store link for this package, sent directly without a chooser,
	        		// unlike the prediction share above.
	        		TextView buton_upaylas = (TextView) findViewById(R.id.txt_upaylas);
	        		
	        		buton_upaylas.setOnClickListener(new View.OnClickListener() {
		       		     public void onClick(View v) {
		       		    	 
		       		    	AlertDialog.Builder builder = new AlertDialog.Builder(AdimDigerDetay.this);
		       		        builder.setTitle(R.string.utitle);
		       		    	builder.setIcon(R.drawable.firebaselogo);
		       		    	builder.setPositiveButton(getString(R.string.yazi2), new DialogInterface.OnClickListener() {
		       		    	   public void onClick(DialogInterface dialog, int which) {
		       		    		   
		       		    		 final String appPackageName = getApplicationContext().getPackageName();
		       	       		    Intent sendIntent = new Intent();
		       	       		    sendIntent.setAction(Intent.ACTION_SEND);
		       	       		    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackageName );
		       	       		    sendIntent.setType("text/plain");
		       	       		    startActivity(sendIntent);
		       		   		    		   
		       		    		 
		       		    		   }
		       		    		 });
		   		    	builder.setNegativeButton(getString(R.string.yazi3), new DialogInterface.OnClickListener() {
		   		    	   public void onClick(DialogInterface dialog, int which) {
		   		    		   
		   		    		   }
		   		    		 });
		   		    	builder.show();
		      
		       		     }
		      
		       		   });

	 }
	 
	 /**
	  * Back rebuilds AdimDiger from this screen's own extras and finishes; returning false for
	  * every key reports the event as not consumed.
	  */
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				final Intent intent = getIntent();
		         final String kategori = intent.getStringExtra("kategori"); 
		         final String ligTarih = intent.getStringExtra("ligtarih"); 		 		    
	     		    Intent myIntent = new Intent(getApplicationContext(), AdimDiger.class);
	     		    myIntent.putExtra("kategori", kategori);
	     		    myIntent.putExtra("ligtarih", ligTarih);
	     		    startActivity(myIntent);
	     		    finish();
			}
			return false;
		}
	 
	 /**
	  * Blocks dismissal by outside taps or back; OK just closes the dialog and changes nothing
	  * else.
	  */
	 public void showConnectionError() {
		   
	    	AlertDialog.Builder builder = new AlertDialog.Builder(AdimDigerDetay.this);
	    	String message = getString(R.string.yazibaglanti);
	    	builder.setMessage(message);
	    	builder.setCancelable(false);
	    	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	        	public void onClick(final DialogInterface dialog, final int id) {
	        	}
	        });
	        builder.create().show();
	 }
	

}
