/*
 * Gives subclasses a no-argument constructor that passes null to the zab superclass constructor.
 */
package moduleinstall;

public abstract class ModuleInstallBaseStub extends com.google.android.gms.internal.base.zab {
  protected ModuleInstallBaseStub() {
    super(null);
  }
}
