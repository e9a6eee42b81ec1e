/*
 * Copies the search activity's views into its fields by resource id, and clears those fields again
 * on unbind. The one-argument constructor searches the activity's window decor view. The
 * two-argument constructor fills twelve fields from any given root. unbind nulls the same twelve
 * fields and may run only once.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.platform.uikit.edittext.BHEditText;
import com.ralvelor.smartcity.R;

public class HudongSearchActivity_ViewBinding implements Unbinder {
  private HudongSearchActivity target;

  @UiThread
  public HudongSearchActivity_ViewBinding(HudongSearchActivity target) {
    // The decor view is the root of the whole window, so any id set by the activity's content
    // layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HudongSearchActivity_ViewBinding(HudongSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name is only used in that error message.
    target.ll_12345 = Utils.findRequiredViewAsType(source, R.id.ll_12345, "field 'll_12345'", LinearLayout.class);
    target.tv_12345 = Utils.findRequiredViewAsType(source, R.id.tv_12345, "field 'tv_12345'", TextView.class);
    // The line_ views are stored as plain View, so there is no type check on them.
    target.line_12345 = Utils.findRequiredView(source, R.id.line_12345, "field 'line_12345'");
    target.ll_share_life = Utils.findRequiredViewAsType(source, R.id.ll_share_life, "field 'll_share_life'", LinearLayout.class);
    target.tv_share_life = Utils.findRequiredViewAsType(source, R.id.tv_share_life, "field 'tv_share_life'", TextView.class);
    target.line_share_life = Utils.findRequiredView(source, R.id.line_share_life, "field 'line_share_life'");
    target.ll_hotline = Utils.findRequiredViewAsType(source, R.id.ll_hotline, "field 'll_hotline'", LinearLayout.class);
    target.tv_hotline = Utils.findRequiredViewAsType(source, R.id.tv_hotline, "field 'tv_hotline'", TextView.class);
    target.line_hotline = Utils.findRequiredView(source, R.id.line_hotline, "field 'line_hotline'");
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", BHEditText.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HudongSearchActivity target = this.target;
    // The target is read into a local first, so a second unbind finds null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields leaves the binding holding no activity once
    // unbind returns.
    this.target = null;

    target.ll_12345 = null;
    target.tv_12345 = null;
    target.line_12345 = null;
    target.ll_share_life = null;
    target.tv_share_life = null;
    target.line_share_life = null;
    target.ll_hotline = null;
    target.tv_hotline = null;
    target.line_hotline = null;
    target.et_search = null;
    target.ll_back = null;
    target.viewPager = null;
  }
}
