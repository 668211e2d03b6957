/*
 * Streams 16-bit PCM from the SoundFile's samples into one streaming AudioTrack. start saves the
 * position as startFrame and runs a PlayThread writing from there; while playing, the position is
 * startFrame plus the track's playback head. pause and seekTo stop the track, join the thread and
 * flush, while the thread, on reaching the end, stores the end frame and notifies. The
 * synchronized blocks let only one of pause or play's end store position and clear the volatile
 * playing flag.
 */
package com.ringmaker.view;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import audio.soundfile.SoundFile;

/**
 * Plays a SoundFile's samples through an AudioTrack from a position, on its own thread; tells its
 * RefreshListener (on the main thread) when playback reaches the end.
 */
public class RingtoneWaveform {
    private final ShortBuffer samples;
    private final int channels;
    private final int sampleRate;
    private final int numFrames;
    private final int bufferSize;
    private final AudioTrack track;
    private final Handler handler = new Handler(Looper.getMainLooper());
    RefreshListener listener;
    private PlayThread playThread;
    private volatile boolean playing;
    // Frames (samples per channel): where the running playback began, and the position otherwise.
    private int startFrame;
    private int position;

    public RingtoneWaveform(SoundFile soundFile) {
        samples = soundFile.getSamples();
        channels = soundFile.getChannels();
        sampleRate = soundFile.getSampleRate();
        numFrames = samples.limit() / channels;
        int config = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        // In bytes, at least one second of 16-bit audio: 8000 Hz stereo gives 8000 * 2 * 2 =
        // 32000, unless the platform minimum is larger; any channel count but 1 is set up as
        // stereo.
        bufferSize = Math.max(AudioTrack.getMinBufferSize(sampleRate, config, AudioFormat.ENCODING_PCM_16BIT),
                sampleRate * channels * 2);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, config,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
    }

    public void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (playing) {
            return;
        }
        // A thread that ended on its own has cleared playing but may still be finishing; waiting
        // keeps two threads off the track.
        joinPlayThread();
        startFrame = position;
        playing = true;
        track.play();
        playThread = new PlayThread(this);
        playThread.start();
    }

    public void pause() {
        synchronized (this) {
            if (!playing) {
                return;
            }
            track.pause();
            // Read after track.pause so the head no longer moves; the head counts frames played
            // since the last flush.
            position = startFrame + track.getPlaybackHeadPosition();
            playing = false;
        }
        // Stopping also releases a write blocked in the play thread.
        track.stop();
        // Flushing only after the thread has exited means no write refills the track, and it
        // resets the head for the next start.
        joinPlayThread();
        track.flush();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void release() {
        pause();
        track.release();
    }

    public int getCurrentPosition() {
        int frame = playing ? startFrame + track.getPlaybackHeadPosition() : position;
        // The long keeps frame * 1000 from overflowing; e.g. frame 20992 at 8000 Hz gives 2624 ms.
        return (int) ((long) frame * 1000 / sampleRate);
    }

    public void seekTo(int msec) {
        boolean wasPlaying = playing;
        pause();
        // 2000 ms at 8000 Hz is frame 16000; nothing clamps it, so a frame past numFrames makes
        // play write nothing and end at once with a notice.
        position = (int) ((long) msec * sampleRate / 1000);
        if (wasPlaying) {
            start();
        }
    }

    private void joinPlayThread() {
        if (playThread != null) {
            try {
                playThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Writes from startFrame to the end, waits until it is played, then tells the listener. */
    void play() {
        // Half the track buffer per write: 32000 bytes stereo gives a 16000-byte buffer and chunks
        // of 4000 frames, which exactly fill it.
        ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize / 2).order(ByteOrder.nativeOrder());
        ShortBuffer source = samples.duplicate();
        int chunk = bufferSize / 4 / channels;
        int frame = startFrame;
        while (playing && frame < numFrames) {
            int count = Math.min(chunk, numFrames - frame);
            // Limit goes first, since setting a position beyond the old limit would throw.
            source.limit((frame + count) * channels).position(frame * channels);
            buffer.clear();
            buffer.asShortBuffer().put(source);
            buffer.limit(count * channels * 2);
            if (track.write(buffer, count * channels * 2, AudioTrack.WRITE_BLOCKING) < 0) {
                break;
            }
            frame += count;
        }
        // write returns once data is queued, not played, so this polls every 10 ms until the head
        // covers all frames written; a pause clears playing and ends the wait.
        while (playing && track.getPlaybackHeadPosition() < frame - startFrame) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        synchronized (this) {
            // Skipped when pause already cleared playing, so position is stored and the listener
            // told only for a natural end.
            if (playing) {
                position = frame;
                track.stop();
                track.flush();
                handler.post(new EndNotifier(this));
                playing = false;
            }
        }
    }
}
