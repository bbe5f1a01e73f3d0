/*
 * Tests VersionComparator.isVersionLessThan through the older helper, covering numeric comparison
 * part by part, zero padding of shorter versions and suffix handling.
 */
package app.domain

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The force-update rule of the launch gate: is the app's version below the config's?
 */
class VersionComparatorTest {

    private fun older(version: String, minVersion: String) = VersionComparator.isVersionLessThan(version, minVersion)

    @Test
    fun `parts compare as numbers, the first differing one deciding`() {
        assertEquals(true, older("1.5.0", "9.0.0"))
        // 10 beats 9 as a number, though "1.10" sorts below "1.9" as text.
        assertEquals(false, older("1.10.0", "1.9.0"))
        assertEquals(true, older("1.9.9", "1.10.0"))
        assertEquals(false, older("2.0.0", "1.99.99"))
    }

    @Test
    fun `a shorter version is padded with zeros and an equal one is not older`() {
        assertEquals(true, older("1.2", "1.2.1"))
        assertEquals(false, older("1.2.0", "1.2"))
        assertEquals(false, older("1.5.0", "1.5.0"))
    }

    @Test
    fun `build suffixes are ignored and an unreadable version never forces an update`() {
        assertEquals(false, older("1.5.0-debug", "1.5.0"))
        // With "-staging" dropped, 1.4.0 is below 1.5.0.
        assertEquals(true, older("1.4.0-staging", "1.5.0"))
        // 1.5 is below 9.0.0, yet the answer is false because "5b" cannot be read.
        assertEquals(false, older("1.5b", "9.0.0"))
    }
}
