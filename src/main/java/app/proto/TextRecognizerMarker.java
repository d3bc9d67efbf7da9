/*
 * Marker interface extending BaseMarker, adding no members.
 */
package app.proto;

public interface TextRecognizerMarker extends BaseMarker {
}
