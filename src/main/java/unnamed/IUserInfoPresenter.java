/*
 * An empty interface whose whole contract comes from BaseEggContract.
 */
package unnamed;

public interface IUserInfoPresenter extends BaseEggContract {
}
