package moduleinstall;

public final class ModuleInstallNoopListener implements yl.i_2.b_2 {
  public final void a(Object state) {
    throw null;
  }
}
