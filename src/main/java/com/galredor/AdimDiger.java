/*
 * Shows a list of predictions for one date and category, fetched as JSON from a remote server,
 * with a banner ad and three buttons. onCreate checks connectivity, opens the local database to
 * read ad unit ids, builds the banner, wires the buttons from the launching intent's extras and
 * finally starts MatchLoader. MatchLoader shows a progress dialog and flattens the JSON rows into
 * matchList off the UI thread. It then binds matchList to the list view through OtherAdapter. Back
 * and butonA both return to AdimSEC carrying the same "ligtarih" extra, so whoever starts this
 * screen must supply it.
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
import app.adapters.OtherAdapter;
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

public class AdimDiger extends AppCompatActivity {
    public ProgressDialog progressDialog;
    public OtherAdapter adapter;
    public ListView listView;
    /**
     * matchArray holds the "degerler" array of the last response; currentMatch first holds the
     * whole response object and is then reused for each array element in the loop.
     */
    public JSONArray matchArray;
    public JSONObject currentMatch;
    /**
     * Filled in the background with one map per match (keys kategori, tarih, saat, takimlar,
     * tahmin) and read by OtherAdapter only after the task finishes.
     */
    public ArrayList<HashMap<String, String>> matchList;

    public DatabaseHelper database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adim2_ana);

        // Only a wifi or mobile network sets this to true; an ethernet connection, for example,
        // leaves it false and shows the dialog.
        boolean networkCheck = false;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            // getActiveNetworkInfo returns null when no network is active; getType then throws
            // NullPointerException, the catch below swallows it, and networkCheck stays false.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                System.out.println(networkInfo.getTypeName());

                networkCheck = true;
            } else networkCheck = false;
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                System.out.println(networkInfo.getTypeName());

                networkCheck = true;
            }
        } catch (Exception e) {
            System.out.println("Exception at network connection....." + e);
        }
        // The dialog is informational only: its OK button does nothing and onCreate carries on, so
        // the fetch below still runs offline.
        if (!networkCheck) {
            showConnectionError();
        }

        database = new DatabaseHelper(this);
        try {
            // An IOException here becomes an Error that aborts startup; the SQLException catch
            // below rethrows unchanged, the same as not catching it.
            database.recreateOnUpgrade();
        } catch (IOException ioe) {
            throw new Error("UnableToUpdateDatabase");
        }
        try {
            database.getWritableDatabase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        // Ad unit ids are read by column index from the first row, with column 1 as the banner id;
        // moveToFirst's result is unchecked, so the query must return at least one row.
        Cursor cursor = database.queryAds();
        cursor.moveToFirst();

        String adUnitID = cursor.getString(1);
        String squareAdUnitID = cursor.getString(2);
        String interstitialAdUnitID = cursor.getString(3);
        cursor.close();

        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(adUnitID);

        RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.banner);
        // The container is sized to the banner's pixel height for this device, so space is
        // reserved before the ad loads.
        int height = AdSize.SMART_BANNER.getHeightInPixels(this);
        ViewGroup.LayoutParams params = adLayout.getLayoutParams();
        params.height = height; 
        adLayout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // ligtarih is the header text and is passed on by every navigation; kategori selects the
        // list; sonucne equal to "evet" shows an info dialog.
        final Intent intent = getIntent();
        final String ligTarih = intent.getStringExtra("ligtarih");
        final String nereden = intent.getStringExtra("kategori");
        final String sonucne = intent.getStringExtra("sonucne");

        TextView txt = (TextView) findViewById(R.id.header_text);
        txt.setText(ligTarih);

        
        Button butonA = (Button) findViewById(R.id.butona);
        Button butonB = (Button) findViewById(R.id.butonb);
        Button butonC = (Button) findViewById(R.id.butonc);

        butonA.setOnClickListener(new View.OnClickListener() {

        	@Override
        	public void onClick(View arg0) {
        	    Intent myIntent = new Intent(getApplicationContext(), AdimSEC.class);
        	    myIntent.putExtra("ligtarih", ligTarih);
        	    startActivity(myIntent);
        	    AdimDiger.this.finish();
        	}
        });
        
        
        // Restarts this screen with the same date and category, which refetches the list; sonucne
        // is not passed, so the info dialog does not reappear.
        butonC.setOnClickListener(new View.OnClickListener() {

        	@Override
        	public void onClick(View arg0) {
        	    Intent myIntent = new Intent(getApplicationContext(), AdimDiger.class);
        	    myIntent.putExtra("ligtarih", ligTarih);
        	    myIntent.putExtra("kategori", nereden);
        	    startActivity(myIntent);
        	    AdimDiger.this.finish();
        	}
        });

        // Sends the app name and a store link for this package as plain text, with no chooser.
        butonB.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
        		final String appPackageName = getApplicationContext().getPackageName();
        		String appName = getString(R.string.app_name);
        	       Intent sendIntent = new Intent();
        	        sendIntent.setAction(Intent.ACTION_SEND);
        	        sendIntent.putExtra(Intent.EXTRA_TEXT, appName+ ": https://play.google.com/store/apps/details?id=" + appPackageName );
        	        sendIntent.setType("text/plain");
        	       startActivity(sendIntent);
        	}
        });
        
        
        // The null check must come first because sonucne is absent on some launches, for example
        // from butonC.
        if (sonucne != null)  if (sonucne.equals("evet")) {
        
    	AlertDialog.Builder builder = new AlertDialog.Builder(AdimDiger.this);
    	String message = getString(R.string.ayrintiyok);
    	builder.setMessage(message);
    	builder.setCancelable(false);
    	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
        	public void onClick(final DialogInterface dialog, final int id) {
        		
        		}
        });
        builder.create().show();
        }
        
        // The progress dialog is created in onPreExecute on the UI thread before the download
        // starts.
        new MatchLoader().execute();
    }

    /**
     * Back opens AdimSEC with the date and finishes this screen; returning false for every key,
     * including a handled back press, reports the event as not consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	final Intent intent = getIntent();
        	final String ligTarih = intent.getStringExtra("ligtarih"); 
        	
        	Intent myIntent = new Intent(getApplicationContext(), AdimSEC.class);
    	    myIntent.putExtra("ligtarih", ligTarih);
    	    startActivity(myIntent);
    	    finish();
        }
        return false;
    }
    
	 public void showConnectionError() {
		   
	    	AlertDialog.Builder builder = new AlertDialog.Builder(AdimDiger.this);
	    	String message = getString(R.string.yazibaglanti);
	    	builder.setMessage(message);
	    	builder.setCancelable(false);
	    	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	        	public void onClick(final DialogInterface dialog, final int id) {
	        	}
	        });
	        builder.create().show();
	 }
    
    /**
     * AsyncTask runs onPreExecute, then doInBackground on a worker thread, then onPostExecute on
     * the UI thread, so the fields shared with the activity are written before they are read.
     */
    public class MatchLoader extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... params) {
        	matchList = new ArrayList<HashMap<String, String>>();
 
            Intent intent = getIntent();
            String tarih = intent.getStringExtra("ligtarih");
            String gnd = intent.getStringExtra("kategori");
            // Date and category go into the query string unencoded; a missing extra appears as the
            // text "null".
            String link = "http://www.server.example/mobil/betbahis.php?tarih=" + tarih +"&gorev=digerlist&hangi=" +gnd;

            try {
                 currentMatch = JsonFetcher.fetchJson(link);

                 // A missing response or "degerler" key throws JSONException or
                 // NullPointerException, both caught below, leaving matchList empty.
                 matchArray = currentMatch.getJSONArray("degerler");
                 // isNull(0) is true for an empty array as well as for a null first element;
                 // either way the user is sent to AdimSEC with sonucne "sonradene" and the date,
                 // and this screen finishes.
                 if (!matchArray.isNull(0)) {
                
                 for (int i = 0; i < matchArray.length(); i++) {
                     HashMap<String, String> dummyMatch = new HashMap<String, String>();
 
                     // A missing field throws JSONException, which ends the loop and keeps only
                     // the rows added before it.
                     currentMatch = matchArray.getJSONObject(i);
                     dummyMatch.put("kategori", currentMatch.getString("kategori"));
                     dummyMatch.put("tarih", currentMatch.getString("tarih"));
                     dummyMatch.put("saat", currentMatch.getString("saat"));
                     dummyMatch.put("takimlar", currentMatch.getString("takimlar"));
                     dummyMatch.put("tahmin", currentMatch.getString("tahmin"));

                     matchList.add(dummyMatch);
                 }                 
            	 } else {
            		 Intent myIntent = new Intent(getApplicationContext(), AdimSEC.class);
            		  myIntent.putExtra("sonucne", "sonradene");
            		  myIntent.putExtra("ligtarih", tarih);
          	    startActivity(myIntent);
          	    finish();
            	 } 
                 
            } catch (final JSONException e) {
                e.printStackTrace();
            } catch (final NullPointerException e) {
                e.printStackTrace();
            }
 
            return null;
        }
 
        @Override
        public void onPostExecute(Void result) {
            listView = (ListView) findViewById(R.id.list_view);
            adapter = new OtherAdapter(AdimDiger.this, matchList);
            listView.setAdapter(adapter);
 
            progressDialog.dismiss();
        }
 
        @Override
        public void onPreExecute() {
            super.onPreExecute();
 
            // Must be created here, because onPostExecute dismisses this instance.
            progressDialog = new ProgressDialog(AdimDiger.this);
            progressDialog.setTitle(getString(R.string.yazi12));
            progressDialog.setMessage(getString(R.string.yazi13));
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }
    }

}
