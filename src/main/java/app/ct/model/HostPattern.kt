/*
 * Checks hostnames against a pattern, either an exact host or one beginning with "*." that stands
 * for exactly one leading label. The host part is parsed once at construction through OkHttp's URL
 * parser, so matches, equals and hashCode all work on that canonical form rather than the raw
 * text.
 */
package app.ct.model

import okhttp3.HttpUrl.Companion.toHttpUrl
import java.util.Objects

class HostPattern(private val pattern: String) {
    private val wildcard = pattern.startsWith("*.")

    private val host = if (wildcard) {
        ("http://" + pattern.substring(2)).toHttpUrl().host
    } else {
        ("http://$pattern").toHttpUrl().host
    }

    private val matchAll = pattern == "*.*"

    fun matches(hostname: String): Boolean {
        if (wildcard) {
            // Example: "a.b.com" against "*.b.com" gives i = 1 and a 5-character remainder
            // "b.com", so it matches, while "*.com" fails because the remainder is "b.com", not
            // "com".
            val i = hostname.indexOf('.')
            if (matchAll) {
                // "*.*" accepts any hostname
                return true
            } else {
                // the part after the first dot must equal the host
                return (hostname.length - i - 1) == host.length &&
                        hostname.regionMatches(i + 1, host, 0, host.length)
            }
        } else {
            return hostname == host
        }
    }

    override fun toString() = "Host(pattern=$pattern)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HostPattern) return false

        return host == other.host && wildcard == other.wildcard
    }

    override fun hashCode(): Int {
        return Objects.hash(host, wildcard)
    }
}
