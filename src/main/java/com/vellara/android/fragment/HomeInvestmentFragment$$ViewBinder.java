/*
 * Binds the investment home fragment's views and its quick-invest click, and returns an object
 * that later releases them. bind looks up each required view by id and casts it into the matching
 * fragment field. The button view is kept on the unbinder so unbind can detach its debouncing
 * listener. The unbinder can be used only once; a second unbind throws IllegalStateException.
 * createUnbinder is the protected hook for a subclass to provide its own unbinder.
 */
package com.vellara.android.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.vellara.android.R;

public class HomeInvestmentFragment$$ViewBinder<T extends HomeInvestmentFragment>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, final T target, Object source)
  {
    HomeInvestmentUnbinder<T> unbinder = createUnbinder(target);
    target.investmentTab = ((TabLayout)finder.castView(finder.findRequiredView(source, R.id.investment_tab, "field 'investmentTab'"), R.id.investment_tab, "field 'investmentTab'"));
    target.investmentViewPage = ((ViewPager)finder.castView(finder.findRequiredView(source, R.id.investment_view_page, "field 'investmentViewPage'"), R.id.investment_view_page, "field 'investmentViewPage'"));
    // This view needs no castView because the statusBar field is declared as a plain View.
    target.statusBar = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.networkPromptBar = ((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.network_prompt_bar, "field 'networkPromptBar'"), R.id.network_prompt_bar, "field 'networkPromptBar'"));
    View onePressView = finder.findRequiredView(source, R.id.one_press_all_invest_btn, "field 'onePressAllInvestBtn' and method 'onClick'");
    target.onePressAllInvestBtn = ((TextView)finder.castView(onePressView, R.id.one_press_all_invest_btn, "field 'onePressAllInvestBtn'"));
    unbinder.onePressView = onePressView;
    // The debouncing listener stops a burst of taps from starting several navigations.
    onePressView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // This calls the no-argument onClick, because the fragment has only one clickable view to
        // handle.
        target.onClick();
      }
    });
    return unbinder;
  }

  protected HomeInvestmentUnbinder<T> createUnbinder(T target)
  {
    return new HomeInvestmentUnbinder<>(target);
  }

  protected static class HomeInvestmentUnbinder<T extends HomeInvestmentFragment>
    implements Unbinder
  {
    View onePressView;
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private T target;

    protected HomeInvestmentUnbinder(T target)
    {
      this.target = target;
    }

    @Override
    public final void unbind()
    {
      if (this.target == null)
        throw new IllegalStateException("Bindings already cleared.");
      releaseViews(this.target);
      // Clearing target after release turns any later unbind into an exception rather than a
      // second release.
      this.target = null;
    }

    protected void releaseViews(T fragment)
    {
      fragment.investmentTab = null;
      fragment.investmentViewPage = null;
      fragment.statusBar = null;
      fragment.networkPromptBar = null;
      // The listener is removed through the saved view before the fragment's field to it is
      // nulled.
      this.onePressView.setOnClickListener(null);
      fragment.onePressAllInvestBtn = null;
    }
  }
}
