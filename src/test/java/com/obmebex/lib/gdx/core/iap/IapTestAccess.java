package com.obmebex.lib.gdx.core.iap;

/**
 * Test code only: marks billing items paid, which nothing in the program can do.
 */
public final class IapTestAccess {

    private IapTestAccess() {
    }

    public static void setPaid(String item) {
        IapStore.setPaid(item, true);
    }

    public static void reset() {
        IapStore.reset();
    }
}
