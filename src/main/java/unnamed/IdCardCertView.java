package unnamed;

/**
 * The ID-card photo screen as IdCardCertPresenter drives it.
 */
public interface IdCardCertView {
    /**
     * Closes the screen, returning the uploaded photos' URLs ("front|back|in hand").
     */
    void finishWithResult(String id);

    void showLoading();

    void dismissLoading();
}
