package moduleinstall;

public abstract class ModuleInstallBaseStub extends lm.b_2 {
  protected ModuleInstallBaseStub() {
    // Passes null to the superclass, where ModuleInstallCallbacksStub passes an interface name.
    super(null);
  }
}
