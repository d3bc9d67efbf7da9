/*
 * Declares a no-argument inject() hook with no default body, so every implementer must supply one.
 */
package history;

public interface HistoryInjectable {
  void inject();
}
