/*
 * Declares no members of its own; it only extends BaseEggContract.
 */
package unnamed;

public interface ILoginPresenter extends BaseEggContract {
}
