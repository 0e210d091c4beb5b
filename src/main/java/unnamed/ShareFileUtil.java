package unnamed;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * Builds paths for files saved under a "yuewan" folder on external storage.
 */
public class ShareFileUtil {


    /**
     * Returns <storage>/yuewan/<MD5 of url>/<fileName> after passing the directory to createOrExistsDir.
     * Returns null when the storage path is empty.
     */
    public static String createFilePath(String url,String fileName) {
        String path = "";
        String name = "";
        path = Environment.getExternalStorageDirectory().getPath();
        name = EncryptUtils.encryptMD5ToString(url);
        if (!TextUtils.isEmpty(path)) {
            path = path + File.separator + "yuewan" + File.separator + name;
            FileUtils.createOrExistsDir(path);
            return path+"/"+fileName;
        }
        return null;
    }

    /**
     * Every entry lands in one "share" folder, and the MD5 of path is the file name. Returns null when
     * the storage path is empty.
     */
    public static String createSharePath(String path) {
        String path1 = "";
        String name = "";
        path1 = Environment.getExternalStorageDirectory().getPath();
        name = EncryptUtils.encryptMD5ToString(path);
        if (!TextUtils.isEmpty(path1)) {
            path1 = path1 + File.separator + "yuewan" + File.separator + "share";
            FileUtils.createOrExistsDir(path1);
            Log.d("createShareath()",name+"=fileName");
            return path1+"/"+name;
        }
        return null;
    }

    public static boolean isFileExists(String path){
        return FileUtils.isFileExists(path);
    }

    public static boolean isShareFileExists(String path){
        return isFileExists(createSharePath(path));
    }

    /**
     * Unlike the other methods, this does not check for an empty storage path.
     */
    public static void createShareDir() {
        String path = "";
        path = Environment.getExternalStorageDirectory().getPath();
        path = path + File.separator + "yuewan" + File.separator + "share/";
        FileUtils.createOrExistsDir(path);
    }


}
