package unnamed;

/**
 * A contribution/affinity ranking screen or page. Its lists load themselves, so
 * ContributionPresenter asks nothing more of it.
 */
public interface ContributionView extends BaseContract<ContributionPresenter> {
}
