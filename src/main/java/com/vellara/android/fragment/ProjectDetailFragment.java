/*
 * Shows an investment project's detail as tabs. newInstance stores the data wrapper in the
 * arguments under the tag key, getArgumentsData reads it back and keeps its product detail, and
 * initView builds the child pages. initView hands those pages, with matching titles, to the pager,
 * and the tab strip then follows the pager. The borrower page is included only for some projects,
 * and getTabTitles picks the title set from the page count alone. onResume and onPause report page
 * start and end to the analytics agent under the same tag.
 */
package com.vellara.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.vellara.android.R;
import com.vellara.android.adapter.TabFragmentPageAdapter;
import com.vellara.android.bean.InvestProjectDetail;
import com.vellara.android.bean.InvestProjectDetailDatas;
import com.vellara.android.utils.base.ButterKnifeBaseFragment;
import com.vellara.android.view.auto.AutoTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * 投标详情
 */
public class ProjectDetailFragment extends ButterKnifeBaseFragment {

    @BindView(R.id.project_detail_tab)
    AutoTabLayout projectDetailTab;
    @BindView(R.id.project_detail_pager)
    ViewPager projectDetailPager;

    private static final String fragmentTag = "ProjectDetailFragment";
    /**
     * Titles are matched to pages by position, so the order here must follow the order in which
     * initView adds pages.
     */
    private static final String[] tabTitlesWithBorrower = new String[]{"项目详情", "借款方信息", "投资记录"};
    private static final String[] tabTitlesWithoutBorrower = new String[]{"项目详情", "投资记录"};

    private InvestProjectDetail detail;
    private InvestProjectDetailDatas datas;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_project_detail;
    }

    @Override
    public void getArgumentsData(Bundle arguments) {

        // The key is the one newInstance writes. Missing data closes the hosting activity and
        // leaves detail null, which initView checks.
        datas = (InvestProjectDetailDatas) arguments.getSerializable(fragmentTag);
        if (datas == null || datas.getProductDetail() == null) {
            getActivity().finish();
            return;
        } else {
            detail = datas.getProductDetail();
        }
    }

    @Override
    public void initView() {
        // Returns before any view is touched when getArgumentsData found no detail.
        if (detail == null) {
            return;
        }

        List<Fragment> fragmentList = new ArrayList<>();

        // 项目详情
        fragmentList.add(ProjectInfoFragment.newInstance(detail));

        // 借款方信息，仅非债权转让且投资类型不为 5、6 时添加
        if (TextUtils.isEmpty(detail.getBaseId())
                && detail.getInvestmentType() != 5
                && detail.getInvestmentType() != 6) {
            // Example: an empty baseId with investment type 3 gives three pages, while a non-empty
            // baseId, or type 5 or 6, gives two.
            fragmentList.add(ProjectBorrowerInfoFragment.newInstance(datas));
        }

        // 投资记录
        fragmentList.add(ProjectInvestRecordFragment.newInstance(detail.getInvestmentCode()));

        // 设置 ViewPager 的 Adapter
        projectDetailPager.setAdapter(new TabFragmentPageAdapter(getChildFragmentManager(),
                fragmentList, getTabTitles(fragmentList)));

        // 绑定 TabLayout 和 ViewPager
        projectDetailTab.setupWithViewPager(projectDetailPager);
    }

    /**
     * 获取 fragment tab 的标题
     *
     * @param fragmentList fragment 数组
     * @return 标题数组
     */
    private String[] getTabTitles(List<Fragment> fragmentList) {

        // Two pages means the borrower page was left out. initView yields only two or three pages,
        // so any other count here means three and takes the full title list.
        if (fragmentList.size() == 2) {
            return tabTitlesWithoutBorrower;
        }

        return tabTitlesWithBorrower;
    }

    @Override
    protected void initData() {

    }

    /**
     * 构造新实例
     *
     * @param datas 详情实体的封装
     * @return 新实例
     */
    public static ProjectDetailFragment newInstance(InvestProjectDetailDatas datas) {

        Bundle args = new Bundle();
        // Stored under the same tag that getArgumentsData reads, so the two must stay in step.
        args.putSerializable(fragmentTag, datas);

        ProjectDetailFragment fragment = new ProjectDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same tag, so each visit is recorded as a
        // start and an end.
        MobclickAgent.onPageStart(fragmentTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(fragmentTag);

    }
}
