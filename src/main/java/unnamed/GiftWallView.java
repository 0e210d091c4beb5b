package unnamed;

/**
 * The gift wall screen. It shows the wall handed to it in its intent, so GiftWallPresenter asks
 * nothing of it.
 */
public interface GiftWallView {
}
