/*
 * Marker interface for the smash-egg screen that adds nothing to BaseContract.
 */
package unnamed;

public interface SmashEggViewContract extends BaseContract {
}
