/*
 * Shows the results of a football search for one date, fetched as JSON from a remote endpoint and
 * listed through LeagueAdapter. onCreate checks connectivity, prepares the local database, reads
 * ad unit ids from it to load a banner, wires the buttons and then starts LeagueLoadTask. The task
 * reads the date and the search text from the launching intent, fills LeagueList off the main
 * thread, and its onPostExecute hands that list to the adapter and closes the progress dialog
 * opened in onPreExecute. Leaving by the back key, the first button or a new search starts another
 * activity carrying the date extra and finishes this one.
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

import app.adapters.LeagueAdapter;
import app.adapters.DatabaseHelper;
import app.network.remote.json.parser.JsonFetcher;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdimARA extends AppCompatActivity {
	public ListView listView;  
    public ProgressDialog progressDialog;
    public LeagueAdapter adapter;   
    /**
     * Rebuilt on each load in doInBackground; each map holds lig_isim, lig_seo, lig_resim and
     * lig_tarih from one element of the degerler array, and this same list object is handed to the
     * adapter.
     */
    public ArrayList<HashMap<String, String>> LeagueList;
    /**
     * Holds the whole response first, then is overwritten by each array element in turn inside the
     * loop.
     */
    public JSONObject json0;
    public JSONArray jsonArray0;
    public DatabaseHelper db;  
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adim2_ana);
        
        // Set to true only when the active network reports Wi-Fi or mobile type; any other type,
        // or a null active network whose getType call throws inside the try, leaves it false and
        // brings up the no-connection dialog.
        boolean getinternetty = false;
        
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			
			if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
			{	
				System.out.println(activeNetworkInfo.getTypeName());
				getinternetty = true;
			}
			
			if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
			{	
				System.out.println(activeNetworkInfo.getTypeName());
				getinternetty = true;
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception at network connection....." + e);
		}
		
		if(!getinternetty)
		{
			// The dialog only informs: onCreate carries on below, so the fetch is still attempted
			// without a connection.
			showNoConnectionDialog();
		}
        
		db = new DatabaseHelper(this);
		
		try {
			// A failed upgrade becomes an Error, which ends onCreate before the ad lookup reads
			// the database.
			db.recreateOnUpgrade();
		} catch (IOException e) {
			throw new Error("UnableToUpdateDatabase");
		}
		
		try {
			db.getWritableDatabase();
		} catch (SQLException e) {
			throw e;
		}
		
		// Only the first row is read, with columns 1 to 3 going into the three id strings and only
		// the banner id used here; the query must return at least one row, because getString on an
		// empty cursor throws.
		Cursor reklamcursor = db.queryAds();
		reklamcursor.moveToFirst();
		String banner_adunitid = reklamcursor.getString(1);
		String kare_adunitid   = reklamcursor.getString(2);
		String gecis_adunitid  = reklamcursor.getString(3);
		reklamcursor.close();

		AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(banner_adunitid);             
        RelativeLayout layout = (RelativeLayout)findViewById(R.id.banner);
	    // The container's height is set to the smart banner's pixel height for this device before
	    // the ad view is added, so the layout reserves that space.
	    int height = AdSize.SMART_BANNER.getHeightInPixels(this);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.height = height;
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        Intent intent = getIntent();
        // Final so the click listeners below can pass the same date on to the next screen.
        final String ligTarih = intent.getStringExtra("ligtarih");
        
        String sonucne = intent.getStringExtra("sonucne"); 
        
        TextView tarihbaslik = (TextView) findViewById(R.id.header_text);
        tarihbaslik.setText(ligTarih);   
        
        Button butona = (Button) findViewById(R.id.butona);
        Button butonb = (Button) findViewById(R.id.butonb);
        Button butonc = (Button) findViewById(R.id.butonc);

        butona.setOnClickListener(new View.OnClickListener() {
			public void onClick(View buton) {
				// Returns to AdimSEC with the same date; finish keeps this results screen off the
				// back stack.
				Intent intent = new Intent(getApplicationContext(), AdimSEC.class);
				intent.putExtra("ligtarih", ligTarih);
				startActivity(intent);
				finish();      
			}
		});
        
        butonc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View buton2) {
				
	            final EditText input = new EditText(AdimARA.this);
	            AlertDialog.Builder builder = new AlertDialog.Builder(AdimARA.this);
				builder.setTitle(R.string.yazi17);
				builder.setView(input);
				builder.setPositiveButton(R.string.yazi18, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						String aradeger = input.getText().toString();
				        
				        // An empty entry shows the prompt text again as a toast and returns; the
				        // dialog still closes, so the user has to tap the search button again.
				        if (TextUtils.isEmpty(aradeger)) {
				            Toast.makeText(getApplicationContext(), R.string.yazi17, Toast.LENGTH_LONG).show();  
				            return;
				        }
				        
						// A search restarts this same activity with the date and the new text, and
						// the new instance's LeagueLoadTask reads aradeger from its own intent;
						// finish removes the old results screen.
						Intent intent = new Intent(getApplicationContext(), AdimARA.class);
						intent.putExtra("ligtarih", ligTarih);  
						intent.putExtra("aradeger", aradeger);
						startActivity(intent);
						finish();								
					}
				});
				builder.setNegativeButton(R.string.yazi19, new DialogInterface.OnClickListener() {                
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.show();

			}
		});
        
		butonb.setOnClickListener(new View.OnClickListener() {

			public void onClick(View buton3) {		   	
			    String packageName = getApplicationContext().getPackageName(); 
			    String uygulamaadi = getString(R.string.app_name);
			    Intent shareIntent = new Intent();
			    shareIntent.setAction(Intent.ACTION_SEND);
			    // The shared text is the app name, a colon, then a store listing address built
			    // from this package name.
			    shareIntent.putExtra(Intent.EXTRA_TEXT, uygulamaadi + ": https://play.google.com/store/apps/details?id="+ packageName);
			    shareIntent.setType("text/plain");
			    startActivity(shareIntent);		
			}
		});
				
        // The null check comes first, so a missing extra skips the notice; only the exact value
        // evet shows the non-cancelable message.
        if(sonucne != null) {
        	if(sonucne.equals("evet")) {
        		
        		AlertDialog.Builder builder = new AlertDialog.Builder(AdimARA.this);
        		String ayrintiyok = getString(R.string.ayrintiyok);
        		builder.setMessage(ayrintiyok);
        		builder.setCancelable(false);
        		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.create().show();
        	}
        }		
        // Started last, after the views exist, because its onPostExecute looks up list_view and
        // uses the activity's progress dialog field.
        new LeagueLoadTask().execute();  
    }
    
    // LOAD THE LEAGUES ON A BACKGROUND THREAD
    public class LeagueLoadTask extends AsyncTask<Void, Void, Void> {  

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // SHOW THE PROGRESSBAR
            progressDialog = new ProgressDialog(AdimARA.this);
            // Kept in the shared field so onPostExecute can dismiss it once the list is ready.
            progressDialog.setTitle(getString(R.string.yazi12));
            progressDialog.setMessage(getString(R.string.yazi13));
            progressDialog.setIndeterminate(false);  
            progressDialog.show();
        }

        @Override  
        public Void doInBackground(Void... params) {
            // A fresh list on every run; if the request or parsing fails it stays empty, and the
            // adapter shows no rows.
            LeagueList = new ArrayList<HashMap<String, String>>();        
        	Intent intent = getIntent();        
        	String ligTarih = intent.getStringExtra("ligtarih");  
        	String aradeger = intent.getStringExtra("aradeger");  
            // Both extras are URL-encoded, so a missing search text is sent as the literal word
            // null, and a text such as a b is sent as a+b.
            String urldetay = "http://www.sportsdata.example/mobil/betbahis.php?tarih=" + encodeParam(ligTarih) + "&gorev=futbol_ara" + "&ara="+encodeParam(aradeger);        
            try {
                json0 = JsonFetcher.fetchJson(urldetay);  
            	jsonArray0 = json0.getJSONArray("degerler");
            	
				// isNull(0) is also true for an empty array, so no results sends the user back to
				// AdimSEC with sonucne set to sonradene plus the date, and finishes this screen;
				// onPostExecute still runs afterwards with the empty list.
				if (jsonArray0.isNull(0)) {
					Intent intent0 = new Intent(getApplicationContext(), AdimSEC.class);
					intent0.putExtra("sonucne", "sonradene");
					intent0.putExtra("ligtarih", ligTarih);    
					startActivity(intent0);
					finish();			 
				}
				else {
					for (int i = 0; i < jsonArray0.length(); i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						json0 = jsonArray0.getJSONObject(i);        
						map.put("lig_isim", json0.getString("lig_isim"));
						map.put("lig_seo", json0.getString("lig_seo"));
						map.put("lig_resim", json0.getString("lig_resim"));
						map.put("lig_tarih", json0.getString("lig_tarih"));

						LeagueList.add(map);
					}
				}
            } catch (JSONException e) {  
                // A missing key in any element stops the loop there and leaves the maps already
                // added in the list.
                e.printStackTrace();
            } catch (NullPointerException e) {
    			// Reached when the fetched object is null; the list then stays empty.
    			e.printStackTrace();
    		}  
            return null;  
        }
  
        @Override  
        public void onPostExecute(Void args) {  
            // Runs on the main thread after doInBackground, so the adapter is built only from the
            // finished list.
            listView = (ListView)findViewById(R.id.list_view);   
            adapter = new LeagueAdapter(AdimARA.this, LeagueList);
            listView.setAdapter(adapter);
            progressDialog.dismiss();
        }
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns to AdimSEC with the date read from this screen's intent.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{     
		Intent intent0 = getIntent();
		String ligTarih = intent0.getStringExtra("ligtarih");
        Intent intent = new Intent(getApplicationContext(), AdimSEC.class);
		intent.putExtra("ligtarih", ligTarih);
		startActivity(intent);
        finish();
		}
		// False is returned for every key, including back after it has navigated.
		return false;
	}
	
	/**
	 * Shown from onCreate; its OK button only closes it, and setCancelable(false) stops back or an
	 * outside tap from dismissing it.
	 */
	public void showNoConnectionDialog() {   
		
		AlertDialog.Builder builder = new AlertDialog.Builder(AdimARA.this);
		String yazibaglanti = getString(R.string.yazibaglanti);
		builder.setMessage(yazibaglanti);
		builder.setCancelable(false);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create().show();
		  
	}  

	/**
	 * String.valueOf turns a null argument into the text null before encoding; UTF-8 is a charset
	 * Java always supports, so the catch wraps the checked exception instead of handling it.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
