/*
 * Robolectric tests for ConvertHiveVideo, a screen that trims a video with a two-thumb range
 * slider and converts the chosen span to MP3. The open helper starts the activity on a path and
 * hands its VideoView a prepared player with a 4000 ms duration; drag then sends synthetic touches
 * to the slider. The first test checks how drags set the time labels, the segment and the video
 * position, and that playback stops at the segment end. The second test renders a real clip with
 * ffmpeg, converts it three times, and checks the output names, the player started for each output
 * and the audio that was kept.
 */
package com.cyrovia.converter.manashive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import hoststub.ExitTrap;

@RunWith(RobolectricTestRunner.class)
public class ConvertTest {

    @After
    public void tearDown() {
        ExitTrap.uninstall();
    }

    /** Opens the trim screen on path; the VideoView reports it prepared, as the platform would. */
    private static ConvertHiveVideo open(String path) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConvertHiveVideo.class)
                .putExtra("videofilename", path).putExtra("position", 0).putExtra("isfrommain", false);
        ConvertHiveVideo activity = Robolectric.buildActivity(ConvertHiveVideo.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Registering a 4000 ms duration with no preparation delay lets the shadow player below
        // prepare at once and report that length, which the end label shows as 00:00:04.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(4000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(player);
        return activity;
    }

    /**
     * The gesture is a down at from, one move halfway, and an up at to, all on the view's vertical
     * middle and 10 ms apart.
     */
    private static void drag(View view, float from, float to) {
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to, y, 0));
    }

    @Test
    public void dragSetsTimesAndSegmentAndPlayStopsAtEnd() throws Exception {
        ConvertHiveVideo activity = open("/sdcard/clip.mp4");
        ShadowVideoView video = shadowOf(activity.videoView);
        assertEquals("/sdcard/clip.mp4", video.getVideoPath());
        assertEquals("00:00:04", activity.endTimeView.getText().toString());

        // On a 4 s clip, dragging the start thumb from 0 to half the width gives start 2000 and
        // length 2000, and the video seeks to the new start.
        drag(activity.rangeSlider, 0, activity.rangeSlider.getWidth() / 2f);
        assertEquals("00:00:02", activity.startTimeView.getText().toString());
        assertEquals("00:00:04", activity.endTimeView.getText().toString());
        assertEquals(2000, activity.segment.getStart());
        assertEquals(2000, activity.segment.getLength());
        assertEquals(2000, activity.videoView.getCurrentPosition());

        // Dragging the end thumb to a quarter, before the start, leaves the end at 2 s and the
        // segment empty; the next drag brings the end back to 4 s and the length to 2000.
        drag(activity.rangeSlider, activity.rangeSlider.getWidth(), activity.rangeSlider.getWidth() / 4f);
        assertEquals("00:00:02", activity.endTimeView.getText().toString());
        assertFalse(activity.segment.hasRange());
        drag(activity.rangeSlider, activity.rangeSlider.getWidth() / 2f, activity.rangeSlider.getWidth());
        assertEquals(2000, activity.segment.getLength());

        activity.playButton.performClick();
        assertTrue(activity.isPlaying);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The 200 ms idles let the activity's delayed main-looper work run. After the seek to
        // 4000, the end of the segment, playback must have stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.videoView.isPlaying());
        activity.videoView.seekTo(4000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(activity.isPlaying);
        assertFalse(activity.videoView.isPlaying());
    }

    @Test
    public void convertWritesSelectionAsNumberedMp3() throws Exception {
        File clip = new File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4");
        clip.getParentFile().mkdirs();
        // Amplitude grows with time (t/5), so the peak tells which part was cut.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=4:size=64x64:rate=10",
                "-f", "lavfi", "-i", "aevalsrc=t/5*sin(2*PI*440*t):d=4", "-c:v", "mpeg4", "-g", "1", "-c:a", "libmp3lame",
                clip.getPath()).inheritIO().start().waitFor());
        ConvertHiveVideo activity = open(clip.getPath());
        drag(activity.rangeSlider, 0, activity.rangeSlider.getWidth() / 2f);
        // AsyncTask work now runs on the calling thread, so each conversion has finished when the
        // click and idle return.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A System.exit would throw ExitTrap.Exit here and fail the test.
        ExitTrap.install();
        File music = new File(Environment.getExternalStorageDirectory(), "VideotoMP3Converter/music");

        // Output names count up from mp3-1clip.mp3. Each conversion finishes the activity and
        // opens VideoViewActivity with the new file as videourl.
        for (int n = 1; n <= 3; n++) {
            if (n == 3) {
                // With one output deleted the count gives 2 again, but mp3-2clip.mp3 stays: it takes 3.
                assertTrue(new File(music, "mp3-1clip.mp3").delete());
            }
            activity.findViewById(R.id.btnConvert).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
            File mp3 = new File(music, "mp3-" + n + "clip.mp3");
            assertTrue(mp3.exists());
            Intent player = shadowOf(activity).getNextStartedActivity();
            assertEquals(VideoViewActivity.class.getName(), player.getComponent().getClassName());
            assertEquals(mp3.getPath(), player.getStringExtra("videourl"));
        }
        // ffmpeg decodes the second output to raw signed 16-bit little-endian mono, which is read
        // back two bytes per sample.
        byte[] pcm = new ProcessBuilder("ffmpeg", "-v", "error", "-i", new File(music, "mp3-2clip.mp3").getPath(),
                "-f", "s16le", "-ac", "1", "-").start().getInputStream().readAllBytes();
        int peak = 0;
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))));
        }
        // At 44100 samples a second, a 2 s cut is about 176400 bytes, which is 2.0 s and inside
        // the 1.9 to 2.2 window.
        double seconds = pcm.length / 2 / 44100.0;
        assertTrue("seconds " + seconds, seconds > 1.9 && seconds < 2.2);
        // The source amplitude is t/5, so the first half peaks at 0.4 of full scale; only the kept
        // 2 to 4 s half, reaching 0.8, passes 0.6.
        assertTrue("peak " + peak, peak > 0.6 * 32768);
    }
}
