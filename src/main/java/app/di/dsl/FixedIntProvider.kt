package app.di.dsl

import r.g.a.c.g2.s_2

/**
 * A simple provider that always provides a fixed integer.
 */
class FixedIntProvider : s_2() {

    /**
     * The index is ignored; every position yields 15.
     */
    override fun d(index: Int): Int {
        val fixedValue = 15
        return fixedValue
    }

}
