/*
 * Adds nothing to MvpView; it only types the dialog screen's presenter binding.
 */
package com.ralvelor.smartcity.features.ensure;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IDialogView extends MvpView {
}
