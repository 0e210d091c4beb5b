package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * Base for the app's DialogFragments (BeautySettingDialog, SmashRecordDialog); they build their
 * own views and window settings on top of androidx DialogFragment.
 */
public abstract class BaseDialogFragment extends DialogFragment {
}
