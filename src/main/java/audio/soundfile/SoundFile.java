package audio.soundfile;

import java.io.File;
import java.io.IOException;

/**
 * Decoded audio. Skeleton: completed by the audio library issue.
 */
public class SoundFile {

    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        return null;
    }

    public static SoundFile record(ProgressListener listener) {
        return null;
    }

    public int getNumFrames() {
        return 0;
    }

    public int[] getFrameGains() {
        return new int[0];
    }

    public int getSampleRate() {
        return 0;
    }

    public int getSamplesPerFrame() {
        return 0;
    }

    public void writeM4aFile(File outputFile, int startFrame, int numFrames) throws IOException {
        throw new IOException("no AAC encoder");
    }

    public void writeWavFile(File outputFile, int startFrame, int numFrames) throws IOException {
    }
}
