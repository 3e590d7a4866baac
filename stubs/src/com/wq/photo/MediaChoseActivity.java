// Stand-in for the wq.photo MediaChose picker screen: lists the image files on the device and returns the tapped one, cropped with uCrop when asked.
package com.wq.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaChoseActivity extends Activity {
    public static final String EXTRA_CROP = "crop";
    public static final String EXTRA_SQUARE = "square";
    public static final String EXTRA_OPTIONS = "options";
    private final List<File> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择图片");
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(getExternalFilesDir(null));
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        // A plain list with one image per row stands in for the real picker's grid, and there is
        // no camera entry.
        ListView list = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setGravity(Gravity.CENTER);
        FrameLayout root = new FrameLayout(this);
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        list.setAdapter(new ImageListAdapter());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = images.get(position);
                if (!getIntent().getBooleanExtra(EXTRA_CROP, false)) {
                    finishWith(file.getAbsolutePath());
                    return;
                }
                File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
                UCrop crop = UCrop.of(Uri.fromFile(file), Uri.fromFile(out));
                if (getIntent().getBooleanExtra(EXTRA_SQUARE, false)) {
                    crop.withAspectRatio(1, 1);
                }
                Intent intent = crop.getIntent(MediaChoseActivity.this);
                Bundle options = getIntent().getBundleExtra(EXTRA_OPTIONS);
                if (options != null) {
                    intent.putExtras(options);
                }
                startActivityForResult(intent, UCrop.REQUEST_CROP);
            }
        });
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            finishWith(UCrop.getOutput(data).getPath());
        }
    }

    private void finishWith(String path) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
        finish();
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                collect(f);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp")) {
                images.add(f);
            }
        }
    }

    private class ImageListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int side = (int) (72 * getResources().getDisplayMetrics().density);
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(MediaChoseActivity.this);
                row.setGravity(Gravity.CENTER_VERTICAL);
                ImageView thumb = new ImageView(MediaChoseActivity.this);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(thumb, new LinearLayout.LayoutParams(side, side));
                TextView name = new TextView(MediaChoseActivity.this);
                name.setPadding(side / 4, 0, 0, 0);
                row.addView(name);
            }
            File file = images.get(position);
            ((ImageView) row.getChildAt(0)).setImageBitmap(thumbnail(file, side));
            ((TextView) row.getChildAt(1)).setText(file.getName());
            return row;
        }
    }

    private static Bitmap thumbnail(File file, int side) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= side && opts.outHeight / (sample * 2) >= side) sample *= 2;
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
    }
}
