/*
 * Deprecated marker interface that declares no members at all.
 */
package com.fennevio.androidsdk.goid.internal;

@Deprecated
public interface DeprecatedMarker {
}
