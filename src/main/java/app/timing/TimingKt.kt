package app.timing

/**
 * Runs a block and returns elapsed time in nanoseconds.
 * @param block The block of code to execute and measure.
 * @return Elapsed time in nanoseconds.
 */
fun measureNanos(block: () -> Unit): Long {
    // nanoTime is monotonic, so wall-clock changes cannot skew this difference.
    val start = System.nanoTime()
    block()
    val end = System.nanoTime()
    return end - start
}

/**
 * Runs a block and returns elapsed time in milliseconds.
 * @param block The block of code to execute and measure.
 * @return Elapsed time in milliseconds.
 */
fun measureMillis(block: () -> Unit): Long {
    // Wall-clock time can jump, so this difference may come out negative or inflated.
    val start = System.currentTimeMillis()
    block()
    val end = System.currentTimeMillis()
    return end - start
}
