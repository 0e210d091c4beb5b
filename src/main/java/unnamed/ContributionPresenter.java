package unnamed;

/**
 * Presenter of the ranking screens; each ranking page loads its own list.
 */
public class ContributionPresenter extends BasePresenter<ContributionView> {

    public ContributionPresenter(ContributionView view) {
        super(view);
    }
}
