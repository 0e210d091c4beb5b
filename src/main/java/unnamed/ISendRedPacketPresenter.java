package unnamed;

/**
 * Presenter contract of the send red packet screen; adds nothing beyond BaseEggContract.
 */
public interface ISendRedPacketPresenter extends BaseEggContract {
}
