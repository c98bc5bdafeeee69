// Stand-in for XPopup's BottomListPopupView: a bottom popup listing strings (optionally with
// icons, one marked as checked); a tap reports the row to the OnSelectListener and closes it. A
// given layout must hold a RecyclerView with id recyclerView (and may hold tv_title / tv_cancel);
// a given item layout must hold a TextView with id tv_text (and may hold iv_image).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.widget.VerticalRecyclerView;

public class BottomListPopupView extends BottomPopupView {

    private final int bindLayoutId;
    private final int bindItemLayoutId;
    private CharSequence title;
    private String[] data = new String[0];
    private int[] iconIds;
    private int checkedPosition = -1;
    private OnSelectListener selectListener;

    public BottomListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
    }

    public BottomListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public BottomListPopupView setCheckedPosition(int position) {
        checkedPosition = position;
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView;
        TextView titleView;
        // With no layout given, this stub builds the title and list in code; XPopup inflates a
        // built-in layout instead.
        if (bindLayoutId == 0) {
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(popupInfo.isDarkTheme ? Color.rgb(0x30, 0x30, 0x30) : Color.WHITE);
            titleView = new TextView(getContext());
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(0, dp(14), 0, dp(14));
            root.addView(titleView);
            // No divider is added between rows here because setupDivider is never called; XPopup's
            // default list draws dividers.
            recyclerView = new VerticalRecyclerView(getContext());
            root.addView(recyclerView);
            ((ViewGroup) getPopupContentView()).addView(root);
        } else {
            recyclerView = findViewById(id("recyclerView"));
            titleView = findViewById(id("tv_title"));
            View cancel = findViewById(id("tv_cancel"));
            if (cancel != null) cancel.setOnClickListener(v -> dismiss());
        }
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        }
        recyclerView.setAdapter(new ItemAdapter());
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item;
            if (bindItemLayoutId != 0) {
                item = LayoutInflater.from(parent.getContext()).inflate(bindItemLayoutId, parent, false);
            } else {
                TextView text = new TextView(parent.getContext());
                text.setGravity(Gravity.CENTER);
                text.setPadding(0, dp(14), 0, dp(14));
                text.setTextColor(popupInfo.isDarkTheme ? Color.WHITE : Color.BLACK);
                text.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                item = text;
            }
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View item = holder.itemView;
            TextView text = item instanceof TextView ? (TextView) item : item.findViewById(id("tv_text"));
            if (text != null) {
                text.setText(data[position]);
                // The checked row only gets the selected state; XPopup also tints its text and
                // shows a check mark.
                text.setSelected(position == checkedPosition);
            }
            ImageView image = item.findViewById(id("iv_image"));
            if (image != null) {
                if (iconIds != null && position < iconIds.length) {
                    image.setVisibility(View.VISIBLE);
                    image.setImageResource(iconIds[position]);
                } else {
                    image.setVisibility(View.GONE);
                }
            }
            item.setOnClickListener(v -> {
                int at = holder.getBindingAdapterPosition();
                if (at == RecyclerView.NO_POSITION) return;
                if (selectListener != null) selectListener.onSelect(at, data[at]);
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return data.length;
        }
    }
}
