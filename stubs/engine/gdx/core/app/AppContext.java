// Stand-in for the maker's framework (not the real one): the app-wide services (billing factory, event bus).
package engine.gdx.core.app;

import com.obmebex.lib.gdx.core.iap.IapFactory;

import engine.gdx.core.event.EventBus;

public final class AppContext {

    /** Opens the billing stand-in for an app: {@code new IapManager(iapFactory.create("matown"))}. */
    public static final IapFactory iapFactory = new IapFactory();

    /** Delivers DLC events to the registered listeners. */
    public static final EventBus eventBus = new EventBus();

    private AppContext() {
    }
}
