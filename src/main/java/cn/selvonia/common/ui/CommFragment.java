/*
 * Fixes the creation order for every fragment view: beforeCreate and initComponents run before
 * inflation, then the layout is inflated and bound. The host activity and application context are
 * then captured, the fragment registers on the shared bus, and initAll runs. onDestroyView
 * unregisters from the bus and releases the ButterKnife binding.
 */
package cn.selvonia.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.selvonia.common.http.BusProvider;

/**
 * Fragment通用方法
 */
public abstract class CommFragment extends Fragment implements IFragment {

    protected View rootView;
    public Context context;
    public Activity activity;
    /**
     * Holds the ButterKnife binding so onDestroyView can release it.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        beforeCreate();
        // Runs before inflation, so subclasses that read arguments here cannot touch views yet.
        initComponents();
        rootView = inflater.inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, rootView);
        activity = getActivity();
        // context is the application context, not the activity, so it does not keep the activity
        // alive.
        context = activity.getApplicationContext();
        // Registered per view creation and unregistered in onDestroyView, so the two stay paired
        // when the view is recreated.
        BusProvider.register(this);
        initAll();
        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void beforeCreate();

    protected abstract void initComponents();

    protected abstract void initAll();

    protected void openActivity(Class pClass) {
        this.openActivity(pClass, null);
    }

    protected void openActivity(Class pClass, Bundle pBundle) {
        if (pClass == null || activity == null || activity.isFinishing()) {
            return;
        }
        Intent lIntent = new Intent();
        if (pBundle != null) {
            lIntent.putExtras(pBundle);
        }
        lIntent.setClass(activity, pClass);
        startActivity(lIntent);
    }

    @Override
    public void onDestroyView() {
        BusProvider.unregister(this);
        super.onDestroyView();
        // The binding is null if onCreateView never got as far as binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
