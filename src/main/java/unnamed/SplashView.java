/*
 * Declares a marker interface extending BaseEggContract and adds no members.
 */
package unnamed;

public interface SplashView extends BaseEggContract {

}
