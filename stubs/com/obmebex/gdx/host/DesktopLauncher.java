// Stand-in for the maker's host app (not the real one): opens the window, loads the bundle and starts its home game.
package com.obmebex.gdx.host;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.lms.matown.bundle.MatownBundleInfo;
import com.obmebex.lms.matown.ui.map.UiMapGame;

import engine.shared.core.bundle.BundleInfo;

public class DesktopLauncher {

    public static void main(String[] args) {
        final BundleInfo bundleInfo = new MatownBundleInfo();
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle(bundleInfo.getAppName());
        config.setWindowedMode(1280, 800);
        config.setResizable(false);
        new Lwjgl3Application(new ApplicationAdapter() {
            @Override
            public void create() {
                Gdx.app.log("host", bundleInfo.getAppName() + " " + bundleInfo.getVersionLabel());
                Gdx.input.setInputProcessor(GameManager.getInstance().getInputProcessor());
                GameManager.getInstance().start(UiMapGame.getInstance());
            }

            @Override
            public void render() {
                Gdx.gl.glClearColor(0, 0, 0, 1);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                GameManager.getInstance().render(Math.min(Gdx.graphics.getDeltaTime(), 0.1f));
            }
        }, config);
    }
}
