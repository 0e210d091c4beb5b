/*
 * Interface with no members of its own, extending BaseEggContract; ActivityPresenter implements
 * it.
 */
package unnamed;

public interface PresenterContract extends BaseEggContract {
}
