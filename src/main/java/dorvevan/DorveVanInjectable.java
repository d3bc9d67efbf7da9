package dorvevan;

/**
 * DorveVanActivityBase casts generatedComponent() to this type. inject() takes no arguments.
 */
public interface DorveVanInjectable {
  default void inject() {
  }
}
