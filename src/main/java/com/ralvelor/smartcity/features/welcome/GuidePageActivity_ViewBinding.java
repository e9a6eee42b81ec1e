/*
 * Finds the guide banner in GuidePageActivity's layout, assigns it to the bannerGuide field and
 * clears it on unbind. The one-argument constructor searches the activity's whole decor view.
 */
package com.ralvelor.smartcity.features.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ralvelor.smartcity.R;

public class GuidePageActivity_ViewBinding implements Unbinder {
  private GuidePageActivity target;

  @UiThread
  public GuidePageActivity_ViewBinding(GuidePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidePageActivity_ViewBinding(GuidePageActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks banner_guide_content or that view is not a BGABanner.
    target.bannerGuide = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'bannerGuide'", BGABanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePageActivity target = this.target;
    // Calling unbind a second time throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerGuide = null;
  }
}
