// Stand-in for the maker's framework (not the real one): one purchasable DLC item and what a tap on it does.
package com.obmebex.lib.gdx.core.iap;

/**
 * request(): an unpaid item is refused (logged, nothing else); a paid, installed item calls
 * onReady(module, item); a paid item not yet installed calls download().
 */
public abstract class IapUnit {

    private final String app;
    private final String bundle;
    private final String item;
    private final IapManager manager;

    public IapUnit(String app, String bundle, String item, IapManager manager) {
        this.app = app;
        this.bundle = bundle;
        this.item = item;
        this.manager = manager;
    }

    /** The DLC module the item belongs to: the bundle name. */
    public String getModuleName() {
        return bundle;
    }

    public String getItemName() {
        return item;
    }

    public boolean isPaid() {
        return manager.isPaid(item);
    }

    /** Paid and installed. */
    public boolean isAvailable() {
        return manager.isPaid(item) && manager.isInstalled(item);
    }

    public void request() {
        if (!isPaid()) {
            IapStore.log("purchase of " + app + "/" + bundle + "/" + item + " refused: billing is not available");
            return;
        }
        if (isAvailable()) {
            onReady(getModuleName(), getItemName());
        } else {
            download();
        }
    }

    /** Called by request() when the item is paid and installed; feature is the module, level the item. */
    public abstract void onReady(String feature, String level);

    /** Starts the item's download through the manager. */
    public void download() {
        manager.download(getModuleName(), new String[] {getItemName()});
    }
}
