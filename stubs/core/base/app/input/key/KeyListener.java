// Stand-in for the maker's framework (not the real one): receives key events (libGDX key codes) from the world.
package core.base.app.input.key;

public interface KeyListener {

    /** Returns true when the key was handled. */
    boolean keyDown(int keycode);

    boolean keyUp(int keycode);

    boolean keyTyped(char character);
}
