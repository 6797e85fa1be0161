package com.vellara.android.utils.input;

import android.content.Context;

import com.vellara.android.GuideManager;
import com.vellara.android.R;
import com.vellara.android.bean.BaseConfig;
import com.vellara.android.utils.model.DensityUtils;

import b.a.a.a.a_2;
import b.a.a.b_2;
import b.a.a.c.c;

/**
 * One step of the new-user guide, shown as soon as it is made: the highlight mask over the
 * activity with the step's view lit and its tip below it. A tap on the mask removes it, and
 * GuideManager then records the step as shown, so the caller's check skips it from then on.
 * Steps: 1 the home experience group (it also creates the guide record, guide item 0), 2 the
 * transfer tab of the invest list (item 1), 3 the one-press invest button (the investment flag),
 * 4 the user's picture (item 2), 5 the experience gold group (item 3), 6 the project's progress
 * (item 5). Item 6 is the gift-ticket guide that InvestMainFragment shows itself.
 */
public class GuideOverlay {

    private static final int GUIDE_ITEMS = 7;
    private static final int[] VIEW_IDS = {0, R.id.home_experience_group, R.id.investment_tab,
            R.id.one_press_all_invest_btn, R.id.user_icon, R.id.ojg_group, R.id.project_progress_tv};
    private static final int[] TIP_LAYOUTS = {0, R.layout.layout_info_known_one, R.layout.layout_info_known_two,
            R.layout.layout_info_known_three, R.layout.layout_info_known_four, R.layout.layout_info_known_five,
            R.layout.layout_info_known_six};
    /** The guide item each step sets; -1 for step 3, which sets the investment flag instead. */
    private static final int[] STEP_ITEMS = {-1, 0, 1, -1, 2, 3, 5};

    private final int step;

    /**
     * @param context the activity that shows the step's view
     * @param step    1 to 6, as above
     */
    public GuideOverlay(Context context, int step) {
        this.step = step;
        new b_2(context)
                .b(true)
                .a(true)
                .a(VIEW_IDS[step], TIP_LAYOUTS[step], new b.a.a.b.b_2(DensityUtils.dpToPx(10.0F)), new c())
                .a(new a_2.b_2() {
                    @Override
                    public void a() {
                        recordShown();
                    }
                })
                .g();
    }

    private void recordShown() {
        BaseConfig config = GuideManager.getNewPersonGuide();
        if (config == null) {
            config = new BaseConfig();
        }
        if (config.getNewHandGuideArray() == null) {
            config.setNewHandGuideArray(new boolean[GUIDE_ITEMS]);
        }
        if (step == 3) {
            config.setInvestmentGuide(true);
        } else {
            config.setGuide(STEP_ITEMS[step]);
        }
        GuideManager.setNewPersonGuide(config);
    }
}
