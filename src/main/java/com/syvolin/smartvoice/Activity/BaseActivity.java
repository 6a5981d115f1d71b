package com.syvolin.smartvoice.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syvolin.smartvoice.AD.MyApp;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp app = MyApp.getInstance();
        if (!app.mHasInit) {
            app.init();
        }
        app.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
