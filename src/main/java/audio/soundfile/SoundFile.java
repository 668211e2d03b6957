/*
 * Decodes MP3, 16-bit PCM WAV or platform-codec audio files, or records from the microphone, into
 * one growing array of interleaved 16-bit samples, and writes a chosen frame range back out as WAV
 * or as AAC in MPEG-4. create and record are the only ways in: each fills sampleRate, channels and
 * samples through a reader that calls append, then runs computeGains, so frameGains exists only
 * after one of them returns. Frame f starts at interleaved index f * SAMPLES_PER_FRAME * channels,
 * and both writers use that to turn frame ranges into sample ranges. Every reader asks the
 * ProgressListener after each block, and when it returns false the reader stops and keeps what it
 * already has.
 */
package audio.soundfile;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.Locale;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.SampleBuffer;

/**
 * Decoded 16-bit audio, cut into frames of SAMPLES_PER_FRAME samples per channel, each with the
 * RMS of its samples as gain.
 */
public class SoundFile {
    /**
     * Both writers scale frame numbers by this value times channels to get interleaved sample
     * indices.
     */
    private static final int SAMPLES_PER_FRAME = 1024;
    private static final int RECORD_RATE = 44100;
    /**
     * With RECORD_RATE, this caps a recording at 44100 * 300 = 13,230,000 mono samples.
     */
    private static final int RECORD_MAX_SECONDS = 300;
    /**
     * Used both to find an AAC encoder in the codec list and to build that encoder's format.
     */
    private static final String AAC = "audio/mp4a-latm";
    // Types left to the phone's own decoders.
    private static final String[] CODEC_TYPES = {"m4a", "aac", "3gp", "3gpp", "amr", "ogg"};

    private int sampleRate;
    private int channels;
    /**
     * Only the first numSamples entries hold audio; the rest is spare room that append grows on
     * demand, starting from 65536.
     */
    private short[] samples = new short[1 << 16];
    private int numSamples;
    /**
     * Set by computeGains; the last entry may cover a shorter, partial frame.
     */
    private int[] frameGains;

    /** Decodes the file, or gives null for an extension it does not take. */
    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        // The extension is the text after the last dot, lower-cased in the US locale so "SONG.MP3"
        // matches "mp3"; a name with no dot gets an empty extension and reaches the null return.
        String name = new File(path).getName().toLowerCase(Locale.US);
        String ext = name.indexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1);
        SoundFile sound = new SoundFile();
        if (ext.equals("mp3")) {
            sound.readMp3(path, listener);
        } else if (ext.equals("wav")) {
            sound.readWav(path, listener);
        } else if (Arrays.asList(CODEC_TYPES).contains(ext)) {
            sound.readWithCodec(path, listener);
        } else {
            return null;
        }
        // A reader can return without ever setting channels, for example an MP3 with no decodable
        // frame; computeGains would then divide by a zero frame length.
        if (sound.channels == 0) {
            throw new IOException("No audio in " + path);
        }
        sound.computeGains();
        return sound;
    }

    /** Records mono from the microphone until the listener returns false or the length limit. */
    public static SoundFile record(ProgressListener listener) throws IOException {
        SoundFile sound = new SoundFile();
        sound.sampleRate = RECORD_RATE;
        sound.channels = 1;
        // The buffer holds at least one second of 16-bit mono (RECORD_RATE * 2 bytes), even when
        // the platform minimum is smaller.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(RECORD_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), RECORD_RATE * 2);
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RECORD_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // Blocks of 4410 samples are a tenth of a second, so the listener is called about ten
        // times a second.
        short[] buffer = new short[RECORD_RATE / 10];
        int limit = RECORD_RATE * RECORD_MAX_SECONDS;
        recorder.startRecording();
        try {
            while (sound.numSamples < limit) {
                // Never asks for more than remains below the limit, so numSamples stops at
                // 13,230,000 at most.
                int read = recorder.read(buffer, 0, Math.min(buffer.length, limit - sound.numSamples));
                if (read < 0) {
                    throw new IOException("AudioRecord error " + read);
                }
                sound.append(buffer, read);
                // Progress here is elapsed seconds, not a fraction: after 22050 samples the
                // listener gets 0.5.
                if (!listener.reportProgress((double) sound.numSamples / RECORD_RATE)) {
                    break;
                }
            }
        } finally {
            // The finally block stops and releases the recorder even when read fails or the
            // listener throws.
            recorder.stop();
            recorder.release();
        }
        sound.computeGains();
        return sound;
    }

    private void readMp3(String path, ProgressListener listener) throws IOException {
        FileInputStream in = new FileInputStream(path);
        // File size in bytes; progress is reported as the stream position divided by this.
        double length = new File(path).length();
        Bitstream bitstream = new Bitstream(in);
        Decoder decoder = new Decoder();
        try {
            Header header;
            while ((header = bitstream.readFrame()) != null) {
                SampleBuffer output = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                // Rate and channel count are taken again from every decoded frame, so the last
                // frame's values are the ones kept.
                sampleRate = output.getSampleFrequency();
                channels = output.getChannelCount();
                append(output.getBuffer(), output.getBufferLength());
                bitstream.closeFrame();
                // Progress uses the file channel position, e.g. 500000 of 2000000 bytes gives
                // 0.25.
                if (!listener.reportProgress(in.getChannel().position() / length)) {
                    break;
                }
            }
        } catch (JavaLayerException e) {
            // Decoder errors surface as IOException, so callers handle a single exception type;
            // only the message is kept.
            throw new IOException("MP3 decoding failed: " + e.getMessage());
        } finally {
            in.close();
        }
    }

    private void readWav(String path, ProgressListener listener) throws IOException {
        long length = new File(path).length();
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(path)));
        try {
            // The first 12 bytes are "RIFF", the little-endian RIFF size, then "WAVE"; the size
            // field is not checked.
            byte[] chunk = new byte[12];
            in.readFully(chunk);
            if (!new String(chunk, 0, 4, "US-ASCII").equals("RIFF")
                    || !new String(chunk, 8, 4, "US-ASCII").equals("WAVE")) {
                throw new IOException("Not a WAV file: " + path);
            }
            // done counts the bytes consumed so far, both for progress and to cap the data chunk
            // at what is really left in the file.
            long done = 12;
            while (true) {
                in.readFully(chunk, 0, 8);
                done += 8;
                String id = new String(chunk, 0, 4, "US-ASCII");
                // Chunk sizes are unsigned 32-bit little-endian values, so the mask keeps sizes
                // above 2^31 positive in the long.
                long size = ByteBuffer.wrap(chunk, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xffffffffL;
                if (id.equals("data")) {
                    // Reading ends at the data chunk, and any chunks after it are ignored; the
                    // size is capped by the file, e.g. a size of 0xFFFFFFFF in a 1000-byte file
                    // with done at 44 reads only 956 bytes.
                    readPcm(in, Math.min(size, length - done), done, length, listener);
                    return;
                }
                // RIFF pads chunk bodies to an even length, so a chunk with size 17 skips 18
                // bytes.
                byte[] body = new byte[(int) (size + (size & 1))];
                in.readFully(body);
                done += body.length;
                if (id.equals("fmt ")) {
                    ByteBuffer fmt = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
                    // In the fmt body, offset 2 holds the channel count and offset 4 the sample
                    // rate.
                    channels = fmt.getShort(2);
                    sampleRate = fmt.getInt(4);
                    // Offset 0 is the format tag and offset 14 the bits per sample; only tag 1
                    // (integer PCM) with 16 bits is accepted.
                    if (fmt.getShort(0) != 1 || fmt.getShort(14) != 16) {
                        throw new IOException("Only 16-bit PCM WAV is supported: " + path);
                    }
                }
            }
        } finally {
            in.close();
        }
    }

    private void readPcm(DataInputStream in, long size, long done, long length,
            ProgressListener listener) throws IOException {
        byte[] bytes = new byte[8192];
        short[] block = new short[bytes.length / 2];
        // The byte count is rounded down to even so no half sample is read; each pass takes at
        // most 8192 bytes, i.e. 4096 samples.
        for (long left = size & ~1L; left > 0; ) {
            int n = (int) Math.min(bytes.length, left);
            in.readFully(bytes, 0, n);
            left -= n;
            // The bytes are decoded as little-endian 16-bit values into block, then appended.
            ByteBuffer.wrap(bytes, 0, n).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(block, 0, n / 2);
            append(block, n / 2);
            // Progress counts the header bytes plus the data read so far: with done 44, size 1000
            // and left 200, it reports 844 / length.
            if (!listener.reportProgress((double) (done + size - left) / length)) {
                // Returning here keeps the samples read so far.
                return;
            }
        }
    }

    private void readWithCodec(String path, ProgressListener listener) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(path);
        MediaFormat format = null;
        // Picks the first track whose MIME type starts with "audio/"; the loop ends as soon as
        // format stays non-null.
        for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
            format = extractor.getTrackFormat(i);
            if (format.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                extractor.selectTrack(i);
            } else {
                format = null;
            }
        }
        if (format == null) {
            throw new IOException("No audio track in " + path);
        }
        // Channels and rate come from the container at first, and are replaced when the decoder
        // reports its output format.
        channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        // Duration is in microseconds, the same unit as getSampleTime, so their ratio is the
        // progress fraction.
        double duration = format.getLong(MediaFormat.KEY_DURATION);
        MediaCodec codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        codec.configure(format, null, null, 0);
        codec.start();
        // These are the array forms of the codec buffers; the output array is fetched again after
        // INFO_OUTPUT_BUFFERS_CHANGED.
        ByteBuffer[] inputs = codec.getInputBuffers();
        ByteBuffer[] outputs = codec.getOutputBuffers();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        short[] block = new short[0];
        // Each pass feeds at most one input buffer and drains at most one output buffer, waiting
        // up to 10 ms for each, until an output buffer carries the end-of-stream flag.
        while (true) {
            // Once end of stream has been queued, no more input is dequeued; -1 skips the feeding
            // branch.
            int in = inputDone ? -1 : codec.dequeueInputBuffer(10000);
            if (in >= 0) {
                int size = extractor.readSampleData(inputs[in], 0);
                if (size < 0) {
                    // An empty buffer with the end-of-stream flag tells the decoder to flush, and
                    // the flagged output that follows ends the loop.
                    codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    inputDone = true;
                } else {
                    codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                    // When the listener returns false, the loop breaks after queuing this sample,
                    // and the codec is stopped with whatever has been decoded so far.
                    if (!listener.reportProgress(extractor.getSampleTime() / duration)) {
                        break;
                    }
                    extractor.advance();
                }
            }
            int out = codec.dequeueOutputBuffer(info, 10000);
            if (out >= 0) {
                // The output buffer is limited and positioned to the valid bytes given by info,
                // then read as shorts in native byte order.
                ShortBuffer pcm = ((ByteBuffer) outputs[out].limit(info.offset + info.size).position(info.offset))
                        .order(ByteOrder.nativeOrder()).asShortBuffer();
                // block only grows, so it is reused for any later buffer of the same or smaller
                // size.
                if (block.length < pcm.remaining()) {
                    block = new short[pcm.remaining()];
                }
                int n = pcm.remaining();
                pcm.get(block, 0, n);
                append(block, n);
                // Each output buffer is handed back to the codec after it is copied; false means
                // it is not rendered to a surface.
                codec.releaseOutputBuffer(out, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            } else if (out == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputs = codec.getOutputBuffers();
            } else if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                channels = codec.getOutputFormat().getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                sampleRate = codec.getOutputFormat().getInteger(MediaFormat.KEY_SAMPLE_RATE);
            }
        }
        // Reached only through a break, so the codec and extractor are released both at end of
        // stream and when the listener stops.
        codec.stop();
        codec.release();
        extractor.release();
    }

    private void append(short[] block, int count) {
        // Growth at least doubles the array, and a block larger than that gets exactly the room it
        // needs, e.g. 65536 used plus 200000 new grows to 265536.
        if (numSamples + count > samples.length) {
            samples = Arrays.copyOf(samples, Math.max(samples.length * 2, numSamples + count));
        }
        System.arraycopy(block, 0, samples, numSamples, count);
        numSamples += count;
    }

    private void computeGains() {
        // A frame spans SAMPLES_PER_FRAME samples of every channel, e.g. 2048 interleaved values
        // for stereo.
        int frameLength = SAMPLES_PER_FRAME * channels;
        // Rounds up so a partial last frame still gets a gain: 5000 stereo values give 3 frames,
        // the last one holding 904 values.
        frameGains = new int[(numSamples + frameLength - 1) / frameLength];
        for (int frame = 0; frame < frameGains.length; frame++) {
            int from = frame * frameLength;
            int to = Math.min(from + frameLength, numSamples);
            double sum = 0;
            for (int i = from; i < to; i++) {
                // Each square is at most 32768^2 = 1073741824, which still fits in an int before
                // it is added to the double sum.
                sum += samples[i] * samples[i];
            }
            // Root mean square over all channels together, truncated to int; with numSamples 0
            // there are no frames, so this never divides by zero.
            frameGains[frame] = (int) Math.sqrt(sum / (to - from));
        }
    }

    public int getNumFrames() {
        return frameGains.length;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    /** Number of interleaved channels of getSamples(). */
    public int getChannels() {
        return channels;
    }

    /** All samples, channels interleaved. */
    public ShortBuffer getSamples() {
        // slice makes position 0 the first sample and capacity numSamples; the buffer shares the
        // array instead of copying it.
        return ShortBuffer.wrap(samples, 0, numSamples).slice();
    }

    /** Writes the frames as AAC in an MPEG-4 file; fails where no AAC encoder is listed. */
    public void writeM4aFile(File outputFile, int startFrame, int numFrames) throws IOException {
        String encoder = null;
        // Takes the first encoder in the platform codec list that lists the AAC type.
        for (int i = 0; i < MediaCodecList.getCodecCount() && encoder == null; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder() && Arrays.asList(codecInfo.getSupportedTypes()).contains(AAC)) {
                encoder = codecInfo.getName();
            }
        }
        if (encoder == null) {
            throw new IOException("No AAC encoder");
        }
        MediaFormat format = MediaFormat.createAudioFormat(AAC, sampleRate, channels);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        // 64 kbit/s per channel, e.g. 128000 for stereo.
        format.setInteger(MediaFormat.KEY_BIT_RATE, 64000 * channels);
        MediaCodec codec = MediaCodec.createByCodecName(encoder);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        MediaMuxer muxer = new MediaMuxer(outputFile.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        ByteBuffer[] inputs = codec.getInputBuffers();
        ByteBuffer[] outputs = codec.getOutputBuffers();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Frame numbers become interleaved sample indices, e.g. startFrame 10 in mono is index
        // 10240; the end is clipped to numSamples, so a range past the end writes only what
        // exists.
        int first = startFrame * SAMPLES_PER_FRAME * channels;
        int end = Math.min(first + numFrames * SAMPLES_PER_FRAME * channels, numSamples);
        int position = first;
        int track = -1;
        boolean inputDone = false;
        while (true) {
            int in = inputDone ? -1 : codec.dequeueInputBuffer(10000);
            if (in >= 0) {
                ByteBuffer input = inputs[in];
                input.clear();
                // Fills each input buffer with whole sample groups: capacity in bytes, halved to
                // shorts, rounded down to a multiple of channels, e.g. 8191 bytes in stereo gives
                // 4094 shorts.
                int count = Math.min(end - position, input.capacity() / 2 / channels * channels);
                // Presentation time in microseconds from the start of the range: 44100 stereo
                // values at 44100 Hz give 500000.
                long time = (long) (position - first) / channels * 1000000L / sampleRate;
                // Writing through a short view leaves the byte buffer's position at 0, which is
                // why count * 2 bytes from offset 0 are queued.
                input.order(ByteOrder.nativeOrder()).asShortBuffer().put(samples, position, count);
                position += count;
                // The buffer that reaches end carries the end-of-stream flag itself, so no
                // separate empty buffer is queued.
                inputDone = position >= end;
                codec.queueInputBuffer(in, 0, count * 2, time, inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
            }
            int out = codec.dequeueOutputBuffer(info, 10000);
            if (out >= 0) {
                // Codec-config buffers and empty buffers are not written to the muxer as samples.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                    outputs[out].limit(info.offset + info.size).position(info.offset);
                    muxer.writeSampleData(track, outputs[out], info);
                }
                codec.releaseOutputBuffer(out, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            } else if (out == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputs = codec.getOutputBuffers();
            } else if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The track is added and the muxer started when the encoder reports its output
                // format; writeSampleData needs this to have happened first.
                track = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
            }
        }
        codec.stop();
        codec.release();
        muxer.stop();
        muxer.release();
    }

    /** Writes the frames as a 16-bit PCM WAV file. */
    public void writeWavFile(File outputFile, int startFrame, int numFrames) throws IOException {
        // Same frame-to-sample conversion as writeM4aFile, with count clipped at numSamples.
        int from = startFrame * SAMPLES_PER_FRAME * channels;
        int count = Math.min(from + numFrames * SAMPLES_PER_FRAME * channels, numSamples) - from;
        // A 44-byte header, then the samples: the RIFF size is 36 plus the data bytes, fmt is 16
        // bytes with tag 1, byte rate is rate * channels * 2 and block align is channels * 2, e.g.
        // 88200 and 2 for 44100 Hz mono.
        ByteBuffer wav = ByteBuffer.allocate(44 + count * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes("US-ASCII")).putInt(36 + count * 2).put("WAVEfmt ".getBytes("US-ASCII"))
                .putInt(16).putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                .put("data".getBytes("US-ASCII")).putInt(count * 2);
        // asShortBuffer starts at the current position 44, right after the header, and inherits
        // little-endian order.
        wav.asShortBuffer().put(samples, from, count);
        FileOutputStream out = new FileOutputStream(outputFile);
        try {
            // allocate sized the array exactly, so array() is the whole file, header and samples.
            out.write(wav.array());
        } finally {
            out.close();
        }
    }
}
