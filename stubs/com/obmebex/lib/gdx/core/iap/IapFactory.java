// Stand-in for the maker's framework (not the real one): opens the billing stand-in for an app.
package com.obmebex.lib.gdx.core.iap;

public class IapFactory {

    /** The billing service of the app, to be given to {@link IapManager}'s constructor. */
    public IapStore create(String app) {
        return new IapStore(app);
    }
}
