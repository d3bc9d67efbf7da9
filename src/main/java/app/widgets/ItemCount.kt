/*
 * A sealed count whose limit, for Fixed, equals its count.
 */
package app.widgets

sealed class ItemCount {
    abstract val limit: Int
    data class Fixed(val count: Int) : ItemCount() {
        override val limit: Int = count
    }
}
