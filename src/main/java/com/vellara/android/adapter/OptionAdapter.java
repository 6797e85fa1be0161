/*
 * Shows a settings-style list of OptionInfo rows in a RecyclerView, using a text row layout or an
 * icon row layout chosen by each option's style. getItemViewType and bindOption both map style 2
 * to the icon row and any other style to the text row, so the holder class and the bind branch
 * match. Text rows can carry a switch whose changes go to OnOptionCheckedListener with the row
 * position, and row clicks go to the ViewActionListener through UiHelper. bindVisibleItem rebinds
 * one on-screen row in place without notifying the adapter.
 */
package com.vellara.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellara.android.R;
import com.vellara.android.bean.OptionInfo;
import com.vellara.android.utils.common.ViewActionListener;
import com.vellara.android.utils.common.manager.ScreenAdapter;
import com.vellara.android.utils.dialog.UiHelper;
import com.vellara.android.utils.model.DensityUtils;
import com.vellara.android.view.SwitchButton;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType; onCreateViewHolder inflates a layout for these
     * two values.
     */
    public static final int VIEW_TYPE_TEXT = 1;
    public static final int VIEW_TYPE_ICON = 2;
    public static final int VIEW_TYPE_ICON_ALT = 2;

    public void setListener(OnOptionCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives switch toggles; it may stay null, and then toggles are ignored.
     */
    private OnOptionCheckedListener listener;

    public interface OnOptionCheckedListener {
        void onOptionChecked(int selectedPosition, boolean isChecked);
    }

    /**
     * Backing list, held by reference; positions index into it, and its last index gets the end
     * divider.
     */
    private List<OptionInfo> options;

    private Context context;

    public OptionAdapter(List<OptionInfo> options, Context context) {
        this.options = options;
        this.context = context;
    }


    public void setItemClickListener(ViewActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Read only in onCreateViewHolder, so holders built before a later setItemClickListener call
     * were given the earlier value.
     */
    private ViewActionListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case VIEW_TYPE_TEXT:
                viewHolder = new TextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_option_layout_model, parent, false));
                break;
            case VIEW_TYPE_ICON:
                viewHolder = new IconViewHolder(LayoutInflater.from(context).inflate(R.layout.item_icon_option_layout_model, parent, false));
                break;
        }
        // Click wiring is done once per holder at creation, not on every bind.
        UiHelper.bindItemClick(viewHolder, itemClickListener);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // options must not be null.
        return options.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: style 2 gives VIEW_TYPE_ICON; styles 1, 0 and 5 all give VIEW_TYPE_TEXT.
        int style = options.get(position).getStyle();
        switch (style) {
            case 1:
                return VIEW_TYPE_TEXT;
            case 2:
                return VIEW_TYPE_ICON;
        }
        return VIEW_TYPE_TEXT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOption(holder, position);
    }

    /**
     * 绑定数据
     *
     * @param holder   ViewHolder
     * @param position 数据索引
     */
    private void bindOption(RecyclerView.ViewHolder holder, int position) {
        OptionInfo optionInfo = options.get(position);

        // Every style other than 2 is treated as a text row, matching the fallback in getItemViewType.
        int style = optionInfo.getStyle();
        if (VIEW_TYPE_ICON != style) {
            style = VIEW_TYPE_TEXT;
        }

        switch (style) {
            case VIEW_TYPE_TEXT:
                TextViewHolder textViewHolder = (TextViewHolder) holder;

                //设置项标题和附加内容
                bindTitleAndPrompt(optionInfo, textViewHolder.optionModelTextTv, textViewHolder.optionModelPromptTv);

                //设置分隔线的样式
                applyDivider(position, optionInfo.getDividerStyle(), textViewHolder.optionModelDivider);

                //是否展示箭头图标
                hideNextIcon(optionInfo, textViewHolder.optionModelNextIconV);

                //绑定开关选项
                if (optionInfo.isCheckBox()){
                    // A switch row hides the arrow and prompt after hideNextIcon has run, so these
                    // settings override the option's showNext flag.
                    textViewHolder.optionModelNextIconV.setVisibility(View.GONE);
                    textViewHolder.optionModelPromptTv.setVisibility(View.GONE);
                    textViewHolder.optionSwitchBtn.setVisibility(View.VISIBLE);
                    // The checked state comes from the option on every bind, since the reused
                    // holder may have shown another row before.
                    textViewHolder.optionSwitchBtn.setCheckedImmediately(optionInfo.isCheckBoxSelected());
                    bindSwitchListener(position, textViewHolder);
                } else {
                    // Rows without a switch show the prompt again, since an earlier switch row on
                    // this holder may have hidden it; the arrow stays as hideNextIcon left it.
                    textViewHolder.optionSwitchBtn.setVisibility(View.GONE);
                    textViewHolder.optionModelPromptTv.setVisibility(View.VISIBLE);
                }


                break;
            case VIEW_TYPE_ICON:
                IconViewHolder iconViewHolder = (IconViewHolder) holder;

                //设置项标题和附加内容
                bindTitleAndPrompt(optionInfo, iconViewHolder.optionModelTextTv, iconViewHolder.optionModelPromptTv);

                //设置选项图标
                iconViewHolder.optionModelIconV.setImageResource(optionInfo.getIconResource());

                //设置分隔线的样式
                applyDivider(position, optionInfo.getDividerStyle(), iconViewHolder.optionModelDivider);

                //是否展示箭头图标
                hideNextIcon(optionInfo, iconViewHolder.optionModelNextIcon);
                break;
        }
    }

    /**
     * 是否展示选项项末尾的箭头
     *
     * @param optionInfo      选项数据
     * @param optionModelNextIconV 箭头图标
     */
    private void hideNextIcon(OptionInfo optionInfo, View optionModelNextIconV) {
        optionModelNextIconV.setVisibility(optionInfo.isShowNext() ? View.GONE : View.VISIBLE);
    }

    /**
     * 配置分隔线
     *
     * @param dividerStyle 分隔线样式
     */
    @SuppressLint("NewApi")
    private void applyDivider(int position, int dividerStyle, View optionModelDivider) {
        // Starts from the view's current params; styles 1 and 3 replace them entirely, which drops
        // any margins, while style 2 edits them in place.
        LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) optionModelDivider.getLayoutParams();

        // The last row always uses style 3, a full-width one-pixel line, whatever the option asks
        // for. Example: with 5 options, position 4 gets style 3.
        if (position == (options.size() - 1)) {
            dividerStyle = 3;
        }

        switch (dividerStyle) {
            case 1:
                // Style 1 is a full-width block 10dp tall drawn with the divider_white_bg
                // drawable.
                dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(10.0f));
                optionModelDivider.setBackgroundResource(R.drawable.divider_white_bg);
                break;
            case 2:
                // Style 2 indents the line from the left by ScreenAdapter.scaleHeight(100); a
                // height of 1 is one pixel, not one dp.
                dividerParams.setMargins(ScreenAdapter.scaleHeight(100), 0, 0, 0);
                dividerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                dividerParams.height = 1;
                optionModelDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.btn_disable_bg));
                break;
            case 3:
                dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                optionModelDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.btn_disable_bg));
                break;
            default:
                // Any other style keeps the current size and margins and only sets the color.
                optionModelDivider.setBackgroundColor(ContextCompat.getColor(context,R.color.btn_disable_bg));
        }
        optionModelDivider.setLayoutParams(dividerParams);
    }

    /**
     * @param optionInfo  选项数据
     * @param optionModelTextTv   标题控件
     * @param optionModelPromptTv 附加功能说明控件
     */
    private void bindTitleAndPrompt(OptionInfo optionInfo, TextView optionModelTextTv, TextView optionModelPromptTv) {
        optionModelTextTv.setText(optionInfo.getTitle());
        optionModelPromptTv.setText(optionInfo.getPrompt());

        // A prompt color of 0 leaves the TextView's current text color unchanged.
        if (optionInfo.getPromptColor() != 0) {
            optionModelPromptTv.setTextColor(optionInfo.getPromptColor());
        }
    }


    /**
     * 绑定选项项中开关的点击事件
     */
    private void bindSwitchListener(final int position, TextViewHolder holder) {
        // Each bind replaces the listener, so the position it reports is the one this holder was
        // last bound to.
        holder.optionSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (null != listener) {
                    listener.onOptionChecked(position, isChecked);
                }
            }
        });
    }

    /**
     * 绑定某个特定Item的数据
     * 用于局部刷新Item项的数据
     *
     * @param offset   数据偏移值
     * @param listView recyclerView
     */
    public void bindVisibleItem(int offset, RecyclerView listView) {
        // The value is an adapter position, used to find the attached row and to index options.
        int position = offset;

        // Null when the position is not currently laid out, for example a row scrolled off screen.
        RecyclerView.ViewHolder visibleHolder = listView.findViewHolderForAdapterPosition(position);
        View itemView = null == visibleHolder ? null : visibleHolder.itemView;

        // When no row is attached for that position, nothing is rebound.
        if (null != itemView) {

            // The option is read again, so edits to the list entry show without a notify call.
            OptionInfo optionInfo = options.get(position);

            switch (optionInfo.getStyle()) {
                case 1:
                    // A new holder is built over the existing item view, which runs AutoUtils.auto
                    // and the ButterKnife binding on it again before bindOption; styles other than
                    // 1 and 2 are not rebound here.
                    bindOption(new TextViewHolder(itemView), position);
                    break;
                case 2:
                    bindOption(new IconViewHolder(itemView), position);
                    break;
            }
        }
    }

    /**
     * Holder for the text row; its fields are filled by ButterKnife.bind in the constructor.
     */
    static class TextViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.option_model_text_tv)
        TextView optionModelTextTv;
        @BindView(R.id.option_model_next_icon_v)
        View optionModelNextIconV;
        @BindView(R.id.option_model_prompt_tv)
        TextView optionModelPromptTv;
        @BindView(R.id.information_wb)
        SwitchButton optionSwitchBtn;
        @BindView(R.id.option_model_divider)
        View optionModelDivider;

        TextViewHolder(View view) {
            super(view);
            // AutoUtils.auto scales the inflated views for the screen before the fields are bound.
            AutoUtils.auto(view);
            ButterKnife.bind(this, view);
        }
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.option_model_icon_v)
        ImageView optionModelIconV;
        @BindView(R.id.option_model_text_tv)
        TextView optionModelTextTv;
        @BindView(R.id.option_model_next_icon_v)
        View optionModelNextIcon;
        @BindView(R.id.option_model_prompt_tv)
        TextView optionModelPromptTv;
        @BindView(R.id.option_model_divider)
        View optionModelDivider;

        IconViewHolder(View view) {
            super(view);
            AutoUtils.auto(view);
            ButterKnife.bind(this, view);
        }
    }
}
