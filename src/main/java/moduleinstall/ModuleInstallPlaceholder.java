/*
 * Empty concrete subclass that makes ModuleInstallBaseStub instantiable.
 */
package moduleinstall;

public final class ModuleInstallPlaceholder extends ModuleInstallBaseStub {
}
