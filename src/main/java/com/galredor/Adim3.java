/*
 * Shows the matches of one league on one date, taking the league name, its lig_seo key and the
 * date from the "ligisim", "ligseo" and "ligtarih" extras. onCreate mirrors the league list
 * screen: connectivity check, banner from the database ad row, and the league name as header. It
 * adds buttons to go back to Adim2, reopen this screen, and share. FetchMatchesTask builds the
 * query from the date and league key, maps each returned match into a HashMap and binds them
 * through MatchAdapter, with the progress dialog spanning the fetch.
 */
package com.galredor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.adapters.DatabaseHelper;
import app.adapters.MatchAdapter;
import app.network.remote.json.parser.JsonFetcher;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Adim3 extends AppCompatActivity {
    /**
     * One map per match with eleven keys: the four league fields plus mac_saat, mac_takim,
     * mac_oran1, mac_oranx, mac_oran2, mac_tahmin and mac_link.
     */
    public ArrayList<HashMap<String, String>> items;
    public MatchAdapter adapter;
    public ListView listView;
	public ProgressDialog progressDialog;
	public JSONObject currentJson;
    public JSONArray valuesArray;
    public DatabaseHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the league screen layout, so header_text, butona, butonb, butonc, banner and
        // list_view all come from adim2_ana.
        setContentView(R.layout.adim2_ana);
		
		//******* internet kontrol
        boolean ong2 = false;
		// With no active network getType throws and the catch leaves ong2 false; only Wi-Fi and
		// mobile set it true.
		try {
			Context baglantiKontrol2 = Adim3.this;
			ConnectivityManager baglantiYoneticisi2 = (ConnectivityManager) baglantiKontrol2.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo aktifBaglanti2 = baglantiYoneticisi2.getActiveNetworkInfo();
			if (aktifBaglanti2.getType() == ConnectivityManager.TYPE_WIFI) {
				System.out.println(aktifBaglanti2.getTypeName());
				ong2 = true;
			}
			if (aktifBaglanti2.getType() == ConnectivityManager.TYPE_MOBILE) {
				System.out.println(aktifBaglanti2.getTypeName());
				ong2 = true;
			}
		} catch (Exception e2) {
		  System.out.println("Exception at network connection....." + e2);
		}
		// Going offline only triggers the notice; the rest of onCreate, including the fetch, still
		// runs.
		if (ong2 == false) {
		showConnectionDialog();
		}
		dbHelper = new DatabaseHelper(this);
		try {
			dbHelper.recreateOnUpgrade();
		} catch (IOException mIOException) {
			// An IOException from the upgrade step becomes an Error and ends onCreate.
			throw new Error("UnableToUpdateDatabase");
		}
		try {
			dbHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
			throw mSQLException;
		}
		// Column 1 of the first ad row supplies the banner's unit id, so at least one row is
		// required.
		Cursor cc = dbHelper.queryAds();
		cc.moveToFirst();
		String degera=cc.getString(1);
	    String degerb=cc.getString(2);
	    String degerc=cc.getString(3);
	    cc.close();

		//********* Android Banner BEGIN
		    AdView adView = new AdView(Adim3.this);
	        adView.setAdSize(AdSize.SMART_BANNER);
	        adView.setAdUnitId(degera);
	        RelativeLayout adContainer = (RelativeLayout)findViewById(R.id.banner);
		    int adHeight = AdSize.SMART_BANNER.getHeightInPixels(Adim3.this);
		    final ViewGroup.LayoutParams params = adContainer.getLayoutParams();
		    params.height = adHeight;
	  	    adContainer.addView(adView);
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);
	    //********* Android Banner END
		
		//*******************************
		  
	  	      final Intent myIntentah = getIntent();
		      final String ligisim = myIntentah.getStringExtra("ligisim");
			  final String ligseo = myIntentah.getStringExtra("ligseo");
		      final String ligtarih = myIntentah.getStringExtra("ligtarih");		 
			  
			  final TextView header_text = (TextView) findViewById(R.id.header_text);
	          header_text.setText(ligisim);
		              
			 Button butona = (Button)findViewById(R.id.butona); 
             Button butonb = (Button)findViewById(R.id.butonb); 
			 Button butonc = (Button)findViewById(R.id.butonc); 
			 	
			 // Returns to the league list for the same date; Adim2 reads only ligtarih.
			 butona.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent myIntent = new Intent(getApplicationContext(), Adim2.class);
                    myIntent.putExtra("ligtarih", ligtarih);
				    startActivity(myIntent);
					finish();
				}
			 });
			 
			 // Restarts this activity with the same three extras and finishes the current one, so
			 // the match list is fetched again from scratch.
			 butonc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent myIntent = new Intent(getApplicationContext(), Adim3.class);
                    myIntent.putExtra("ligisim", ligisim);
					myIntent.putExtra("ligseo", ligseo);
					myIntent.putExtra("ligtarih", ligtarih);
				    startActivity(myIntent);
					finish();
				}
			 });
			 
		    // Plain-text share of the app name and a store listing link for this package.
		    butonb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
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
		
        // Started after the views exist, since onPreExecute shows a dialog and onPostExecute looks
        // up list_view.
        new FetchMatchesTask().execute();
    }
	
	
	  /**
	   * Back returns to Adim2 with the date from the starting intent and finishes; false is
	   * returned for every key.
	   */
	  @Override
     public boolean onKeyDown(int keyCode, KeyEvent event)  
     {
           if ((keyCode == KeyEvent.KEYCODE_BACK)) {
		
		  Intent myIntentah = getIntent();final String ligtarih = myIntentah.getStringExtra("ligtarih"); 
          Intent myIntent = new Intent(getApplicationContext(), Adim2.class);
          myIntent.putExtra("ligtarih", ligtarih);
          startActivity(myIntent);
          finish();
      	  }	
          return false;
     }
	
		
	public class FetchMatchesTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
     
            progressDialog = new ProgressDialog(Adim3.this);
            progressDialog.setTitle(getString(R.string.yazi12));
            progressDialog.setMessage(getString(R.string.yazi13));
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            // A new list each run, so an error leaves only the matches parsed before it.
            items = new ArrayList<HashMap<String, String>>();
					
	          Intent myIntentah = getIntent(); 
		      final String ligisim = myIntentah.getStringExtra("ligisim");
		      final String ligseo = myIntentah.getStringExtra("ligseo");
		      final String ligtarih = myIntentah.getStringExtra("ligtarih");
				
			// The date and league key come straight from the starting intent and select which
			// matches the endpoint returns.
			String url = "http://www.server.example/mobil/betbahis.php?tarih=" + ligtarih + "&ligseo=" + ligseo + "&gorev=futbol_list";
			try {
                currentJson = JsonFetcher.fetchJson(url);
                valuesArray = currentJson.getJSONArray("degerler");
				
				
                // Unlike the league fetch there's no empty check: an empty array just gives no
                // rows. A missing key in any element throws JSONException and stops the loop.
                for (int i = 0; i < valuesArray.length(); i++) {
                    
					HashMap<String, String> map = new HashMap<String, String>();
                    currentJson = valuesArray.getJSONObject(i);

					map.put("lig_seo", currentJson.getString("lig_seo"));
					map.put("lig_isim", currentJson.getString("lig_isim"));
					map.put("lig_resim", currentJson.getString("lig_resim"));
					map.put("lig_tarih", currentJson.getString("lig_tarih"));
                    map.put("mac_saat", currentJson.getString("mac_saat"));
					map.put("mac_takim", currentJson.getString("mac_takim"));
					map.put("mac_oran1", currentJson.getString("mac_oran1"));
					map.put("mac_oranx", currentJson.getString("mac_oranx"));
					map.put("mac_oran2", currentJson.getString("mac_oran2"));
                    map.put("mac_tahmin", currentJson.getString("mac_tahmin"));
					map.put("mac_link", currentJson.getString("mac_link"));

                    items.add(map);
                }
            } catch (JSONException e) {
                // Errors are printed and swallowed; returning normally still lets onPostExecute
                // bind the partial list and dismiss the dialog.
                e.printStackTrace();
            }catch (NullPointerException e) {
                     e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            listView = (ListView) findViewById(R.id.list_view);
			             
            // Runs on the main thread once the background list is complete.
            adapter = new MatchAdapter(Adim3.this, items);
            listView.setAdapter(adapter);
            progressDialog.dismiss();
        }
    }
	
	
	
	
	/**
	 * The dialog can't be cancelled; the empty OK listener just dismisses it.
	 */
	public void showConnectionDialog() {
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(getString(R.string.yazibaglanti));
    builder.setCancelable(false);
	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
    public void onClick(DialogInterface dialog, int id) {

    }
    });
    builder.create().show();
}
	
}
