/*
 * Adds nothing beyond what it inherits from BaseContract.
 */
package unnamed;

public interface IDialogContract extends BaseContract {
}
