/*
 * Robolectric tests of SoundFile decoding a generated WAV and an ffmpeg-made MP3, writing a frame
 * range back to WAV, and RingtoneWaveform playing a decoded sound to its end. Each create call
 * gets a ProgressListener that records fractions, and the cancel case shows that returning false
 * stops decoding. The MP3 test needs an ffmpeg with libmp3lame on the PATH.
 */
package audio.soundfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ringmaker.view.RingtoneWaveform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundFileTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<Double> progress = new ArrayList<>();
    /**
     * ArrayList.add always returns true, so this listener never asks to stop.
     */
    private final ProgressListener keepGoing = fraction -> progress.add(fraction);

    /** 8000 Hz stereo: 10 frames of a +-8000 square wave, 10 of silence, half a frame of it. */
    private File toneWav() throws Exception {
        // 20.5 blocks of 1024 frames.
        int frames = 20 * 1024 + 512;
        ByteBuffer wav = ByteBuffer.allocate(44 + frames * 4).order(ByteOrder.LITTLE_ENDIAN);
        // Standard 44-byte header: RIFF size 36 plus data bytes, a 16-byte fmt chunk with PCM
        // format 1, 2 channels, 8000 Hz, 32000 bytes per second, 4-byte blocks and 16 bits, then
        // the data size.
        wav.put("RIFF".getBytes()).putInt(36 + frames * 4).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 2).putInt(8000).putInt(32000)
                .putShort((short) 4).putShort((short) 16).put("data".getBytes()).putInt(frames * 4);
        for (int i = 0; i < frames; i++) {
            // i / 1024 is the block; blocks 0 to 9 alternate +8000 and -8000, 10 to 19 are silent,
            // and block 20 wraps to 0, so the final half block is tone.
            short value = (short) (i / 1024 % 20 < 10 ? (i % 2 == 0 ? 8000 : -8000) : 0);
            wav.putShort(value).putShort(value);
        }
        File file = tmp.newFile("tone.WAV");
        FileOutputStream out = new FileOutputStream(file);
        out.write(wav.array());
        out.close();
        return file;
    }

    @Test
    public void wavDecodesToFramesAndGainsAndARangeWritesBack() throws Exception {
        SoundFile sound = SoundFile.create(toneWav().getPath(), keepGoing);
        assertEquals(8000, sound.getSampleRate());
        assertEquals(1024, sound.getSamplesPerFrame());
        // 20.5 blocks yield 21 frames, so the partial one is counted.
        assertEquals(21, sound.getNumFrames());
        int[] gains = sound.getFrameGains();
        assertEquals(8000, gains[0]);
        assertEquals(8000, gains[9]);
        assertEquals(0, gains[10]);
        assertEquals(0, gains[19]);
        assertEquals(8000, gains[20]);
        assertEquals(1.0, progress.get(progress.size() - 1), 1e-9);

        File part = tmp.newFile("part.wav");
        // Frames 8 to 11 are two tone and two silent ones, as the gains read back show.
        sound.writeWavFile(part, 8, 4);
        SoundFile back = SoundFile.create(part.getPath(), keepGoing);
        assertEquals(4, back.getNumFrames());
        assertArrayEquals(new int[] {8000, 8000, 0, 0}, back.getFrameGains());
        // 4 frames of 1024 stereo 16-bit samples plus the header: 44 + 16384 bytes.
        assertEquals(44 + 4 * 1024 * 4, part.length());
    }

    @Test
    public void mp3MadeByFfmpegDecodesToneThenSilenceAndACancelStopsEarly() throws Exception {
        File mp3 = new File(tmp.getRoot(), "beep.mp3");
        // One second of a 440 Hz sine at 44100 Hz, padded by one second of silence, mono, 64
        // kbit/s MP3.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "sine=frequency=440:sample_rate=44100:duration=1", "-af", "apad=pad_dur=1",
                "-ac", "1", "-c:a", "libmp3lame", "-b:a", "64k", mp3.getPath())
                .redirectErrorStream(true).redirectOutput(new File(tmp.getRoot(), "ffmpeg.log")).start();
        assertEquals(0, ffmpeg.waitFor());

        SoundFile sound = SoundFile.create(mp3.getPath(), keepGoing);
        assertEquals(44100, sound.getSampleRate());
        // 2 s is 86.1 frames of 1024; the encoder adds under 3 frames of delay and padding.
        int frames = sound.getNumFrames();
        assertTrue("frames " + frames, frames >= 87 && frames <= 90);
        int[] gains = sound.getFrameGains();
        // Frame 20 starts near 0.46 s, inside the tone; frame 70 near 1.63 s, inside the silence.
        assertTrue("tone " + gains[20], gains[20] > 2000);
        assertTrue("silence " + gains[70], gains[70] < 50);
        assertTrue(progress.get(progress.size() - 1) > 0.99);

        progress.clear();
        // Negating add makes the listener return false on its first call.
        SoundFile cancelled = SoundFile.create(mp3.getPath(), fraction -> !progress.add(fraction));
        assertEquals(1, progress.size());
        assertTrue(cancelled.getNumFrames() <= 2);
    }

    @Test
    public void waveformPlaysFromASeekToTheEndAndCallsItsListener() throws Exception {
        SoundFile sound = SoundFile.create(toneWav().getPath(), keepGoing);
        RingtoneWaveform player = new RingtoneWaveform(sound);
        List<String> refreshes = new ArrayList<>();
        player.setRefreshListener(() -> refreshes.add("end"));
        // Frame 16000 of 20992, so 624 ms remain to play.
        player.seekTo(2000);
        assertEquals(2000, player.getCurrentPosition());
        player.start();
        // Polls for up to 5 s.
        for (int i = 0; i < 500 && player.isPlaying(); i++) {
            Thread.sleep(10);
        }
        assertFalse(player.isPlaying());
        // Idling the main looper runs the posted EndNotifier before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, refreshes.size());
        // 20.5 frames of 1024 at 8000 Hz
        assertEquals(2624, player.getCurrentPosition());
        player.release();
    }
}
