/*
 * Empty interface; its whole contract comes from the inherited BaseContract.
 */
package unnamed;

public interface SpareViewA extends BaseContract {
}
