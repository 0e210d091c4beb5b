/*
 * Implemented by ContactPresenter; adds no members beyond BaseEggContract.
 */
package unnamed;

public interface ContactView extends BaseEggContract {
}
