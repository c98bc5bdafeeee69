/*
 * A RoundedImageView that shows an image found by name in local sources, or loaded by Glide from a
 * path or URL, with a fallback drawable when a source is empty or fails. The static fields are
 * shared by every instance and set through the static setters: steadyImageUrl prefixes general
 * images, imageUrlPrefix prefixes avatar and header images, and serverResourceFirst decides
 * whether downloaded files are tried before bundled assets. Set these before views load, since
 * each load reads them at call time. Name lookups try a "_night" variant when night mode is
 * supported. The instance field defaultDrawable is the placeholder the URL and path loaders fall
 * back to.
 */
package com.yz.fastimage;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import app.util.NightModeManager;
import app.util.ResourceUtils;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

import com.bumptech.glide.load.MultiTransformation;

import jp.wasabeef.glide.transformations.BlurTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import com.bumptech.glide.RequestBuilder;
import com.makeramen.roundedimageview.RoundedImageView;

public class FastImageView extends RoundedImageView {
    public static final int NO_VALUE = -1;
    /**
     * Assigned by setSteadyImageMoodStatusUrl; no method shown here reads it.
     */
    public static String moodStatusUrl = "";
    public static String steadyImageUrl = "";
    public static String imageUrlPrefix = "";
    public static boolean serverResourceFirst = true;
    public static final int DEFAULT_CORNER_RADIUS = 8;
    public static int cornerRadius = DEFAULT_CORNER_RADIUS;
    /**
     * Read from the scaleTypeFast XML attribute, with NO_VALUE when the attribute is absent.
     */
    public int scaleTypeFast = NO_VALUE;
    /**
     * Reference value for setTintColor. A color equal to it is ignored, and setTintColor never
     * updates this field, so each call compares against this value.
     */
    public int tintColor = 6636321;
    /**
     * The name, with extension, that loadImageByName last accepted, used to skip reloading the
     * same name.
     */
    public String currentImageName;
    public Drawable defaultDrawable;
    /**
     * Runs on the main thread, so a Drawable can be posted here from any thread. Message what 1
     * loads msg.obj, which must be a Drawable, through Glide; other what values do nothing.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Glide.with(FastImageView.this.getContext()).load((Drawable) msg.obj).into(FastImageView.this);
                    break;
            }
        }
    };

    public FastImageView(Context context) {
        this(context, null);
    }

    public FastImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Attributes apply in order, and each later one overrides the earlier: defaultImageName first,
     * where an empty value clears the image, then imageName, then imageUrl. Tinting comes last.
     */
    public FastImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FastImageView);
        scaleTypeFast = typedArray.getInt(R.styleable.FastImageView_scaleTypeFast, scaleTypeFast);
        loadImageByName(context, typedArray.getString(R.styleable.FastImageView_defaultImageName));
        String imageName = typedArray.getString(R.styleable.FastImageView_imageName);
        if (!TextUtils.isEmpty(imageName)) {
            loadImageByName(context, imageName);
        }
        String imageUrl = typedArray.getString(R.styleable.FastImageView_imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            setImageUrl(imageUrl);
        }
        setTintColor(typedArray.getColor(R.styleable.FastImageView_tintColor, tintColor));
        typedArray.recycle();
    }

    public static String getSteadyImageUrl() {
        return steadyImageUrl;
    }

    /**
     * Draws a filled, anti-aliased circle that touches all four edges of a square ARGB bitmap,
     * leaving the corners transparent. For diameter 48, the center is (24, 24) and the radius is
     * 24. The diameter must be positive, or Bitmap.createBitmap throws.
     */
    public static Bitmap createCircleBitmap(int diameter, int backgroundColor) {
        Bitmap bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(backgroundColor);

        float centerX = diameter / 2f;
        float centerY = diameter / 2f;
        float radius = diameter / 2f;

        canvas.drawCircle(centerX, centerY, radius, paint);

        return bitmap;
    }

    public static void setServerResourceFirst(boolean serverFirst) {
        serverResourceFirst = serverFirst;
    }

    public static void setSteadyImageHeaderUrl(String url) {
        imageUrlPrefix = url;
    }

    public static void setSteadyImageMoodStatusUrl(String url) {
        moodStatusUrl = url;
    }

    public static void setSteadyImageUrl(String url) {
        steadyImageUrl = url;
    }

    /**
     * Rounds only the top-left and top-right corners; the bottom radii are 0. The name is appended
     * to steadyImageUrl. An empty name shows defaultDrawable without starting a request.
     */
    public void loadRoundedImage(String name, int radius) {
        if (TextUtils.isEmpty(name)) {
            setImageDrawable(defaultDrawable);
            return;
        }
        GranularRoundedCorners roundedCornersTransformation = new GranularRoundedCorners(radius, radius, 0, 0);
        RequestBuilder request = Glide.with(getContext()).load(steadyImageUrl + name).error(defaultDrawable).placeholder(defaultDrawable).fallback(defaultDrawable);
        request.apply(RequestOptions.bitmapTransform(roundedCornersTransformation)).into(this);
    }

    /**
     * Draws a desaturated copy into a new ARGB bitmap of the same size and leaves the source
     * untouched. Bitmap filtering is off, so pixels are copied without smoothing.
     */
    public final Bitmap toGrayscaleNoFilter(Bitmap source) {
        Bitmap grayX = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grayX);
        Paint paint = new Paint();

        paint.setFilterBitmap(false);

        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));

        canvas.drawBitmap(source, 0, 0, paint);

        return grayX;
    }

    /**
     * Same saturation-0 color matrix as toGrayscaleNoFilter, but drawn with the Paint's default
     * filtering setting.
     */
    public final Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();

        //ColorMatrix 色彩矩阵修改图像
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);//饱和度设为0，灰度图像饱和度即为0
        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(colorMatrixFilter);

        canvas.drawBitmap(bmpOriginal, 0, 0, paint);
        return bitmap;
    }

    public void clearImage() {
        // Cancels any pending Glide request for this view and releases the resource it showed.
        Glide.with(getContext()).clear(this);
    }

    /**
     * A BitmapDrawable returns its own bitmap, not a copy, so changes to the result affect the
     * drawable. Any other drawable is rendered at its intrinsic size, and its bounds are changed
     * to fit. A drawable with no intrinsic size reports -1, which makes createBitmap throw.
     */
    public final Bitmap drawableToBitmap(Drawable sourceDrawable) {
        if (sourceDrawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) sourceDrawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(
                sourceDrawable.getIntrinsicWidth(),
                sourceDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        sourceDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        sourceDrawable.draw(canvas);
        return bitmap;
    }

    /**
     * The radius is set only when it is still 0, so a radius from XML or an earlier call is kept.
     * A defaultAvatarResId of 0 selects the drawable named "default_avatar".
     */
    public void loadAvatar(String url, int defaultAvatarResId) {
        if (this.getCornerRadius() == 0) {
            this.setCornerRadius(cornerRadius);
        }
        int defaultResId = defaultAvatarResId != 0 ? defaultAvatarResId : ResourceUtils.getDrawableId(getContext(), "default_avatar");

        // The default is used as the error, placeholder and fallback image, and also directly when
        // the URL is empty.
        if (TextUtils.isEmpty(url)) {
            setImageResource(defaultResId);
            return;
        }

        RequestBuilder builder;

        // startsWith("http") covers both http and https. Any other value is relative: with prefix
        // P, "u/1.jpg" loads P + "u/1.jpg". asBitmap decodes a single still bitmap.
        if (url.startsWith("http")) {
            builder = Glide.with(getContext())
                    .asBitmap()
                    .load(url);
        } else {
            builder = Glide.with(getContext())
                    .asBitmap()
                    .load(imageUrlPrefix + url);
        }

        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) builder
                .error(defaultResId))
                .placeholder(defaultResId))
                .fallback(defaultResId))
                .into(this);
    }

    /**
     * Like loadAvatar with the default avatar fixed, except that a positive cornerRadiusDp is used
     * as the radius when the current radius is 0. Otherwise the shared static cornerRadius is
     * used.
     */
    public void loadRoundedAvatar(String avatarUrl, int cornerRadiusDp) {
        if (this.getCornerRadius() == 0) {
            if (cornerRadiusDp > 0) {
                this.setCornerRadius(cornerRadiusDp);
            } else {
                this.setCornerRadius(cornerRadius);
            }
        }
        int defaultResId = ResourceUtils.getDrawableId(getContext(), "default_avatar");

        if (TextUtils.isEmpty(avatarUrl)) {
            setImageResource(defaultResId);
            return;
        }

        RequestBuilder builder;

        if (avatarUrl.startsWith("http")) {
            builder = Glide.with(getContext())
                    .asBitmap()
                    .load(avatarUrl);
        } else {
            builder = Glide.with(getContext())
                    .asBitmap()
                    .load(imageUrlPrefix + avatarUrl);
        }

        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) builder
                .error(defaultResId))
                .placeholder(defaultResId))
                .fallback(defaultResId))
                .into(this);
    }

    /**
     * An empty URL, or exactly "channel_default_avatar.png", shows the "subscription_avatar"
     * drawable without a request. Any other value is always prefixed with imageUrlPrefix.
     */
    public void setChannelImageHeaderUrl(String url) {
        int drawableId = ResourceUtils.getDrawableId(getContext(), "subscription_avatar");
        if (TextUtils.isEmpty(url) || url.equals("channel_default_avatar.png")) {
            setImageResource(drawableId);
        } else {
            RequestBuilder request = Glide.with(getContext()).load(imageUrlPrefix + url).error(drawableId).placeholder(drawableId).fallback(drawableId);
            request.into(this);
        }
    }

    /**
     * url must not be null. A value containing "http" anywhere is taken as absolute, otherwise
     * steadyImageUrl is prepended.
     */
    public void setCompanyImageUrl(String url) {
        Glide.with(getContext()).load(url.contains("http") ? url : steadyImageUrl + url).error(R.drawable.avatart_company).fallback(R.drawable.avatart_company).into(this);
    }

    /**
     * Same URL rule as setCompanyImageUrl, with company_tag as the error and fallback image. No
     * placeholder is set.
     */
    public void setCompanyTagImageUrl(String url) {
        Glide.with(getContext()).load(url.contains("http") ? url : steadyImageUrl + url).error(R.drawable.company_tag).fallback(R.drawable.company_tag).into(this);
    }

    /**
     * Unlike the avatar loaders, this method prefixes imageUrlPrefix even to values that already
     * start with "http".
     */
    public void setGroupImageHeaderUrl(String url) {
        int drawableId = ResourceUtils.getDrawableId(getContext(), "group_default_avatar");
        if (TextUtils.isEmpty(url)) {
            setImageResource(drawableId);
            return;
        }
        RequestBuilder request = Glide.with(getContext()).load(imageUrlPrefix + url).error(drawableId).placeholder(drawableId).fallback(drawableId);
        request.into(this);
    }

    /**
     * An empty URL turns on the oval shape and shows the default avatar. Otherwise Glide's
     * circleCrop makes the bitmap round, and the oval flag is left as it was.
     */
    public void setImageCircleAvatarUrl(String url) {
        int drawableId = ResourceUtils.getDrawableId(getContext(), "default_avatar");
        if (TextUtils.isEmpty(url)) {
            setOval(true);
            setImageResource(drawableId);
            return;
        }
        RequestBuilder request = Glide.with(getContext()).load(imageUrlPrefix + url).error(drawableId).placeholder(drawableId).fallback(drawableId);
        request.apply(new RequestOptions().circleCrop()).into(this);
    }

    /**
     * The path goes to Glide unchanged, so it may be a local path or a full URL; no prefix is
     * added.
     */
    public void setImageHeaderPath(String path) {
        int drawableId = ResourceUtils.getDrawableId(getContext(), "default_avatar");
        if (TextUtils.isEmpty(path)) {
            setImageResource(drawableId);
            return;
        }
        RequestBuilder request = Glide.with(getContext()).load(path).error(drawableId).placeholder(drawableId).fallback(drawableId);
        request.into(this);
    }

    /**
     * Same flow as loadAvatar with the "default_avatar" drawable as the default.
     */
    public void setImageHeaderUrl(String url) {
        if (this.getCornerRadius() == 0) {
            this.setCornerRadius(cornerRadius);
        }
        int defaultResId = ResourceUtils.getDrawableId(getContext(), "default_avatar");

        if (TextUtils.isEmpty(url)) {
            setImageResource(defaultResId);
            return;
        }

        RequestBuilder builder;

        if (url.startsWith("http")) {
            builder = Glide.with(getContext())
                    .asBitmap()
                    .load(url);
        } else {
            builder = Glide.with(getContext())
                    .asBitmap()
                    .load(imageUrlPrefix + url);
        }

        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) builder
                .error(defaultResId))
                .placeholder(defaultResId))
                .fallback(defaultResId))
                .into(this);
    }

    /**
     * There is no empty check, so a request for imageUrlPrefix + url always starts. A failure
     * shows the default avatar, and GrayscaleTransformation desaturates any loaded image.
     */
    public void setImageHeaderUrlGray(String url) {
        int drawableId = ResourceUtils.getDrawableId(getContext(), "default_avatar");
        RequestOptions transform = new RequestOptions().error(drawableId).placeholder(drawableId).fallback(drawableId).transform(new GrayscaleTransformation());
        Glide.with(getContext()).load(imageUrlPrefix + url).apply(transform).into(this);
    }

    /**
     * Passes the view's own context; see loadImageByName for the lookup order.
     */
    public void setImageName(String name) {
        loadImageByName(getContext(), name);
    }

    /**
     * A null placeholder makes loadImagePath use defaultDrawable.
     */
    public void setImagePath(String path) {
        loadImagePath(path, null);
    }

    /**
     * A null placeholder makes loadImageUrl use defaultDrawable.
     */
    public void setImageUrl(String url) {
        loadImageUrl(url, null);
    }

    /**
     * The URL is loaded as given, with no prefix, as one bitmap. The radius is set only when it is
     * still 0.
     */
    public void setMeetingImageHeaderUrl(String url) {
        if (this.getCornerRadius() == 0) {
            this.setCornerRadius(cornerRadius);
        }
        int drawableId = ResourceUtils.getDrawableId(getContext(), "default_avatar");

        if (TextUtils.isEmpty(url)) {
            setImageResource(drawableId);
            return;
        }

        RequestBuilder request = Glide.with(getContext()).asBitmap().load(url).error(drawableId).placeholder(drawableId).fallback(drawableId);
        request.into(this);
    }

    /**
     * The image is center-cropped first, then blurred with radius 20. MultiTransformation applies
     * its transformations in the order given.
     */
    public void setSubscriptionImageHeaderUrl(String url) {
        int drawableId = ResourceUtils.getDrawableId(getContext(), "subscription_avatar");
        if (TextUtils.isEmpty(url)) {
            setImageResource(drawableId);
            return;
        }
        RequestBuilder request = Glide.with(getContext()).load(imageUrlPrefix + url).error(drawableId).placeholder(drawableId).fallback(drawableId);
        request.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(20)))).into(this);
    }

    /**
     * setColorFilter(int) tints the drawable with SRC_ATOP. A color equal to the tintColor field
     * leaves any existing filter as it is.
     */
    public void setTintColor(int color) {
        if (color == this.tintColor) {
            return;
        }
        this.setColorFilter(color);
    }

    /**
     * Resolves a name to an image. An empty name clears both the image and currentImageName. If no
     * source matches, the view keeps its previous image.
     */
    public void loadImageByName(Context context, String imageName) {
        if (TextUtils.isEmpty(imageName)) {
            this.currentImageName = null;
            this.setImageDrawable(null);
            return;
        }
        
        // 如果文件名不包含扩展名，自动添加.png
        if (!imageName.contains(".")) {
            imageName = imageName + ".png";
        }
        
        // The name is recorded before any source is searched. A name that matched nothing is
        // therefore not looked up again until a different name comes in.
        if (!TextUtils.equals(this.currentImageName, imageName)) {
            this.currentImageName = imageName;
            Bitmap bitmap = null;

            // First pass, only when serverResourceFirst is set: downloaded files. A match ends the
            // lookup before assets and resources are tried.
            if (serverResourceFirst) {
                if (context != null && NightModeManager.isNightModeSupported(context)) {
                    // Night variants need exactly one dot: "icon.png" becomes "icon_night.png". A
                    // name such as "a.b.png" splits into three parts and gets no night variant.
                    String[] parts = imageName.split("\\.");
                    if (parts.length == 2) {
                        String nightImageName = parts[0] + "_night." + parts[1];
                        bitmap = FastImageUtils.loadBitmapFromFile(nightImageName);
                        if (bitmap == null) {
                            bitmap = FastImageUtils.loadBitmapFromFile(imageName);
                        }
                    } else {
                        bitmap = FastImageUtils.loadBitmapFromFile(imageName);
                    }
                } else {
                    bitmap = FastImageUtils.loadBitmapFromFile(imageName);
                }
                
                if (bitmap != null) {
                    this.setImageBitmap(bitmap);
                    return;
                }
            }
            
            // Assets come next. The night asset replaces the day asset only when it exists. It is
            // consulted only after the day asset loaded, so a night-only asset is never used.
            bitmap = FastImageUtils.loadAssetBitmap(context, imageName);
            if (bitmap != null) {
                if (context != null && NightModeManager.isNightModeSupported(context)) {
                    String[] parts = imageName.split("\\.");
                    if (parts.length == 2) {
                        String nightImageName = parts[0] + "_night." + parts[1];
                        Bitmap nightBitmap = FastImageUtils.loadAssetBitmap(context, nightImageName);
                        if (nightBitmap != null) {
                            bitmap = nightBitmap;
                        }
                    }
                    this.setImageBitmap(bitmap);
                    return;
                }
                this.setImageBitmap(bitmap);
                return;
            }

            // Drawable resources are looked up by name with ".png" removed: "icon.png" becomes
            // "icon", and a night variant becomes "icon_night". An id above 0 counts as found.
            int drawableId = FastImageUtils.getDrawableResId(imageName.replace(".png", ""));
            if (drawableId > 0) {
                if (context != null && NightModeManager.isNightModeSupported(context)) {
                    String[] parts = imageName.split("\\.");
                    if (parts.length == 2) {
                        String nightDrawableName = (parts[0] + "_night").replace(".png", "");
                        int nightDrawableId = FastImageUtils.getDrawableResId(nightDrawableName);
                        if (nightDrawableId > 0) {
                            drawableId = nightDrawableId;
                        }
                    }
                    this.setImageResource(drawableId);
                    return;
                }
                this.setImageResource(drawableId);
                return;
            }

            // When files are not preferred, they are tried last with the same night-variant rule.
            // If nothing loads, the image is left unchanged.
            if (!serverResourceFirst) {
                if (context != null && NightModeManager.isNightModeSupported(context)) {
                    String[] parts = imageName.split("\\.");
                    if (parts.length == 2) {
                        String nightImageName = parts[0] + "_night." + parts[1];
                        bitmap = FastImageUtils.loadBitmapFromFile(nightImageName);
                        if (bitmap == null) {
                            bitmap = FastImageUtils.loadBitmapFromFile(imageName);
                        }
                    } else {
                        bitmap = FastImageUtils.loadBitmapFromFile(imageName);
                    }
                } else {
                    bitmap = FastImageUtils.loadBitmapFromFile(imageName);
                }
                
                if (bitmap != null) {
                    this.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Uses a different order from loadImageByName: assets, then drawable resources, then files,
     * whatever serverResourceFirst says. It adds no ".png" and does not check or update
     * currentImageName. Graying happens after the night variant is chosen.
     */
    public void loadImageByNameGray(Context context, String imageName, boolean isGray) {
        if (TextUtils.isEmpty(imageName)) {
            this.setImageDrawable(null);
            return;
        }
        
        Bitmap bitmap = FastImageUtils.loadAssetBitmap(context, imageName);
        if (bitmap != null) {
            if (context != null && NightModeManager.isNightModeSupported(context)) {
                String[] parts = imageName.split("\\.");
                if (parts.length == 2) {
                    String nightImageName = parts[0] + "_night." + parts[1];
                    Bitmap nightBitmap = FastImageUtils.loadAssetBitmap(context, nightImageName);
                    if (nightBitmap != null) {
                        bitmap = nightBitmap;
                    }
                }
            }
            
            if (isGray) {
                bitmap = toGrayscaleNoFilter(bitmap);
            }
            this.setImageBitmap(bitmap);
            return;
        }
        
        int drawableId = FastImageUtils.getDrawableResId(imageName.replace(".png", ""));
        if (drawableId > 0) {
            if (context != null && NightModeManager.isNightModeSupported(context)) {
                String[] parts = imageName.split("\\.");
                if (parts.length == 2) {
                    String nightDrawableName = (parts[0] + "_night").replace(".png", "");
                    int nightDrawableId = FastImageUtils.getDrawableResId(nightDrawableName);
                    if (nightDrawableId > 0) {
                        drawableId = nightDrawableId;
                    }
                }
            }
            
            if (isGray) {
                // decodeResource returns null for drawables that are not bitmaps. In that case the
                // method returns and leaves the current image unchanged.
                Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), drawableId);
                if (originalBitmap == null) {
                    return;
                }
                Bitmap grayBitmap = toGrayscaleNoFilter(originalBitmap);
                this.setImageBitmap(grayBitmap);
            } else {
                this.setImageResource(drawableId);
            }
            return;
        }
        
        Drawable drawable = null;
        if (context != null && NightModeManager.isNightModeSupported(context)) {
            String[] parts = imageName.split("\\.");
            if (parts.length == 2) {
                String nightImageName = parts[0] + "_night." + parts[1];
                drawable = FastImageUtils.loadDrawableFromFile(nightImageName);
                if (drawable == null) {
                    drawable = FastImageUtils.loadDrawableFromFile(imageName);
                }
            } else {
                drawable = FastImageUtils.loadDrawableFromFile(imageName);
            }
        } else {
            drawable = FastImageUtils.loadDrawableFromFile(imageName);
        }
        
        if (drawable != null) {
            if (isGray) {
                // A file drawable is flattened to a bitmap so that it can be grayed. The result is
                // wrapped in a new BitmapDrawable.
                Bitmap fileBitmap = drawableToBitmap(drawable);
                Bitmap grayBitmap = toGrayscaleNoFilter(fileBitmap);
                drawable = new BitmapDrawable(getResources(), grayBitmap);
            }
            // This becomes the fallback that later URL and path loads use when their placeholder
            // is null.
            this.defaultDrawable = drawable;
            this.setImageDrawable(drawable);
        }
    }

    public void resetImage() {
        // Resource id 0 leaves the view with no drawable.
        setImageResource(0);
    }

    /**
     * The path is loaded as given. An empty path shows the placeholder directly, without Glide.
     * The placeholder also serves as the error and fallback image.
     */
    public void loadImagePath(String path, Drawable placeholder) {
        if (placeholder == null) {
            placeholder = defaultDrawable;
        }
        if (TextUtils.isEmpty(path)) {
            setImageDrawable(placeholder);
            return;
        }
        RequestBuilder request = Glide.with(getContext()).load(path).error(placeholder).placeholder(placeholder).fallback(placeholder);
        request.into(this);
    }

    public void loadImageUrl(String url, Drawable placeholder) {
        if (placeholder == null) {
            placeholder = defaultDrawable;
        }
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(placeholder);
            return;
        }
        // A value containing "http" anywhere is used as is; otherwise steadyImageUrl is prepended.
        // Only error and fallback are set, with no loading placeholder.
        RequestBuilder request = Glide.with(getContext()).load((url.contains("http")) ? url : (steadyImageUrl + url)).error(placeholder).fallback(placeholder);
        request.into(this);
    }

    public void loadImageWithPrefix(String fileName, Drawable drawable, String prefix) {
        if (drawable == null) {
            drawable = defaultDrawable;
        }

        if (TextUtils.isEmpty(fileName)) {
            setImageDrawable(drawable);
            return;
        }

        // The prefix is concatenated directly, so it must include any separator. Only error and
        // fallback are set.
        RequestBuilder request = Glide.with(getContext()).load(prefix + fileName).error(drawable).fallback(drawable);
        request.into(this);
    }

    public void loadImageWithScaleType(String url, ScaleType scaleType, Drawable placeholder) {
        if (placeholder == null) {
            placeholder = defaultDrawable;
        }

        RequestOptions requestOptions = new RequestOptions();

        // CENTER_INSIDE and FIT_CENTER map to the matching Glide transforms. Every other
        // ScaleType, such as FIT_XY or CENTER, is center-cropped. A null scaleType makes the
        // switch throw a NullPointerException.
        switch (scaleType) {
            case CENTER_INSIDE:
                requestOptions.transform(new CenterInside());
                break;
            case FIT_CENTER:
                requestOptions.transform(new FitCenter());
                break;
            case CENTER_CROP:
            default:
                requestOptions.transform(new CenterCrop());
                break;
        }

        // There is no empty check on url here. A null url falls through to Glide's fallback image.
        RequestBuilder request = Glide.with(getContext()).load(url).apply(requestOptions).error(placeholder).placeholder(placeholder).fallback(placeholder);
        request.into(this);
    }
}
