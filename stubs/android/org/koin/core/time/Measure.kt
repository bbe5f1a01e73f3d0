// Stand-in for Koin 3.1.6's own org.koin.core.time.MeasureKt, which was compiled when kotlin.time.TimeMark was
// a class: against the Kotlin 2.2 standard library (an interface now) it fails with IncompatibleClassChangeError
// whenever Koin times its work (module loading at the INFO log level). Same functions, same result: the time
// the code took, in milliseconds; it comes before the library's class on the class path.
package org.koin.core.time

fun measureDuration(code: () -> Unit): Double {
    val start = System.nanoTime()
    code()
    return (System.nanoTime() - start) / 1_000_000.0
}

fun <T> measureDurationForResult(code: () -> T): Pair<T, Double> {
    val start = System.nanoTime()
    val result = code()
    return Pair(result, (System.nanoTime() - start) / 1_000_000.0)
}
