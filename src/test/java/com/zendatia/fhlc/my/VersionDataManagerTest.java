/*
 * Checks that GetVersionByFullUrl reads the number after "?v=" from a URL and gives 99980 when
 * that part is missing or the URL is null.
 */
package com.zendatia.fhlc.my;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The version comes from the URL's "?v=", else the default. */
public class VersionDataManagerTest {

    @Test
    public void versionIsReadFromUrlOrDefaults() {
        VersionDataManager manager = VersionDataManager.instance();
        assertEquals(123, manager.GetVersionByFullUrl("https://game.example/index.html?v=123"));
        assertEquals(99980, manager.GetVersionByFullUrl("https://game.example/index.html"));
        assertEquals(99980, manager.GetVersionByFullUrl(null));
    }
}
