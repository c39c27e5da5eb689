// Stand-in for the maker's framework (not the real one): told how a game load goes.
package com.obmebex.gdx.game;

public interface LoadCallback {

    void onLoaded();

    void onProgress(int loaded, int total);
}
