package com.obmebex.lms.matown.bundle;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class MatownBundleInfoTest {

    @Test
    void answersItsHost() {
        MatownBundleInfo info = new MatownBundleInfo();
        assertArrayEquals(new String[]{"bundle"}, info.getBundles());
        assertEquals("matown", info.getAppName());
        assertEquals("1.0", info.getVersionLabel());
        assertEquals("1.4.8.11", info.getBundleVersion("bundle"));
        assertNull(info.getBundleVersion("other"));
        assertTrue(info.isVersionAllowed("any", "1"));
        // The bundle's own version is expected to be reported as not allowed, while the unrelated
        // name and version above are allowed.
        assertFalse(info.isVersionAllowed("bundle", "1.4.8.11"));
        assertEquals(0, info.getDependencies("bundle").length);
        assertFalse(info.isAnalyticsEnabled("bundle"));
        assertFalse(info.isStatsEnabled("bundle"));
        assertEquals("house_1", info.resolveName("house_1"));
    }
}
