/*
 * Streams 16-bit PCM that the native side supplies into an AudioTrack. The constructor attaches a
 * native handle through AudioPlayerBridger, whose private Init, Start, Pause and Stop forward
 * here. After Init creates the track, Start launches a background thread that asks the native side
 * to fill a 10240-byte buffer and writes it to the track, resuming a partial write on the next
 * loop pass through audioBufferIndex. Pause only clears playing so the thread idles, while Stop
 * also joins the thread and drops the track.
 */
package com.selvelio.wktkernel;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

public class AudioPlayer {
    /**
     * Created during field initialization, before the constructor body calls Attach on it.
     */
    AudioPlayerBridger bridger = new AudioPlayerBridger(this);
    private Thread audioThread = null;
    private AudioTrack audioTrack;
    private byte[] audioBuffer = new byte[10240];
    /**
     * Counts the bytes of the current buffer already written; 0 means the next pass asks the
     * native side for fresh data.
     */
    private int audioBufferIndex = 0;
    /**
     * These flags are volatile because callers set them while the audio thread reads them.
     */
    private volatile boolean playing = false;
    private volatile boolean exit = false;
    private int ref = 0;

    public int getRef() {
        return ref;
    }

    public AudioPlayer() {
        ref = bridger.Attach();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        // Stops playback before the native handle is detached, so the thread no longer fills the
        // buffer from that handle.
        Stop();
        if (ref != 0) {
            bridger.Detach(ref);
        }
    }

    public boolean Init(int streamType, int sampleRate, int channels) {
        int channelConfig = (channels == 2) ? AudioFormat.CHANNEL_CONFIGURATION_STEREO : AudioFormat.CHANNEL_CONFIGURATION_MONO;
        // Only 16-bit PCM is accepted, and the parameter is compared against the encoding
        // constant.
        if (streamType != AudioFormat.ENCODING_PCM_16BIT) {
            return false;
        }

        int frameSize = 2 * channels;
        // Rounds the platform minimum up to whole frames; for example, a minimum of 3529 bytes in
        // stereo (frame size 4) gives (3529 + 3) / 4 = 883 frames, and the track buffer becomes 5
        // * 883 * 4 = 17660 bytes.
        int bufferSize = (AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT) + (frameSize - 1))
                / frameSize;

        // An existing track is kept, so a second Init ignores its new parameters until Stop clears
        // the track.
        if (audioTrack == null) {
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT,
                    5 * bufferSize * frameSize, AudioTrack.MODE_STREAM);

            if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                Log.e("SDL", "Failed during initialization of Audio Track");
                audioTrack = null;
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true if already playing and false if Init has not produced a track; playing is set
     * before the thread starts, so its first pass fills the buffer immediately.
     */
    public synchronized boolean Start() {
        if (playing) {
            return true;
        }

        if (audioTrack == null) {
            return false;
        }

        audioTrack.flush();
        playing = true;
        StartAudioThread();
        audioTrack.play();
        return true;
    }

    public synchronized boolean Pause() {
        if (playing && (audioTrack != null)) {
            playing = false;
            audioTrack.pause();
        }

        return true;
    }

    public synchronized boolean Stop() {
        // Pausing first clears playing, which ends FillBuffer's write loop, so the join below can
        // return.
        Pause();
        StopAudioThread();
        // Resetting the index makes the next Start begin with a fresh native fill rather than a
        // leftover partial buffer.
        audioBufferIndex = 0;

        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack = null;
        }

        return true;
    }

    /**
     * For example, if the first write takes 4096 of 10240 bytes, the loop writes again; if playing
     * turns false after 6000 bytes, the index stays 6000, and the next call skips the fill and
     * writes the remaining 4240 bytes.
     */
    private void FillBuffer() {
        int len = audioBuffer.length;

        if (audioBufferIndex == 0) {
            bridger.FillBuffer(ref, audioBuffer);
        }

        int nBytesWritten = audioBufferIndex;
        while (playing && (nBytesWritten < len)) {
            int result = audioTrack.write(audioBuffer, nBytesWritten, len - nBytesWritten);

            if (result > 0) {
                nBytesWritten += result;
            } else if (result == 0) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                }
            } else {
                break;
            }
        }

        if (nBytesWritten >= len) {
            audioBufferIndex = 0;
        } else {
            audioBufferIndex = nBytesWritten;
        }
    }

    private synchronized void StartAudioThread() {
        // Stopping any previous thread first means at most one audio thread runs.
        StopAudioThread();

        exit = false;
        audioThread = new Thread(new AudioRunnable());
        audioThread.start();
    }

    /**
     * The audio thread locks audioBuffer, not this object, so joining it while holding this
     * object's monitor does not block it.
     */
    private synchronized void StopAudioThread() {
        if (audioThread != null) {
            exit = true;

            try {
                audioThread.join();
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }

            audioThread = null;
        }
    }

    class AudioRunnable implements Runnable {
        public void run() {
            // While playing, each pass fills and writes under the audioBuffer lock; while paused
            // it sleeps 10 ms between checks of exit.
            while (!exit) {
                synchronized (audioBuffer) {
                    if (playing) {
                        FillBuffer();
                    }
                }

                try {
                    if (!playing) {
                        Thread.sleep(10);
                    }
                } catch (InterruptedException e) {
                }
            }
        }
    }

}
