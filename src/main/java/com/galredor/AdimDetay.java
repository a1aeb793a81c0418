/*
 * Shows one match's details and four predictions, fetched as JSON for that match and drawn in a
 * custom font. onCreate loads the banner ad from the database ids and fills the team and date text
 * from the launching intent's extras. It then posts a request on an AsyncTask whose onPostExecute
 * fills the prediction views and wires the prediction share button. The first button and the back
 * key both carry the league name, seo and date extras back to Adim3, while the app-share button is
 * wired at once, apart from the request.
 */
package com.galredor;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.AsyncTask;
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
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdimDetay extends AppCompatActivity {
	public DatabaseHelper db;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adimdetay);
     
        db = new DatabaseHelper(this);

		try {
			// An IOException from the upgrade becomes an Error, so the activity cannot start
			// without the database it reads ad ids from.
			db.recreateOnUpgrade();
		} catch (IOException e) {
			throw new Error("UnableToUpdateDatabase");
		}
		
		try {
			db.getWritableDatabase();
		} catch (SQLException e) {
			throw e;
		}
		
		// Reads the first row's columns 1 to 3 and uses only the banner id; an empty result would
		// make getString throw.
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
	    int height = AdSize.SMART_BANNER.getHeightInPixels(this);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // Fixes the container height to this device's smart banner height before the ad view goes
        // in.
        params.height = height;
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        Intent intent = getIntent();
        // These three are final because the first button passes them on to Adim3; the back key
        // reads them again from the intent.
        final String ligIsim = intent.getStringExtra("ligisim"); 
        final String ligSeo = intent.getStringExtra("ligseo");  
        final String ligTarih = intent.getStringExtra("ligtarih"); 
        
        String ligResim = intent.getStringExtra("ligresim");        
        String macSaat = intent.getStringExtra("macsaat");  
        String macTakim = intent.getStringExtra("mactakim");
        String macOran1 = intent.getStringExtra("macoran1");
        String macOranx = intent.getStringExtra("macoranx");
        String macOran2 = intent.getStringExtra("macoran2");
        String macTahmin = intent.getStringExtra("mactahmin");
        // The maclink extra is the only value that tells the server which match to describe.
        String macSeo = intent.getStringExtra("maclink");
        
        Button butona = (Button) findViewById(R.id.butona);
        Button butonb = (Button) findViewById(R.id.butonb);
        Button butonc = (Button) findViewById(R.id.butonc);
        
        butona.setOnClickListener(new View.OnClickListener() {
			public void onClick(View buton) {
				Intent intent = new Intent(getApplicationContext(), Adim3.class);
				intent.putExtra("ligisim", ligIsim);  
				intent.putExtra("ligseo", ligSeo); 
				intent.putExtra("ligtarih", ligTarih);
				startActivity(intent);
				finish();       
			}
		});
        
        // Loaded once from the app's assets and reused for every text view here, including those
        // styled after the request ends.
        String customFont = "fonts/SoccerLeague.ttf";
        Typeface customTypeface = Typeface.createFromAsset(getAssets(), customFont);       
        
        TextView takim = (TextView) findViewById(R.id.takim);
        TextView tahminbaslik = (TextView) findViewById(R.id.tahminbaslik);
        TextView tahmintarih = (TextView) findViewById(R.id.tahmintarih);
        
        tahminbaslik.setText(getString(R.string.tahmintitle));  
        tahminbaslik.setTypeface(customTypeface); 
        
        takim.setText(macTakim);
        takim.setTypeface(customTypeface);
        
        // A missing extra shows as the word null, so a date with no time becomes the date, a dash
        // and null.
        tahmintarih.setText(ligTarih + " - " + macSaat);
        tahmintarih.setTypeface(customTypeface);
		
        TextView tahmina = (TextView) findViewById(R.id.tahmina);
        TextView tahminb = (TextView) findViewById(R.id.tahminb);
        TextView tahminc = (TextView) findViewById(R.id.tahminc);
        TextView tahmind = (TextView) findViewById(R.id.tahmind);
        
        TextView txt0a = (TextView) findViewById(R.id.txt0a);
        TextView txt1a = (TextView) findViewById(R.id.txt1a);
        TextView txt2a = (TextView) findViewById(R.id.txt2a);
        TextView txt3a = (TextView) findViewById(R.id.txt3a);
        
        // Create a new HttpClient and Post Header
		HttpClient httpclient = new DefaultHttpClient();
		String dil = getString(R.string.dil);
		
		// The match address and the dil string resource are both URL-encoded, so a null address is
		// sent as the text null.
		String URL = "http://sportsdata.example/mobil/betbahis.php?gorev=detay&adres="+encodeParam(macSeo)+"&dil="+encodeParam(dil);  
		URI url = null;
		try {
			url = new URI(URL);
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}
		
		// The request object is built on the main thread but executed only in doInBackground.
		HttpPost httppost = new HttpPost(url);
		// The request runs off the main thread; the predictions are shown once it ends.
		new AsyncTask<Void, Void, String>() {
			@Override
			public String doInBackground(Void... params) {
		// Starts empty, so a failed request returns an empty body, which the JSONArray parse below
		// rejects and only logs.
		String responseBody = "";  
		
		try {
			HttpResponse response = httpclient.execute(httppost);
		    HttpEntity entity = response.getEntity();
		   
		    // UTF-8 is used only when the response declares no charset of its own.
		    responseBody = EntityUtils.toString(entity, "UTF-8");
		    
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return responseBody;
			}

			@Override
			public void onPostExecute(String responseBody) {
		try {
			// The response must be an array whose first element is an object holding tahmina to
			// tahmind.
			JSONArray predictions = new JSONArray(responseBody);
            JSONObject prediction = predictions.getJSONObject(0);  
            
            // All four values are read into finals before any view is set, so one missing key
            // throws before the first setText and leaves all four views unchanged; the share
            // listener builds its text from these copies.
            final String kaana = prediction.getString("tahmina");  
            final String kabnb = prediction.getString("tahminb"); 
            final String kacnc = prediction.getString("tahminc"); 
            final String kadnd = prediction.getString("tahmind"); 
        
            tahmina.setText(prediction.getString("tahmina"));
            tahminb.setText(prediction.getString("tahminb")); 
            tahminc.setText(prediction.getString("tahminc"));
            tahmind.setText(prediction.getString("tahmind"));   
            
            tahmina.setTypeface(customTypeface);
            tahminb.setTypeface(customTypeface);
            tahminc.setTypeface(customTypeface);
            tahmind.setTypeface(customTypeface);
            
            // The label views get the font only after a successful parse, so on failure they keep
            // the layout's font.
            txt0a.setTypeface(customTypeface);
            txt1a.setTypeface(customTypeface);
            txt2a.setTypeface(customTypeface);
            txt3a.setTypeface(customTypeface);
            
            TextView txt_kpaylas = (TextView)findViewById(R.id.txt_kpaylas);  
            // This button gets a listener only here, so this code leaves it without one until the
            // request succeeds, and for good if the request fails.
            txt_kpaylas.setOnClickListener(new View.OnClickListener() {
				public void onClick(View buton1) {             
					
			        AlertDialog.Builder builder = new AlertDialog.Builder(AdimDetay.this);
			        builder.setTitle(R.string.ktitle);
			        builder.setIcon(R.drawable.firebaselogo);
			        builder.setPositiveButton(getString(R.string.yazi2), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							
							// The share text is the team name, a space, then each label followed
							// directly by its value, with spaces between the pairs, then the fourth
							// prediction, which has no label.
							String kapaylastahmin = macTakim + " " + getString(R.string.tahmina) + kaana + " " + getString(R.string.tahminb) + kabnb + " " + getString(R.string.tahminc) + kacnc + " " + kadnd;
							Intent sendIntent = new Intent();
							sendIntent.setAction(Intent.ACTION_SEND);
							sendIntent.setType("text/plain");
							// The subject is the team name alone; the empty-string prefix turns a
							// null team into the text null rather than a null extra.
							sendIntent.putExtra(Intent.EXTRA_SUBJECT, "" + macTakim);
							sendIntent.putExtra(Intent.EXTRA_TEXT, "" + kapaylastahmin);
							// A chooser is shown here, while the app-share below starts its send
							// intent directly.
							startActivity(Intent.createChooser(sendIntent, "Share"));   		
						}
					});
			        builder.setNegativeButton(getString(R.string.yazi3), new DialogInterface.OnClickListener() {	
					@Override
						public void onClick(DialogInterface dialog,
							int which) {
						}
					});
					builder.show();
					
				}
			});
	   			   			
        } catch (JSONException e) {  
            e.printStackTrace();
        }		
			}
		}.execute();
		
        // Wired straight away, whatever the request's outcome.
        TextView txt_upaylas = (TextView)findViewById(R.id.txt_upaylas);
        
        txt_upaylas.setOnClickListener(new View.OnClickListener() {
			public void onClick(View buton1) {             
				
		        AlertDialog.Builder builder = new AlertDialog.Builder(AdimDetay.this);
		        builder.setTitle(R.string.utitle);
		        builder.setIcon(R.drawable.firebaselogo);
		        builder.setPositiveButton(getString(R.string.yazi2), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						
						String packageName = getApplicationContext().getPackageName(); 
						 
					    Intent shareIntent = new Intent();
					    shareIntent.setAction(Intent.ACTION_SEND);
					    // Shares only the store listing address for this package, without the app
					    // name.
					    shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+ packageName);
					    shareIntent.setType("text/plain");
					    startActivity(shareIntent);
					}
				});
		        builder.setNegativeButton(getString(R.string.yazi3), new DialogInterface.OnClickListener() {	
				@Override
					public void onClick(DialogInterface dialog,
						int which) {
					}
				});
				builder.show();
				
			}
		});
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to Adim3 with the league name, seo and date read again from this screen's
		// intent.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{     
		Intent intent0 = getIntent();
		
        final String ligIsim = intent0.getStringExtra("ligisim"); 
        final String ligSeo = intent0.getStringExtra("ligseo");  
        final String ligTarih = intent0.getStringExtra("ligtarih"); 
        
        Intent intent = new Intent(getApplicationContext(), Adim3.class);
		intent.putExtra("ligisim", ligIsim);  
		intent.putExtra("ligseo", ligSeo);  
		intent.putExtra("ligtarih", ligTarih);
		startActivity(intent);
        finish();
		}
		// False is returned for every key, including back after it has navigated.
		return false;
	}

	/**
	 * Null becomes the text null first, then spaces turn into + and other reserved characters into
	 * percent escapes, so a&b is sent as a%26b.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
