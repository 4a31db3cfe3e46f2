/*
 * Pins Utility.isNull: for strings, null, empty and the word null in any letter case count as
 * null, but a single space does not; for objects, only a real null does.
 */
package com.first.track.job_resumebuilder.constants;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilityTest {
    @Test
    public void isNullCountsNullEmptyAndTheWordNull() {
        assertTrue(Utility.isNull((String) null));
        assertTrue(Utility.isNull(""));
        assertTrue(Utility.isNull("NuLl"));
        assertFalse(Utility.isNull(" "));
        assertTrue(Utility.isNull((Object) null));
        assertFalse(Utility.isNull((Object) "null"));
    }
}
