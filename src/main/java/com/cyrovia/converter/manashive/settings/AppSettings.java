/*
 * Settings screen activity. onCreate inflates act_settings and wires three controls to close the
 * screen: the title text, the ripple layout and the back button. It also shows the output folder
 * path under external storage, loads a banner ad flagged for child-directed treatment, tints the
 * status bar on Lollipop and later, and opens the rate-us dialog from its text. Each listener
 * holds this activity and calls back into it, so the activity is their only shared state.
 */
package com.cyrovia.converter.manashive.settings;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.cyrovia.converter.manashive.R;

public class AppSettings extends Activity{
	LinearLayout rippleBackLayout;
	TextView titleView,rateUsView,pathView;
	String folderPath;
	AdView adView;
	ImageButton backButton;
	CheckBox androidCheckBox;
	/**
	 * Returns false both when there is no active network and when one exists but is not yet
	 * connected.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_settings);
		
		//App Title Bar
		
		titleView = (TextView)findViewById(R.id.toolbar_title);
		titleView.setText("App Settings");
		titleView.setOnClickListener(new ToolbarBackListener(this));
        // Joins the external storage root, a slash and the folder_name string resource; the result
        // is only displayed on this screen.
        folderPath = Environment.getExternalStorageDirectory().getPath()+"/"+getResources().getString(R.string.folder_name);
        rippleBackLayout = (LinearLayout)findViewById(R.id.ripple_back);
        rippleBackLayout.setOnClickListener(new RippleBackListener(this));
        androidCheckBox = (CheckBox)findViewById(R.id.chkAndroid);
        // Forced checked on every creation, so any earlier state of the box is not restored here.
        androidCheckBox.setChecked(true);
        adView = (AdView) findViewById(R.id.adView);
	    // The request is tagged for child-directed treatment before it is built, and loading
	    // starts immediately while the rest of the screen is still being wired.
	    AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build(); 
	    adView.loadAd(adRequest);
		//colored status bar
	    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
	  		{
	  			Window window = this.getWindow();
	  			// draw the status bar background and clear FLAG_TRANSLUCENT_STATUS flag:
	  			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	  			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	  			// Uses the primary_color resource as the status bar color; on versions before
	  			// Lollipop the default status bar is left as it is.
	  			window.setStatusBarColor(getResources().getColor(R.color.primary_color));
	  		}
	  		pathView = (TextView)findViewById(R.id.txt_path);
	  		// Shows the path prefixed with a fixed label, using the value computed above.
	  		pathView.setText("Path :- "+folderPath);
	  	   	backButton = (ImageButton)findViewById(R.id.ivBtnBack);
	  	   	backButton.setOnClickListener(new BackButtonListener(this));
	  	   	rateUsView = (TextView)findViewById(R.id.txt_rateus);
	  	   	rateUsView.setOnClickListener(new RateUsListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(isNetworkConnected()){
		}
	}

	
	
}
