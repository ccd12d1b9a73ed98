/*
 * Lets the user choose between black-list, white-list and disabled modes for installed apps, and
 * shows which apps are in the active list. onCreate wires the three radio buttons, then initData
 * loads the stored mode and both package-name sets and calls switchMode, which every later radio
 * click also calls. switchMode saves the mode, hands the matching set to the adapter, rebuilds the
 * shared list from installed apps and checks each entry whose package is in the set. The list
 * field is the same object the adapter was built with, so changes to it show after
 * notifyDataSetChanged.
 */
package com.rscja.scanner.ui.dilag;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rscja.scanner.R;
import com.rscja.scanner.adapter.BlackWhiteAdapter;
import com.rscja.scanner.bean.BlackWhiteAppInfo;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;
import com.rscja.scanner.utils.SystemTool;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BlackWhiteList_Dilag extends Activity implements View.OnClickListener {
    RecyclerView rvList;
    RadioButton rbBlack, rbWhite, rbDisable;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place and never
     * replaced, so the adapter keeps seeing it.
     */
    List<BlackWhiteAppInfo> list = new ArrayList<BlackWhiteAppInfo>();
    BlackWhiteAdapter adapter = null;
    /**
     * Working copies of the stored package sets; after initData they are never null, because
     * missing sets become empty ones.
     */
    Set<String> blackList = null;
    Set<String> whiteList = null;

    String TAG = "BlackWhiteList_Dilag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_white_list);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        rvList = (RecyclerView) findViewById(R.id.rvList);
        rbBlack = (RadioButton) findViewById(R.id.rbBlack);
        rbWhite = (RadioButton) findViewById(R.id.rbWhite);
        rbDisable = (RadioButton) findViewById(R.id.rbDisable);

        rbBlack.setOnClickListener(this);
        rbWhite.setOnClickListener(this);
        rbDisable.setOnClickListener(this);

        // initData needs rvList and the radio buttons already bound, because switchMode checks a
        // radio and updates the adapter.
        initData();

        rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);

                // Paints a grey fill under the rows; with the 5-pixel offsets set below, the grey
                // shows through the gaps as a border around each row.
                Paint mPaint = new Paint();
                mPaint.setColor(0xffaaaaaa);
                c.drawRect(0, 0, 3000, 5000, mPaint);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 5 pixels on every side of each row, so neighbouring rows end up 10 pixels
                // apart.
                outRect.set(5, 5, 5, 5);
            }
        });
    }


    @Override
    protected void onDestroy() {
        Debug.logI(TAG, "onDestroy");
        super.onDestroy();
    }

    private void initData() {
        adapter = new BlackWhiteAdapter(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(adapter);

        // 0 = disabled, 1 = black list, 2 = white list
        int mode = ManageSharedData.getInstance().getSettingParameter_Int(this, "key_black_white_list_status");
        // A stored -1 is treated as no saved setting, and black-list mode is used instead.
        if (mode == -1) mode = 1;

        blackList = ManageSharedData.getInstance().getSettingParameter_Set(this, "BlackList");
        whiteList = ManageSharedData.getInstance().getSettingParameter_Set(this, "WhiteList");
        // Missing sets become empty ones, and present ones are copied into fresh HashSets; these
        // copies are what the adapter later receives.
        blackList = blackList == null ? new HashSet<String>() : new HashSet<String>(blackList);
        whiteList = whiteList == null ? new HashSet<String>() : new HashSet<String>(whiteList);

        switchMode(mode);
    }

    @Override
    public void onClick(View v) {
        int mode;
        // Maps each radio button to its mode code and applies it at once; clicks from any other
        // view do nothing.
        switch (v.getId()) {
            case R.id.rbBlack:
                mode = 1;
                switchMode(mode);
                break;
            case R.id.rbWhite:
                mode = 2;
                switchMode(mode);
                break;
            case R.id.rbDisable:
                mode = 0;
                switchMode(mode);
                break;
        }
    }

    /**
     * Applies a mode: checks its radio, stores it under key_black_white_list_status, then fills or
     * empties the list. Values other than 0, 1 and 2 only trigger the final refresh.
     */
    private void switchMode(int mode) {
        Debug.logI(TAG, "mode=" + mode);
        switch (mode) {
            case 1:
                rbBlack.setChecked(true);
                ManageSharedData.getInstance().setSettingParameter_Int(this, "key_black_white_list_status", 1);
                adapter.setCuurBlackWhiteListDB(blackList);
                // getApps clears and refills list, so the checking below must come after it or the
                // marks would be lost with the old entries.
                getApps();
                rvList.setVisibility(View.VISIBLE);
                for (BlackWhiteAppInfo appInfo : list) {
                    // An app is checked when its package equals any set entry; with blackList
                    // {"com.a"}, only the row for com.a is checked. The break stops at the first
                    // match.
                    for (String black : blackList) {
                        if (appInfo.getAppPackage().equals(black)) {
                            appInfo.setChecked(true);
                            break;
                        }
                    }
                }
                break;
            case 2:
                rbWhite.setChecked(true);
                ManageSharedData.getInstance().setSettingParameter_Int(this, "key_black_white_list_status", 2);
                adapter.setCuurBlackWhiteListDB(whiteList);
                getApps();
                rvList.setVisibility(View.VISIBLE);
                for (BlackWhiteAppInfo appInfo : list) {
                    // Same marking as the black-list case, matched against the white-list set.
                    for (String white : whiteList) {
                        if (appInfo.getAppPackage().equals(white)) {
                            appInfo.setChecked(true);
                            break;
                        }
                    }
                }

                break;
            case 0:
                rbDisable.setChecked(true);
                ManageSharedData.getInstance().setSettingParameter_Int(this, "key_black_white_list_status", 0);
                // Disabled mode empties the rows; rvList keeps its visibility, so it simply shows
                // nothing.
                list.clear();
                break;
        }
        // Runs for every mode, including unknown ones, so the RecyclerView redraws from the
        // current list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds list from SystemTool.getApps, leaving out the com.rscja.scanner package itself, and
     * returns the same shared list object.
     */
    public List<BlackWhiteAppInfo> getApps() {
        list.clear();
        List<BlackWhiteAppInfo> listApps = SystemTool.getApps(this);
        for (BlackWhiteAppInfo app : listApps) {
            if (!app.getAppPackage().equals("com.rscja.scanner"))
                list.add(app);
        }
        return list;
    }
}
