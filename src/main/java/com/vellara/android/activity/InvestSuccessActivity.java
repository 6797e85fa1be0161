/*
 * Shows the outcome of a completed investment from an InvestSuccess object and other intent
 * extras. initViews fills the amount, interest, income and fee texts, adding the mystery values to
 * the base ones, and sets the add-investment button according to whether this investment filled
 * the project. On the first onResume an animation runnable is posted after 500 ms.
 * showMysteryBonus opens a full-screen popup with an animated background and schedules
 * DismissRunnable after 5000 ms, while dismissPopups closes the popup and stops the animation.
 */
package com.vellara.android.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.bean.InvestSuccess;
import com.vellara.android.util.AppUtils;

/**
 * 投资成功页面
 *
 *
 */
public class InvestSuccessActivity extends BaseActivity {

    /**
     * Read from the extra "vellara.extra.invest_success". When it is absent, the amount views keep
     * their layout text and only the title is set.
     */
    InvestSuccess investSuccess;
    /**
     * Used as the screen title; it is read only when investSuccess is present and otherwise stays
     * null.
     */
    String investmentName;
    TextView amountTv;
    Button addInvestBtn;
    TextView incomeTv;
    TextView interestTv;
    TextView interestChargeTv;
    TextView thankUserTv;
    View thankLayout;
    TextView extraBonusTv;

    View mainLayout;

    /**
     * Makes sure the delayed animation start is posted only on the first onResume, not again after
     * returning to this screen.
     */
    boolean animationStarted  = false;

    String investmentCode;

    /**
     * Created during field initialisation, so its delayed posts run on the thread that built the
     * activity.
     */
    Handler handler = new Handler();

    AnimationDrawable bgAnimation;

    PopupWindow mysteryPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_success);

        initViews();
    }

    private void initViews(){
        Intent intent   = getIntent();
        if(intent != null){
            investSuccess   = (InvestSuccess) intent.getSerializableExtra("vellara.extra.invest_success");
        }

        mainLayout  = findViewById(R.id.main_layout);
        amountTv    = (TextView) findViewById(R.id.amount_tv);
        addInvestBtn    = (Button) findViewById(R.id.add_invest_btn);
        incomeTv    = (TextView) findViewById(R.id.income_tv);
        interestTv  = (TextView) findViewById(R.id.interest_tv);
        interestChargeTv  = (TextView) findViewById(R.id.interest_charge_tv);
        thankUserTv  = (TextView) findViewById(R.id.thk_user_tv);
        thankLayout  = findViewById(R.id.thank_layout);
        extraBonusTv = (TextView) findViewById(R.id.extra_bonus_tv);

        if(investSuccess != null){
            // Every other extra is read only when the InvestSuccess object is present.
            boolean  isLastInvest  =  intent.getBooleanExtra("isLastInvest", false);
            investmentName  = intent.getStringExtra("investmentName");
            investmentCode  = intent.getStringExtra("investmentCode");
            // Defaults to 1 when the extra is missing; only type 5 hides the thank-the-borrower
            // section.
            int investmentType   = intent.getIntExtra("vellara.extra.investment_type", 1);

            amountTv.setText("￥" + AppUtils.formatAmount(investSuccess.getAmount()));

            interestTv.setText("利息  ￥" + AppUtils.formatAmount(investSuccess.getIncome()));
            // Mystery values add to the base figures: for example, interest 12.50 plus mystery
            // interest 3.00 shows 15.50 in the income text, and the service fee adds the two
            // charges the same way.
            double mystreyIncome  = investSuccess.getMysteryIncome();
            double mystreyInterest  = investSuccess.getMysteryInterest();
            double mysteryInterestCharge  = investSuccess.getMysteryCharge();

            // The extra-bonus line is made visible only for a positive mystery income; otherwise
            // it keeps its layout visibility.
            if (mystreyIncome > 0){
                extraBonusTv.setVisibility(View.VISIBLE);
                extraBonusTv.setText("+ 神秘加息奖励  ￥" + AppUtils.formatAmount(mystreyIncome));
            }

            incomeTv.setText(Html.fromHtml(
                    getString( R.string.invest_success_income, AppUtils.formatAmount(mystreyInterest + investSuccess.getInterest()))));
            interestChargeTv.setText("居间服务费  ￥" + AppUtils.formatAmount(investSuccess.getInterestCharge() + mysteryInterestCharge));
            thankUserTv.setText(getString(R.string.invest_success_thk, investSuccess.getBorrower()));
            
            if(investmentType == 5){
            	thankLayout.setVisibility(View.GONE);
            }else{
            	thankLayout.setVisibility(View.VISIBLE);
            }
             
            
            

            // When this investment filled the project, the button is shown unselected with the
            // full-project text and no click listener is attached.
            if(isLastInvest){
                addInvestBtn.setSelected(false);
                addInvestBtn.setText("标已满");
            }else{
                addInvestBtn.setSelected(true);
                addInvestBtn.setText("追加投资");
                addInvestBtn.setOnClickListener(new AddInvestClickListener(this));
            }
        }
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!animationStarted){
            animationStarted  = true;
            handler.postDelayed(new AnimationStartRunnable(this), 500);
        }
    }

    /**
     * Lets the separate listener classes close this screen.
     */
    final void finishActivity(){
        this.finish();
    }

    /**
     * 初始化标题
     *
     */
    private void initTitle() {
        View left = findViewById(R.id.left_layout);
        TextView title = (TextView) this.findViewById(R.id.title_text);
        title.setText(investmentName);
        left.setOnClickListener(new SuccessBackListener(this));
    }

    /**
     * The popup is full screen and focusable, and the bonus is shown with a percent sign, so 1.5
     * is shown as 1.5%. The background of main_layout in the inflated layout is cast to
     * AnimationDrawable and started once the popup is showing. A touch on the layout goes to
     * DismissTouchListener, and DismissRunnable is posted 5000 ms later.
     */
    public void showMysteryBonus( String bonus,  View anchor) {
        View mysteryLayout  = LayoutInflater.from(this).inflate(R.layout.mystery_increase_invest_success_bg, null);
        mysteryPopup  =  new PopupWindow(mysteryLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        View mainLayout  =  mysteryLayout.findViewById(R.id.main_layout);
        TextView increaseTv  = (TextView) mysteryLayout.findViewById(R.id.mystery_increase_tv);
        increaseTv.setText(bonus + "%");
        bgAnimation  = (AnimationDrawable) mainLayout.getBackground();
        mysteryLayout.setOnTouchListener(new DismissTouchListener(this));
        mysteryPopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        bgAnimation.start();
        handler.postDelayed(new DismissRunnable(this), 5000);
    }

    /** 取消Popups */
    protected void dismissPopups() {
        if (mysteryPopup != null && mysteryPopup.isShowing()) {
            mysteryPopup.dismiss();
        }
        if (bgAnimation != null && bgAnimation.isRunning()) {
            bgAnimation.stop();
        }
    }

}
