/*
 * An empty interface whose whole contract comes from BaseContract.
 */
package unnamed;

public interface IMinePresenter extends BaseContract {
}
