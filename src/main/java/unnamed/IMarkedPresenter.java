/*
 * Carries the @dfg annotation and adds no members to BaseEggContract.
 */
package unnamed;

@dfg
public interface IMarkedPresenter extends BaseEggContract {
}
