// Stand-in for the maker's framework (not the real one): converts screen coordinates to world units.
package engine.gdx.core.geometry;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.jade.JadeWorld;

public final class CoordinateUtils {

    private CoordinateUtils() {
    }

    /**
     * A screen point (of the WIDTH x HEIGHT screen, origin top-left, y down) in world units,
     * measured from the top-left of the camera's view: scaled by the camera's viewport size and
     * zoom, but not shifted by the camera's position. So a drag that moves the camera does not feed
     * back into the points of that same drag (UiMapWorld measures each move from the press, and
     * relies on this). The argument is not changed.
     */
    public static Vector2 screenToWorld(JadeWorld world, Vector2 screen) {
        OrthographicCamera camera = world.getCamera();
        float x = screen.x / JadeWorld.WIDTH * camera.viewportWidth * camera.zoom;
        float y = screen.y / JadeWorld.HEIGHT * camera.viewportHeight * camera.zoom;
        return new Vector2(x, y);
    }
}
