package unnamed;

/**
 * Base view contract. BaseActivity and BaseFragment inflate {@link #setLayoutRes()} and take
 * their presenter from {@link #initPresenter()}.
 */
public interface BaseContract<P> {
    int setLayoutRes();

    P initPresenter();

    void setPresenter(P presenter);
}
