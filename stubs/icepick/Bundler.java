// Stand-in for Icepick: value type of the custom-bundler map handed to Injector.Helper; no
// injector in this app registers a bundler, so it has no members.
package icepick;

public interface Bundler<T> {
}
