// Stand-in for the maker's photo-picker library (not served by any registry): the system camera and image picker.
// Results are copied into the app's cache so callers get file paths. The camera returns its preview-size image.
package com.youyi.yychosesdk.SDK;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yyviewsdklibrary.YYHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class YYChoseSDK {
    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean isOriginal);

        void onCancel();
    }

    private static final YYChoseSDK INSTANCE = new YYChoseSDK();
    private Context mContext;

    public static YYChoseSDK getInstance(Context c) {
        INSTANCE.mContext = c;
        return INSTANCE;
    }

    public void camera(OnSelectListener l) {
        pick(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1, l);
    }

    public void chosePic(boolean canCrop, int max, OnSelectListener l) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (max > 1) i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        pick(i, max, l);
    }

    private void pick(Intent intent, final int max, final OnSelectListener l) {
        final Context app = mContext.getApplicationContext();
        YYHelper.start(mContext, intent, null, (res, data) -> {
            ArrayList<Photo> photos = new ArrayList<>();
            if (res == Activity.RESULT_OK && data != null) {
                ArrayList<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
                else if (data.getData() != null) uris.add(data.getData());
                Object thumb = data.getExtras() == null ? null : data.getExtras().get("data");
                try {
                    if (uris.isEmpty() && thumb instanceof Bitmap) {
                        File f = file(app);
                        try (OutputStream out = new FileOutputStream(f)) {
                            ((Bitmap) thumb).compress(Bitmap.CompressFormat.JPEG, 95, out);
                        }
                        photos.add(new Photo(f.getPath()));
                    }
                    for (Uri u : uris) {
                        if (photos.size() >= Math.max(max, 1)) break;
                        File f = file(app);
                        try (InputStream in = app.getContentResolver().openInputStream(u); OutputStream out = new FileOutputStream(f)) {
                            byte[] buf = new byte[8192];
                            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                        }
                        photos.add(new Photo(f.getPath()));
                    }
                } catch (Exception e) {
                    android.util.Log.w("YYChoseSDK", "copy failed: " + e);
                }
            }
            if (photos.isEmpty()) l.onCancel();
            else l.onResult(photos, true);
        });
    }

    private static File file(Context c) {
        return new File(c.getCacheDir(), "yy_pick_" + System.nanoTime() + ".jpg");
    }
}
