/*
 * Shows one face group as a four-column grid. The group is chosen by the "position" argument,
 * which onCreate looks up in EmojiUtil's face list to fill steadyEmojiList. The grid adapter
 * shares that list, and taps pass the position and item to the listener. setListener must be
 * called before the user taps a cell.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.face;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.android.steadywork.app.util.EmojiUtil;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.BaseInputFragment;

import java.util.ArrayList;

public class SteadyFaceFragment extends BaseInputFragment implements View.OnClickListener {
    private OnEmojiClickListener listener;
    private final ArrayList<FaceBean.Gifface> steadyEmojiList = new ArrayList<>();

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The group is loaded before super.onCreate runs. Without arguments the list stays empty
        // and the grid shows nothing.
        if (getArguments() != null) {
            int i = getArguments().getInt("position");
            // The index must be inside the current face list, or get throws
            // IndexOutOfBoundsException.
            FaceBean faceBean = EmojiUtil.INSTANCE.getFaceList().get(i);
            steadyEmojiList.addAll(faceBean.getGifface());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_steady_face, container, false);
        GridView gv = view.findViewById(R.id.chart_face_gv);
        // The adapter holds this same list object, so the grid shows whatever the list contains.
        gv.setAdapter(new SteadyFaceGridViewAdapter(getContext(), steadyEmojiList));
        gv.setNumColumns(4);
        gv.setSelector(R.color.transparent);
        gv.setVerticalSpacing(ScreenUtil.dip2px(10));
        gv.setGravity(Gravity.CENTER);
        // A grid position is used directly as an index into steadyEmojiList.
        gv.setOnItemClickListener((parent, view1, position, id) ->
                listener.onCustomFaceClick(position, steadyEmojiList.get(position))
        );
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the view is destroyed, the listener must be set again before a rebuilt grid can
        // deliver taps.
        this.setListener(null);
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }
}
