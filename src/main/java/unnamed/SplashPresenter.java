/*
 * Declares a marker interface extending BaseContract and adds no members.
 */
package unnamed;

public interface SplashPresenter extends BaseContract {

}
