// Stand-in for the maker's framework (not the real one): billing that answers unpaid and never completes a purchase.
package com.obmebex.lib.gdx.core.iap;

import java.util.HashSet;
import java.util.Set;

import com.badlogic.gdx.Gdx;

/**
 * The billing and DLC state behind {@link IapManager}. Every item is unpaid: no purchase is ever
 * made, and nothing in the program, no start option, setting or file can mark an item paid. Only
 * test code can, through the package-private {@link #setPaid(String, boolean)} (so a test class in
 * package com.obmebex.lib.gdx.core.iap). An item becomes installed when a paid item is downloaded.
 * The state is held in memory for the whole JVM, shared by every store.
 */
public class IapStore {

    private static final Set<String> paidItems = new HashSet<String>();
    private static final Set<String> installedItems = new HashSet<String>();

    private final String app;

    IapStore(String app) {
        this.app = app;
    }

    /** Test-only: marks an item paid (true) or unpaid (false). */
    static synchronized void setPaid(String item, boolean paid) {
        if (paid) {
            paidItems.add(item);
        } else {
            paidItems.remove(item);
        }
    }

    /** Test-only: forgets all paid and installed items. */
    static synchronized void reset() {
        paidItems.clear();
        installedItems.clear();
    }

    String getApp() {
        return app;
    }

    static synchronized boolean isPaid(String item) {
        return paidItems.contains(item);
    }

    static synchronized boolean isInstalled(String item) {
        return installedItems.contains(item);
    }

    static synchronized void markInstalled(String item) {
        installedItems.add(item);
    }

    static void log(String message) {
        if (Gdx.app != null) {
            Gdx.app.log("Iap", message);
        } else {
            System.out.println("Iap: " + message);
        }
    }
}
