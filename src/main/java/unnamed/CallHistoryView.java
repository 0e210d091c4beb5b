package unnamed;

/**
 * Adds no members; the call history contract is BaseEggContract alone.
 */
public interface CallHistoryView extends BaseEggContract {
}
