/*
 * Holds one shared Comparator for Feature objects and nothing else, since the private constructor
 * blocks instances.
 */
package moduleinstall;

import com.google.android.gms.common.Feature;

import java.util.Comparator;

/** Orders features by name, then by version. */
public final class FeatureOrder {
  /**
   * Example: ("a", 2) against ("a", 1) has equal names, so Long.compare returns a positive value
   * and ("a", 1) sorts first.
   */
  public static final Comparator<Feature> COMPARATOR = (first, second) ->
      !first.getName().equals(second.getName())
          ? first.getName().compareTo(second.getName())
          : Long.compare(first.getVersion(), second.getVersion());

  private FeatureOrder() {
  }
}
