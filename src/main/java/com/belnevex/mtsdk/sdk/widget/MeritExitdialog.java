/*
 * Shows a two-button exit dialog whose layout, style and view ids are all resolved by name through
 * ResourceUtil, then forwards button taps to the Exitdialoglistener given at construction. The
 * view is inflated in the constructor and attached, with its listeners, in onCreate, so the button
 * fields stay null until the dialog is first created.
 */
package com.belnevex.mtsdk.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.belnevex.mtsdk.activity.ResourceUtil;

public class MeritExitdialog extends Dialog implements View.OnClickListener {

    public Context mContext;
    public View mView;
    public Button mExitebt;
    public Button mCancelbt;
    public ImageView iv_exit;
    public Exitdialoglistener mExitdialoglistener;

    public MeritExitdialog(Context context, Exitdialoglistener listener) {
        // The theme is looked up by resource name at runtime, so a renamed style resource fails
        // here rather than at compile time.
        super(context, ResourceUtil.getStyleId(context, "eyu_base_Dialog"));
        mContext = context;
        mExitdialoglistener = listener;
        // Inflated with no parent so the view can be handed to setContentView in onCreate.
        mView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "merit_dialog_exit"), null);
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name on each click; the dialog never dismisses itself here, so the
        // listener receives it and decides what to do.
        if(v.getId() == ResourceUtil.getId(getContext(), "exit")) {  //退出游戏
            if(mExitdialoglistener != null) {
                mExitdialoglistener.exit(this);
            }
        }else if(v.getId() == ResourceUtil.getId(getContext(), "cancel")) { //取消
            if(mExitdialoglistener != null) {
                mExitdialoglistener.cancle(this);
            }
        }else if(v.getId() == ResourceUtil.getId(getContext(), "iv_exit")) { //关闭

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
        mExitebt = findViewById(ResourceUtil.getId(mContext,"exit"));
        mCancelbt = findViewById(ResourceUtil.getId(mContext,"cancel"));
        iv_exit = findViewById(ResourceUtil.getId(mContext,"iv_exit"));
        mExitebt.setOnClickListener(this);
        mCancelbt.setOnClickListener(this);
        iv_exit.setOnClickListener(this);
        // The close icon is wired to this listener but hidden immediately, so its branch in
        // onClick is not reachable through the UI.
        iv_exit.setVisibility(View.GONE);
    }

    public interface Exitdialoglistener {
        void exit(MeritExitdialog dialog);
        void cancle(MeritExitdialog dialog);
    }
}
