// Stand-in for the maker's framework (not the real one): a world that takes raw touches (e.g. to scroll).
package engine.gdx.core.touch;

public interface TouchHandler {

    /** event is 1 (down), 2 (move) or 3 (up); x, y are screen coordinates, origin top-left. */
    void onTouch(int event, float x, float y);

    /** True when dragging scrolls the view. */
    boolean isScrollable();

    /** True when the handler takes touches anywhere on the screen. */
    boolean isFullScreen();
}
