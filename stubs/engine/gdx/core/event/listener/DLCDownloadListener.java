// Stand-in for the maker's framework (not the real one): receives DLC download events from the event bus.
package engine.gdx.core.event.listener;

import com.obmebex.gdx.event.object.DLCDownloadEvent;

public interface DLCDownloadListener {

    void onEvent(DLCDownloadEvent event);
}
