package unnamed;

/**
 * Adds no members. It carries no BaseEggContract: ContactChildFragment implements it too, and a
 * fragment has no start().
 */
public interface ContactChildView {
}
