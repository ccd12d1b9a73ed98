/*
 * Lists apps as rows of icon, name plus package, and a checkbox, from a list of BlackWhiteAppInfo.
 * Ticking or clearing a box sets that item's checked flag, adds or removes its package in an
 * in-memory set, then writes the whole set to shared settings as "BlackList" when
 * key_black_white_list_status is 1 or "WhiteList" when it is 2. For any other status the set
 * changes in memory but nothing is written. Callers can hand over the stored set through
 * setCuurBlackWhiteListDB so edits build on it; otherwise the saved set starts empty.
 */
package com.rscja.scanner.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rscja.scanner.AppContext;
import com.rscja.scanner.R;
import com.rscja.scanner.bean.BlackWhiteAppInfo;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BlackWhiteAdapter extends RecyclerView.Adapter<BlackWhiteAdapter.MyViewHolder> {

    List<BlackWhiteAppInfo> list;
    String TAG="BlackWhiteAdapter";
    /**
     * Holds the package names that each click writes out in full.
     */
    Set<String> blackWhiteListDB = new HashSet<String>();//当前内存中的数据

    public BlackWhiteAdapter(List<BlackWhiteAppInfo> list) {   //构造函数
        this.list = list;
    }

    @Override
    public int getItemCount() {                                //返回条目数量
        return list.size();
    }

    /**
     * Keeps the caller's set by reference, so later clicks change that same object.
     */
    public void setCuurBlackWhiteListDB(Set<String> cacheList){ //取DB的值，
        this.blackWhiteListDB = cacheList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { //创建VH
        // Inflated without a parent, so the row has no layout params until MyViewHolder sets them.
        View v = ViewGroup.inflate(parent.getContext(), R.layout.black_white_list_item, null);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {   //给每个VH绑定数据

        if (null != holder) {
            BlackWhiteAppInfo info = list.get(position);
            holder.ivICO.setBackground(info.getIco());
            holder.tvPackage.setText("[" + info.getAppName() + "]\r\n" + info.getAppPackage());
            // The checkbox is always set from the item, so a recycled row does not keep the
            // previous row's tick.
            holder.cbSelect.setChecked(info.isChecked());
        }
    }

    public long getItemId(int int1) {
        return 0L;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivICO;
        public TextView tvPackage;
        public CheckBox cbSelect;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Full width and wrap-content height, since the null-parent inflate gave the row none.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

            ivICO = (ImageView) itemView.findViewById(R.id.ivICO);
            tvPackage = (TextView) itemView.findViewById(R.id.tvPackage);               // 获取到条目布局中的TV并赋值
            cbSelect = (CheckBox) itemView.findViewById(R.id.cbSelect);

            // The listener is attached once per holder and reads getAdapterPosition at click time,
            // so it acts on whichever item the row currently shows.
            cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BlackWhiteAppInfo info = list.get(MyViewHolder.this.getAdapterPosition());
                    // Updating the item keeps the tick correct when the row is rebound after
                    // scrolling.
                    info.setChecked(cbSelect.isChecked());// 刷新checked状态
                    Debug.logI(TAG, "当前选择的包名=" + info.getAppPackage() + "   cbSelect.isChecked()=" + cbSelect.isChecked());
                    if (cbSelect.isChecked()) {
                        if (!blackWhiteListDB.contains(info.getAppPackage())) { //本地没有，不重复添加
                            blackWhiteListDB.add(info.getAppPackage());
                        }
                    } else {
                        if (blackWhiteListDB.contains(info.getAppPackage())) {//本地有就彻底移除
                            blackWhiteListDB.remove(info.getAppPackage());
                        }
                    }
                    // The status read at each click picks the target key: 1 writes the black list,
                    // 2 the white list.
                    int status = ManageSharedData.getInstance().getSettingParameter_Int(AppContext.getContext(), "key_black_white_list_status");
                    if(status == 1){
                        ManageSharedData.getInstance().setSettingParameter_Set(AppContext.getContext(), "BlackList", blackWhiteListDB); //保存到缓存中
                    }else if(status == 2){
                        ManageSharedData.getInstance().setSettingParameter_Set(AppContext.getContext(), "WhiteList", blackWhiteListDB); //保存到缓存中
                    }
                }
            });
        }
    }
}
