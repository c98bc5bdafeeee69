/*
 * Hosts a ViewPager2 of emoji pages with a horizontal strip of tab buttons above it. Page 0 is the
 * built-in emoji page, and every later page shows one face group from EmojiUtil. The selected tab
 * is stored in App.Companion, so the strip, the pager and hideRvBtn all read and write one shared
 * value that survives across panel openings. setEdittextContent and setListener have to be called
 * before the pages are created, because each page gets these values only when it is built.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.face;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.android.steadywork.app.App;
import com.android.steadywork.app.util.EmojiUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.BaseInputFragment;

import java.util.ArrayList;
import java.util.List;

public class SteadyEmojiAllFragment extends BaseInputFragment implements View.OnClickListener {
    private RecyclerView rvBtn;
    private View line;
    private OnEmojiClickListener listener;
    private String mInputContent = "";
    /**
     * Records a hide request that arrives before the view exists; onCreateView applies it.
     */
    private boolean needHideRvBtn = false;
    private ViewPager2 viewPager;

    @Override
    public void onClick(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_steady_emoji_all, container, false);
        viewPager = view.findViewById(R.id.viewPager);
        rvBtn = view.findViewById(R.id.rv_btn);
        line = view.findViewById(R.id.line);

        // Running the pending hide here also resets the saved tab to 0 before the strip and the
        // pager read it. The panel therefore opens on page 0.
        if (needHideRvBtn) {
            hideRvBtn();
        }

        FaceBtnAdapter faceBtnAdapter = new FaceBtnAdapter();
        rvBtn.setAdapter(faceBtnAdapter);
        rvBtn.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Tapping a button moves the pager. onPageSelected then stores the new tab and marks the
        // button again.
        faceBtnAdapter.setOnItemClickListener((adapter, view1, position) -> {
            viewPager.setCurrentItem(position);
            faceBtnAdapter.setSelectIndex(position);
        });
        faceBtnAdapter.setSelectIndex(App.Companion.getEmojiTabSelect());

        // Buttons and pages share indices. Entry 0 is a placeholder with group index -1 for the
        // built-in emoji page, and entry n stands for face group n-1. For example, with 3 groups
        // there are 4 pages, and page 2 shows group 1.
        List<FaceBean> list = new ArrayList<>();
        FaceBean faceBean = new FaceBean();
        faceBean.setGroupIndex(-1);
        faceBean.setIcon("chat_emotion_emoji.png");
        list.add(faceBean);
        list.addAll(EmojiUtil.INSTANCE.getFaceList());
        faceBtnAdapter.setList(list);

        // With state saving turned off, the pager does not restore its own page after recreation.
        // The starting page comes from the tab saved in App instead.
        viewPager.setSaveEnabled(false);
        FragmentStateAdapter pagerAdapter = new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return list.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Only the built-in emoji page receives the current input text. Face pages receive
                // the group index as position minus one through the "position" argument, which
                // SteadyFaceFragment reads in onCreate.
                if (position == 0) {
                    SteadyEmojiFragment fragment = new SteadyEmojiFragment();
                    fragment.setEdittextContent(mInputContent);
                    fragment.setListener(listener);
                    return fragment;
                } else {
                    SteadyFaceFragment fragment = new SteadyFaceFragment();
                    fragment.setListener(listener);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position - 1);
                    fragment.setArguments(bundle);
                    return fragment;
                }
            }
        };

        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        //跳转至上次退出界面的tab
        viewPager.setCurrentItem(App.Companion.getEmojiTabSelect(), false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                App.Companion.setEmojiTabSelect(position);
                faceBtnAdapter.setSelectIndex(position);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The input text and listener are cleared when the view is destroyed. A caller must set
        // both again before the view is rebuilt, or the new pages get null.
        this.setEdittextContent(null);
        this.setListener(null);
    }

    public void setEdittextContent(String content) {
        mInputContent = content;
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    public void showRvBtn() {
        needHideRvBtn = false;
        // Views exist only between onCreateView and destruction. At other times only the flag
        // changes, and onCreateView honours it later.
        if (rvBtn != null) {
            rvBtn.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        if (viewPager != null) {
            viewPager.setUserInputEnabled(true);
        }
    }

    public void hideRvBtn() {
        needHideRvBtn = true;
        //每次隐藏表情图标按钮，viewpager都跳转至第一页，记录当前选择的页数
        App.Companion.setEmojiTabSelect(0);

        if (rvBtn != null) {
            rvBtn.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
            viewPager.setUserInputEnabled(false);
        }
    }
}
