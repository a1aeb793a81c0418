/*
 * Home screen that reads an ad unit id from the local database for a banner and labels three
 * tappable images with yesterday's, today's and tomorrow's dates. Tapping an image opens AdimSEC
 * with that date and finishes this screen. When there is no Wi-Fi or mobile connection, a counter
 * stored through DatabaseHelper is stepped, and once it reads "2" a rating dialog appears. Back
 * asks before killing the process, a share button sends a text link built from the package name,
 * and an incoming "krediok" extra of "tamam" shows a one-button notice.
 */
package com.galredor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.adapters.ConfirmClickListener;
import app.adapters.DatabaseHelper;
import app.adapters.RateClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Adim1 extends AppCompatActivity {
    /**
     * Set up in onCreate; recreateOnUpgrade must succeed and the writable database must open
     * before queryAds and querySayac are used.
     */
    public DatabaseHelper db;

	@Override
	public void onBackPressed() {
		// The dialog can't be cancelled, so the user must pick a button; the positive one ends the
		// whole process, not just this activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(Adim1.this);
		builder.setMessage(getText(R.string.yazi1));
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.yazi2, new DialogInterface.OnClickListener() {
			                @Override
			                public void onClick(DialogInterface dialog, int id) {
			                    android.os.Process.killProcess(android.os.Process.myPid());
						        finish();
								System.exit(0);
						  }
			            });
		builder.setNegativeButton(R.string.yazi3, new DialogInterface.OnClickListener() {
							@Override
				    		public void onClick(DialogInterface dialog, int id) {
				      				dialog.cancel();
				    		}
				        });
				builder.create().show();
	}
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.adim1_ana);
		
		// getStringExtra returns null when the extra is absent, so the null check comes first; any
		// value other than "tamam" shows nothing.
		String xdegertext = getIntent().getStringExtra("krediok");
		if (xdegertext != null && xdegertext.equals("tamam")) {
		showCreditDialog();
        }
		
		db = new DatabaseHelper(this);
		try {
			// An IOException becomes an Error, which stops onCreate instead of running on without
			// a usable database.
			db.recreateOnUpgrade();
		} catch (IOException mIOException) {
			throw new Error("UnableToUpdateDatabase");
		}
		try {
			db.getWritableDatabase();
        } catch (SQLException mSQLException) {
			throw mSQLException;
		}
		// Column 1 of the first row is the ad unit id; the query must return at least one row,
		// since moveToFirst's result isn't checked before getString.
		Cursor c = db.queryAds();
		c.moveToFirst();
		String degera=c.getString(1);
	    String degerb=c.getString(2);
	    String degerc=c.getString(3);
	    c.close();

		//********* Android Banner BEGIN
		    AdView adView = new AdView(this);
	        adView.setAdSize(AdSize.BANNER);
	        adView.setAdUnitId(degera);
	        RelativeLayout adContainer = (RelativeLayout)findViewById(R.id.banner);
		    // The container's existing layout params are changed in place to the smart-banner
		    // pixel height, so the slot reserves that height before the ad view is added and
		    // loaded.
		    int adHeight = AdSize.SMART_BANNER.getHeightInPixels(Adim1.this);
		    final ViewGroup.LayoutParams params = adContainer.getLayoutParams();
		    params.height = adHeight;
	  	    adContainer.addView(adView);
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);
	    //********* Android Banner END
		
        //******* internet kontrol
        boolean ong = false;
		// getActiveNetworkInfo returns null when no network is active; getType then throws, the
		// catch logs it, and ong stays false. Only Wi-Fi and mobile set it true, so any other
		// connection type also counts as offline.
		try {
			Context baglantiKontrol = getApplicationContext();
			ConnectivityManager baglantiYoneticisi = (ConnectivityManager) baglantiKontrol.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo aktifBaglanti = baglantiYoneticisi.getActiveNetworkInfo();
			if (aktifBaglanti.getType() == ConnectivityManager.TYPE_WIFI) {
				System.out.println(aktifBaglanti.getTypeName());
				ong = true;
			}
			if (aktifBaglanti.getType() == ConnectivityManager.TYPE_MOBILE) {
				System.out.println(aktifBaglanti.getTypeName());
				ong = true;
			}
		} catch (Exception e) {
		  System.out.println("Exception at network connection....." + e);
		}
		if (ong == false) {
		// Offline only: column 1 of the counter row drives two steps. Reading "1", this launch
		// just stores "2"; any later offline launch that reads "2" shows the rating dialog. Other
		// values do nothing.
		Cursor c3 = db.querySayac();
        c3.moveToFirst();
		String sayac_sonuc = c3.getString(1);
		c3.close();
		if (sayac_sonuc.equals("1")) {
          db.updateSayac("2");
		  db.close();
		}
		if (sayac_sonuc.equals("2")) {
		
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.oyla);
		builder.setIcon(R.drawable.loadinglogo);
        builder.setPositiveButton(getString(R.string.yazi2), new RateClickListener(this));
        builder.setNegativeButton(getString(R.string.yazi3), new ConfirmClickListener(this));
        builder.show();

		}
		}
	
	    Button butonb = (Button)findViewById(R.id.butonb);
        butonb.setOnClickListener(new View.OnClickListener() {
        @Override
            public void onClick(View arg0) {
				// Sends the app name plus a store listing link for this package as plain text
				// through ACTION_SEND, letting the system choose the receiving app.
				final String appPackageName = getApplicationContext().getPackageName();
				final String subjecttext = getString(R.string.app_name);
                final String texttoshare = subjecttext + ": " + "https://play.google.com/store/apps/details?id=" + appPackageName;
				Intent exactIntent = new Intent();
			    exactIntent.setAction(Intent.ACTION_SEND);
			    exactIntent.putExtra(Intent.EXTRA_TEXT, texttoshare);
				exactIntent.setType("text/plain");
				startActivity(exactIntent);
		    }
        });  
		
	
				
		//******************** tarihler
		  Date today = new Date();		  
 		  SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		  
  	      // Each Calendar starts at the current moment and is shifted by -1, 0 or +1 days; add
  	      // rolls months and years over, so on the first of a month ligtarih1 is the previous
  	      // month's last day.
  	      Calendar cal = Calendar.getInstance();
		  cal.add(Calendar.DATE, -1);
		  final String ligtarih1 = df.format(cal.getTime());
		  Calendar cal2 = Calendar.getInstance();
		  cal2.add(Calendar.DATE, 0);
		  final String ligtarih2 = df.format(cal2.getTime());
		  Calendar cal3 = Calendar.getInstance();
		  cal3.add(Calendar.DATE, 1);
		  final String ligtarih3 = df.format(cal3.getTime());

		  final TextView degertext1 = (TextView) findViewById(R.id.degera);
	      final TextView degertext2 = (TextView) findViewById(R.id.degerb);
		  final TextView degertext3 = (TextView) findViewById(R.id.degerc);
		  	  
		  degertext1.setText(ligtarih1);
		  degertext2.setText(ligtarih2);
		  degertext3.setText(ligtarih3);
		
        ImageView bt1 = (ImageView) findViewById(R.id.bt1);
		ImageView bt2 = (ImageView) findViewById(R.id.bt2);
		ImageView bt3 = (ImageView) findViewById(R.id.bt3);
		

		//********* Android Button1 BEGIN
		    bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Each date button opens AdimSEC with its own yyyy-MM-dd string and finishes this
                // screen, so Back from AdimSEC doesn't return here.
                Intent myIntent = new Intent(getApplicationContext(), AdimSEC.class);
                myIntent.putExtra("ligtarih", ligtarih1);
				startActivity(myIntent);
				finish();
            }
        });
	    //********* Android Button1 END
				
		
		//********* Android Button2 BEGIN
		    bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent myIntent = new Intent(getApplicationContext(), AdimSEC.class);
                myIntent.putExtra("ligtarih", ligtarih2);
				startActivity(myIntent);
				finish();
            }
        });
	    //********* Android Button2 END
		
		
		//********* Android Button3 BEGIN
		    bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent myIntent = new Intent(getApplicationContext(), AdimSEC.class);
                myIntent.putExtra("ligtarih", ligtarih3);
				startActivity(myIntent);
				finish();
            }
        });
	    //********* Android Button3 END			
    }

/**
 * The OK listener is empty; the click dismisses the dialog, and setCancelable(false) makes it the
 * only way to close it.
 */
public void showCreditDialog() {
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(getString(R.string.kredikazandin));
    builder.setCancelable(false);
	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
    public void onClick(DialogInterface dialog, int id) {

    }
    });
    builder.create().show();
}

}
