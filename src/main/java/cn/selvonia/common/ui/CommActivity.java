/*
 * Fixes the creation order for every activity: beforeCreate runs before super.onCreate, then
 * readArguments, then the layout from getLayoutId is set. After that, the activity and context
 * fields are filled, views are bound, the activity registers on the shared bus and initComponents
 * runs. onDestroy unregisters from the bus before the framework teardown. launchActivity starts
 * another activity with optional extras and can finish this one.
 */
package cn.selvonia.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.selvonia.common.http.BusProvider;

/**
 * activity通用方法
 */
public abstract class CommActivity extends AppCompatActivity {

    /**
     * Both fields point to this activity itself and stay null until onCreate has set the content
     * view.
     */
    public Context context;
    public Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before any layout exists.
        beforeCreate();
        super.onCreate(savedInstanceState);
        // activity is still null at this point, so isActivityAlive returns false inside
        // readArguments.
        readArguments();
        setContentView(getLayoutId());
        activity = this;
        context = this;
        ButterKnife.bind(this);
        // Registration comes after binding, so bus events can touch views; the matching unregister
        // is in onDestroy.
        BusProvider.register(this);
        initComponents();
    }

    protected abstract int getLayoutId();

    protected abstract void beforeCreate();

    protected abstract void readArguments();

    protected abstract void initComponents();

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching an activity being
        // torn down.
        BusProvider.unregister(this);
        super.onDestroy();
    }

    protected void openActivityAndClose(Class pClass, boolean pIsCloseNow) {
        this.launchActivity(pClass, null, pIsCloseNow);
    }

    protected void openActivity(Class pClass, Bundle pBundle) {
        this.launchActivity(pClass, pBundle, false);
    }

    protected void launchActivity(Class pClass, Bundle pBundle,
                                  boolean pIsCloseNow) {
        // Silently does nothing for a null class, before onCreate has set activity, or while the
        // activity is finishing.
        if (pClass == null || activity == null || activity.isFinishing()) {
            return;
        }
        Intent lIntent = new Intent();

        if (pBundle != null) {
            lIntent.putExtras(pBundle);
        }

        lIntent.setClass(activity, pClass);

        startActivity(lIntent);

        // finish comes after startActivity, so the next screen is already launched when this one
        // closes.
        if (pIsCloseNow) {
            finish();
        }
    }

    protected boolean isActivityAlive() {
        return activity != null && !activity.isFinishing();
    }
}
