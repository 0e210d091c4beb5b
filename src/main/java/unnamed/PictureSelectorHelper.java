package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Opens PictureSelector's gallery for photos or videos, its thumbnails drawn with Glide.
 */
public class PictureSelectorHelper {

    private PictureSelectorHelper() {
    }

    /**
     * Lets the user pick up to {@code maxNum} items of {@code mimeType} (PictureMimeType.ofImage()
     * or ofVideo()); the result comes to the activity's onActivityResult under {@code requestCode}
     * (read it with PictureSelector.obtainMultipleResult). With {@code compress} the picked images
     * also get a compressed copy (LocalMedia.getCompressPath).
     */
    public static void selectPicture(Activity activity, int mimeType, int maxNum, boolean compress, int requestCode) {
        model(activity, mimeType, maxNum).isCompress(compress).forResult(requestCode);
    }

    /** As above without compression; the result goes to {@code listener}. */
    public static void selectPicture(Activity activity, int mimeType, int maxNum,
                                     OnResultCallbackListener<LocalMedia> listener) {
        model(activity, mimeType, maxNum).forResult(listener);
    }

    private static PictureSelectionModel model(Activity activity, int mimeType, int maxNum) {
        int max = Math.max(1, maxNum);
        return PictureSelector.create(activity)
                .openGallery(mimeType)
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(max == 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .maxSelectNum(max);
    }

    private static final class GlideEngine implements ImageEngine {
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
