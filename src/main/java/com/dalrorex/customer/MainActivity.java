package com.dalrorex.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactActivity;

/**
 * The launcher screen: hosts the React Native app. The link that opened it, if any, is kept on
 * MainApplication, where DeepLinkModule reads it.
 */
public class MainActivity extends ReactActivity {

    @Override
    protected String getMainComponentName() {
        return "dalrorex";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getData() != null) {
            MainApplication.mInstance.setDeepLinkUrl(getIntent().getData().toString());
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts this screen in a new task that replaces the current one.
     */
    public static void startActivityAsNewTask(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
