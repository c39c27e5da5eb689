// Stand-in for the maker's framework (not the real one): draws a set of entities, as the screen shows them, into a frame buffer and reads it back as a Pixmap.
package core.base.app.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeWorld;

public final class ScreenshotUtils {

    private ScreenshotUtils() {
    }

    /**
     * A picture of the screen: the set's members are drawn with the batch into an off-screen
     * buffer the size of the screen (transparent where nothing is drawn), through the current
     * world's camera, so members off the screen are left out. flip true gives the usual image
     * order (first row = top of the screen), false the raw OpenGL order (first row = bottom). The
     * caller owns (and disposes) the Pixmap. The batch's matrices, and its drawing state, are as
     * before when this returns.
     */
    public static Pixmap capture(EntitySet set, Batch batch, boolean flip) {
        int width = JadeWorld.WIDTH;
        int height = JadeWorld.HEIGHT;
        OrthographicCamera camera = GameManager.getInstance().getCurrentGame().getWorld().getCamera();
        camera.update();

        boolean wasDrawing = batch.isDrawing();
        if (wasDrawing) {
            batch.end();
        }
        Matrix4 oldProjection = batch.getProjectionMatrix().cpy();
        Matrix4 oldTransform = batch.getTransformMatrix().cpy();
        FrameBuffer buffer = new FrameBuffer(Pixmap.Format.RGBA8888, width, height, false);
        byte[] pixels;
        try {
            buffer.begin();
            Gdx.gl.glClearColor(0, 0, 0, 0);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            batch.setProjectionMatrix(camera.combined);
            batch.setTransformMatrix(new Matrix4());
            batch.begin();
            set.draw(batch);
            batch.end();
            pixels = ScreenUtils.getFrameBufferPixels(0, 0, width, height, flip);
        } finally {
            buffer.end();
            buffer.dispose();
            batch.setProjectionMatrix(oldProjection);
            batch.setTransformMatrix(oldTransform);
            if (wasDrawing) {
                batch.begin();
            }
        }
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
        return pixmap;
    }
}
