// Stand-in for the maker's framework (not the real one): a Music that makes no sound but keeps its playback state.
package engine.core.app.audio;

import com.badlogic.gdx.audio.Music;

/**
 * There are no music files, so a track is silent: it remembers play/pause/stop, looping, volume
 * and position, and never reaches an end.
 */
public class SilentMusic implements Music {

    private boolean playing;
    private boolean looping;
    private float volume = 1f;
    private float position;
    private boolean disposed;

    /** Starts or resumes; a disposed track stays stopped. */
    @Override
    public void play() {
        playing = !disposed;
    }

    @Override
    public void pause() {
        playing = false;
    }

    /** Stops and rewinds to the start. */
    @Override
    public void stop() {
        playing = false;
        position = 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setLooping(boolean isLooping) {
        looping = isLooping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    /** Volume from 0 to 1. */
    @Override
    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    @Override
    public float getVolume() {
        return volume;
    }

    /** Silence has no side, so only the volume is kept. */
    @Override
    public void setPan(float pan, float volume) {
        setVolume(volume);
    }

    /** Position in seconds. */
    @Override
    public void setPosition(float position) {
        this.position = Math.max(0f, position);
    }

    @Override
    public float getPosition() {
        return position;
    }

    @Override
    public void dispose() {
        stop();
        disposed = true;
    }

    /** Ignored: a silent track never completes. */
    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
    }
}
