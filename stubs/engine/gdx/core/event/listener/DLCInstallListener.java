// Stand-in for the maker's framework (not the real one): receives DLC install events from the event bus.
package engine.gdx.core.event.listener;

import com.obmebex.gdx.event.object.DLCInstallEvent;

public interface DLCInstallListener {

    void onEvent(DLCInstallEvent event);
}
