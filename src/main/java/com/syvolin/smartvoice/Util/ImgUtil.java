package com.syvolin.smartvoice.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.syvolin.smartvoice.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ImgUtil {
    // An automation's icon: the stored image, or the app icon when there is none.
    public static void setAutoIcon(ImageView view, String imgString) {
        if (TextUtils.isEmpty(imgString)) view.setImageResource(R.drawable.icon_small);
        else view.setImageBitmap(stringToBitMap(imgString));
    }

    // PNG as Base64 text.
    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    // null when the text holds no image.
    public static Bitmap stringToBitMap(String imgString) {
        try {
            byte[] b = Base64.decode(imgString, Base64.NO_WRAP);
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } catch (Exception e) {
            return null;
        }
    }

    // Saves name.jpg in the app's file folder; its path, or "" on failure.
    public static String saveBitmpToAPPFileJPG(Bitmap bitmap, String name) {
        File file = new File(FileUtils.appDir(), name + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Scaled to the given width, keeping the aspect ratio.
    public static Bitmap zoomImgWidth(Bitmap bitmap, int width) {
        int height = Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    // The view as it is drawn now.
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
