/*
 * Lists the leagues for one date, passed in the "ligtarih" extra, by fetching JSON on a background
 * AsyncTask and handing the rows to CryptoLeagueAdapter. onCreate runs a connectivity check,
 * builds the database-backed banner and header, and wires buttons back to AdimSEC, to a search
 * dialog and to sharing. It starts FetchLeaguesTask last. The task works through the activity's
 * fields: onPreExecute shows progressDialog, doInBackground fills items, and onPostExecute binds
 * items to the list and dismisses the dialog. Back, like the first button, returns to AdimSEC with
 * the same date.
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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.adapters.CryptoLeagueAdapter;
import app.adapters.DatabaseHelper;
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

public class Adim2 extends AppCompatActivity {
    /**
     * Rebuilt on each fetch, one map per league with keys lig_isim, lig_seo, lig_resim and
     * lig_tarih; the adapter reads it only after onPostExecute.
     */
    public ArrayList<HashMap<String, String>> items;
    public CryptoLeagueAdapter adapter;
    public ListView listView;
	public ProgressDialog progressDialog;
	/**
	 * Holds first the whole response, then each array element in turn as the loop walks
	 * valuesArray.
	 */
	public JSONObject currentJson;
    public JSONArray valuesArray;
    public DatabaseHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adim2_ana);
		
		//******* internet kontrol
        boolean ong2 = false;
		// A null active network makes getType throw, and the catch leaves ong2 false; only Wi-Fi
		// and mobile count as connected.
		try {
			Context baglantiKontrol2 = Adim2.this;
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
		if (ong2 == false) {
		// The dialog only informs; onCreate carries on and the fetch is still started below.
		showConnectionDialog();
		}
		dbHelper = new DatabaseHelper(this);
		try {
			dbHelper.recreateOnUpgrade();
		} catch (IOException mIOException) {
			// The IOException becomes an Error, ending onCreate before any query runs.
			throw new Error("UnableToUpdateDatabase");
		}
		try {
			dbHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
			throw mSQLException;
		}
		// Only column 1 of the first row is used, as the ad unit id; the query needs at least one
		// row.
		Cursor cc = dbHelper.queryAds();
		cc.moveToFirst();
		String degera=cc.getString(1);
	    String degerb=cc.getString(2);
	    String degerc=cc.getString(3);
	    cc.close();

		//********* Android Banner BEGIN
		    AdView adView = new AdView(Adim2.this);
	        adView.setAdSize(AdSize.SMART_BANNER);
	        adView.setAdUnitId(degera);
	        RelativeLayout adContainer = (RelativeLayout)findViewById(R.id.banner);
		    int adHeight = AdSize.SMART_BANNER.getHeightInPixels(Adim2.this);
		    final ViewGroup.LayoutParams params = adContainer.getLayoutParams();
		    params.height = adHeight;
	  	    adContainer.addView(adView);
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);
	    //********* Android Banner END
		 
		//**************** tarih alma
		Intent myIntentah = getIntent();
		// ligtarih is shown in the header and forwarded to every screen opened from here; sonucne
		// only decides whether the notice dialog below appears.
		final String ligtarih = myIntentah.getStringExtra("ligtarih");
		final String sonucne = myIntentah.getStringExtra("sonucne");
		final TextView header_text = (TextView) findViewById(R.id.header_text);
	    header_text.setText(ligtarih);
		
		//************* buton
		Button butona = (Button)findViewById(R.id.butona);
		Button butonb = (Button)findViewById(R.id.butonb);
		Button butonc = (Button)findViewById(R.id.butonc);
		// This screen forces butonc visible and uses it to open the search dialog.
		butonc.setVisibility(View.VISIBLE);
		
		butona.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
				Intent myIntent = new Intent(getApplicationContext(), AdimSEC.class);
                myIntent.putExtra("ligtarih", ligtarih);
				startActivity(myIntent);
				finish();
            }
        });
		
		butonc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

        AlertDialog.Builder alert = new AlertDialog.Builder(Adim2.this);
        alert.setTitle(R.string.yazi17);
 
        // The EditText is the dialog's only content. An empty entry shows a toast and stays here;
        // any other text opens AdimARA with the date and the term as "aradeger" and finishes this
        // activity.
        final EditText input = new EditText(Adim2.this);
        alert.setView(input);
		alert.setPositiveButton(R.string.yazi18, new DialogInterface.OnClickListener() {
             
		public void onClick(DialogInterface dialog, int whichButton) {
      
                String aradeger = input.getText().toString();
                if(TextUtils.isEmpty(aradeger)){
                Toast.makeText(getApplicationContext(), R.string.yazi17, Toast.LENGTH_LONG).show();
                }

                else {
          
				Intent myIntent = new Intent(getApplicationContext(), AdimARA.class);
                myIntent.putExtra("ligtarih", ligtarih);
                myIntent.putExtra("aradeger", aradeger);
                startActivity(myIntent);
				finish();
				}
            }
        });
 
        // The empty listener means the negative button only closes the dialog.
        alert.setNegativeButton(R.string.yazi19, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	
                }
        });
        alert.show();
		
		
           }
        });
		
		
		
		butonb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
				// Same plain-text share as the home screen: app name plus a store listing link for
				// this package.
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
		
		
		  // Shown only when the caller passes sonucne equal to "evet"; the dialog can't be
		  // cancelled, and its OK just dismisses it.
		  if (sonucne != null && sonucne.equals("evet")) {
		  AlertDialog.Builder builder = new AlertDialog.Builder(this);
          builder.setMessage(getString(R.string.ayrintiyok));
          builder.setCancelable(false);
	      builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {

          }
          });
          builder.create().show();
          }
        	
        // Started last so the views, header and banner exist before onPreExecute shows the
        // progress dialog.
        new FetchLeaguesTask().execute();
    }
	
	
	
	
		
	
	  /**
	   * Back launches AdimSEC with the date from the starting intent and finishes; the method
	   * returns false for every key, Back included.
	   */
	  @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  
    {
           // Check if the key event was the Back button
           if ((keyCode == KeyEvent.KEYCODE_BACK)) {
		
		  Intent myIntentah = getIntent(); final String ligtarih = myIntentah.getStringExtra("ligtarih");
          Intent myIntent = new Intent(getApplicationContext(), AdimSEC.class);
          myIntent.putExtra("ligtarih", ligtarih);
          startActivity(myIntent);
          finish();
      	  }	
          return false;
    }
	
		
	public class FetchLeaguesTask extends
            AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
     
            progressDialog = new ProgressDialog(Adim2.this);
            progressDialog.setTitle(getString(R.string.yazi12));
            progressDialog.setMessage(getString(R.string.yazi13));
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            // A fresh list each run, so a failed fetch leaves an empty list rather than old rows.
            items = new ArrayList<HashMap<String, String>>();
			//********* tarihi al
            Intent myIntentah = getIntent(); final String ligtarih = myIntentah.getStringExtra("ligtarih");
			//*******************
			String url = "http://www.server.example/mobil/betbahis.php?tarih=" + ligtarih + "&gorev=futbol_kat" ;
			try {
                currentJson = JsonFetcher.fetchJson(url);
                // The response must hold its rows under the "degerler" key; without it
                // getJSONArray throws and no rows are added.
                valuesArray = currentJson.getJSONArray("degerler");
				
				// isNull(0) is true for an empty array and for a null first element. Either way
				// control returns to AdimSEC with sonucne set to "sonradene", and this activity
				// finishes. items stays empty, so onPostExecute still binds an empty list.
				if (valuesArray.isNull(0)){
                Intent myIntent = new Intent(getApplicationContext(), AdimSEC.class);
                myIntent.putExtra("sonucne", "sonradene");
                myIntent.putExtra("ligtarih", ligtarih);
                startActivity(myIntent);
				finish();
				} else {
                // Every element must carry all four keys; getString throws JSONException on a
                // missing one, ending the loop with only the maps added so far.
                for (int i = 0; i < valuesArray.length(); i++) {
                    // creating new HashMap
                    HashMap<String, String> map = new HashMap<String, String>();

                    currentJson = valuesArray.getJSONObject(i);

                    // adding each child node to HashMap key => value
					map.put("lig_isim", currentJson.getString("lig_isim"));
                    map.put("lig_seo", currentJson.getString("lig_seo"));
                    map.put("lig_resim", currentJson.getString("lig_resim"));
                    map.put("lig_tarih", currentJson.getString("lig_tarih"));					

                    // adding HashList to ArrayList
                    items.add(map);
                }
				}
            } catch (JSONException e) {
                // JSON and null-pointer errors are printed and swallowed, so the method returns
                // normally and onPostExecute runs with whatever was collected.
                e.printStackTrace();
            }catch (NullPointerException e) {
                     e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // update listview
            listView = (ListView) findViewById(R.id.list_view);
			            
            // Runs on the main thread after doInBackground has finished the list; the progress
            // dialog shown in onPreExecute is dismissed only here.
            adapter = new CryptoLeagueAdapter(Adim2.this, items);
            listView.setAdapter(adapter);
            progressDialog.dismiss();
        }
    }
	
	/**
	 * The dialog can't be cancelled; OK has an empty listener and simply dismisses it.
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
