package app.di.dsl

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy

/**
 * A simple provider that always provides a fixed integer.
 */
class FixedIntProvider : DefaultLoadErrorHandlingPolicy() {

    /**
     * The index is ignored; every position yields 15.
     */
    override fun getMinimumLoadableRetryCount(index: Int): Int {
        val fixedValue = 15
        return fixedValue
    }

}
