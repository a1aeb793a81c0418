/*
 * Waits on a remote check for one sport and date, then moves on to that sport's list screen or
 * back to AdimSEC. onCreate first looks for an active Wi-Fi or mobile network and shows a dialog
 * leading back to AdimSEC if there is none. It then starts LoadMatchesTask, which fetches the
 * "degerler" array through JsonFetcher behind a progress dialog. An empty array sends AdimSEC the
 * "macyok" result. Otherwise, reaching the last entry opens Adim2 or AdimDiger, depending on
 * "birim". After a delay, a retry button, a back button and a text become visible.
 */
package com.galredor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.adapters.SimpleListAdapter;

import app.network.remote.json.parser.JsonFetcher;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CTRLdiger extends AppCompatActivity {
    
	public ProgressDialog progressDialog;
	/**
	 * Filled on the background thread and handed to the adapter in onPostExecute.
	 */
	public ArrayList<HashMap<String, String>> matchRows;
	public JSONArray matchesArray = null;
	/**
	 * Reused first for the whole reply and then for each entry in turn.
	 */
	public JSONObject currentJson = null;
	public ListView list_view;
	public SimpleListAdapter adapter;

	/**
	 * Same query encoding as in AdimSEC; a null extra is sent as the text "null".
	 */
	private static String encodeQueryValue(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException ex) {
			throw new IllegalStateException(ex);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.ctrl_ana);
	
	/* Internet kontrol baslangic */
	
	  boolean foundConnection = false;
	    // The flag is set only for an active Wi-Fi or mobile network. With no active network,
	    // getActiveNetworkInfo returns null and the call on it throws. That exception is caught,
	    // so the flag stays false and the dialog is shown.
	    try 
	    {
	    ConnectivityManager cm = (ConnectivityManager)
	    getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo ni = cm.getActiveNetworkInfo();
	    if (ni.getType() == ConnectivityManager.TYPE_WIFI)
	    {
	    foundConnection = true;
	    System.out.println(ni.getTypeName());
	    }
	    if (ni.getType() == ConnectivityManager.TYPE_MOBILE)
	    {
	    foundConnection = true;
	    System.out.println(ni.getTypeName());
	    }
	    } 
	    catch (Exception e)
	    {
	    System.out.println("Exception at network connection....." + e);
	    }
	 
	    if (!foundConnection)
	    {
	    	// The task below still starts after this dialog appears; only the dialog's OK button
	    	// leaves the screen.
	    	showConnectionDialog();
	    }
	    
	    
	    /* Internet kontrol bitis */
 
	    Intent intent = getIntent();
		final String ligtarih = intent.getStringExtra("ligtarih"); 
		final String kategori = intent.getStringExtra("kategori");
		final String birim = intent.getStringExtra("birim");
		
		Button butona = (Button) findViewById(R.id.butona);
		Button butonb = (Button) findViewById(R.id.butonb);
		Button butonc = (Button) findViewById(R.id.butonc);

 
        // Retry restarts this screen with the same three extras.
        butona.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
		
		            Intent yeni = new Intent(getApplicationContext(), CTRLdiger.class);
		            yeni.putExtra("ligtarih", ligtarih);
		            yeni.putExtra("kategori", kategori);
		            yeni.putExtra("birim", birim);
		            startActivity(yeni);
		            finish();
		            
			}});  
		 // Returns to AdimSEC with the date, as the back key does.
		 butonb.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
			
			            Intent yeni = new Intent(getApplicationContext(), AdimSEC.class);
			            yeni.putExtra("ligtarih", ligtarih);
			            startActivity(yeni);
			            finish();
			            
				}}); 
	  
	      final TextView degera = (TextView) findViewById(R.id.degera); 
		  // The buttons and text stay as the layout defines them until the delayed runnable makes
		  // them visible.
		  showButtonsAfterDelay(butona,butonb,degera);
		   
		new LoadMatchesTask().execute();
		
	}
	
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key reopens AdimSEC with the date so the sport flags are fetched again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

    		Intent intent = getIntent();
    		String ligtarih = intent.getStringExtra("ligtarih");  

    		Intent cevap = new Intent(getApplicationContext(),AdimSEC.class);
    		cevap.putExtra("ligtarih",ligtarih);
     		startActivity(cevap);
    		finish();
 
        }
        return false;

    }

	/**
	 * The dialog cannot be cancelled, so OK is the only way out: it reopens AdimSEC with the date
	 * and finishes this screen.
	 */
	public void showConnectionDialog() {
	    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

	    	// set dialog message
	    	alertDialogBuilder.setMessage(getString(R.string.yazibaglanti)).setCancelable(false).setPositiveButton("OK",new DialogInterface.OnClickListener() {                           
	    	@Override
	    	public void onClick(DialogInterface dialog,int id) {
 
	    		Intent intent = getIntent();
	    		String      ligtarih = intent.getStringExtra("ligtarih");  

	    		Intent my = new Intent(getApplicationContext(), AdimSEC.class);
	        	my.putExtra("ligtarih",ligtarih);
	            startActivity(my);
	            finish(); 
	    	
	    	 }
	        });

	     AlertDialog alertDialog = alertDialogBuilder.create();
	     alertDialog.show(); 
	}
	
 	
	public class LoadMatchesTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Created before the background work starts and dismissed in onPostExecute.
			progressDialog = new ProgressDialog(CTRLdiger.this);
			progressDialog.setTitle(getString(R.string.yazi12));
			progressDialog.setMessage(getString(R.string.yazi13));
			progressDialog.setIndeterminate(false);
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// A new list is built on every run, so the adapter never gets null even when the fetch
			// fails.
			matchRows = new ArrayList<HashMap<String, String>>();

			Intent intent = getIntent();
	        final String kategori = intent.getStringExtra("kategori");
	        final String birim = intent.getStringExtra("birim");
	        final String ligtarih = intent.getStringExtra("ligtarih");
			
		// For birim "diger" and kategori "tennis" the query gets gorev=diger_ekle and
		// hangi=tennis. Each value is encoded, while the "_ekle" suffix is added unencoded.
		String url = "http://www.sportsdata.example/mobil/betbahis.php?tarih="+encodeQueryValue(ligtarih)+"&gorev="+encodeQueryValue(birim)+"_ekle&hangi="+encodeQueryValue(kategori);
			
			try {
				currentJson = JsonFetcher.fetchJson(url);
				matchesArray = currentJson.getJSONArray("degerler");
				
				// isNull(0) is true for an empty array as well as for a JSON null first entry.
				// Either case reports "macyok" to AdimSEC from this background thread.
				if(matchesArray.isNull(0)) {
					
					Intent cevap = new Intent(getApplicationContext(),AdimSEC.class);
					cevap.putExtra("sonucne","macyok");
					cevap.putExtra("ligtarih",ligtarih);
			 		startActivity(cevap);
			 		finish();
				}
				else {
				
				for (int i = 0; i < matchesArray.length(); i++) {
					
					// dlen is the last index, so for three entries the forward happens at i == 2.
					// At that point the next screen starts before that entry's row is added.
					int dlen = matchesArray.length() - 1;
					
					HashMap<String, String> row = new HashMap<String, String>();
					
					currentJson = matchesArray.getJSONObject(i);
					
					row.put("takimlar", currentJson.getString("takimlar"));
					
					if(i==dlen){
						
						// birim "futbol", which AdimSEC's football button sends, leads to Adim2;
						// any other value leads to AdimDiger.
						if(birim.equals("futbol")){
							   Intent my = new Intent(getApplicationContext(), Adim2.class);
							   my.putExtra("ligtarih",ligtarih);
							   my.putExtra("kategori",kategori);
							   startActivity(my);
							   finish();
						}else {
							   Intent my = new Intent(getApplicationContext(), AdimDiger.class);
							   my.putExtra("ligtarih",ligtarih);
							   my.putExtra("kategori",kategori);
							   startActivity(my);
							   finish();
						}
					 }
					
					matchRows.add(row);
				}
				}
				
				
			} catch (JSONException ex) {
				// Both catches only print the trace. Rows added before the failure stay in the
				// list.
				ex.printStackTrace();
			} catch (NullPointerException ex){
				ex.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Runs on the main thread after the fetch, even when finish has already been called.
			// The rows, possibly none, fill the list, and then the progress dialog closes.
			list_view = (ListView) findViewById(R.id.list_view);
			adapter = new SimpleListAdapter(CTRLdiger.this, matchRows);
			list_view.setAdapter(adapter);
 
			progressDialog.dismiss();
		}
	}
	
    // Shows the two buttons and the text view after a 12 second delay.
	public void showButtonsAfterDelay(final Button butona, final Button butonb, final TextView degera){
	    // The Handler is created in onCreate on the main thread, so its runnable may change views.
	    final Handler handler = new Handler();
	    handler.postDelayed(new Runnable() {
	      @Override
	      public void run() {
	        butona.setVisibility(View.VISIBLE);
	        butonb.setVisibility(View.VISIBLE);
	        degera.setVisibility(View.VISIBLE);
	    	
	      }
	    }, 12000);
 	}
	
} // activity bitis
