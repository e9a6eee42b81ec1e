/*
 * Connects the view fields of a CommentDialog to views in its window by id and clears them again.
 * ButterKnife.bind(dialog) creates this class with the dialog's decor view. Each field is filled
 * by a required lookup that fails if the id is absent or the view has another type. unbind nulls
 * all seven fields and may be called only once.
 */
package com.ralvelor.smartcity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.flyco.roundview.RoundTextView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ralvelor.smartcity.R;

public class CommentDialog_ViewBinding implements Unbinder {
  private CommentDialog target;

  @UiThread
  public CommentDialog_ViewBinding(CommentDialog target) {
    // Searches the dialog's decor view, so it is valid only after setContentView has put the
    // layout there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDialog_ViewBinding(CommentDialog target, View source) {
    this.target = target;

    target.mComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mComment'", EditText.class);
    target.mChoosePic = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'mChoosePic'", ImageView.class);
    target.moment_add_photos = Utils.findRequiredViewAsType(source, R.id.moment_add_photos, "field 'moment_add_photos'", BGASortableNinePhotoLayout.class);
    target.mTvPush = Utils.findRequiredViewAsType(source, R.id.tv_push, "field 'mTvPush'", RoundTextView.class);
    target.ll_pingfeng = Utils.findRequiredViewAsType(source, R.id.ll_pingfeng, "field 'll_pingfeng'", LinearLayout.class);
    target.tv_fenshu = Utils.findRequiredViewAsType(source, R.id.tv_fenshu, "field 'tv_fenshu'", TextView.class);
    target.rb_starts = Utils.findRequiredViewAsType(source, R.id.rb_starts, "field 'rb_starts'", SimpleRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDialog target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mComment = null;
    target.mChoosePic = null;
    target.moment_add_photos = null;
    target.mTvPush = null;
    target.ll_pingfeng = null;
    target.tv_fenshu = null;
    target.rb_starts = null;
  }
}
