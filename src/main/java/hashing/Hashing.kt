package hashing

/**
 * Folds the steps into seed as Epoxy's generated hashCode does: steps at even places multiply,
 * those at odd places add. Example: combineHash(h, 31, 0, 31) is (h * 31 + 0) * 31.
 */
fun combineHash(seed: Int, vararg steps: Int): Int {
    var hash = seed
    steps.forEachIndexed { i, step -> hash = if (i % 2 == 0) hash * step else hash + step }
    return hash
}
