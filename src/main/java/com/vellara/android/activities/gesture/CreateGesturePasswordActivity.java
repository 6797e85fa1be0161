/*
 * Screen where the user creates a gesture unlock pattern by drawing it twice; a 3x3 preview grid
 * mirrors the accepted first drawing. Events from LockPatternView go through patternListener into
 * updateStage, which sets the prompt texts, display mode, reset-button visibility and delayed
 * clearing. confirmedPattern keeps the first valid drawing between attempts. A match saves the
 * pattern under the cached user name. The intent's source extra decides where leaving or saving
 * leads, and every finish returns RESULT_OK with the unlocked flag.
 */
package com.vellara.android.activities.gesture;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellara.android.App;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.activities.home.HomePageActivity;
import com.vellara.android.bean.ItemInfo;
import com.vellara.android.utils.base.BaseActivity;
import com.vellara.android.view.LockPatternView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateGesturePasswordActivity extends BaseActivity
{

    /**
     * 提示文本内容
     */
    public static final String PROMPT_TEXT = "为了您的账户安全，请设置手势设置";

    /**
     * 重新设置文本内容
     */

    public static final String RESET_TEXT = "重新绘制手势";
    /**
     * Intent extra key. A value of "leap.result" makes a successful save return to the caller with
     * unlocked set; any other non-empty value opens the home page.
     */
    public static final String SOURCE_EXTRA_KEY = "CreateGesturePasswordActivity";
    private TextView promptView;
    private TextView wrongView;
    private LockPatternView patternView;
    private TextView resetButton;
    /**
     * Nine items, one per pattern cell in row-major order; markCells and clearSelection set their
     * selected flags for the grid.
     */
    private List<ItemInfo> itemList;
    private GestureGridAdapter gridAdapter;
    private TextView toolbarRightText;
    /**
     * Null or empty when the screen was opened without the source extra.
     */
    private String sourceExtra;

    /**
     * 首先选择的图形
     */
    protected List<LockPatternView.Cell> confirmedPattern = null;

    /**
     * 当前图案设置的阶段
     */
    protected enum Stage
    {

        /**
         * 准备选择
         */
        PatternPrepare,

        /**
         * 开始选择
         */
        PatternStart,

        /**
         * 选择图案太短
         */
        ChoiceTooShort,

        /**
         * 第一次选择确认
         */
        FirstChoiceValid,

        /**
         * 需要选择确认
         */
        NeedToConfirm,

        /**
         * 选择确认错误
         */
        ConfirmWrong,

        /**
         * 选择确认
         */
        ChoiceConfirmed,

        /**
         *重置解锁
         */
        ResatLock
    }

    private int currentStageIndex;
    /**
     * Set only by a save after a "leap.result" launch; finish sends it back to the caller.
     */
    private boolean unlocked;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_gesturepassword);

        sourceExtra = getIntent().getStringExtra(SOURCE_EXTRA_KEY);

        initViews();
        checkGesturePassword();
    }

    /**
     * 设置按钮点击事件
     */
    private void checkGesturePassword()
    {
        resetButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                updateStage(Stage.ResatLock);
            }
        });

        toolbarRightText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                goBack();
            }
        });
    }

    /**
     * 返回
     */
    private void goBack()
    {
        // Any exit through back or the toolbar text turns gesture lock off first.
        AppPreferences.getInstance().setGestureEnabled(false);

        // With no source, the activity just finishes. With a source, the home page is started and
        // this activity stays open.
        if (TextUtils.isEmpty(sourceExtra))
        {
            finish();
        }
        else
        {
            startActivity(new Intent(CreateGesturePasswordActivity.this, HomePageActivity.class));
        }
    }

    /**
     * 初始化界面
     */
    private void initViews()
    {
        initToolbar();

        promptView = (TextView) findViewById(R.id.txt_msg);
        wrongView = (TextView) findViewById(R.id.txt_wrong);
        wrongView.setText(RESET_TEXT);
        patternView = (LockPatternView) findViewById(R.id.pattern_view);
        resetButton = (TextView) findViewById(R.id.gesture_reset_btn);
        resetButton.setText(RESET_TEXT);
        initGrid();

        patternView.setIsShowGesture(true);
        patternView.setOnPatternListener(patternListener);
        // The starting stage sets the first prompt and hides reset until a first pattern is
        // accepted.
        updateStage(Stage.PatternPrepare);
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarText = (TextView) findViewById(R.id.toolbar_title);
        toolbarRightText = (TextView) findViewById(R.id.toolbar_right_tv);

        toolbar.setTitle("");
        toolbarText.setText("设置手势密码");
        // Text sizes are in pixels, derived by AutoUtils from percentages of screen height.
        toolbarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentHeightSize(40));
        toolbarRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentHeightSize(36));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                goBack();
            }
        });

        // When launched with a source, the right-hand text is hidden, leaving the navigation arrow
        // as the only toolbar exit.
        if (!TextUtils.isEmpty(sourceExtra))
        {
            toolbarRightText.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化GridView
     */
    private void initGrid()
    {
        itemList = new ArrayList<>();

        // One item per cell of the 3x3 pattern grid.
        for (int i = 0; i < 9; i++)
        {
            itemList.add(new ItemInfo());
        }

        gridAdapter = new GestureGridAdapter(itemList);
        GridView gridView = (GridView) findViewById(R.id.gesture_grid);
        gridView.setAdapter(gridAdapter);
    }

    /**
     * 手势监听
     */
    protected LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener()
    {
        @Override
        public void onPatternStart()
        {
            // A new drawing cancels any pending delayed clear, so it cannot erase the stroke in
            // progress.
            patternView.removeCallbacks(clearPatternTask);
            updateStage(Stage.PatternStart);
        }

        @Override
        public void onPatternCleared()
        {
            patternView.removeCallbacks(clearPatternTask);
        }

        @Override
        public void onPatternCellAdded(List<LockPatternView.Cell> pattern)
        {

        }

        @Override
        public void onPatternDetected(List<LockPatternView.Cell> pattern)
        {
            if (pattern == null)
            {
                return;
            }
            // A drawing of fewer than three cells shows the too-short error and schedules a clear.
            // The next stage then restores the prompt for the current step: the first drawing if
            // nothing is stored yet, otherwise the confirmation, with the stored cells marked
            // again.
            if (pattern.size() < 3)
            {
                updateStage(Stage.ChoiceTooShort);
                if (confirmedPattern == null)
                {
                    updateStage(Stage.PatternPrepare);
                }
                else
                {
                    updateStage(Stage.NeedToConfirm);
                    markCells(confirmedPattern);
                    gridAdapter.notifyDataSetChanged();
                }
            }
            else
            {
                if (confirmedPattern == null)
                {
                    //设置确定图案
                    confirmedPattern = new ArrayList<>(pattern);
                    updateStage(Stage.NeedToConfirm);
                    markCells(pattern);
                    gridAdapter.notifyDataSetChanged();
                }
                else
                {
                    // List.equals compares the cells in order, so the same cells drawn in a
                    // different order count as a mismatch.
                    if (confirmedPattern.equals(pattern))
                    {
                        updateStage(Stage.ChoiceConfirmed);
                        markCells(pattern);
                        gridAdapter.notifyDataSetChanged();
                    }
                    else
                    {
                        // On a mismatch, ConfirmWrong discards the stored pattern, so the user
                        // starts again from the first drawing.
                        updateStage(Stage.ConfirmWrong);
                    }
                }
            }
        }
    };

    /**
     * 根据阶段更新界面
     */
    private void updateStage(Stage stage)
    {
        switch (stage)
        {

            case PatternPrepare:
                promptView.setText(PROMPT_TEXT);
                resetButton.setVisibility(View.INVISIBLE);
                break;
            case PatternStart:
                promptView.setVisibility(View.VISIBLE);
                wrongView.setVisibility(View.INVISIBLE);
                promptView.setText("绘制完成后松开手");
                break;
            case ChoiceTooShort:
                promptView.setVisibility(View.INVISIBLE);
                wrongView.setVisibility(View.VISIBLE);
                wrongView.setText("至少连续绘制三个点");
                // The wrong display mode stays on the drawing until the delayed clear removes it.
                patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                scheduleClearPattern();

                break;
            case NeedToConfirm:
                promptView.setText("再次绘制手势密码进行确认");
                scheduleClearPattern();
                resetButton.setVisibility(View.VISIBLE);
                break;
            case ResatLock:
                promptView.setVisibility(View.VISIBLE);
                promptView.setText(PROMPT_TEXT);
                wrongView.setVisibility(View.INVISIBLE);
                patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                // Reset discards the first pattern, clears the grid preview and hides the reset
                // button, returning the user to the first drawing.
                resetPattern();
                scheduleClearPattern();
                clearSelection(itemList);
                gridAdapter.notifyDataSetChanged();
                resetButton.setVisibility(View.INVISIBLE);
                break;
            case ConfirmWrong:
                promptView.setVisibility(View.INVISIBLE);
                wrongView.setVisibility(View.VISIBLE);
                wrongView.setText(RESET_TEXT);
                resetPattern();
                scheduleClearPattern();
                clearSelection(itemList);
                gridAdapter.notifyDataSetChanged();
                break;
            case ChoiceConfirmed:
                // Reaching this stage saves the pattern and navigates away.
                promptView.setText("手势密码创建成功");
                saveGesturePassword();
                break;
        }
    }

    /**
     * Removing before posting leaves at most one pending clear, which runs 1000 ms after the
     * latest call.
     */
    private void scheduleClearPattern()
    {
        patternView.removeCallbacks(clearPatternTask);
        patternView.postDelayed(clearPatternTask, 1000);
    }

    private void resetPattern()
    {
        confirmedPattern = null;
        patternView.clearPattern();
    }

    @Override
    public void finish()
    {
        // Every finish reports RESULT_OK under the key "GesturesManagerActivity", including exits
        // where nothing was saved; only unlocked tells the cases apart.
        Intent intent = new Intent();
        intent.putExtra("GesturesManagerActivity", unlocked);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * 保存图形手势密码,并判断手势密码来源
     */
    private void saveGesturePassword()
    {
        // Saves confirmedPattern, which equals the second drawing at this point, under the cached
        // user's name.
        App.getInstance().getAppHelper().saveLockPattern(confirmedPattern, AppPreferences.getInstance().getUserInfo().getUserName());
        if (!TextUtils.isEmpty(sourceExtra))
        {
            // "leap.result" returns straight to the caller with unlocked true. Any other source,
            // or none, opens the home page before finishing.
            if (sourceExtra.equals("leap.result"))
            {
                unlocked = true;
                finish();
            }
            else
            {
                startActivity(new Intent(CreateGesturePasswordActivity.this, HomePageActivity.class));
                finish();
            }
        }
        else
        {
            startActivity(new Intent(CreateGesturePasswordActivity.this, HomePageActivity.class));
            finish();
        }
    }

    private Runnable clearPatternTask = new Runnable()
    {
        @Override
        public void run()
        {
            patternView.clearPattern();
        }
    };

    /**
     * 绘制手势的坐标点
     *
     * @param pattern 图案
     */
    private void markCells(List<LockPatternView.Cell> pattern)
    {
        clearSelection(itemList);
        for (LockPatternView.Cell cell : pattern)
        {
            // Row-major index: row r, column c gives r*3+c; for example, row 1, column 2 gives 5.
            int index = 0;
            switch (cell.getRow())
            {
                case 0:
                    index = cell.getColumn();
                    break;
                case 1:
                    index = cell.getColumn() + 3;
                    break;
                case 2:
                    index = cell.getColumn() + 6;
                    break;
            }
            itemList.get(index).setSelected(true);
        }
    }

    /**
     * 遍历list清除选择的状态
     */
    private void clearSelection(List<ItemInfo> list)
    {
        for (ItemInfo info : list)
        {
            info.setSelected(false);
        }
    }

    /**
     * Grid 布局Adapter
     */
    class GestureGridAdapter extends BaseAdapter
    {

        private List<ItemInfo> items;

        public GestureGridAdapter(List<ItemInfo> items)
        {
            this.items = items;
        }

        @Override
        public int getCount()
        {
            return items.size();
        }

        @Override
        public Object getItem(int position)
        {
            return items.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // A recycled row reuses the holder stored in its tag, so ButterKnife binding runs only
            // when a row is inflated.
            if (convertView == null)
            {
                convertView = getLayoutInflater().inflate(R.layout.item_lock_prompt, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            // The cell's background is picked from the item's selected flag, which markCells or
            // clearSelection set before notifyDataSetChanged.
            boolean isSelected = items.get(position).isSelected();
            if (isSelected)
            {
                holder.lockPromptV.setBackgroundResource(R.drawable.bg_lock_round_normal);
            }
            else
            {
                holder.lockPromptV.setBackgroundResource(R.drawable.bg_lock_round_pressed);
            }
            return convertView;
        }
    }

    /**
     * lockPromptV is filled by the generated binder when ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder
    {
        @BindView(R.id.lock_prompt_v)
        View lockPromptV;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }

}
