package com.ralvelor.platform.uiframework.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment with a presenter and lazy loading.
 * <p>
 * The presenter from createPresenter() is attached in onCreate. The layout of
 * provideLayoutResourceID() is inflated and bound with ButterKnife in onCreateView, and
 * initialize() runs in onViewCreated. fetchData() runs the first time the fragment is visible to
 * the user (user-visible hint set and not hidden), and again on each later time it becomes
 * visible when forceFetchData() returns true. onVisibleToUserChanged reports each change of
 * visibility: from setUserVisibleHint / onHiddenChanged (invokeInResumeOrPause false) and from
 * onResume / onPause (true).
 */
public abstract class MvpFragment<V extends MvpView, P extends MvpBasePresenter<V>> extends Fragment
        implements MvpView, View.OnClickListener {

    protected P mPresenter;
    private Unbinder unbinder;
    private boolean isViewInitiated;
    private boolean isDataInitiated;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(provideLayoutResourceID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewInitiated = true;
        initialize();
        prepareFetchData();
    }

    public abstract P createPresenter();

    protected abstract int provideLayoutResourceID();

    /**
     * Sets up the views; runs once per created view.
     */
    protected abstract void initialize();

    /**
     * Loads the data; runs when the fragment becomes visible (see forceFetchData).
     */
    protected abstract void fetchData();

    /**
     * true: fetchData() runs each time the fragment becomes visible, not only the first time.
     */
    protected abstract boolean forceFetchData();

    protected abstract void dealClickAction(View v);

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public Context context() {
        return getActivity();
    }

    /**
     * Makes each view report its clicks to dealClickAction.
     */
    protected void setSomeOnClickListeners(View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        dealClickAction(v);
    }

    private boolean isVisibleToUser() {
        return getUserVisibleHint() && !isHidden();
    }

    private void prepareFetchData() {
        if (isViewInitiated && isVisibleToUser() && (!isDataInitiated || forceFetchData())) {
            isDataInitiated = true;
            fetchData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewInitiated && !isHidden()) {
            onVisibleToUserChanged(isVisibleToUser, false);
            prepareFetchData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isViewInitiated && getUserVisibleHint()) {
            onVisibleToUserChanged(!hidden, false);
            prepareFetchData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser()) {
            onVisibleToUserChanged(true, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisibleToUser()) {
            onVisibleToUserChanged(false, true);
        }
    }

    /**
     * Called when the fragment becomes visible or invisible to the user.
     *
     * @param isVisibleToUser       the new visibility
     * @param invokeInResumeOrPause true when the change comes from onResume / onPause
     */
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view gets its data again.
        isViewInitiated = false;
        isDataInitiated = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
