/*
 * Adapts a list of custom faces into grid cells, each with an image and a name in the user's
 * language. The list is held by reference, so the caller's changes show up on the next refresh.
 * Item ids equal positions, so they are not stable if the list is reordered.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.face;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.steadywork.app.util.CacheUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceBean;
import com.yz.fastimage.FastImageUtils;

import java.util.List;

public class SteadyFaceGridViewAdapter extends BaseAdapter {
    private final String TAG = "SteadyFaceGridViewAdapter";
    private final Context context;
    private final List<FaceBean.Gifface> baseActions;

    public SteadyFaceGridViewAdapter(Context context, List<FaceBean.Gifface> baseActions) {
        this.context = context;
        this.baseActions = baseActions;
    }

    @Override
    public int getCount() {
        return this.baseActions.size();
    }

    @Override
    public Object getItem(int position) {
        return this.baseActions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FaceBean.Gifface action = (FaceBean.Gifface) getItem(position);

        // A recycled cell is reused, and only a null one is inflated. Both child views are looked
        // up again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_steady_face, parent, false);
        }

        ImageView icon = convertView.findViewById(R.id.face_image);
        //有超级表情的自定义表情，使用超级表情图片
        if (!TextUtils.isEmpty(action.getSuperAnimationPath())) {
            FastImageUtils.loadImage(context, action.getFileName(), icon);
        } else {
            FastImageUtils.loadImage(context, action.getGifName(), icon);
        }

        TextView textView = convertView.findViewById(R.id.tv_name);
        // The language code picks the name. "zh-Hans" gives the Chinese name, "zh-Hant" gives the
        // tc name, and any other code falls back to the English name.
        switch (CacheUtil.INSTANCE.getLanguage()) {
            case "zh-Hans":
                textView.setText(action.getCnName());
                break;
            case "zh-Hant":
                textView.setText(action.getTcName());
                break;
            default:
                textView.setText(action.getEnName());
                break;
        }

        return convertView;
    }
}
