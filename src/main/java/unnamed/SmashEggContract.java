package unnamed;

/**
 * Adds nothing to BaseEggContract; the presenter's methods are declared there.
 */
public interface SmashEggContract extends BaseEggContract {
}
