/*
 * Adds no members; it only extends BaseContract under its own name.
 */
package unnamed;

public interface PayView extends BaseContract {
}
