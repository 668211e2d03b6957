/*
 * Plays one video file, whose path comes from the "videourl" extra, with a seek bar, time labels
 * and play, share, delete and back controls. It can hand the file to EditRingActivity to make a
 * ringtone. Click, prepared, error and completion handling live in separate listener classes built
 * with this activity, which share its fields such as videoView, handler, duration and
 * progressUpdateTask. The screen is kept on from onCreate until back or onDestroy clears the flag.
 * fromMain decides whether back returns to the home launcher or to the video list.
 */
package com.cyrovia.converter.manashive;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.cyrovia.converter.manashive.tabbar.AppState;
import com.cyrovia.converter.manashive.tabbar.VideoListFragement;

import java.io.File;
import java.util.concurrent.TimeUnit;

@SuppressLint("NewApi")
public class VideoViewActivity extends Activity implements
		SeekBar.OnSeekBarChangeListener {
	VideoView videoView;
	RelativeLayout videoContainer;
	ImageButton backButton, shareButton, deleteButton;
	Button playButton;
	SeekBar seekBar;
	TextView videoListNameText;
	ImageView screenImage;
	InterstitialAd interstitialAd;
	Bitmap thumbnail;
	/**
	 * Formats milliseconds as minutes:seconds, each at least two digits: 125000 ms gives 2 min and
	 * 125 - 120 = 5 s, so "02:05". Minutes are not wrapped at an hour.
	 */
	public static String formatTime(long millis) {
		return String.format(
				"%02d:%02d",
				TimeUnit.MILLISECONDS.toMinutes(millis),
				TimeUnit.MILLISECONDS.toSeconds(millis)
						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
								.toMinutes(millis)));
	}

	boolean isPlaying = false;

	final void openRingtoneEditor() {
		// The thumbnail is passed through the static AppState.sharedBitmap rather than through the
		// intent.
		AppState.sharedBitmap = thumbnail;

		// Open the ringtone editor for the video file.
		try {
			Intent intent = new Intent(
					getApplicationContext(), EditRingActivity.class);
			// The path is parsed and turned back into a string as a Uri; the content flag is the
			// string "true", not a boolean.
			intent.putExtra("filename", Uri.parse(videoUrl).toString());
			intent.putExtra("was_get_content_intent", "true");
			startActivity(intent);
			// finish follows startActivity inside the try, so if the launch throws, this screen
			// stays open and only a log line records the failure.
			finish();
		} catch (Exception e) {
			Log.e("RingtoneMaker", "Couldn't start editor");
		}
	}

	/**
	 * Does nothing when the file is missing; otherwise deletes it and removes the MediaStore rows
	 * in the external audio table whose DATA equals fileName.
	 */
	public void deleteMediaFile(String fileName) {
		File fdelete = new File(fileName);
		if (fdelete.exists()) {
			fdelete.delete();
			Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			getContentResolver()
					.delete(uri, MediaStore.MediaColumns.DATA + " =?",
							new String[] { fileName });
		}

	}

	@Override
	public void onBackPressed() {
		if (videoView != null && videoView.isPlaying()) {
			videoView.pause();
		}

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// When opened from the home screen, back returns there with CLEAR_TOP and NEW_TASK;
		// otherwise it opens VideoListFragement and finishes.
		if (fromMain) {
			finish();
			Intent intent = new Intent(this,
					ConverterHomeLuncher.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

			startActivity(intent);
		} else {
			startActivity(new Intent(this, VideoListFragement.class));
			finish();
		}
	}

	String videoUrl = "";

	Button makeRingButton;
	TextView startTimeText, endTimeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.lay_video_view);
		Intent intent = getIntent();
		// Must be non-null, because setVideoPath and substring are called on it below.
		videoUrl = intent.getStringExtra("videourl");

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder()
				.tagForChildDirectedTreatment(true).build();
		interstitialAd.loadAd(adRequest);
		
		//to show Admob AdBannerView 
		adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder()
				.tagForChildDirectedTreatment(true).build());

		position = intent.getIntExtra("position", 0);
		fromMain = intent.getBooleanExtra("isfrommain", false);
		videoView = (VideoView) findViewById(R.id.vvScreen);
		seekBar = (SeekBar) findViewById(R.id.sbVideo);

		seekBar.setOnSeekBarChangeListener(this);
		startTimeText = (TextView) findViewById(R.id.tvStartVideo);
		endTimeText = (TextView) findViewById(R.id.tvEndVideo);
		shareButton = (ImageButton) findViewById(R.id.btnShareVideo);
		shareButton.setOnClickListener(shareClickListener);
		deleteButton = (ImageButton) findViewById(R.id.btnDeleteVideo);
		deleteButton.setOnClickListener(deleteClickListener);
		backButton = (ImageButton) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new VideoBackClickListener(this));
		videoView.setVideoPath(videoUrl);
		videoView.seekTo(100);

		Log.e("", "name ::" + videoUrl);
		// Takes the text after the last '/' and drops the extension, so "/x/clip.mp4" gives
		// "clip"; a name with no '.' makes the next substring throw.
		String s = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
		String str = s.substring(0, s.lastIndexOf("."));

		screenImage = (ImageView) findViewById(R.id.ivScreen);
		videoView.setOnErrorListener(new VideoErrorListener(this));

		videoView.setOnPreparedListener(new VideoPreparedListener(this));

		videoView.setOnCompletionListener(new CompletionStopListener(this));

		playButton = (Button) findViewById(R.id.btnPlayVideo);

		videoView.setOnCompletionListener(new CompletionResetListener(this));
		videoContainer = (RelativeLayout) findViewById(R.id.flVideoView);

		// The video area and the play button share one listener, so a tap on either has the same
		// effect.
		playButton.setOnClickListener(playClickListener);
		videoContainer.setOnClickListener(playClickListener);

		makeRingButton = (Button) findViewById(R.id.btn_makering);
		makeRingButton.setOnClickListener(new RingtoneClickListener(this));
		videoListNameText = (TextView) findViewById(R.id.tvVideolistname);
		videoListNameText.setOnClickListener(new CloseClickListener(this));
	}

	@Override
	protected void onDestroy() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

	/**
	 * Listener fields are built at construction, before onCreate runs, so onCreate can attach
	 * them; each one keeps a reference to this activity.
	 */
	View.OnClickListener playClickListener = new PlayPauseClickListener(this);

	View.OnClickListener shareClickListener = new ShareClickListener(this);
	int position = 0;

	Handler handler = new Handler();
	boolean fromMain = false;
	Runnable progressUpdateTask = new PlaybackProgressUpdater(this);

	int duration = 0;

	ProgressDialog progressDialog = null;

	// delete button click listener
	View.OnClickListener deleteClickListener = new DeleteClickListener(this);

	Runnable finishTask = new FinishRunnable(this);

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only user drags seek the video; progress set by code is skipped, so updating the bar
		// does not seek the video again. The progress value is used as milliseconds for both
		// seekTo and formatTime.
		if (fromUser) {
			videoView.seekTo(progress);

			startTimeText.setText(formatTime(progress));

		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	AdView adView;

}
