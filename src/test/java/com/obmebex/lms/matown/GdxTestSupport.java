package com.obmebex.lms.matown;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeWorld;

import com.obmebex.lms.matown.game.base.bubble.BubbleEntity;
import com.obmebex.lms.matown.game.base.quiz.QuizContainer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One headless application for the whole test run, with a GL that does nothing but answers
 * success, so textures, shaders and frame buffers can be made without a display. Saved state goes
 * to a fresh temporary folder.
 */
public final class GdxTestSupport {

    private static boolean started;

    private GdxTestSupport() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            File home = Files.createTempDirectory("matown-test").toFile();
            System.setProperty("matown.home", home.getAbsolutePath());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        new HeadlessApplication(new ApplicationAdapter() {
        }, config);
        final AtomicInteger ids = new AtomicInteger(1);
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.startsWith("glGen") || name.startsWith("glCreate")) {
                        return ids.getAndIncrement();
                    }
                    if (name.equals("glCheckFramebufferStatus")) {
                        return GL20.GL_FRAMEBUFFER_COMPLETE;
                    }
                    if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
                        int pname = (Integer) args[1];
                        boolean status = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
                        ((IntBuffer) args[2]).put(0, status ? 1 : 0);
                        return null;
                    }
                    Class<?> type = method.getReturnType();
                    if (type == int.class) {
                        return 0;
                    }
                    if (type == boolean.class) {
                        return false;
                    }
                    if (type == float.class) {
                        return 0f;
                    }
                    if (type == String.class) {
                        return "";
                    }
                    return null;
                });
        started = true;
    }

    /** Runs the current game for the given seconds, a frame at a time, without drawing. */
    public static void step(float seconds) {
        for (float t = 0; t < seconds; t += 1 / 60f) {
            GameManager.getInstance().update(1 / 60f);
        }
    }

    public static JadeWorld world() {
        return GameManager.getInstance().getCurrentGame().getWorld();
    }

    /** A tap at a world point of a world whose camera has not moved. */
    public static void tap(float x, float y) {
        world().touchDown(x, y, 0);
        world().touchUp(x, y, 0);
    }

    /** Taps the entity where no other touchable entity covers it, as a player would. */
    public static void tap(Entity entity) {
        for (int i = 0; i < 25; i++) {
            float x = entity.getX() + entity.getWidth() * (0.5f + ((i % 5) - 2) * 0.2f);
            float y = entity.getY() + entity.getHeight() * (0.5f + ((i / 5) - 2) * 0.2f);
            for (Entity hit : world().getEntitiesAt(x, y)) {
                if (!hit.getTouchListeners().isEmpty()) {
                    if (hit == entity) {
                        tap(x, y);
                        return;
                    }
                    break;
                }
            }
        }
        throw new AssertionError("nowhere to tap " + entity);
    }

    /** The current world's entities of a class, in world order. */
    public static <T> List<T> find(Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Entity entity : world().getEntities()) {
            if (type.isInstance(entity)) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** Taps a scene bubble for each number, as a player fills an open quiz. */
    public static void tapBubbles(List<Integer> numbers) {
        for (Integer number : numbers) {
            for (BubbleEntity bubble : find(BubbleEntity.class)) {
                if (bubble.getNumber() == number && bubble.isActive()) {
                    tap(bubble);
                    step(1);
                    break;
                }
            }
        }
    }

    /** Opens a container's quiz and answers it right. */
    public static void solve(QuizContainer<?> container) {
        tap(container);
        step(1);
        tapBubbles(container.getInfo().getQuizSolution());
        step(2);
    }
}
