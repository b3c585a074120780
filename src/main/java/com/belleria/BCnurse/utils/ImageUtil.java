package com.belleria.BCnurse.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.belleria.BCnurse.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture helpers for the upload screens: camera and gallery intents, reading a picked picture's
 * file path, scaled decoding, and the scaled copies that get uploaded. Files live under the app's
 * own folders: camera photos in the external files dir, scaled copies in the cache dir.
 */
public class ImageUtil {
    private static final String TAG = "ImageUtil";
    /**
     * Sub-folder of the external files dir that the camera writes into.
     */
    private static final String PHOTO_DIR = "photo";
    /**
     * Sub-folder of the cache dir that holds the scaled copies.
     */
    private static final String SCALE_DIR = "scale";
    /**
     * Path handed to the camera by the last takeBigPicture().
     */
    private static String newPhotoPath;

    /**
     * A camera intent that writes a full-size photo to a new file. The camera returns no data;
     * read the photo from getNewPhotoPath() after RESULT_OK.
     */
    public static Intent takeBigPicture() {
        File file = new File(getPhotoDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        newPhotoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera may not be handed a file:// uri; it gets one of the app's FileProvider.
        Context context = MyApplication.applicationContext;
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * The file path used by the last takeBigPicture().
     */
    public static String getNewPhotoPath() {
        return newPhotoPath;
    }

    /**
     * A gallery pick of one image. The result's getData() is the picked image's uri.
     */
    public static Intent choosePicture() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * The file path behind a picked image uri: a file uri, a media content uri, or a document uri
     * from the external storage or media providers. Null when no path can be found.
     */
    public static String getImageAbsolutePath(Context context, Uri imageUri) {
        if (context == null || imageUri == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, imageUri)) {
            return getDocumentPath(context, imageUri);
        }
        if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            return getDataColumn(context, imageUri, null, null);
        }
        if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            return imageUri.getPath();
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getDocumentPath(Context context, Uri imageUri) {
        String docId = DocumentsContract.getDocumentId(imageUri);
        String[] split = docId.split(":");
        if ("com.android.externalstorage.documents".equals(imageUri.getAuthority())) {
            // "primary:DCIM/a.jpg" is relative to the primary external storage.
            if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
            // "image:123" is row 123 of the images table.
            if (split.length > 1) {
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Decodes the picture at path, down-sampled by a power of two while it stays at least
     * width x height. A width or height of 0 or less leaves that side unbounded.
     */
    public static Bitmap getBitmapFromUrl(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while ((width <= 0 || options.outWidth / (sampleSize * 2) >= width)
                && (height <= 0 || options.outHeight / (sampleSize * 2) >= height)
                && (width > 0 || height > 0)) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes bitmap as a JPEG to a new file of its own in the scale folder and returns that
     * file's path. Earlier copies are kept until deleteImage().
     */
    public static String saveScalePhoto(Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            File file = File.createTempFile("scale_", ".jpg", getScaleDir());
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            LogUtil.e(TAG, "saveScalePhoto=" + file.getAbsolutePath());
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new IllegalStateException("保存图片失败", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes every scaled copy and every camera photo this class wrote.
     */
    public static void deleteImage() {
        deleteFiles(getScaleDir());
        deleteFiles(getPhotoDir());
    }

    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    private static File getPhotoDir() {
        Context context = MyApplication.applicationContext;
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) {
            // No external storage mounted.
            base = context.getCacheDir();
        }
        return makeDir(new File(base, PHOTO_DIR));
    }

    private static File getScaleDir() {
        return makeDir(new File(MyApplication.applicationContext.getCacheDir(), SCALE_DIR));
    }

    private static File makeDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
