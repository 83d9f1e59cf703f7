/*
 * Builds paths for new photos under the app's external files directory, writes camera JPEG bytes
 * as an upright image (mirrored for the front camera), and deletes single files or whole folder
 * trees. The rotation angle comes from fixed defaults unless ConfigureContants.camerangleAInfo is
 * set, in which case its per-camera angles are used.
 */
package com.miretor.gomeet.baseCamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.miretor.gomeet.global.ConfigureContants;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 拍照文件的保存和删除
 */
public class FileUtils {

    /**
     * 新的拍照文件路径
     */
    public static String getUploadPhotoFile(Context context) {
        // Photos go in a "photo" subfolder; mkdirs() does nothing when it already exists, so
        // repeated calls need no check.
        File dir = new File(context.getExternalFilesDir(null), "photo");
        dir.mkdirs();
        // The name is the current time in milliseconds plus ".jpg", so two calls in the same
        // millisecond return the same path.
        return new File(dir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * 把相机返回的JPEG数据旋转成竖直方向后保存
     *
     * @param isFrontFacing 前置摄像头拍的照片需要镜像
     * @return 是否保存成功
     */
    public static boolean savePhoto(String path, byte[] data, boolean isFrontFacing) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // decodeByteArray returns null for bytes it cannot decode; failure is then reported before
        // anything is written to path.
        if (bitmap == null) {
            return false;
        }
        // These defaults apply only while camerangleAInfo is null.
        int angle = isFrontFacing ? 270 : 90;
        if (ConfigureContants.camerangleAInfo != null) {
            angle = isFrontFacing ? ConfigureContants.camerangleAInfo.frontPhotoAngle : ConfigureContants.camerangleAInfo.backPhotoAngel;
        }
        Matrix matrix = new Matrix();
        // Rotation is applied first and the horizontal flip second, so a front-camera image is
        // mirrored left to right within the already rotated frame.
        matrix.postRotate(angle);
        if (isFrontFacing) {
            matrix.postScale(-1, 1);
        }
        // createBitmap applies the matrix and sizes the result to the transformed bounds, so a 90
        // or 270 degree turn swaps width and height, e.g. 4000x3000 becomes 3000x4000; true asks
        // for filtered resampling.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        try {
            FileOutputStream out = new FileOutputStream(path);
            rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            // True is returned only after compress and close finish without an exception; any
            // exception gives false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除文件，或删除文件夹及其中的文件
     */
    public static void delteFiles(File file) {
        // Recurses depth-first so children are removed before their folder, because File.delete()
        // fails on a non-empty directory.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles() returns null when the directory cannot be listed; the loop is then
            // skipped and only the folder itself is tried.
            if (files != null) {
                for (File child : files) {
                    delteFiles(child);
                }
            }
        }
        // The boolean from delete() is ignored, so a file that cannot be removed stays in place
        // with no error.
        file.delete();
    }
}
