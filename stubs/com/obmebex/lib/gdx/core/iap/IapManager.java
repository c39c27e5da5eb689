// Stand-in for the maker's framework (not the real one): paid state and DLC downloads of an app's items.
package com.obmebex.lib.gdx.core.iap;

import com.obmebex.gdx.event.object.DLCDownloadEvent;
import com.obmebex.gdx.event.object.DLCInstallEvent;

import engine.gdx.core.app.AppContext;

public class IapManager {

    private final IapStore store;

    public IapManager(IapStore store) {
        this.store = store;
    }

    /**
     * Downloads and installs the items of a module. For each paid item it posts a DLCDownloadEvent,
     * records the item as installed, then posts a DLCInstallEvent (all on this thread, through
     * AppContext.eventBus). An unpaid item is refused: logged, no event.
     */
    public void download(String module, String[] items) {
        for (String item : items) {
            if (!IapStore.isPaid(item)) {
                IapStore.log("download of " + module + "/" + item + " refused: not paid");
                continue;
            }
            IapStore.log("downloading " + module + "/" + item + " for " + store.getApp());
            AppContext.eventBus.post(new DLCDownloadEvent(item));
            IapStore.markInstalled(item);
            AppContext.eventBus.post(new DLCInstallEvent(item));
        }
    }

    boolean isPaid(String item) {
        return IapStore.isPaid(item);
    }

    boolean isInstalled(String item) {
        return IapStore.isInstalled(item);
    }
}
