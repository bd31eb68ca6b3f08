package hashing

/** Folds steps into seed as Epoxy's generated hashCode: even places multiply, odd ones add. */
fun combineHash(seed: Int, vararg steps: Int): Int {
    var hash = seed
    steps.forEachIndexed { i, step -> hash = if (i % 2 == 0) hash * step else hash + step }
    return hash
}
