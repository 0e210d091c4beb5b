/*
 * Adds no members; it only extends BaseEggContract for NameAuthPresenterImpl to implement.
 */
package unnamed;

public interface NameAuthPresenter extends BaseEggContract {
}
