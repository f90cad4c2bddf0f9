/*
 * Loads images and video frames into ImageViews through Glide. Most of the loading helpers use one
 * resource as placeholder, error and fallback image, with DiskCacheStrategy.ALL and a fade_in
 * transition. Several helpers first rewrite the target view's LayoutParams from the device width
 * in pixels, so the view already has its final size when the image arrives. The two acquiesceImg
 * overloads decode a Bitmap into a CustomTarget and sort it by its width/height ratio. They cut it
 * with the centerCrop helpers where the ratio calls for it, then send the result back through
 * loadBitmap for display.
 */
package com.lanterix.club.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import com.bumptech.glide.signature.ObjectKey;
import com.lanterix.club.R;
import com.youth.banner.Banner;

import format.CountFormatter;

/**
 * Glide的工具类
 */
public class GlideUtils {

    /*
     * 视频预览图
     * */
    public static void videoThumb(Context context, @Nullable String urlStr, ImageView imageView, int width, int height) {
        // Height keeps the video's width:height at full screen width. Multiplying before dividing
        // keeps integer precision, e.g. 1080 * 1080 / 1920 = 607. A width of 0 (size not known)
        // gives the 375 dp of the video rows.
        int screenWidth = PxUtils.getDeviceWidthInPixel();
        int screenHeight = width != 0 ? (screenWidth * height / width) : PxUtils.dpToPx(375);
        // The view must already carry LayoutParams, normally from its parent layout. Their width
        // and height are overwritten here before the load starts.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        imageView.setLayoutParams(layoutParams);
        // The same color is shown while loading, on error, and as the fallback when urlStr is
        // null. ALL stores both the downloaded data and the resized result on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.color_chat_loading)
                .error(R.color.color_chat_loading)
                .fallback(R.color.color_chat_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(urlStr).apply(options).into(imageView);
    }

    /*
     * 按宽高比裁剪后加载图片
     * */
    public static void acquiesceImg(Context context, @Nullable String urlStr, final ImageView imageView, final int type, View imageRealContainer, int originW, int originH) {
        // Below, 281 dp serves as the lower bound and 500 dp as the upper bound on the container
        // height.
        int maxImageH = PxUtils.dpToPx(281);
        int screenMAXImg = PxUtils.dpToPx(500);
        int realHeight = 0;
        int realWidth = 0;

        // Only type 0 resizes the container. For any other type, realWidth and realHeight stay 0
        // and override receives 0 for both sides.
        if (type == 0) {
            ViewGroup.LayoutParams layoutParams = imageRealContainer.getLayoutParams();

            // The height follows the source ratio at full screen width, so originW, and originH
            // used next, must be nonzero here. Example: a 1080 px screen with 500 dp at 1500 px
            // and a 1000x1500 source gives 1080 * 1500 / 1000 = 1620, which is clamped to 1500.
            // realWidth is then 1500 * 1000 / 1500 = 1000.
            realHeight = PxUtils.getDeviceWidthInPixel() * originH / originW;
            if (maxImageH > realHeight) {
                realHeight = maxImageH;
            } else if (screenMAXImg < realHeight) {
                realHeight = screenMAXImg;
            }

            // realWidth keeps the source proportions at the clamped height, while the container
            // itself spans the full screen width.
            realWidth = realHeight * originW / originH;
            layoutParams.width = PxUtils.getDeviceWidthInPixel();
            layoutParams.height = realHeight;
            imageRealContainer.setLayoutParams(layoutParams);
        }

        // The decoded bitmap goes to a CustomTarget rather than straight into imageView. The image
        // appears only after onResourceReady has chosen how to crop it and passed it on.
        Glide.with(context).asBitmap()
                .load(urlStr)
                .override(type == 0 ? realWidth : 0, type == 0 ? realHeight : 0)//图片尺寸
                .placeholder(R.mipmap.acquiesce_img_icon)
                .error(R.mipmap.acquiesce_img_icon)
                .fallback(R.mipmap.acquiesce_img_icon)
                .into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // CountFormatter.divide returns the ratio as a two-decimal string, which
                        // is parsed again for each comparison. Example: a 1080x1920 bitmap gives
                        // 0.56 and takes the 2:3 crop, while 3000x2000 gives 1.5 and takes the 4:3
                        // crop.
                        String ratio = CountFormatter.divide(String.valueOf(width), String.valueOf(height), 2);

                        // The branches are tested in order, so a ratio of exactly 0.75 matches
                        // this first branch and is shown uncropped with loadBitmap's fade.
                        if (Double.parseDouble(ratio) >= 0.75 && Double.parseDouble(ratio) <= 1.33) {
                            loadBitmap(context,resource,imageView);

                        } else if (Double.parseDouble(ratio) >= 0.66 && Double.parseDouble(ratio) <= 0.75) {

                            // Ratios from 0.66 up to just under 0.75 are set on the view directly.
                            // This skips loadBitmap's second Glide request and its fade-in.
                            imageView.setImageBitmap(resource);

                        } else if (Double.parseDouble(ratio) < 0.66) {

                            loadBitmap(context,centerCrop2To3(resource), imageView);

                        } else if (Double.parseDouble(ratio) > 1.33) {
                            loadBitmap(context,centerCrop4To3(resource), imageView);
                        } else {
                            loadBitmap(context,centerCrop3To4(resource), imageView);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /*
     * 按宽高比裁剪后加载图片，尺寸作用于Banner
     * */
    public static void acquiesceImg(Context context, @Nullable String urlStr, final ImageView imageView, Banner banner, final int type, int originW, int originH) {
        // Uses the same clamping and ratio handling as the overload above, except that the
        // computed size goes to banner's LayoutParams. The bitmap still ends up in imageView.
        int maxImageH = PxUtils.dpToPx(281);
        int screenMAXImg = PxUtils.dpToPx(500);
        int realHeight = 0;
        int realWidth = 0;

        if (type == 0) {
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();

            // As above, originW and originH must be nonzero when type is 0.
            realHeight = PxUtils.getDeviceWidthInPixel() * originH / originW;
            if (maxImageH > realHeight) {
                realHeight = maxImageH;
            } else if (screenMAXImg < realHeight) {
                realHeight = screenMAXImg;
            }

            realWidth = realHeight * originW / originH;
            layoutParams.width = PxUtils.getDeviceWidthInPixel();
            layoutParams.height = realHeight;
            banner.setLayoutParams(layoutParams);
        }

        Glide.with(context).asBitmap()
                .load(urlStr)
                .override(type == 0 ? realWidth : 0, type == 0 ? realHeight : 0)//图片尺寸
                .placeholder(R.mipmap.acquiesce_img_icon)
                .error(R.mipmap.acquiesce_img_icon)
                .fallback(R.mipmap.acquiesce_img_icon)
                .into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // The branches match the overload above: uncropped with fade, set
                        // directly, 2:3 crop or 4:3 crop.
                        String ratio = CountFormatter.divide(String.valueOf(width), String.valueOf(height), 2);

                        if (Double.parseDouble(ratio) >= 0.75 && Double.parseDouble(ratio) <= 1.33) {
                            loadBitmap(context,resource,imageView);

                        } else if (Double.parseDouble(ratio) >= 0.66 && Double.parseDouble(ratio) <= 0.75) {

                            imageView.setImageBitmap(resource);

                        } else if (Double.parseDouble(ratio) < 0.66) {

                            loadBitmap(context,centerCrop2To3(resource), imageView);

                        } else if (Double.parseDouble(ratio) > 1.33) {
                            loadBitmap(context,centerCrop4To3(resource), imageView);
                        } else {
                            loadBitmap(context,centerCrop3To4(resource), imageView);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Runs an already decoded Bitmap through Glide so it gets the placeholder resources and the
     * fade_in transition. The signature is built from TimeUtils.GetNowTime() on each call, so
     * requests made at different values of that time get separate cache keys and don't reuse an
     * earlier entry.
     */
    public static void loadBitmap(Context context,Bitmap src,ImageView imageView){

        Glide.with(context)
                .asBitmap()
                .load(src)
                .placeholder(R.mipmap.acquiesce_img_icon)
                .error(R.mipmap.acquiesce_img_icon)
                .fallback(R.mipmap.acquiesce_img_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(GenericTransitionOptions.with(R.anim.fade_in))
                .signature(new ObjectKey(TimeUtils.GetNowTime()))
                .into(imageView);
    }

    /**
     * 中心裁剪 利用Bitmap.createBitmap()
     * 指定 宽/高比例 3/4
     */
    public static Bitmap centerCrop3To4(Bitmap source) {
        // Picks a target size with a 3:4 width:height and leaves the pixel work to centerCrop,
        // which uses only the ratio of the two numbers. Example: 900x1000 (0.9 > 0.75) gives width
        // 1000 * 3 / 4 = 750, and centerCrop then removes 75 px from each side.
        int width = source.getWidth();
        int height = source.getHeight();
        float maxScale = 3 / 4.0f;
        float current = (float) width / height;
        if (current > maxScale) {
            width = height * 3 / 4;
        } else {
            height = width * 4 / 3;
        }
        return centerCrop(source, width, height);
    }

    /**
     * 中心裁剪 利用Bitmap.createBitmap()
     * 指定 宽/高比例 2/3
     */
    public static Bitmap centerCrop2To3(Bitmap source) {
        // Works the same way for 2:3. Example: 1000x2000 (0.5 is not above 0.667) keeps the width
        // and asks for height 1000 * 3 / 2 = 1500.
        int width = source.getWidth();
        int height = source.getHeight();
        float maxScale = 2 / 3.0f;
        float current = (float) width / height;
        if (current > maxScale) {
            width = height * 2 / 3;
        } else {
            height = width * 3 / 2;
        }
        return centerCrop(source, width, height);
    }

    /**
     * 中心裁剪 利用Bitmap.createBitmap()
     * 指定 宽/高比例 4/3
     */
    public static Bitmap centerCrop4To3(Bitmap source) {
        // Works the same way for 4:3. Example: 3000x2000 (1.5 > 1.333) asks for width 2000 * 4 / 3
        // = 2666, so about 167 px is trimmed from each side.
        int width = source.getWidth();
        int height = source.getHeight();
        float current = (float) width / height;
        float maxScale = 4 / 3.0f;
        if (current > maxScale) {
            width = height * 4 / 3;
        } else {
            height = width * 3 / 4;
        }
        return centerCrop(source, width, height);
    }

    public static Bitmap centerCrop16To9(Bitmap source) {
        // Works the same way for 16:9. Example: 1920x1200 (1.6 is below 16/9) keeps the width and
        // asks for height 1920 * 9 / 16 = 1080.
        int width = source.getWidth();
        int height = source.getHeight();
        float current = (float) width / height;
        float maxScale = 16f / 9;
        if (current > maxScale) {
            width = height * 16 / 9;
        } else {
            height = width * 9 / 16;
        }
        return centerCrop(source, width, height);
    }

    /**
     * 中心裁剪 利用Bitmap.createBitmap()
     * @param w     目标宽度比例
     * @param h     目标高度比例
     */
    public static Bitmap centerCrop(Bitmap source, int w, int h) {
        // w and h are used only as the ratio w/h, so centerCrop(src, 3, 4) and centerCrop(src,
        // 750, 1000) cut the same region.
        int width = source.getWidth();
        int height = source.getHeight();
        float current = (float) width / height;     //当前图片宽高比
        float max = (float) w / h;                  //需要得到的图片的宽高比
        // A bitmap that already has exactly the float ratio is returned as is, and no new Bitmap
        // is created.
        if (current == max) {
            return source;
        }
        int x = 0, y = 0, cuttedWidth = width, cuttedHeight = height;
        // A wider source keeps its full height and loses equal amounts on the left and right.
        // Example with 1000x600 and 3:4: cuttedWidth = (int) (600 * 0.75) = 450 and x = (1000 -
        // 450) / 2 = 275.
        if (current > max) {
            cuttedWidth = (int) (height * max);
            x = (width - cuttedWidth) / 2;
        } else {
            // A taller source keeps its full width and is cut down in height. Because y is fixed
            // at 0, the kept region starts at the top edge. Example with 600x1000 and 3:4:
            // cuttedHeight = (int) (600 / 0.75) = 800, so the top 800 rows remain.
            cuttedHeight = (int) (width / max);
            y = 0;
        }
        Bitmap bitmap = Bitmap.createBitmap(source, x, y, cuttedWidth, cuttedHeight);
        return bitmap;
    }

    //淡入动画
    public ViewPropertyTransition.Animator getAnimator() {
        // Builds an animator that first makes the view fully transparent and then animates alpha
        // from 0 to 1 over 2500 ms. Unlike the static helpers, this method needs a GlideUtils
        // instance to call it.
        ViewPropertyTransition.Animator animatorFactory = new ViewPropertyTransition.Animator() {
            @Override
            public void animate(View view) {
                view.setAlpha(0);
                ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                fadeAnim.setDuration(2500);
                fadeAnim.start();
            }
        };
        return animatorFactory;
    }

    /**
     * 加载封面
     */
    public static void loadCover(Context context, @Nullable String urlStr, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // frame takes microseconds, so 4000000L picks the frame 4 s into a video.
        RequestOptions options = new RequestOptions()
                .frame(4000000L)
                .centerCrop()
                .error(R.mipmap.acquiesce_img_icon2)
                .placeholder(R.mipmap.acquiesce_img_icon2);
        // Unlike apply(), applyDefaultRequestOptions updates the default options of the
        // RequestManager returned for context. These options therefore carry over to later loads
        // made through that same manager.
        Glide.with(context).applyDefaultRequestOptions(options).load(urlStr).into(imageView);
    }

    public static void loadVideoFrame(Context context, @Nullable String urlStr, ImageView imageView) {
        // 100000 µs selects the frame 0.1 s into the video.
        loadVideoFrame(context, urlStr, imageView, 100000);
    }


    /**
     * 加载视频指定时间点的帧作为封面
     */
    public static void loadVideoFrame(Context context, @Nullable String urlStr, ImageView imageView, int frameTimeMicros) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions options = new RequestOptions()
                .frame(frameTimeMicros)
                .centerCrop();
        // As in loadCover, these options become the manager's defaults instead of applying only to
        // this request.
        Glide.with(context)
                .applyDefaultRequestOptions(options)
                .load(urlStr)
                .into(imageView);
    }

    /**
     * 带缓存的加载
     */
    public static void loadTest(Context context, @Nullable String urlStr, ImageView imageView, int radius) {
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the image after it
        // has been cropped; radius is in pixels.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), roundedCorners);
        Glide.with(context)
                .load(urlStr)
                .apply(options)
                .placeholder(R.mipmap.acquiesce_img_icon2)
                .error(R.mipmap.acquiesce_img_icon2)
                .fallback(R.mipmap.acquiesce_img_icon2)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(GenericTransitionOptions.with(R.anim.fade_in))
                .into(imageView);
    }


    /**
     * 带缓存的加载
     */
    public static void loadTest(Context context, @Nullable String urlStr, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.acquiesce_img_icon2)
                .error(R.mipmap.acquiesce_img_icon2)
                .fallback(R.mipmap.acquiesce_img_icon2)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(urlStr)
                .apply(options)
                .centerCrop()
                .transition(GenericTransitionOptions.with(R.anim.fade_in))
                .into(imageView);
    }

    /**
     * 大图带缓存的加载
     */
    public static void bigPictureTest(Context context, @Nullable String urlStr, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.acquiesce_img_icon)
                .error(R.mipmap.acquiesce_img_icon)
                .fallback(R.mipmap.acquiesce_img_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(urlStr)
                .apply(options)
                .centerCrop()
                .transition(GenericTransitionOptions.with(R.anim.fade_in))
                .into(imageView);
    }

    /**
     * 头像带缓存的加载
     */
    public static void headTest(Context context, @Nullable String urlStr, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.pp_default_user_icon)
                .error(R.mipmap.pp_default_user_icon)
                .fallback(R.mipmap.pp_default_user_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(urlStr)
                .apply(options)
                .centerCrop()
                .transition(GenericTransitionOptions.with(R.anim.fade_in))
                .into(imageView);
    }

    public static void homeBanner(Context context, @Nullable String urlStr, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.acquiesce_img_icon5)
                .error(R.mipmap.acquiesce_img_icon5)
                .fallback(R.mipmap.acquiesce_img_icon5)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // No crop transform is requested here, so how the image fits is left to imageView's own
        // scaleType.
        Glide.with(context)
                .load(urlStr)
                .apply(options)
                .transition(GenericTransitionOptions.with(R.anim.fade_in))
                .into(imageView);
    }

    /**
     * chatVideo 带缓存的加载
     */
    public static void chatVideo(Context context, @Nullable String urlStr, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.acquiesce_img_video_icon)
                .error(R.color.acquiesce_img_video_icon)
                .fallback(R.color.acquiesce_img_video_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(urlStr)
                .apply(options)
                .centerCrop()
                .transition(GenericTransitionOptions.with(R.anim.fade_in))
                .into(imageView);
    }

    /**
     * chatLoad 带缓存的加载
     */
    public static void chatLoad(Context context, @Nullable String urlStr, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.pp_chat_img_acquiesce_img_icon)
                .error(R.mipmap.pp_chat_img_acquiesce_img_icon)
                .fallback(R.mipmap.pp_chat_img_acquiesce_img_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(urlStr)
                .apply(options)
                .centerCrop()
                .transition(GenericTransitionOptions.with(R.anim.fade_in))
                .into(imageView);
    }

    /**
     * shopLoad 带缓存的加载
     */
    public static void shopLoad(Context context, @Nullable String urlStr, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.user_background)
                .error(R.mipmap.user_background)
                .fallback(R.mipmap.user_background)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(urlStr)
                .apply(options)
                .centerCrop()
                .transition(GenericTransitionOptions.with(R.anim.fade_in))
                .into(imageView);
    }

    /**
     * shopDetails 带缓存的加载
     */
    public static void shopDetails(Context context, @Nullable String urlStr, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.acquiesce_img_icon3)
                .error(R.mipmap.acquiesce_img_icon3)
                .fallback(R.mipmap.acquiesce_img_icon3)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // As in homeBanner, no crop transform is requested.
        Glide.with(context)
                .load(urlStr)
                .apply(options)
                .transition(GenericTransitionOptions.with(R.anim.fade_in))
                .into(imageView);
    }

    /**
     * squareTest 带缓存的加载
     */
    public static void squareTest(Context context, @Nullable String urlStr, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.acquiesce_img_video_icon5)
                .error(R.mipmap.acquiesce_img_video_icon5)
                .fallback(R.mipmap.acquiesce_img_video_icon5)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(urlStr)
                .apply(options)
                .centerCrop()
                .transition(GenericTransitionOptions.with(R.anim.fade_in))
                .into(imageView);
    }

    /**
     * loadBanner 带缓存的加载
     */
    public static void loadBanner(Context context, @Nullable String urlStr, ImageView imageView) {

        int screenWidth = PxUtils.getDeviceWidthInPixel();
        // The width is the screen minus 36 dp, and the height keeps a 320:820 ratio. Example at
        // 1080 px wide and 3 px per dp: 1080 - 108 = 972, and 972 * 320 / 820 = 379.
        int bannerWidth = screenWidth - PxUtils.dpToPx(36);
        int bannerHeight = (bannerWidth * 320 / 820);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = bannerWidth;
        layoutParams.height = bannerHeight;
        imageView.setLayoutParams(layoutParams);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.acquiesce_img_icon2)
                .error(R.mipmap.acquiesce_img_icon2)
                .fallback(R.mipmap.acquiesce_img_icon2)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(urlStr)
                .apply(options)
                .transition(GenericTransitionOptions.with(R.anim.fade_in))
                .into(imageView);
    }

    /**
     * loadLanteRix2 带缓存的加载
     */
    public static void loadLanteRix2(Context context, @Nullable String urlStr, ImageView imageView) {

        int bannerWidth = PxUtils.dpToPx(194);
        // The width is fixed at 194 dp and the height keeps a 280:820 ratio. Example at 3 px per
        // dp: 582 px wide and 582 * 280 / 820 = 198 high.
        int bannerHeight = (bannerWidth * 280 / 820);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = bannerWidth;
        layoutParams.height = bannerHeight;
        imageView.setLayoutParams(layoutParams);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.acquiesce_img_icon2)
                .error(R.mipmap.acquiesce_img_icon2)
                .fallback(R.mipmap.acquiesce_img_icon2)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(urlStr)
                .apply(options)
                .transition(GenericTransitionOptions.with(R.anim.fade_in))
                .into(imageView);
    }

    /**
     * loadRatio 带缓存的加载
     */
    public static void loadRatio(Context context, @Nullable String urlStr, ImageView imageView) {

        int screenWidth = PxUtils.getDeviceWidthInPixel();
        // The width is half the screen after 46 dp of spacing, and the height keeps a 342:328
        // ratio. Example at 1080 px and 3 px per dp: (1080 - 138) / 2 = 471 wide and 471 * 342 /
        // 328 = 491 high.
        int width = (screenWidth - PxUtils.dpToPx(46)) / 2;
        int height = (width * 342 / 328);

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);


        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.acquiesce_img_icon2)
                .error(R.mipmap.acquiesce_img_icon2)
                .fallback(R.mipmap.acquiesce_img_icon2)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(urlStr)
                .apply(options)
                .transition(GenericTransitionOptions.with(R.anim.fade_in))
                .into(imageView);
    }
}
