/*
 * Lists barcode symbology entries, each with a checkbox. A box starts checked unless
 * IA400SBarcodeSwitch records its name as disabled; the item's own value is not consulted. A click
 * asks the IScanCoAsia engine to turn the code type on (1) or off (0). On success the item value
 * and the stored enable/disable record are updated; on failure the box is reverted and a toast is
 * shown. With no engine instance only a log line is written.
 */
package com.rscja.scanner.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.quatevia.barcode.SymbologySettingItem;
import com.rscja.scanner.Impl.Barcode2DSoftCoAsiaFactory;
import com.rscja.scanner.Interface.IScanCoAsia;
import com.rscja.scanner.R;
import com.rscja.scanner.presenter.IA400SBarcodeSwitch;

import java.util.List;

public class SettingAdapter extends BaseAdapter {

    public static class ViewHolder {
        public TextView textView;
        public CheckBox myCheckBox;
    }

    private LayoutInflater mInflater;
    private List<SymbologySettingItem> data;
    private Context ctx;

    public SettingAdapter(Context context, List<SymbologySettingItem> data) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.ctx = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder caches the inflated views in the row's tag so recycled rows skip
        // findViewById.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem, null);

            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.codeName);
            viewHolder.myCheckBox = (CheckBox) convertView
                    .findViewById(R.id.myCheckBox);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final SymbologySettingItem items = data.get(position);// 得到当前条目

        viewHolder.textView.setText(items.getName());

        // The box shows the stored switch state by name, so it stays correct when rows are
        // recycled.
        if (IA400SBarcodeSwitch.getInstance()
                .getDisableBarcode(ctx, items.getName())) {
            viewHolder.myCheckBox.setChecked(false);
        } else {
            viewHolder.myCheckBox.setChecked(true);
        }

        // A new listener replaces the old one on every bind, capturing this position's item, so a
        // recycled checkbox acts on the row it now shows.
        viewHolder.myCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                CheckBox cb_channel = (CheckBox) arg0;
                // By the time onClick runs the click has already toggled the box, so this is the
                // requested new state.
                boolean isChecked = cb_channel.isChecked();
                int setValue = isChecked ? 1 : 0;

                IScanCoAsia iScan = Barcode2DSoftCoAsiaFactory.getBarcode2DSoftCoAsiaInstance();
                if(iScan!=null) {

                    // The engine is changed first; the item and stored record change only when it
                    // reports success.
                    boolean b = iScan.setCodeTypeOnAndOff(items.getName(),setValue);
                    if(b) {
                        items.setValue(setValue);
                        if(setValue == 1) {
                            IA400SBarcodeSwitch.getInstance().setEnableBarcode(ctx, items.getName());
                        }else {
                            IA400SBarcodeSwitch.getInstance().setDisableBarcode(ctx, items.getName());
                        }
                    }else {
                        // Reverting the box keeps it matching the engine state after a refused
                        // change.
                        cb_channel.setChecked(!isChecked);
                        Toast.makeText(ctx, "更新失败", Toast.LENGTH_LONG).show();
                    }
                }else {
                    // In this case the box keeps its toggled state although nothing was applied or
                    // stored.
                    Log.e("SettingAdapter", "iScan = null");
                }
            }
        });

        return convertView;
    }

}
