/*
 * Stand-in for the FFmpeg Android library (native ffmpeg run in-process through JNI with a
 * main-style argument list), which can't run on this host: it runs Debian's ffmpeg (on PATH) with
 * the arguments after the program name and waits for it to finish.
 */
package ffmpeg;

import java.io.IOException;

public final class FFmpeg {
    private FFmpeg() {
    }

    /** args[0] is the program name, as in a C main; returns ffmpeg's exit code, -1 if it could not run. */
    public static int run(String... args) {
        String[] command = args.clone();
        command[0] = "ffmpeg";
        ProcessBuilder builder = new ProcessBuilder(command);
        builder.redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.INHERIT);
        try {
            Process process = builder.start();
            process.getOutputStream().close();
            return process.waitFor();
        } catch (IOException e) {
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }
}
