/*
 * Backs an expandable list whose group titles come from AppConfig's code-type array and whose
 * child labels come from its per-group string arrays, both read once in the constructor. Group
 * rows show the title and an arrow that points down only for the group last passed to
 * setGroupClick while it is expanded. Child rows show a label and an underlined value text that
 * AppConfig builds from the stored setting for that group and child. A group titled "Other
 * Parameters" shows a fixed "add parameters" row instead. refresh posts a message to a Handler
 * built on the constructing thread's Looper, so notifyDataSetChanged runs on that thread.
 */
package com.rscja.scanner.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rscja.scanner.AppConfig;
import com.rscja.scanner.R;
import com.rscja.scanner.utils.Debug;

import java.util.List;

public class BarcodeAdapter extends BaseExpandableListAdapter {
    Context mContext;
    /**
     * -1 matches no group, so every arrow shows group_up until setGroupClick records a position.
     */
    int mPosition = -1;

    public BarcodeAdapter(Context context) {
        mContext = context;

        // Both references are taken once here; refresh redraws from these same objects and does
        // not read AppConfig again.
        arrCodeTypes = AppConfig.getAppConfig(mContext).getCodeTypes();
        lstChilds = AppConfig.getAppConfig(mContext).getChilds();

        //当数据调用完毕使用handler去更新UI
        handler = new Handler() {
            public void handleMessage(Message msg) {
                BarcodeAdapter.this.notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };
    }

    public int getGroupCount() {
        // A null code-type array yields zero groups instead of failing.
        return arrCodeTypes != null ? arrCodeTypes.length : 0;
    }

    public int getChildrenCount(int i) {
        Log.e("QAAA", "getChildrenCount index=" + i);
        // When lstChilds has no entry for the index (e.g. size 5, index 5), one child is reported;
        // getChildView fills such a row without reading lstChilds only when the group is "Other
        // Parameters".
        return lstChilds.size() <= i ? 1 : lstChilds.get(i).length;
    }

    public Object getGroup(int i) {
        Log.e("QAAA", "getGroup i=" + i);
        return arrCodeTypes[i];
    }

    public Object getChild(int i, int j) {
        return lstChilds.get(i)[j];
    }

    /**
     * Ids are the positions themselves, so child ids restart at 0 in every group.
     */
    public long getGroupId(int i) {
        return i;
    }

    public long getChildId(int i, int j) {
        return j;
    }

    public boolean hasStableIds() {
        return true;
    }


    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {

        ListItemView listItemView = null;
        // The first inflate stores the found views in a tag holder, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            convertView = LinearLayout.inflate(mContext, R.layout.group_layout, null);
            listItemView = new ListItemView();
            listItemView.myLayout = (RelativeLayout) convertView.findViewById(R.id.group_layout);
            listItemView.group_title = (TextView) convertView.findViewById(R.id.group_title);
            listItemView.group_state = (ImageView) convertView.findViewById(R.id.group_state);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        listItemView.group_title.setText(arrCodeTypes[groupPosition]);

        // Both conditions must hold: with mPosition 2, group 2 shows group_down only while
        // expanded, and any other expanded group still shows group_up.
        if (groupPosition == mPosition && isExpanded) {
            listItemView.group_state.setBackgroundResource(R.drawable.group_down);
        } else {
            listItemView.group_state.setBackgroundResource(R.drawable.group_up);
        }
        return convertView;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildListItemView childListItemView = null;
        if (convertView == null) {
            convertView = RelativeLayout.inflate(mContext, R.layout.child_layout, null);
            childListItemView = new ChildListItemView();
            childListItemView.child_text = (TextView) convertView.findViewById(R.id.child_text);
            childListItemView.child_value = (TextView) convertView.findViewById(R.id.child_value);
            childListItemView.llItem = (LinearLayout) convertView.findViewById(R.id.llItem);

            // setFlags replaces the whole flag set with underline only, so anti-aliasing has to be
            // switched back on afterwards.
            childListItemView.child_value.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            childListItemView.child_value.getPaint().setAntiAlias(true);
            convertView.setTag(childListItemView);
        } else {
            childListItemView = (ChildListItemView) convertView.getTag();
        }
        // The special group is matched by its title text; the label gets blank spaces so the row
        // holds only the fixed value.
        if (arrCodeTypes[groupPosition].equals("Other Parameters")) {
            Debug.logD("BarcodeAdapter","getChildView -------------------add parameters------------------- ");
            childListItemView.child_value.setText("add parameters");
            childListItemView.child_text.setText("   ");
        } else { //其他组显示条件
            String childName = lstChilds.get(groupPosition)[childPosition];
            // Both branches rebuild the layout params because a recycled row may still carry the
            // other branch's weight or margin.
            if (childName != null && childName.length() > 40){ //长度超过40，布局另外处理，name和值各占50排布

                ViewGroup.LayoutParams layoutParams = childListItemView.child_text.getLayoutParams();
                // Only width and height are copied from the old params, so weight and margin start
                // from defaults before being set.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(layoutParams.width,layoutParams.height);
                // With weight 1 on both label and value, a label over 40 characters and its value
                // each take half the row.
                lp.weight = 1;
                lp.leftMargin = 60;
                childListItemView.child_text.setLayoutParams(lp);

                ViewGroup.LayoutParams layoutParams2 = childListItemView.child_value.getLayoutParams();
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(layoutParams2.width,layoutParams2.height);
                lp2.weight = 1;
                childListItemView.child_value.setLayoutParams(lp2);

            }else{
                ViewGroup.LayoutParams layoutParams = childListItemView.child_text.getLayoutParams();
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(layoutParams.width,layoutParams.height);
                lp.leftMargin = 20;
                childListItemView.child_text.setLayoutParams(lp);

                ViewGroup.LayoutParams layoutParams2 = childListItemView.child_value.getLayoutParams();
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(layoutParams2.width,layoutParams2.height);
                childListItemView.child_value.setLayoutParams(lp2);
            }

            // The stored setting for this group and child is passed to getResString, which returns
            // the text shown as the value.
            int settings = AppConfig.getAppConfig(mContext).getBarcodeSettings(groupPosition, childPosition);

            String resStr = AppConfig.getAppConfig(mContext).getResString(groupPosition, childPosition, settings);
            childListItemView.child_text.setText(lstChilds.get(groupPosition)[childPosition] + ":");
            childListItemView.child_value.setText(resStr);
        }


        return convertView;
    }

    /**
     * Takes effect the next time getGroupView draws a group; nothing is redrawn here.
     */
    public void setGroupClick(int position) {
        mPosition = position;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    String[] arrCodeTypes;
    List<String[]> lstChilds;

    Handler handler;

    /**
     * The message carries no data; its arrival alone triggers notifyDataSetChanged.
     */
    public void refresh() {
        handler.sendMessage(new Message());
    }

    static class ListItemView { //view复用
        public RelativeLayout myLayout;
        public TextView group_title;
        public ImageView group_state;
    }

    static class ChildListItemView {
        public TextView child_text;
        public LinearLayout llItem;
        public TextView child_value;
    }

}
