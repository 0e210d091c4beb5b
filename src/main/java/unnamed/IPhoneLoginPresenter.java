/*
 * Adds nothing beyond what it inherits from BaseEggContract.
 */
package unnamed;

public interface IPhoneLoginPresenter extends BaseEggContract {
}
