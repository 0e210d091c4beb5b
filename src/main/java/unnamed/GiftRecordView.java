/*
 * Implemented by GiftRecordPresenter; declares no members of its own beyond BaseEggContract.
 */
package unnamed;

public interface GiftRecordView extends BaseEggContract {

}
