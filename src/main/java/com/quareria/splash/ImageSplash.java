/*
 * Shows a list of drawable resources one after another in one centre-cropped ImageView, then tells
 * a listener when the list runs out. start returns the view and posts the first step after 100 ms
 * on the main looper. Each step shows the current image, advances index and reposts itself after
 * delayTime, so all the work stays on the main thread.
 */
package com.quareria.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.List;

/**
 * 功能：图片闪屏
 */
public class ImageSplash {

    private Activity activity;
    private List<String> imgList;
    private ImageView mImageView;
    private int index = 0;
    private Handler timer;
    private long delayTime;
    private ImagePlayComplete callback;

    public ImageSplash(Activity activity, List<String> list){
        this.activity = activity;
        this.imgList = list;
        mImageView = new ImageView(activity);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        timer = new Handler(Looper.getMainLooper());
    }

    public ImageView start(long delayTime, ImagePlayComplete callback)
    {
        this.callback = callback;
        this.delayTime = delayTime;
        // The callback stored above is called only once index has passed the end of the list, and
        // updateImage reads delayTime from here on every step.
        timer.postDelayed(runnable, 100);
        return mImageView;
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateImage();
        }
    };

    private void updateImage(){
        if (index < imgList.size()){
            // A name with no matching drawable gives id 0 and is skipped. Index still advances and
            // the delay still runs, so three names with one missing still take three delays before
            // imageComplete.
            int id = activity.getResources().getIdentifier(imgList.get(index), "drawable", activity.getPackageName());
            if (id > 0){
                // 不缩放图片
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inDensity = 320;
                options.inTargetDensity = 320;

                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), id, options);
                mImageView.setImageBitmap(bitmap);
            }
            index++;
            timer.postDelayed(runnable, delayTime);
        }else{
            callback.imageComplete();
        }
    }

    public interface ImagePlayComplete{
        void imageComplete();
    }


}
