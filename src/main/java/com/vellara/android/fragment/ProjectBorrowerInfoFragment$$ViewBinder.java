/*
 * Connects a ProjectBorrowerInfoFragment to the views in a layout and later disconnects it. bind
 * creates the unbinder first. It then looks up each view by resource id, checks its type and
 * writes it into the matching package-visible field of the fragment, and returns the unbinder.
 * BorrowerInfoUnbinder holds the fragment reference until unbind, which nulls every field set in
 * bind and then drops the reference, so a second unbind fails. The field lists in bind and
 * clearFields must stay in step: a field added to only one of them is either never set or never
 * released.
 */
package com.vellara.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Generic over subclasses of ProjectBorrowerInfoFragment, so the same lookups fill the inherited
 * fields of any subclass instance.
 */
public class ProjectBorrowerInfoFragment$$ViewBinder<T extends ProjectBorrowerInfoFragment> implements ViewBinder<T>
{
    /**
     * source is the root that finder searches. Each findRequiredView fails with an exception whose
     * message carries the quoted description when the id is absent. A layout missing any of these
     * ids therefore stops binding partway, and the fields assigned before the failure stay set.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        // Made before any lookup; it stores only the fragment whose fields clearFields will null,
        // not the views found below.
        ProjectBorrowerInfoFragment$$ViewBinder.BorrowerInfoUnbinder unbinder = this.createUnbinder(target);
        // Each pair of lines follows one pattern: find the view by id, then castView it to the
        // field's declared type. castView fails with the same description if the layout holds a
        // view of another class, for example a TextView where a LinearLayout is expected.
        View view = (View) finder.findRequiredView(source, R.id.project_borrower_name_tools_tv, "field \'projectBorrowerNameToolsTv\'");
        target.projectBorrowerNameToolsTv = (TextView) finder.castView(view, R.id.project_borrower_name_tools_tv, "field \'projectBorrowerNameToolsTv\'");
        view = (View) finder.findRequiredView(source, R.id.project_borrower_name_tv, "field \'projectBorrowerNameTv\'");
        target.projectBorrowerNameTv = (TextView) finder.castView(view, R.id.project_borrower_name_tv, "field \'projectBorrowerNameTv\'");
        view = (View) finder.findRequiredView(source, R.id.project_borrower_user_age_tools_tv, "field \'projectBorrowerUserAgeToolsTv\'");
        target.projectBorrowerUserAgeToolsTv = (TextView) finder.castView(view, R.id.project_borrower_user_age_tools_tv, "field \'projectBorrowerUserAgeToolsTv\'");
        view = (View) finder.findRequiredView(source, R.id.project_borrower_user_age_tv, "field \'projectBorrowerUserAgeTv\'");
        target.projectBorrowerUserAgeTv = (TextView) finder.castView(view, R.id.project_borrower_user_age_tv, "field \'projectBorrowerUserAgeTv\'");
        view = (View) finder.findRequiredView(source, R.id.project_borrower_tools_tv, "field \'projectBorrowerToolsTv\'");
        target.projectBorrowerToolsTv = (TextView) finder.castView(view, R.id.project_borrower_tools_tv, "field \'projectBorrowerToolsTv\'");
        view = (View) finder.findRequiredView(source, R.id.project_borrower_company_tv, "field \'projectBorrowerCompanyTv\'");
        target.projectBorrowerCompanyTv = (TextView) finder.castView(view, R.id.project_borrower_company_tv, "field \'projectBorrowerCompanyTv\'");
        view = (View) finder.findRequiredView(source, R.id.project_borrower_company_amount_tv, "field \'projectBorrowerCompanyAmountTv\'");
        target.projectBorrowerCompanyAmountTv = (TextView) finder.castView(view, R.id.project_borrower_company_amount_tv, "field \'projectBorrowerCompanyAmountTv\'");
        view = (View) finder.findRequiredView(source, R.id.project_borrower_company_amount_group, "field \'projectBorrowerCompanyAmountGroup\'");
        target.projectBorrowerCompanyAmountGroup = (LinearLayout) finder.castView(view, R.id.project_borrower_company_amount_group, "field \'projectBorrowerCompanyAmountGroup\'");
        view = (View) finder.findRequiredView(source, R.id.project_borrower_company_user_tv, "field \'projectBorrowerCompanyUserTv\'");
        target.projectBorrowerCompanyUserTv = (TextView) finder.castView(view, R.id.project_borrower_company_user_tv, "field \'projectBorrowerCompanyUserTv\'");
        view = (View) finder.findRequiredView(source, R.id.project_borrower_company_group, "field \'projectBorrowerCompanyGroup\'");
        target.projectBorrowerCompanyGroup = (LinearLayout) finder.castView(view, R.id.project_borrower_company_group, "field \'projectBorrowerCompanyGroup\'");
        view = (View) finder.findRequiredView(source, R.id.project_borrower_info_card, "field \'projectBorrowerInfoCard\'");
        target.projectBorrowerInfoCard = (TagFlowLayout) finder.castView(view, R.id.project_borrower_info_card, "field \'projectBorrowerInfoCard\'");
        view = (View) finder.findRequiredView(source, R.id.project_info_item_content, "field \'projectInfoItemContent\'");
        target.projectInfoItemContent = (TextView) finder.castView(view, R.id.project_info_item_content, "field \'projectInfoItemContent\'");
        view = (View) finder.findRequiredView(source, R.id.project_borrower_info_img_recycler, "field \'projectBorrowerInfoImgRecycler\'");
        target.projectBorrowerInfoImgRecycler = (RecyclerView) finder.castView(view, R.id.project_borrower_info_img_recycler, "field \'projectBorrowerInfoImgRecycler\'");
        view = (View) finder.findRequiredView(source, R.id.project_borrower_info_group, "field \'projectBorrowerInfoGroup\'");
        target.projectBorrowerInfoGroup = (LinearLayout) finder.castView(view, R.id.project_borrower_info_group, "field \'projectBorrowerInfoGroup\'");
        view = (View) finder.findRequiredView(source, R.id.project_borrower_info_img_group, "field \'projectBorrowerInfoImgGroup\'");
        target.projectBorrowerInfoImgGroup = (LinearLayout) finder.castView(view, R.id.project_borrower_info_img_group, "field \'projectBorrowerInfoImgGroup\'");
        // projectBorrowerInfoToolsV and projectBorrowerUserInfoLineV are declared as plain View,
        // so the found view is assigned directly with no castView step, and any view class is
        // accepted.
        target.projectBorrowerInfoToolsV = (View) finder.findRequiredView(source, R.id.project_borrower_info_tools_v, "field \'projectBorrowerInfoToolsV\'");
        view = (View) finder.findRequiredView(source, R.id.project_borrower_user_info_group, "field \'projectBorrowerUserInfoGroup\'");
        target.projectBorrowerUserInfoGroup = (LinearLayout) finder.castView(view, R.id.project_borrower_user_info_group, "field \'projectBorrowerUserInfoGroup\'");
        target.projectBorrowerUserInfoLineV = (View) finder.findRequiredView(source, R.id.project_borrower_user_info_line_v, "field \'projectBorrowerUserInfoLineV\'");
        view = (View) finder.findRequiredView(source, R.id.project_wxb_borrower_info_name_tv, "field \'projectWxbBorrowerInfoNameTv\'");
        target.projectWxbBorrowerInfoNameTv = (TextView) finder.castView(view, R.id.project_wxb_borrower_info_name_tv, "field \'projectWxbBorrowerInfoNameTv\'");
        view = (View) finder.findRequiredView(source, R.id.project_wxb_borrower_info_sex_tv, "field \'projectWxbBorrowerInfoSexTv\'");
        target.projectWxbBorrowerInfoSexTv = (TextView) finder.castView(view, R.id.project_wxb_borrower_info_sex_tv, "field \'projectWxbBorrowerInfoSexTv\'");
        view = (View) finder.findRequiredView(source, R.id.project_wxb_borrower_id_tv, "field \'projectWxbBorrowerIdTv\'");
        target.projectWxbBorrowerIdTv = (TextView) finder.castView(view, R.id.project_wxb_borrower_id_tv, "field \'projectWxbBorrowerIdTv\'");
        view = (View) finder.findRequiredView(source, R.id.project_wxb_borrower_info_age_tv, "field \'projectWxbBorrowerInfoAgeTv\'");
        target.projectWxbBorrowerInfoAgeTv = (TextView) finder.castView(view, R.id.project_wxb_borrower_info_age_tv, "field \'projectWxbBorrowerInfoAgeTv\'");
        view = (View) finder.findRequiredView(source, R.id.project_wxb_borrower_info_phone_tv, "field \'projectWxbBorrowerInfoPhoneTv\'");
        target.projectWxbBorrowerInfoPhoneTv = (TextView) finder.castView(view, R.id.project_wxb_borrower_info_phone_tv, "field \'projectWxbBorrowerInfoPhoneTv\'");
        view = (View) finder.findRequiredView(source, R.id.project_wxb_borrower_address_sex_tv, "field \'projectWxbBorrowerAddressSexTv\'");
        target.projectWxbBorrowerAddressSexTv = (TextView) finder.castView(view, R.id.project_wxb_borrower_address_sex_tv, "field \'projectWxbBorrowerAddressSexTv\'");
        view = (View) finder.findRequiredView(source, R.id.project_wxb_borrower_info_group, "field \'projectWxbBorrowerInfoGroup\'");
        target.projectWxbBorrowerInfoGroup = (LinearLayout) finder.castView(view, R.id.project_wxb_borrower_info_group, "field \'projectWxbBorrowerInfoGroup\'");
        // All 25 fields are assigned at this point; the caller keeps this unbinder to release them
        // later.
        return unbinder;
    }

    /**
     * Factory used by bind. It is protected, so a subclass of this binder can return a
     * BorrowerInfoUnbinder subclass whose clearFields handles extra fields.
     */
    protected ProjectBorrowerInfoFragment$$ViewBinder.BorrowerInfoUnbinder<T> createUnbinder(T target)
    {
        return new ProjectBorrowerInfoFragment$$ViewBinder.BorrowerInfoUnbinder<>(target);
    }

    /**
     * Static nested class, so it holds no reference to the binder instance, only to the bound
     * fragment.
     */
    protected static class BorrowerInfoUnbinder<T extends ProjectBorrowerInfoFragment> implements Unbinder
    {
        /**
         * Non-null from construction until the first unbind; null marks the bindings as already
         * released.
         */
        private T target;

        protected BorrowerInfoUnbinder(T target)
        {
            this.target = target;
        }

        /**
         * final, so the null check and the reset of target always run; subclasses can change only
         * what clearFields nulls.
         */
        @Override
        public final void unbind()
        {
            // A second call to unbind reaches this branch and throws instead of clearing again.
            if (this.target == null)
            {
                throw new IllegalStateException("Bindings already cleared.");
            }
            else
            {
                // The fields are cleared before target is dropped, because clearFields needs the
                // reference.
                this.clearFields(this.target);
                this.target = null;
            }
        }

        /**
         * Nulls exactly the 25 fields that bind assigned, in the same order, so the fragment keeps
         * no view references after unbind.
         */
        protected void clearFields(T target)
        {
            target.projectBorrowerNameToolsTv = null;
            target.projectBorrowerNameTv = null;
            target.projectBorrowerUserAgeToolsTv = null;
            target.projectBorrowerUserAgeTv = null;
            target.projectBorrowerToolsTv = null;
            target.projectBorrowerCompanyTv = null;
            target.projectBorrowerCompanyAmountTv = null;
            target.projectBorrowerCompanyAmountGroup = null;
            target.projectBorrowerCompanyUserTv = null;
            target.projectBorrowerCompanyGroup = null;
            target.projectBorrowerInfoCard = null;
            target.projectInfoItemContent = null;
            target.projectBorrowerInfoImgRecycler = null;
            target.projectBorrowerInfoGroup = null;
            target.projectBorrowerInfoImgGroup = null;
            target.projectBorrowerInfoToolsV = null;
            target.projectBorrowerUserInfoGroup = null;
            target.projectBorrowerUserInfoLineV = null;
            target.projectWxbBorrowerInfoNameTv = null;
            target.projectWxbBorrowerInfoSexTv = null;
            target.projectWxbBorrowerIdTv = null;
            target.projectWxbBorrowerInfoAgeTv = null;
            target.projectWxbBorrowerInfoPhoneTv = null;
            target.projectWxbBorrowerAddressSexTv = null;
            target.projectWxbBorrowerInfoGroup = null;
        }
    }
}
