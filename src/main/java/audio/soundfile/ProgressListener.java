/*
 * Receives progress from SoundFile's readers and recorder; returning false stops that work.
 */
package audio.soundfile;

public interface ProgressListener {
    boolean reportProgress(double fractionDone);
}
