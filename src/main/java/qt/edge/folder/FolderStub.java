/*
 * An empty final class with no fields or methods.
 */
package qt.edge.folder;

public final class FolderStub {
}
