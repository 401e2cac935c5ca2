/*
 * Pairs one AudioPlayer with a native handle: the public native methods create, detach and fill
 * for that handle, and the private Java methods, reachable only through JNI or reflection, forward
 * Init, Start, Pause and Stop to the player.
 */
package com.selvelio.wktkernel;

public class AudioPlayerBridger {
    private AudioPlayer audioPlayer;

    public AudioPlayerBridger(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    public native int Attach();

    public native void Detach(int refAudioPlayer);

    public native int FillBuffer(int refAudioPlayer, byte[] buffer);

    private boolean Init(int streamType, int sampleRate, int channels) {
        return audioPlayer.Init(streamType, sampleRate, channels);
    }

    private boolean Start() {
        return audioPlayer.Start();
    }

    private boolean Pause() {
        return audioPlayer.Pause();
    }

    private boolean Stop() {
        return audioPlayer.Stop();
    }
}
