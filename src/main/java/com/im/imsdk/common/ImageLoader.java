/*
 * Shows an image in an ImageView with Glide, resolving non-URL sources against the server's file
 * download path.
 */
package com.im.imsdk.common;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.net.URLEncoder;

public class ImageLoader {

    public static void showImage(String source, ImageView imageView){
        // Sources starting with http, https included, load as given. Other sources are URL-encoded
        // first. A null source throws NullPointerException.
        if(source.startsWith("http")){
            Glide.with(imageView).load(source).into(imageView);
        }else {
            source = Api.getServerUrl() + "/rest/v1/im/file/download/" + URLEncoder.encode(source);
            Glide.with(imageView).load(source).into(imageView);
        }

    }

}
