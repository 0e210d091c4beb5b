package unnamed;

/**
 * Adds no members; the contact child contract is BaseEggContract alone.
 */
public interface ContactChildView extends BaseEggContract {
}
