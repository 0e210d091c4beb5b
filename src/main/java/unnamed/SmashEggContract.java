package unnamed;

/**
 * The smash-egg presenter's members (start() comes from BaseEggContract).
 */
public interface SmashEggContract extends BaseEggContract {
    void smash(int count);

    void purchaseHammer(int count, String roomId);

    void onEggResult(int count);

    void loadEggHome();
}
