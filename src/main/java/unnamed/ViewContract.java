/*
 * Interface with no members of its own, passing its type parameter P straight to BaseContract.
 */
package unnamed;

public interface ViewContract<P> extends BaseContract<P> {
}
