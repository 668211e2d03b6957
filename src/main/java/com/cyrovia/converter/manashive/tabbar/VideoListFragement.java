/*
 * Activity hosting a ViewPager of media lists with a sliding tab bar. onCreate builds a
 * MediaPagerAdapter and stores it and the pager in static AppState fields, where other classes can
 * reach them. It binds the tabs only after the adapter is set, because setViewPager reads the
 * adapter's page count and titles. The back button and the list name text get their own listeners.
 * A back press restarts ConverterHomeLuncher as a fresh task instead of returning to the previous
 * screen.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyrovia.converter.manashive.ConverterHomeLuncher;
import com.cyrovia.converter.manashive.R;

public class VideoListFragement extends FragmentActivity{
	CharSequence tabTitles[]={"Music","Ringtone"};
	
	SlidingTabLayout slidingTabs;
	ViewPager viewPager;
	ImageButton backButton;
	TextView listNameView;
	

		@Override
		public void onBackPressed() {
			Intent intent = new Intent(this,
					ConverterHomeLuncher.class);
			// NEW_TASK with CLEAR_TASK discards the existing back stack, so the home screen
			// becomes the only activity in the task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
		}
		@Override
		protected void onCreate(Bundle savedInstanceState) {
		
			super.onCreate(savedInstanceState);
			setContentView(R.layout.act_videolistfragement);
	        
	        backButton = (ImageButton)findViewById(R.id.ivBtnBack);
			backButton.setOnClickListener(new HomeButtonListener(this));
			
			slidingTabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
			// Set before setViewPager, because even distribution is applied only while the tabs
			// are being built.
			slidingTabs.setDistributeEvenly(true);
			slidingTabs.setCustomTabColorizer(new SelectedTabColorizer(this));
	        viewPager = (ViewPager) findViewById(R.id.viewpager);
			AppState.pagerAdapter =new MediaPagerAdapter(this, getSupportFragmentManager());
	        viewPager.setAdapter(AppState.pagerAdapter);
			AppState.viewPager = viewPager;
			slidingTabs.setViewPager(viewPager);
	        listNameView = (TextView)findViewById(R.id.tvVideolistname2);
	        
			listNameView.setOnClickListener(new HomeMenuListener(this));
			
	}
}
