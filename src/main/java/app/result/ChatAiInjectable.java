package app.result;

/**
 * ChatAiActivityBase casts generatedComponent() to this type; the activity's dependencies come
 * from its view model, so there is nothing to inject.
 */
public interface ChatAiInjectable {
  default void inject() {
  }
}
