// Stand-in for the maker's framework (not the real one): delivers DLC events to the registered listeners.
package engine.gdx.core.event;

import java.util.ArrayList;
import java.util.List;

import com.obmebex.gdx.event.object.DLCDownloadEvent;
import com.obmebex.gdx.event.object.DLCInstallEvent;

import engine.gdx.core.event.listener.DLCDownloadListener;
import engine.gdx.core.event.listener.DLCInstallListener;

/**
 * post() calls, on the posting thread and in registration order, every registered listener of the
 * event's kind: DLCDownloadEvent goes to DLCDownloadListener, DLCInstallEvent to DLCInstallListener.
 */
public class EventBus {

    private final List<Object> listeners = new ArrayList<Object>();

    /** Registering the same listener twice has no extra effect. */
    public synchronized void register(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(Object listener) {
        listeners.remove(listener);
    }

    public void post(Object event) {
        List<Object> targets;
        synchronized (this) {
            // A copy, so a listener may register or unregister while the event is delivered.
            targets = new ArrayList<Object>(listeners);
        }
        for (Object listener : targets) {
            if (event instanceof DLCDownloadEvent && listener instanceof DLCDownloadListener) {
                ((DLCDownloadListener) listener).onEvent((DLCDownloadEvent) event);
            } else if (event instanceof DLCInstallEvent && listener instanceof DLCInstallListener) {
                ((DLCInstallListener) listener).onEvent((DLCInstallEvent) event);
            }
        }
    }
}
