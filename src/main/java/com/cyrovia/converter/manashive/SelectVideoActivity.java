/*
 * Shows the device's external videos in a grid and opens the chosen one in ConvertHiveVideo.
 * onCreate wires the views, starts the interstitial and banner ad loads, sets up the shared image
 * loader and then runs VideoListLoadTask. loadVideos fills the videos list, and playVideo indexes
 * into it by position. A screen-dim wake lock is acquired in onResume and released in onPause, so
 * the two stay paired. The system back key returns to ConverterHomeLuncher.
 */
package com.cyrovia.converter.manashive;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.cyrovia.converter.manashive.files.CursorUtils;
import com.cyrovia.converter.manashive.model.VideoItem;

import java.util.ArrayList;

public class SelectVideoActivity extends AppCompatActivity {

	final String idColumn = MediaStore.Video.Media._ID;
	final String dataColumn = MediaStore.Video.Media.DATA;
	final String displayNameColumn = MediaStore.Video.Media.DISPLAY_NAME;
	final Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
	GridView videoGridView;
	ImageButton backButton;
	ArrayList<VideoItem> videos = new ArrayList<>();
	ImageLoader imageLoader;
	private PowerManager.WakeLock wakeLock;
	AdView adView;
	private PowerManager powerManager;
	LinearLayout rippleBackLayout;
	private InterstitialAd interstitialAd;
	String selectedKey = "a";

	/**
	 * Configures the global ImageLoader singleton; init must run before any image is displayed,
	 * and onDestroy clears both caches set up here.
	 */
	private void initImageLoader() {
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving bitmap memory;
		// images fade in over 400 ms.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(400)).build();
		// Weak references let cached bitmaps be collected under memory pressure; the disk cache is
		// capped at 100 * 1024 * 1024 = 104,857,600 bytes.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(options)
				.diskCacheSize(100 * 1024 * 1024).build();

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	/**
	 * Loads the device's videos, newest first, into the video list
	 */
	@SuppressLint("NewApi")
	final boolean loadVideos() {
		ContentResolver contentResolver = getContentResolver();
		Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		String folderName = getResources().getString(R.string.folder_name);

		// managedQuery ties the cursor to this activity's lifecycle. The NOT LIKE '%folder%'
		// filter drops every video whose path contains the folder_name string, and _ID DESC puts
		// the most recently inserted rows first.
		Cursor cursor = managedQuery(uri, new String[] {
				MediaStore.Video.Media.DATA, MediaStore.Images.Media._ID,
				MediaStore.Video.Media.DISPLAY_NAME,
				MediaStore.Video.Media.DURATION },
				MediaStore.Video.Media.DATA + " NOT LIKE ? ",
				new String[] { "%" + folderName + "%" },
				MediaStore.Video.Media._ID + " DESC");

		int rowCount = cursor.getCount();
		// With zero rows the list is left as it was; otherwise exactly getCount rows are read, and
		// the cursor moves once per pass.
		if (rowCount > 0) {
			cursor.moveToFirst();
			for (int i = 0; i < rowCount; i++) {
				// The item URI is the external video content URI with this row's id appended.
				Uri vidUri = Uri.withAppendedPath(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						CursorUtils.getRowId(cursor));
				String name = cursor
						.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
				String path = cursor
						.getString(cursor
								.getColumnIndex(MediaStore.Video.Media.DATA));
				String duration = CursorUtils
						.getColumnText(
								cursor,
								MediaStore.Video.Media.DURATION);
				Long id = cursor.getLong(cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
				String data = cursor
						.getString(cursor
								.getColumnIndex(MediaStore.Video.Media.DATA));
				VideoItem video = new VideoItem(name, vidUri, path, duration,
						data);
				videos.add(video);
				cursor.moveToNext();
			}
		}

		// Always returns true, so the result carries no success information.
		return true;
	}

	/**
	 * Converts dp to pixels with rounding: 16 dp at density 1.5 gives 24 px, and at 2.0 gives 32
	 * px.
	 */
	public int dpToPx(int dp) {
		float density = getApplicationContext().getResources()
				.getDisplayMetrics().density;
		return Math.round(dp * density);
	}

	/**
	 * videoNumber must be a valid index into videos. This activity finishes before the next one
	 * starts, and the interstitial is shown only if it has already finished loading.
	 */
	public void playVideo(int videoNumber) {
		Intent intent = new Intent(this, ConvertHiveVideo.class);
		intent.putExtra("videofilename", videos.get(videoNumber).fileName);
		intent.putExtra("position", videoNumber);
		intent.putExtra("isfrommain", false);
		finish();
		startActivity(intent);
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}

	}

	void initViews() {
		videoGridView = (GridView) findViewById(R.id.VideogridView);
		backButton = (ImageButton) findViewById(R.id.ivBtnBack);
		backButton.setOnClickListener(new SelectBackNavListener(this));

	}

	@Override
	public void onBackPressed() {
		finish();
		Intent intent = new Intent(this,
				ConverterHomeLuncher.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		// SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed, while held; the acquire in onResume
		// and the release in onPause balance each other.
		wakeLock = powerManager.newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
		initViews();

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder()
				.tagForChildDirectedTreatment(true).build();
		interstitialAd.loadAd(adRequest);
		initImageLoader();

		// Runs after initViews and initImageLoader, so videoGridView and imageLoader are already
		// set when the task is created.
		new VideoListLoadTask(this).execute();

		adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder()
				.tagForChildDirectedTreatment(true).build());

		rippleBackLayout = (LinearLayout) findViewById(R.id.ripple_back);
		rippleBackLayout.setOnClickListener(new SelectBackClickListener(this));

	}

	@Override
	protected void onDestroy() {
		// Clears keep-screen-on and empties both image caches, so cached thumbnails do not outlive
		// this screen.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
			imageLoader.clearDiskCache();
		}
	}

	@Override
	protected void onPause() {
		wakeLock.release();
		super.onPause();
	}

	@Override
	protected void onResume() {
		wakeLock.acquire();
		super.onResume();
	}

}
