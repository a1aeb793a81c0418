/*
 * Shows a sport selection screen for the date passed in the "ligtarih" extra, with a banner ad and
 * five sport image buttons. onCreate reads the banner unit id from the first row of
 * DatabaseHelper.queryAds. It then posts the date to a remote script in an AsyncTask. The JSON
 * reply holds one flag per sport, and each button gets its listener only after that reply is
 * parsed. A flag of "0" sends the user to CTRLdiger; any other value opens that sport's list
 * screen directly. The optional "sonucne" extra picks one of two notice dialogs shown over the
 * screen.
 */
package com.galredor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.adapters.DatabaseHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdimSEC extends AppCompatActivity {
    
/**
 * Created in onCreate only to read the ad row; the cursor from it is closed once its first row is
 * read.
 */
public DatabaseHelper database;   

    /**
     * Percent-encodes a value for use in a URL query, so "a b&c" becomes "a+b%26c". String.valueOf
     * turns a null value into the text "null" instead of throwing. UTF-8 is always supported, so
     * the catch only wraps the checked exception.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalStateException(ex);
        }
    }
    
  @Override
   public void onBackPressed() {
    
    Intent intent = getIntent();
    String ligtarih = intent.getStringExtra("ligtarih"); 
    
    Intent custom = new Intent(getApplicationContext(), Adim1.class);
    startActivity(custom);
    finish();

    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adimsec_ana);
        
         Intent intent = getIntent();
        // The date is shown as the header and passed on by every sport button below.
        final String ligtarih = intent.getStringExtra("ligtarih");
        // Only read at the end of onCreate, where it picks which notice dialog, if any, is shown.
        final String sonuc = intent.getStringExtra("sonucne");

        
		Button butona = (Button) findViewById(R.id.butona);
		Button butonb = (Button) findViewById(R.id.butonb);
		
        TextView degera = (TextView) findViewById(R.id.header_text);
		degera.setText(ligtarih);
		
		
		// The first button leaves for Adim1, the same as the back key.
		butona.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
		
		            Intent yeni = new Intent(getApplicationContext(), Adim1.class);
		            startActivity(yeni);
		            finish();
		            
			}});  
        
		 butonb.setOnClickListener(new View.OnClickListener(){
			 @Override
				public void onClick(View view) {
	
					// Builds a plain-text share intent holding the app name and a store link for
					// this package, and lets the system pick the receiving app.
					Context context = getApplicationContext();
					String packageName = context.getPackageName();
					String appName = getString(R.string.app_name);
					Intent shareIntent = new Intent();
					shareIntent.setAction(Intent.ACTION_SEND);
					// For a package name of com.galredor the shared text ends in
					// "details?id=com.galredor".
					shareIntent.putExtra(Intent.EXTRA_TEXT, appName+": https://play.google.com/store/apps/details?id="+packageName);
					shareIntent.setType("text/plain");
					startActivity(shareIntent);
					
				}});  
        		 
 
         
        // REKLAM BASLANGIC 
  		database = new DatabaseHelper(this);

  		// recreateOnUpgrade may rebuild the database. An IOException there becomes an Error, so
  		// onCreate stops before any ad or network work.
  		try {
  			database.recreateOnUpgrade();
  		} catch (IOException ioe) {
  			throw new Error("UnableToUpdateDatabase");
  		}

  		// Opens the database before the query; an SQLException is rethrown unchanged.
  		try {
  			database.getWritableDatabase();
  		} catch (SQLException sqle) {
  			throw sqle;
  			}
		
  		Cursor myc = database.queryAds();
		       
  		// Only the first row is used: column 1 is the banner unit id here, and column 3 is the
  		// interstitial unit that Ads reads. On an empty table, getString throws because the cursor
  		// is not on a row.
  		myc.moveToFirst();
  		
		String isim = myc.getString(1);
		String id = myc.getString(2);
		String adconfig = myc.getString(3);
		myc.close();
 
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(isim);
		
		// The banner is added in code to the "banner" container. The container's height is set to
		// the smart banner height in pixels for this device, so the container matches the ad.
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.banner);
		int height = AdSize.SMART_BANNER.getHeightInPixels(this);
		ViewGroup.LayoutParams params = layout.getLayoutParams();
		params.height = height;
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
        //REKLAM BITIS 
          
        
		URI targetURL = null;
		
		try {
		    // Encoding keeps a date containing spaces or "&" inside its one query parameter. If
		    // parsing still fails, targetURL stays null and only the stack trace is printed.
		    targetURL = new URI("http://www.sportsdata.example/mobil/betbahis.php?gorev=secim"+"&tarih="+encodeQueryValue(ligtarih));
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}
		
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(targetURL);
		// The request runs off the main thread; the sport buttons get their listeners once it ends.
		new AsyncTask<Void, Void, String>() {
			@Override
			public String doInBackground(Void... params) {
		// On any request failure this empty string is returned. new JSONArray("") then throws in
		// onPostExecute, so no sport button gets a listener.
		String result = "";
		try {
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			// The body is decoded as UTF-8 whatever charset the response declares.
			result = EntityUtils.toString(entity, HTTP.UTF_8);
			}
		catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
			}

			@Override
			public void onPostExecute(String result) {
			JSONObject json = null;
		try {
			// The reply must be a JSON array whose first element is an object with five keys.
			// getString also turns a numeric 0 into "0", so the flag checks below work for numbers
			// or strings. A missing key throws before any listener is set, which leaves all five
			// buttons inert.
			JSONArray array = new JSONArray(result);
			json = array.getJSONObject(0);
		
		final String futbol = json.getString("futbol");
		final String basket = json.getString("basket");
        final String tenis = json.getString("tenis");
        final String hokey = json.getString("hokey");
        final String beyzbol = json.getString("beyzbol");
        
        // onPostExecute runs on the main thread, so the views can be looked up and given listeners
        // here.
        ImageView bt1 = (ImageView)findViewById(R.id.bt1);
        ImageView bt2 = (ImageView)findViewById(R.id.bt2);
        ImageView bt3 = (ImageView)findViewById(R.id.bt3);
        ImageView bt4 = (ImageView)findViewById(R.id.bt4);
        ImageView bt5 = (ImageView)findViewById(R.id.bt5);
        
        bt1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				 // A football flag of "0" sends CTRLdiger both kategori and birim as "futbol", so
				 // CTRLdiger later forwards to Adim2. Any other value, for example "3", opens
				 // Adim2 at once with only the date.
				 if(futbol.equals("0")){
					 
				     Intent custom = new Intent(getApplicationContext(), CTRLdiger.class);
					 custom.putExtra("kategori","futbol");
					 custom.putExtra("birim","futbol");
					 custom.putExtra("ligtarih",ligtarih);
			         startActivity(custom);
			         finish();
				 
				 }else {
			     Intent custom = new Intent(getApplicationContext(), Adim2.class);
			     custom.putExtra("ligtarih",ligtarih);
			     startActivity(custom);
			     finish();
				 }
			}
		});
    
        bt2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 
				 // A basketball flag of "0" sends birim "diger", so CTRLdiger later forwards to
				 // AdimDiger. Otherwise AdimDiger opens directly with the English category name.
				 // Tennis, hockey and baseball below follow the same pattern.
				 if(basket.equals("0")){
					 
				     Intent custom = new Intent(getApplicationContext(), CTRLdiger.class);
					 custom.putExtra("kategori","basketball");
					 custom.putExtra("birim","diger");
					 custom.putExtra("ligtarih",ligtarih);
			         startActivity(custom);
			         finish();
				 
				 }else {
			     Intent custom = new Intent(getApplicationContext(), AdimDiger.class);
			     custom.putExtra("kategori","basketball");
			     custom.putExtra("ligtarih",ligtarih);
			     startActivity(custom);
			     finish();
				 }
			}
		});
        
        bt3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 
				// Same routing as basketball, with kategori "tennis".
				if(tenis.equals("0")){
					 
				     Intent custom = new Intent(getApplicationContext(), CTRLdiger.class);
					 custom.putExtra("kategori","tennis");
					 custom.putExtra("birim","diger");
					 custom.putExtra("ligtarih",ligtarih);
			         startActivity(custom);
			         finish();
				 
				 }else {
			  
			     Intent custom = new Intent(getApplicationContext(), AdimDiger.class);
			     custom.putExtra("kategori","tennis");
			     custom.putExtra("ligtarih",ligtarih);
			     startActivity(custom);
			     finish();
				 }
			}
		});
		
        bt4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 
				// Same routing as basketball, with kategori "hockey".
				if(hokey.equals("0")){
					 
				     Intent custom = new Intent(getApplicationContext(), CTRLdiger.class);
					 custom.putExtra("kategori","hockey");
					 custom.putExtra("birim","diger");
					 custom.putExtra("ligtarih",ligtarih);
			         startActivity(custom);
			         finish();
				 
				 }else {
			     Intent custom = new Intent(getApplicationContext(), AdimDiger.class);
			     custom.putExtra("kategori","hockey");
			     custom.putExtra("ligtarih",ligtarih);
			     startActivity(custom);
			     finish();
				 }
			 
			}
		});
       
        bt5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 
				// Same routing as basketball, with kategori "baseball".
				if(beyzbol.equals("0")){
					 
				     Intent custom = new Intent(getApplicationContext(), CTRLdiger.class);
					 custom.putExtra("kategori","baseball");
					 custom.putExtra("birim","diger");
					 custom.putExtra("ligtarih",ligtarih);
			         startActivity(custom);
			         finish();
				 
				 }else {
			     Intent custom = new Intent(getApplicationContext(), AdimDiger.class);
			     custom.putExtra("kategori","baseball");
			     custom.putExtra("ligtarih",ligtarih);
			     startActivity(custom);
			     finish();
				 }
			}
		});
        
		} catch (JSONException e) {
			e.printStackTrace();
		}
			}
		}.execute();
     
              // execute returns at once, so these dialogs appear while the request may still be
              // running. CTRLdiger sends "macyok" when its match list is empty.
              if ((sonuc != null) && (sonuc.equals("sonradene"))) {
            	  
		    	         // Not cancelable, so the OK button, whose handler does nothing, is the
		    	         // way to dismiss the dialog and reach the buttons.
		    	         AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		    			 alertDialogBuilder.setMessage(getString(R.string.yazi16)).setCancelable(false).setPositiveButton("OK",new DialogInterface.OnClickListener() {
		    				@Override
		    				public void onClick(DialogInterface dialog,int id) {
		    						}
		    			 });
 
		    		AlertDialog alertDialog = alertDialogBuilder.create();
		    		alertDialog.show();
		    	}
            
              // The "macyok" case shows the yazi10 text with the same OK-only dialog.
              if ((sonuc != null) && (sonuc.equals("macyok"))) {
            	  
		    	       AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		   			   alertDialogBuilder.setMessage(getString(R.string.yazi10)).setCancelable(false).setPositiveButton("OK",new DialogInterface.OnClickListener() {
		   				@Override
		   				public void onClick(DialogInterface dialog,int id) {
 
		   				}
		   			});

		   		AlertDialog alertDialog = alertDialogBuilder.create();
		   		alertDialog.show();
	   	      }	
              }
           
}
