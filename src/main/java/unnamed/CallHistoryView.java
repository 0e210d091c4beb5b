package unnamed;

/**
 * Adds no members. It carries no BaseEggContract: CallHistoryFragment implements it too, and a
 * fragment has no start().
 */
public interface CallHistoryView {
}
