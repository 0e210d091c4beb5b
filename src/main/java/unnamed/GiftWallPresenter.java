package unnamed;

/**
 * Presenter of the gift wall screen; the wall arrives with the intent, so there is nothing to
 * load.
 */
public class GiftWallPresenter extends BasePresenter<GiftWallView> {

    public GiftWallPresenter(GiftWallView view) {
        super(view);
    }
}
