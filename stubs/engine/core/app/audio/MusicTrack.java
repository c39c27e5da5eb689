// Stand-in for the maker's framework (not the real one): a background music track wrapping a libGDX Music.
package engine.core.app.audio;

import com.badlogic.gdx.audio.Music;

public class MusicTrack {

    private final Music music;

    public MusicTrack(Music music) {
        this.music = music;
    }

    public Music getMusic() {
        return music;
    }

    public void setVolume(float volume) {
        music.setVolume(volume);
    }

    public void setLooping(boolean looping) {
        music.setLooping(looping);
    }

    public boolean isPlaying() {
        return music.isPlaying();
    }

    public void play() {
        music.play();
    }

    public void stop() {
        music.stop();
    }
}
