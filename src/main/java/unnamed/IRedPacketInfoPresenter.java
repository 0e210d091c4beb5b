package unnamed;

/**
 * Presenter contract of the red packet details screen; adds nothing beyond BaseEggContract.
 */
public interface IRedPacketInfoPresenter extends BaseEggContract {
}
