/*
 * Shows a single image full screen, chosen from intent extras: either a serialized list of
 * PicImageInfo with an index, or a plain URL. onCreate reads the extras and stretches the window,
 * and onResume loads the image through Glide each time the activity comes back to the foreground.
 * When the bitmap arrives, the spinner is hidden and the image is shown with zoom support from
 * PhotoViewAttacher. A tap on the image closes the activity.
 */
package com.lanralor.coach.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanralor.coach.R;
import com.lanralor.coach.custom.photoview.PhotoViewAttacher;
import com.lanralor.coach.data.PicImageInfo;
import com.lanralor.coach.util.ImgLoader;

import java.util.ArrayList;

public class PicGalleryActivity extends Activity {
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    private ImageView mImageView;
    private ProgressBar progressBar;
    public Bitmap bitmap;
    private PhotoViewAttacher mAttacher;
    /**
     * Index into chatItemInfoes; it is -1 when the "position" extra is absent, which makes
     * getImageUrl return null.
     */
    private int position;
    private String mImageUrl;
    private ArrayList<PicImageInfo> chatItemInfoes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.image_detail_pager);
        // make activity on fullscreen
        Window window = getWindow();
        // Clearing the decor padding and forcing MATCH_PARENT width and height with top gravity
        // lets the image layout cover the whole window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.TOP;
        lp.alpha = 1.0f;
        window.setAttributes(lp);
        progressBar = findViewById(R.id.loading);
        chatItemInfoes = (ArrayList<PicImageInfo>) getIntent().getSerializableExtra("chatItemInfoes");
        position = getIntent().getIntExtra("position", -1);
        mImageUrl = getIntent().getStringExtra("url");
        mImageView = findViewById(R.id.image);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadImage();
    }

    private void loadImage() {
        // A non-empty list wins over the "url" extra: the URL is taken from the list at position
        // and overwrites mImageUrl.
        if (null != chatItemInfoes && chatItemInfoes.size() > 0) {
            showPic(position);
        } else {
            showPic();
        }
    }

    public void showPic() {
        // The callback attaches a fresh PhotoViewAttacher on every load, so each resume gets pinch
        // zoom and tap-to-close again.
        Glide.with(this)
                .asBitmap()
                .load(ImgLoader.INSTANCE.formatUrl(mImageUrl))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        progressBar.setVisibility(View.GONE);
                        mImageView.setImageBitmap(resource);
                        mAttacher = new PhotoViewAttacher(mImageView);
                        mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                            @Override
                            public void onViewTap(View view, float x, float y) {
                                finish();
                            }
                        });
                    }

                });
    }

    public void showPic(int position) {
        this.position = position;
        mImageUrl = getImageUrl(position);
        showPic();
    }

    private String getImageUrl(int position) {
        // Bounds check: with three items, positions 0 to 2 return a URL, while -1 or 3 return
        // null.
        if (position > -1 && null != chatItemInfoes && chatItemInfoes.size() > position) {
            return chatItemInfoes.get(position).imgUrl;
        }
        return null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Recycles the bitmap only if it has not been recycled yet, then clears the field so a
        // later stop skips it.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

}
