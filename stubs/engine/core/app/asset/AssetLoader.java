// Stand-in for the maker's framework (not the real one): loads music tracks, here silent ones (there are no audio files).
package engine.core.app.asset;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.audio.Music;

import engine.core.app.audio.SilentMusic;

public class AssetLoader {

    private final List<Music> loaded = new ArrayList<Music>();

    /** A new silent track (the path names a file that does not exist in this stand-in). */
    public Music loadMusic(String path) {
        Music music = new SilentMusic();
        loaded.add(music);
        return music;
    }

    /** Stops and disposes a track this loader gave out; other tracks are left alone. */
    public void unloadMusic(Music music) {
        if (music != null && loaded.remove(music)) {
            music.dispose();
        }
    }
}
