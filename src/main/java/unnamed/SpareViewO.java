/*
 * Empty interface; its whole contract comes from the inherited BaseEggContract.
 */
package unnamed;

public interface SpareViewO extends BaseEggContract {
}
