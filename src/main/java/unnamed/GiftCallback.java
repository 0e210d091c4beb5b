package unnamed;

/**
 * Told when a gift has been sent; coin is the sender's coin balance the server reports after it.
 */
public interface GiftCallback {
    void onSuccess(String coin);
}
