/*
 * Decides whether an app version is strictly older than a minimum. It compares the dot-separated
 * integer parts left to right, after padding the shorter list with zeros.
 */
package app.domain

/**
 * Compare to see if given version text is older than another version.
 * Versions are separated by period; the shorter one is padded with zeros.
 */
fun isVersionLessThan(version: String, minVersion: String): Boolean {
    return try {
        // Build suffixes are stripped only from version, so a minVersion such as "1.2-debug" fails
        // to parse and yields false.
        val first = version.replace("-debug", "")
            .replace("-staging", "")
            .split(".").filter { it.isNotEmpty() }.map { it.toInt() }
        val second = minVersion.split(".").filter { it.isNotEmpty() }.map { it.toInt() }

        when {
            // If either side has no parts, for example "" or "...", the version counts as not
            // older.
            first.isNotEmpty() && second.isNotEmpty() -> {
                var left = first
                var right = second

                when {
                    left.size < right.size -> {
                        for (i in 0 until right.size - left.size) {
                            // Padding makes "1.2" against "1.2.1" compare [1,2,0] with [1,2,1],
                            // which returns true.
                            left = left.plus(0)
                        }
                    }

                    right.size < left.size -> {
                        for (i in 0 until left.size - right.size) {
                            right = right.plus(0)
                        }
                    }
                }

                if (left == right) {
                    false
                } else {
                    // The first differing part decides, and the non-local return leaves the whole
                    // function with that result.
                    left.forEachIndexed { index, i ->
                        return when {
                            i > right[index] -> false
                            i < right[index] -> true
                            else -> return@forEachIndexed
                        }
                    }
                    false
                }

            }

            else -> false
        }
    } catch (exception: NumberFormatException) {
        // Any non-numeric part, for example "1.a", makes the check report not older.
        false
    }
}
