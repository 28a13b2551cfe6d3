/*
 * Concrete poster editor screen that reads a theme mode along with the image paths. The mode sets
 * the status bar style, the page background and a title bar whose right action saves the poster.
 * It supplies its binding's PosterView and style RecyclerView to the base class. Launches go
 * through startForRet, which packs the mode and paths into a Bundle, and start passes a null
 * request code.
 */
package com.valtaza.poster;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.LightBarInitializer;
import com.hjq.bar.NightBarInitializer;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.valtaza.poster.databinding.ActivityPosterMakeBinding;
import com.valtaza.poster.lib.PosterView;

import java.util.ArrayList;

import stark.common.basic.constant.ThemeMode;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.ActivityUtil;
import stark.common.basic.utils.StatusBarUtils;

public class PosterMakeActivity extends BasePosterMakeActivity<ActivityPosterMakeBinding> {

    /**
     * Intent extra key for the ThemeMode.
     */
    private static final String KEY_MODE = "mode";

    /**
     * Replaced by the intent extra in initMyData; a missing extra makes it null. Every check here
     * tests only for LIGHT, so null is treated like NIGHT.
     */
    private ThemeMode mThemeMode = ThemeMode.NIGHT;

    public static void start(Context context, ThemeMode themeMode, ArrayList<String> paths) {
        PosterMakeActivity.startForRet(context, themeMode, paths, null);
    }

    public static void startForRet(Context context, ThemeMode themeMode, ArrayList<String> paths, Integer reqCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_MODE, themeMode);
        // Uses the base class key so that BasePosterMakeActivity.initMyData finds the paths.
        bundle.putStringArrayList(BasePosterMakeActivity.KEY_PATH, paths);
        ActivityUtil.startActivityForRet(context, PosterMakeActivity.class, bundle, reqCode);
    }

    @Override
    public void initMyData() {
        super.initMyData();
        Intent intent = getIntent();
        if (intent != null) {
            mThemeMode = (ThemeMode) intent.getSerializableExtra(KEY_MODE);
        }
        // LIGHT uses the light status bar flag; any other mode uses the light navigation bar flag.
        StatusBarUtils.setStatusBarTranslate(this, mThemeMode == ThemeMode.LIGHT ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    /**
     * 根据模式设置页面背景
     */
    private void setPageBgByMode(ThemeMode themeMode) {
        // White page for LIGHT, black for any other mode.
        int color = 0;
        if (themeMode == ThemeMode.LIGHT) {
            color = Color.parseColor("#FFFFFF");
            mDataBinding.getRoot().setBackgroundColor(color);
        } else {
            color = Color.parseColor("#000000");
            mDataBinding.getRoot().setBackgroundColor(color);
        }
    }

    /**
     * 添加标题栏
     */
    private void addTitlebar(ThemeMode themeMode) {
        // The default initializer is static, so it is set before the TitleBar is built and the bar
        // takes the matching theme.
        TitleBar.setDefaultInitializer(themeMode == ThemeMode.LIGHT ? new LightBarInitializer() : new NightBarInitializer());
        TitleBar tb = new TitleBar(this, null, 0);
        tb.setTitle(R.string.poster_concat);
        tb.setRightTitle(R.string.save);
        // The save action's text is shown in red whatever the theme.
        int saveColor = Color.parseColor("#FF0000");
        tb.getRightView().setTextColor(saveColor);
        tb.setLineVisible(false);
        tb.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                // The left button acts as back.
                onBackPressed();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                // The right button triggers the base class's save flow.
                save();
            }
        });
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bar is added to its container at full width and its own height.
        mDataBinding.flTbContainer.addView(tb, lp);
    }

    @Override
    public PosterView getPosterView() {
        // Returned to the base class's init, which sets up the poster and filter menu on it.
        return mDataBinding.pvPoster;
    }

    @Override
    public RecyclerView getPostStyleRv() {
        return mDataBinding.rvStyle;
    }

    @Override
    public int onCreate() {
        // Layout resource for this screen, returned to the base class.
        return R.layout.activity_poster_make;
    }

    @Override
    public void initView() {
        setPageBgByMode(mThemeMode);
        addTitlebar(mThemeMode);
    }

    @Override
    public void initData() {
        // Passes the container view to the event statistics helper.
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.rlEv1Container);
    }
}
