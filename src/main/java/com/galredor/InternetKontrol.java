/*
 * Shows a no-internet screen whose button reopens Adim3 with the same RSS extras this screen
 * received.
 */
package com.galredor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class InternetKontrol extends AppCompatActivity {
	
	private static final Random RANDOM = new Random();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.error_internet);
        
        Button yenile = (Button) findViewById(R.id.butona);
          
          // Pressing the button finishes this screen and starts Adim3 again, without checking the
          // network first.
          yenile.setOnClickListener(new View.OnClickListener() {
  			@Override
  			public void onClick(View v) {

  				adim3();
  			}
  		});
        
    }     
     
         
    
	/**
	 * Copies six extras unchanged to Adim3. Missing extras are passed on as null.
	 */
	public void adim3(){
	 		  	
		Intent intent = getIntent();
		String katno = intent.getStringExtra("katno"); 

		String titlerss = intent.getStringExtra("titlerss");
		String descrss = intent.getStringExtra("descrss"); 
		String linkrss = intent.getStringExtra("linkrss"); 
		String resimrss = intent.getStringExtra("resimrss"); 
		String tarihrss = intent.getStringExtra("tarihrss"); 

		Intent my = new Intent(this, Adim3.class);
			
		my.putExtra("katno", katno);

		my.putExtra("titlerss", titlerss);
		my.putExtra("descrss", descrss);
		my.putExtra("linkrss", linkrss);
		my.putExtra("resimrss", resimrss);
		my.putExtra("tarihrss", tarihrss);
			
		 startActivity(my);
		 finish();  
		 
	 }
    
}
