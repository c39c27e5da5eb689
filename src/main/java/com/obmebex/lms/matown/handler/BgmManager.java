/*
 * Keeps at most one background music track loaded, through a loader registered once with setAudio.
 * getMusic loads that track lazily as looping at 0.75 volume, and stopBgm unloads it so that
 * another type can be loaded next.
 */
package com.obmebex.lms.matown.handler;

import engine.core.app.asset.AssetLoader;
import engine.core.app.audio.MusicTrack;

public class BgmManager {

    private static BgmManager instance;

    public static BgmManager getInstance() {
        if (instance == null) {
            instance = new BgmManager();
        }
        return instance;
    }

    private final static String BGM_DIR = "matown/effect/bgm";
    private final static float VOLUME = 0.75f;

    private MusicTrack bgm;
    private AssetLoader audio;
    private MusicTrack music;

    /**
     * Only the first non-null loader is kept. Later calls are ignored, while passing null leaves
     * the field open for a later loader.
     */
    public void setAudio(AssetLoader audio) {
        if (this.audio == null) {
            this.audio = audio;
        }
    }

    /**
     * setAudio must run first. The type picks the file only on the first load, so type 2 reads
     * matown/effect/bgm_2.mp3, and a later call with any other type returns that same track until
     * stopBgm.
     */
    public MusicTrack getMusic(int type) {
        if (music == null) {
            music = new MusicTrack(audio.loadMusic(BGM_DIR + "_" + type + ".mp3"));
            music.setVolume(VOLUME);
            music.setLooping(true);
        }

        return music;
    }

    public void stopBgm() {
        if (audio != null && music != null) {
            audio.unloadMusic(music.getMusic());
        }
        // Cleared even without a loader, so the next getMusic loads its type anew.
        music = null;
    }
}
