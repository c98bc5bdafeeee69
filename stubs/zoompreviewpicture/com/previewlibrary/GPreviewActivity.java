// Stand-in for ZoomPreviewPicture's GPreviewActivity (not served): shows the images it is started with,
// one page each (the user fragment class, BasePhotoFragment by default) in a ViewPager, starting at the
// given index. The pager is the layout's view "viewPager", or one added under the content.
package com.previewlibrary;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

public class GPreviewActivity extends FragmentActivity {
    protected List<IThumbViewInfo> imageUrls;
    protected final List<BasePhotoFragment> fragments = new ArrayList<>();
    protected int currentIndex;
    protected ViewPager viewPager;

    /** The layout of the screen; 0 shows the pager alone. */
    public int setContentLayout() {
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUrls = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGES);
        if (imageUrls == null) imageUrls = new ArrayList<>();
        currentIndex = getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0);
        Class<? extends BasePhotoFragment> cls =
                (Class<? extends BasePhotoFragment>) getIntent().getSerializableExtra(GPreviewBuilder.KEY_FRAGMENT);
        if (cls == null) cls = BasePhotoFragment.class;
        for (IThumbViewInfo item : imageUrls) {
            fragments.add(BasePhotoFragment.newInstance(cls, item));
        }

        // With 0 this stub adds a bare pager, whereas the library's activity then inflates its own
        // preview layout.
        int layout = setContentLayout();
        if (layout != 0) setContentView(layout);
        int id = getResources().getIdentifier("viewPager", "id", getPackageName());
        View found = id == 0 ? null : findViewById(id);
        if (found instanceof ViewPager) {
            viewPager = (ViewPager) found;
        } else {
            viewPager = new ViewPager(this);
            viewPager.setId(View.generateViewId());
            ViewGroup content = findViewById(android.R.id.content);
            content.addView(viewPager, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        if (currentIndex >= 0 && currentIndex < fragments.size()) viewPager.setCurrentItem(currentIndex, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader != null) loader.clearMemory(this);
    }
}
