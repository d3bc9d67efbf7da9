package grid

/**
 * How a VerticalGrid splits its width into columns.
 */
sealed class GridSpec {
    /** A fixed number of equal columns. */
    data class Fixed(val count: Int) : GridSpec()
}
