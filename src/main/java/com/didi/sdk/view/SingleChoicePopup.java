/*
 * A popup that lists choices in a ListView, each row with main text, optional secondary text and
 * an optional icon, and draws the current choice in a highlight color. The caller must set a
 * ChoiceAdapter before the view is built, since initView hands it the selected index and attaches
 * it to the list. Tapping a row forwards the click to the item listener and dismisses the popup;
 * the title bar's left button runs the caller's listener or, if none was set, just dismisses.
 */
package com.didi.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;

import java.util.List;

public class SingleChoicePopup extends SimplePopupBase {

    private ChoiceAdapter adapter;

    private String title;
    private String message;
    /**
     * Row to highlight; -1 matches no row, because positions start at 0.
     */
    private int selectedIndex = -1;

    private CommonPopupTitleBar titleBar;
    private View.OnClickListener leftClickListener;// 左按钮事件
    private AdapterView.OnItemClickListener itemClickListener;// 列表项点击事件

    // 数据项
    public static class ChoiceItem {
        public String text = "";
        public String subText;
        public int iconResId = 0;// 可选图标
    }

    public static class ChoiceAdapter extends BaseAdapter {
        protected LayoutInflater inflater;
        /**
         * -1 leaves every row in the normal color.
         */
        protected int selectedPosition = -1;
        protected Context context;
        protected List<ChoiceItem> items;

        public ChoiceAdapter(@NonNull Activity activity, @NonNull List<ChoiceItem> data) {
            this.context = activity;
            this.inflater = LayoutInflater.from(activity);
            this.items = data;
        }

        public void setSelectedPosition(int index) {
            this.selectedPosition = index;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public ChoiceItem getItem(int position) {
            // A missing list or an out-of-range position yields null, and getView then leaves the
            // row exactly as it was inflated or recycled.
            if (items == null || position < 0 || position >= items.size()) return null;
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Subclasses can override this to change how row content is aligned inside its FrameLayout
         * parent.
         */
        protected int getTextGravity() {
            return Gravity.START | Gravity.CENTER_VERTICAL;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view;
            // Rows are recycled: a new row is inflated only when no old one is offered, and its
            // ViewHolder is kept in the view tag so that later calls skip the view lookups.
            if (convertView == null) {
                view = inflater.inflate(R.layout.v_common_pop_list_item, parent, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ChoiceItem item = getItem(position);
            if (item != null) {
                viewHolder.contentText.setText(item.text);
                // Secondary text is shown only when non-empty, and the icon only for a positive
                // resource id.
                if (!TextUtils.isEmpty(item.subText)) {
                    viewHolder.minContentText.setVisibility(View.VISIBLE);
                    viewHolder.minContentText.setText(item.subText);
                } else {
                    viewHolder.minContentText.setVisibility(View.GONE);
                }
                if (item.iconResId > 0) {
                    viewHolder.icon.setImageResource(item.iconResId);
                    viewHolder.icon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.icon.setVisibility(View.GONE);
                }
                // The cast requires the row root to sit directly inside a FrameLayout in the item
                // layout.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewHolder.root.getLayoutParams();
                lp.gravity = getTextGravity();
                viewHolder.root.setLayoutParams(lp);
                
                // Only the row at selectedPosition gets the recommend color; every other row is
                // set to dark gray, which also resets the color on recycled rows.
                if (position == selectedPosition) {
                    viewHolder.contentText.setTextColor(context.getResources().getColor(R.color.common_dialog_recommend_option_txt_color));
                } else {
                    viewHolder.contentText.setTextColor(context.getResources().getColor(R.color.dark_gray));
                }
            }
            return view;
        }

        public static class ViewHolder {
            public TextView contentText;
            public TextView minContentText;
            public ImageView icon;
            public LinearLayout root;

            public ViewHolder(View itemView) {
                root = itemView.findViewById(R.id.ll_root);
                icon = itemView.findViewById(R.id.iv_icon);
                contentText = itemView.findViewById(R.id.tv_content);
                minContentText = itemView.findViewById(R.id.tv_min_content);
            }
        }
    }

    private void bindViews(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        titleBar.setTitle(title);
        if (!TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        }
        // Without a caller listener the left button only dismisses; a caller listener replaces
        // that behavior entirely, so it must dismiss on its own if that is wanted.
        titleBar.setLeft(leftClickListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : leftClickListener);
        
        // Needs setAdapter2 to have been called first; with no adapter this line throws a
        // NullPointerException.
        adapter.setSelectedPosition(selectedIndex);
        
        ListView contentList = view.findViewById(R.id.lv_content_list);
        contentList.setAdapter(adapter);
        contentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(adapterView, view, index, l);
                }
                // The popup is dismissed after every row tap, whether or not an item listener is
                // set.
                dismiss();
            }
        });
        this.listView = contentList;
    }

    public void setAdapter2(@NonNull ChoiceAdapter adapter) {
        this.adapter = adapter;
    }

    public void setLeftClickListener(View.OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private ListView listView;

    @Override
    protected int getLayout() {
        return R.layout.v_common_single_choice_popup;
    }

    @Override
    protected void initView() {
        bindViews(mRootView);
    }

}
