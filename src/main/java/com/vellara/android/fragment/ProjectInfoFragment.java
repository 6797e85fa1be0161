/*
 * Lists the text sections of one investment project as title-and-content rows in a vertical group.
 * newInstance puts the detail in the arguments, getArgumentsData reads it under the same tag, and
 * initView chooses which sections to show from baseId and investmentType. Each row is built
 * through createInfoItem. Sections with empty text are skipped, and in the general branch an empty
 * result shows the state layout's empty view. Page visits are reported to the analytics agent on
 * resume and pause.
 */
package com.vellara.android.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vellara.android.R;
import com.vellara.android.bean.InvestProjectDetail;
import com.vellara.android.utils.base.ButterKnifeBaseFragment;
import com.vellara.android.view.state.StateLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * Description:
 *  投标详情 页 项目详情页
 */
public class ProjectInfoFragment extends ButterKnifeBaseFragment {

    @BindView(R.id.project_info_group)
    LinearLayout projectInfoGroup;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    private static final String fragmentTag = "ProjectInfoFragment";

    private InvestProjectDetail detail;

    @Override
    public int getLayoutId() {
        return R.layout.framgent_project_info;
    }

    @Override
    public void getArgumentsData(Bundle arguments) {
        // initView reads detail with no null check, so newInstance must be given a non-null
        // detail.
        detail = (InvestProjectDetail) arguments.getSerializable(fragmentTag);
    }

    /**
     * 初始化VIEW，将数据填入到界面中：
     * 调用createInfoItem(String itemTitle,String itemContent)生成数据项，依次将item加入到projectInfoGroup中
     * 1.债权转让类（baseId不为空）仅显示债权转让介绍；
     * 2.投资类型为5时仅显示项目简介；
     * 3.其余类型显示借款方自述、项目简介、借款用途、风控措施、担保情况说明、审批结论、风险等级评定，最后添加一条分割线
     */
    @Override
    public void initView() {

        // Clears rows from an earlier call, so running initView again does not duplicate them.
        projectInfoGroup.removeAllViews();

        // A non-empty baseId takes precedence over investmentType. This item is added only when
        // its text is non-empty, like the other items.
        if (!TextUtils.isEmpty(detail.getBaseId())) {
            // 债权转让介绍
            if (!TextUtils.isEmpty(detail.getIntroduceForTransfer())) {
                projectInfoGroup.addView(createInfoItem("债权转让介绍",
                        detail.getIntroduceForTransfer()));
            }
        } else if (detail.getInvestmentType() == 5) {

            // 仅展示项目简介
            if(!TextUtils.isEmpty(detail.getProjectIntroduce())){
                // 项目简介
                projectInfoGroup.addView(createInfoItem("项目简介",
                        detail.getProjectIntroduce()));
            }



        } else {

            // 借款方自述
            if (!TextUtils.isEmpty(detail.getBusinessDesc())) {
                projectInfoGroup.addView(createInfoItem("借款方自述",
                        detail.getBusinessDesc()));
            }

            // 项目简介
            if (!TextUtils.isEmpty(detail.getProjectIntroduce())) {
                projectInfoGroup.addView(createInfoItem("项目简介",
                        detail.getProjectIntroduce()));
            }

            // 借款用途
            if (!TextUtils.isEmpty(detail.getFinancialIntention())) {
                projectInfoGroup.addView(createInfoItem("借款用途",
                        detail.getFinancialIntention()));
            }

            // 风控措施
            if (!TextUtils.isEmpty(detail.getRiskControl())) {
                projectInfoGroup.addView(createInfoItem("风控措施",
                        detail.getRiskControl()));
            }

            // 担保情况说明
            if (!TextUtils.isEmpty(detail.getGuarantee())) {
                projectInfoGroup.addView(createInfoItem("担保情况说明",
                        detail.getGuarantee()));
            }

            // 审批结论
            if (!TextUtils.isEmpty(detail.getApprovalResult())) {
                projectInfoGroup.addView(createInfoItem("审批结论",
                        detail.getApprovalResult()));
            }

            // This stays null for any rating other than 1, 2 or 3, and the rating row is then
            // skipped.
            String levelPrompt = null;

            // 风险评级  1=低 2=中 3=高
            switch (detail.getRiskAssessment()) {
                case 1:
                    levelPrompt = getString(R.string.project_level_prompt, "低");
                    break;
                // Example: rating 2 fills the project_level_prompt format with 中 and adds a 风险等级评定
                // row.
                case 2:
                    levelPrompt = getString(R.string.project_level_prompt, "中");
                    break;
                case 3:
                    levelPrompt = getString(R.string.project_level_prompt, "高");
                    break;
            }

            if (!TextUtils.isEmpty(levelPrompt)) {
                projectInfoGroup.addView(createInfoItem("风险等级评定",
                        levelPrompt));
            }

            // This check comes before the divider is added, because the divider would make the
            // count non-zero. Only this branch shows the empty view; the transfer and type 5
            // branches leave the group empty.
            if (projectInfoGroup.getChildCount() == 0) {
                stateLayout.showEmptyView();
            }

            // add line
            View line = new View(context);
            // A full-width divider, one pixel tall, placed under the last row.
            line.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
            line.setBackgroundColor(ContextCompat.getColor(context, R.color.normal_background));
            projectInfoGroup.addView(line);


        }


    }

    @Override
    protected void initData() {

    }

    /**
     * 构造新实例的同时，将详情实体类封装
     * @param detail  详情类
     * @return  返回fragment
     */
    public static ProjectInfoFragment newInstance(InvestProjectDetail detail) {

        Bundle args = new Bundle();
        args.putSerializable(fragmentTag, detail);

        ProjectInfoFragment fragment = new ProjectInfoFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * 创建投标信息   item
     * @param itemTitle    相应标题名称
     * @param itemContent   相应标题内容，按 HTML 解析
     * @return  生成item
     */
    private View createInfoItem(String itemTitle, String itemContent) {

        // Inflated without a parent, so the row gets its place only when the caller adds it to the
        // group.
        View item = View.inflate(context, R.layout.item_project_detail, null);

        TextView itemTitleView = (TextView) item.findViewById(R.id.project_info_item_title);
        TextView itemContentView = (TextView) item.findViewById(R.id.project_info_item_content);

        itemTitleView.setText(itemTitle);
        // The content is parsed as HTML, so markup in the text becomes styled spans rather than
        // literal tags.
        itemContentView.setText(Html.fromHtml(itemContent));


        return item;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same tag.
        MobclickAgent.onPageStart(fragmentTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(fragmentTag);

    }
}
