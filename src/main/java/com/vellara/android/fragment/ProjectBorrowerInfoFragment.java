/*
 * Shows a project's borrower details, audit attachment tags and image thumbnails from one
 * InvestProjectDetailDatas passed in the arguments. newInstance stores that object under
 * PROJECT_INFO_KEY. getArgumentsData reads it back and splits out the product detail, audit list
 * and image list, finishing the host activity if the detail is missing. initView fills the
 * borrower block, chosen by investment type and borrow type, shows or hides the tag and image
 * sections, and creates the image adapter. initData then hooks that adapter to a tap handler that
 * opens ImageViewerActivity, while onResume and onPause report page start and end to
 * MobclickAgent.
 */
package com.vellara.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vellara.android.R;
import com.vellara.android.activity.ImageViewerActivity;
import com.vellara.android.bean.Audit;
import com.vellara.android.bean.ImageInfo;
import com.vellara.android.bean.InvestProjectDetail;
import com.vellara.android.bean.InvestProjectDetailDatas;
import com.vellara.android.utils.base.BaseRecyclerAdapter;
import com.vellara.android.utils.base.ButterKnifeBaseFragment;
import com.vellara.android.utils.common.ViewActionListener;
import com.vellara.android.utils.input.ImageLoader;
import com.vellara.android.utils.input.ViewHolder;
import com.vellara.android.utils.model.MoneyFormatter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ProjectBorrowerInfoFragment extends ButterKnifeBaseFragment
{
    /**
     * Bundle key shared by newInstance and getArgumentsData; both must use the same string.
     */
    public static final String PROJECT_INFO_KEY = "PROJECT_INFO";
    /**
     * The same name goes to onPageStart and onPageEnd so the two analytics calls pair up.
     */
    private static final String PAGE_NAME = "ProjectBorrowerInfoFrag";
    @BindView(R.id.project_borrower_name_tools_tv)
    TextView projectBorrowerNameToolsTv;
    @BindView(R.id.project_borrower_name_tv)
    TextView projectBorrowerNameTv;
    @BindView(R.id.project_borrower_user_age_tools_tv)
    TextView projectBorrowerUserAgeToolsTv;
    @BindView(R.id.project_borrower_user_age_tv)
    TextView projectBorrowerUserAgeTv;
    @BindView(R.id.project_borrower_tools_tv)
    TextView projectBorrowerToolsTv;
    @BindView(R.id.project_borrower_company_tv)
    TextView projectBorrowerCompanyTv;
    @BindView(R.id.project_borrower_company_amount_tv)
    TextView projectBorrowerCompanyAmountTv;
    @BindView(R.id.project_borrower_company_amount_group)
    LinearLayout projectBorrowerCompanyAmountGroup;
    @BindView(R.id.project_borrower_company_user_tv)
    TextView projectBorrowerCompanyUserTv;
    @BindView(R.id.project_borrower_company_group)
    LinearLayout projectBorrowerCompanyGroup;
    @BindView(R.id.project_borrower_info_card)
    TagFlowLayout projectBorrowerInfoCard;
    @BindView(R.id.project_info_item_content)
    TextView projectInfoItemContent;
    @BindView(R.id.project_borrower_info_img_recycler)
    RecyclerView projectBorrowerInfoImgRecycler;
    @BindView(R.id.project_borrower_info_group)
    LinearLayout projectBorrowerInfoGroup;
    @BindView(R.id.project_borrower_info_img_group)
    LinearLayout projectBorrowerInfoImgGroup;
    @BindView(R.id.project_borrower_info_tools_v)
    View projectBorrowerInfoToolsV;
    @BindView(R.id.project_borrower_user_info_group)
    LinearLayout projectBorrowerUserInfoGroup;
    @BindView(R.id.project_borrower_user_info_line_v)
    View projectBorrowerUserInfoLineV;
    @BindView(R.id.project_wxb_borrower_info_name_tv)
    TextView projectWxbBorrowerInfoNameTv;
    @BindView(R.id.project_wxb_borrower_info_sex_tv)
    TextView projectWxbBorrowerInfoSexTv;
    @BindView(R.id.project_wxb_borrower_id_tv)
    TextView projectWxbBorrowerIdTv;
    @BindView(R.id.project_wxb_borrower_info_age_tv)
    TextView projectWxbBorrowerInfoAgeTv;
    @BindView(R.id.project_wxb_borrower_info_phone_tv)
    TextView projectWxbBorrowerInfoPhoneTv;
    @BindView(R.id.project_wxb_borrower_address_sex_tv)
    TextView projectWxbBorrowerAddressSexTv;
    @BindView(R.id.project_wxb_borrower_info_group)
    LinearLayout projectWxbBorrowerInfoGroup;
    /**
     * Set only in getArgumentsData, and left null when the arguments lack a product detail;
     * initView checks productDetail for that case.
     */
    private InvestProjectDetailDatas datas;
    private InvestProjectDetail productDetail;
    private List<Audit> auditList;
    private List<ImageInfo> imageInfoList;
    /**
     * Non-null only after initView found at least one image; initData uses this to decide whether
     * to attach the tap handler.
     */
    private ImageAdapter imageAdapter;
    //借款人类型个人
    public static final int PERSONAL_BORROW_TYPE = 2;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_borrower_info;
    }

    /**
     * When the bundle has no datas or no product detail, the host activity is finished but this
     * method returns normally with every field still null. Later lifecycle methods must tolerate
     * that state.
     */
    @Override
    public void getArgumentsData(Bundle bundle)
    {
        datas = (InvestProjectDetailDatas) bundle.getSerializable(PROJECT_INFO_KEY);
        if (datas == null || datas.getProductDetail() == null)
        {
            getActivity().finish();
        }
        else
        {
            productDetail = datas.getProductDetail();
            auditList = datas.getAuditList();
            imageInfoList = datas.getBlurryFileList();
        }
    }

    @Override
    public void initView()
    {
        // Covers the case where getArgumentsData finished the activity: the lists were never read,
        // so none of the code below can run.
        if (productDetail == null)
        {
            return;
        }
        fillBorrowerInfo();
        // Tag section: each Audit becomes one inflated tag showing its attachment name. The tag
        // view is inflated with attachToRoot false, so it is returned rather than added here.
        if (auditList.size() > 0)
        {
            projectBorrowerInfoGroup.setVisibility(View.VISIBLE);
            projectBorrowerInfoCard.setAdapter(new TagAdapter<Audit>(auditList) {

                @Override
                public View getView(FlowLayout layout, int i, Audit audit)
                {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_user_card_flow_layout, layout, false);
                    TextView tv = (TextView) view.findViewById(R.id.flow_text);
                    tv.setText(audit.getAttachmentName());
                    return view;
                }
            });
        }
        else
        {
            // projectBorrowerInfoToolsV is shared by both sections. It is hidden when either list
            // is empty and is never made visible again here; for example, 3 audits and 0 images
            // still hide it.
            projectBorrowerInfoToolsV.setVisibility(View.GONE);
            projectBorrowerInfoGroup.setVisibility(View.GONE);
        }
        if (imageInfoList.size() > 0)
        {
            projectBorrowerInfoImgGroup.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);   //设置 recyclerview 布局方式为横向布局
            projectBorrowerInfoImgRecycler.setLayoutManager(manager);
            // The adapter is given imageInfoList, the same list the tap handler in initData reads
            // paths from, so adapter positions match indexes in that list.
            imageAdapter = new ImageAdapter(imageInfoList, getContext());
            projectBorrowerInfoImgRecycler.setAdapter(imageAdapter);
        }
        else
        {
            projectBorrowerInfoToolsV.setVisibility(View.GONE);
            projectBorrowerInfoImgGroup.setVisibility(View.GONE);
        }
        // When the tips are empty, the text view keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(productDetail.getWarmTips()))
        {
            projectInfoItemContent.setText(productDetail.getWarmTips());
        }
    }

    /**
     * Investment type 9 uses the separate wxb group and hides the shared user block. Otherwise
     * borrowType chooses company (1) or personal (2) labels on the shared rows. A borrowType that
     * is empty, non-numeric or any other number leaves the layout's defaults untouched.
     */
    private void fillBorrowerInfo()
    {
        if (productDetail.getInvestmentType() == 9)
        {
            projectBorrowerUserInfoLineV.setVisibility(View.GONE);
            projectBorrowerUserInfoGroup.setVisibility(View.GONE);
            projectWxbBorrowerInfoGroup.setVisibility(View.VISIBLE);
            // The name is passed through MoneyFormatter.mask with 1 and Integer.MAX_VALUE; the id
            // number, phone and address are shown as received.
            projectWxbBorrowerInfoNameTv.setText(MoneyFormatter.mask(productDetail.getBorrower(), 1, Integer.MAX_VALUE));
            projectWxbBorrowerInfoSexTv.setText(getBorrowerSexText());
            // Unlike the personal branch, nothing is checked here, so an age of 0 is shown as "0".
            projectWxbBorrowerInfoAgeTv.setText(String.valueOf(productDetail.getBorrowerAge()));
            projectWxbBorrowerIdTv.setText(productDetail.getBorrowerIdNo());
            projectWxbBorrowerInfoPhoneTv.setText(productDetail.getMobilePhone());
            projectWxbBorrowerAddressSexTv.setText(productDetail.getIdAddress());

        }
        else
        {
            // An empty borrowType skips the switch entirely. getBorrowType also maps unparseable
            // text to 0, which matches no case.
            if (!TextUtils.isEmpty(productDetail.getBorrowType()))
            {
                switch (getBorrowType())
                {
                    case 1:
                        // The company rows appear only when all four values are present. A single
                        // empty or zero value, such as registered assets of 0, hides the whole
                        // user block and its divider rather than showing partial data.
                        if (TextUtils.isEmpty(productDetail.getBorrower()) || TextUtils.isEmpty(productDetail.getCompanyLawPerson()) || productDetail.getCompanyAge() == 0 || productDetail.getCompanyRegAssets() == 0)
                        {
                            projectBorrowerUserInfoLineV.setVisibility(View.GONE);
                            projectBorrowerUserInfoGroup.setVisibility(View.GONE);
                        }
                        else
                        {
                            projectBorrowerNameToolsTv.setText("公司名称：");
                            projectBorrowerToolsTv.setText("成立时间：");
                            projectBorrowerCompanyAmountGroup.setVisibility(View.VISIBLE);
                            projectBorrowerCompanyGroup.setVisibility(View.VISIBLE);
                            // The age row belongs to the personal arrangement, so it is hidden for
                            // a company, and the amount and legal-person groups are shown instead.
                            projectBorrowerUserAgeToolsTv.setVisibility(View.GONE);
                            projectBorrowerUserAgeTv.setVisibility(View.GONE);
                            projectBorrowerNameTv.setText(productDetail.getBorrower());
                            // Company age and registered assets are concatenated with a unit
                            // suffix; for example, age 5 becomes "5" followed by the suffix.
                            projectBorrowerCompanyTv.setText(productDetail.getCompanyAge() + "年");
                            projectBorrowerCompanyAmountTv.setText(productDetail.getCompanyRegAssets() + "万元");
                            projectBorrowerCompanyUserTv.setText(productDetail.getCompanyLawPerson());
                        }
                        break;
                    // The personal case reuses the company text view for the sex value. It leaves
                    // the two company groups at whatever visibility they already have.
                    case PERSONAL_BORROW_TYPE:
                        // A sex of 0 is treated as missing, so the sex text is shown only for
                        // nonzero values.
                        if (TextUtils.isEmpty(productDetail.getBorrower()) || productDetail.getBorrowerSex() == 0 || productDetail.getBorrowerAge() == 0)
                        {
                            projectBorrowerUserInfoLineV.setVisibility(View.GONE);
                            projectBorrowerUserInfoGroup.setVisibility(View.GONE);
                        }
                        else
                        {
                            projectBorrowerNameToolsTv.setText("姓名：");
                            projectBorrowerToolsTv.setText("性别：");
                            projectBorrowerUserAgeToolsTv.setVisibility(View.VISIBLE);
                            projectBorrowerUserAgeTv.setVisibility(View.VISIBLE);
                            projectBorrowerNameTv.setText(productDetail.getBorrower());
                            projectBorrowerCompanyTv.setText(getBorrowerSexText());
                            projectBorrowerUserAgeTv.setText(String.valueOf(productDetail.getBorrowerAge()));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Parses borrowType as a decimal int: "2" gives 2, while "abc" or "2.0" throws
     * NumberFormatException and yields 0. Both return paths return the same variable, which is
     * still 0 inside the catch.
     */
    private int getBorrowType()
    {
        int type = 0;
        try
        {
            type = Integer.parseInt(productDetail.getBorrowType());
        }
        catch (NumberFormatException e)
        {
            return type;
        }
        return type;
    }

    /**
     * Only a value of 1 selects the first string; every other value, including 0 or an unexpected
     * code like 3, selects the second.
     */
    @NonNull
    private String getBorrowerSexText()
    {
        return productDetail.getBorrowerSex() == 1 ? "男" : "女";
    }


    /**
     * Depends on initView having run first, because the adapter exists only then and only when
     * there were images. With no images, or if this runs earlier, no tap handler is set.
     */
    @Override
    protected void initData()
    {
        if (imageAdapter != null)
        {
            imageAdapter.setOnViewActionListener(new ViewActionListener() {
                @Override
                public void onViewAction(View view, int position)
                {
                    // Builds the full path array on every tap, so the viewer receives all images
                    // plus the tapped position as its start index. For example, tapping the second
                    // of three images sends index 1 with three paths.
                    String[] attachPaths = new String[imageInfoList.size()];
                    for (int i = 0; i < imageInfoList.size(); i++)
                    {
                        attachPaths[i] = imageInfoList.get(i).getFilePath();
                    }
                    // The extras are read by key, so the names "currentAttachIndex" and
                    // "attachPaths" form the contract with the viewer activity. The analytics
                    // event is sent after the activity is started.
                    Intent intent = new Intent(context, ImageViewerActivity.class);
                    intent.putExtra("currentAttachIndex", position); //当前文件的索引
                    intent.putExtra("attachPaths", attachPaths);
                    startActivity(intent);
                    MobclickAgent.onEvent(context, "project_img_info_button");
                }
            });
        }
    }

    /**
     * Inner class; each item shows an ImageInfo's file name and loads the image from its file
     * path.
     */
    class ImageAdapter extends BaseRecyclerAdapter<ImageInfo>
    {

        public ImageAdapter(List<ImageInfo> data, Context context)
        {
            super(data, context);
        }

        @Override
        protected int getItemLayoutId()
        {
            return R.layout.item_project_borrower_info_image;
        }

        /**
         * data and context come from BaseRecyclerAdapter, and position indexes the same list the
         * fragment holds as imageInfoList.
         */
        @Override
        public void bindItem(ViewHolder holder, int position)
        {
            holder.setText(R.id.project_borrower_info_tv, data.get(position).getFileName());
            ImageView iv = (ImageView) holder.getView(R.id.project_borrower_info_iv);
            ImageLoader.load(context, data.get(position).getFilePath(), iv);
        }
    }

    /**
     * Stores datas in the bundle as a Serializable under PROJECT_INFO_KEY; getArgumentsData reads
     * it back with getSerializable.
     */
    public static ProjectBorrowerInfoFragment newInstance(InvestProjectDetailDatas datas)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PROJECT_INFO_KEY, datas);
        ProjectBorrowerInfoFragment fragment = new ProjectBorrowerInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Page tracking starts here and ends in onPause, so each visible period is reported once per
     * resume and pause pair.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    /**
     * Closes the page period opened in onResume, using the same PAGE_NAME.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }
}
