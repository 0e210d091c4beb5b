package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base presenter bound to one view (an Activity or a Fragment). {@code context} is the view
 * itself for an Activity and the host activity for a Fragment, taken when the presenter is
 * created (BaseFragment creates it in onCreateView, so the fragment is attached by then).
 * {@code page} is the page number that list presenters step; it starts at 1.
 */
public abstract class BasePresenter<V> implements BaseEggContract {
    protected V view;
    protected Context context;
    protected int page = 1;

    public BasePresenter(V view) {
        this.view = view;
        if (view instanceof Context) {
            context = (Context) view;
        } else if (view instanceof Fragment) {
            context = ((Fragment) view).getActivity();
        }
    }

    @Override
    public void start() {
    }
}
