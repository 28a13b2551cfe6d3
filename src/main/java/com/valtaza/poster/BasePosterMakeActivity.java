/*
 * Builds a poster editor screen from a list of image paths carried by the launching intent. It
 * loads the poster styles that fit that many images. For the chosen style it loads the mask, the
 * background and one layer per image slot on a background thread, then hands the finished Model to
 * the PosterView on the UI thread. Tapping a layer opens a filter menu whose picks recolor that
 * layer, and picking a different style rebuilds the model. Saving either writes the poster to the
 * public gallery and returns its Uri, or passes the rendered bitmap to PosterEntry.sCallback when
 * that callback is set.
 */
package com.valtaza.poster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.valtaza.poster.databinding.MenuPosterFilterBinding;
import com.valtaza.poster.lib.Layer;
import com.valtaza.poster.lib.Model;
import com.valtaza.poster.lib.OnLayerSelectListener;
import com.valtaza.poster.lib.PosterView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.AssetUtil;
import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

public abstract class BasePosterMakeActivity<DB extends ViewDataBinding> extends BaseNoModelActivity<DB> {
    /**
     * Intent extra key for the ArrayList<String> of image paths; start() writes it and initMyData
     * reads it back.
     */
    public static final String KEY_PATH = "path";

    /**
     * Image paths, used in order with one path per image slot of the current style; null or empty
     * makes init finish the screen.
     */
    private List<String> mPaths;
    private PosterView mPosterView;

    /**
     * Filled once in init with the styles DataProvider returns for the path count; mStylePos
     * indexes it and is read on the background thread by setModel().
     */
    private List<PosterStyle> mPosterStyleList = new ArrayList<>();
    private int mStylePos = 0;

    /**
     * Target width and height passed to Glide's submit: 400 for each layer image, 720 for the mask
     * and the background.
     */
    private static final int MAX_LAYER_WIDTH = 400;
    private static final int MAX_COVER_WIDTH = 720;

    /**
     * Layer most recently reported by onLayerSelectListener, or null when none is selected; filter
     * picks act only on this layer.
     */
    private Layer mSelectedLayer;

    /**
     * 定义滤镜
     */
    private FilterAdapter.OnItemSelectListener onItemSelectListener = new FilterAdapter.OnItemSelectListener() {
        // A null matrix is the "no filter" item, so the layer's filter is cleared instead of rebuilt.
        // A pick with no layer selected is ignored. Otherwise the model view is redrawn either
        // way.
        @Override
        public void selected(float[] matrix) {
            if (mSelectedLayer != null) {
                if (matrix != null) {
                    Bitmap bitmap = ColorFilter.setColorMatrix(mSelectedLayer.getLayer(), matrix, false);
                    mSelectedLayer.setFilterLayer(bitmap);
                } else {
                    mSelectedLayer.clearFilter();
                }
                mPosterView.getModelView().invalidate();
            }
        }
    };

    /**
     * 监听点击选中某个部件
     */
    private OnLayerSelectListener onLayerSelectListener = new OnLayerSelectListener() {

        @Override
        public void onSelected(Layer layer) {
            // Stored first so that filter picks from the menu now shown are applied to this layer.
            mSelectedLayer = layer;
            mPosterView.showMenu(layer);
        }

        @Override
        public void dismiss(Layer layer) {
            // Only a dismiss for the current layer clears it, so a late dismiss for an earlier
            // layer cannot hide the menu of a newer selection.
            if (mSelectedLayer == layer) {
                mSelectedLayer = null;
                mPosterView.dismissMenu();
            }
        }
    };


    /**
     * Launches the given subclass with the paths; a non-Activity context has no task to join, so
     * FLAG_ACTIVITY_NEW_TASK is added.
     */
    public static void start(Context context, Class<? extends BasePosterMakeActivity> cls, ArrayList<String> paths) {
        Intent intent = new Intent(context, cls);
        intent.putStringArrayListExtra(KEY_PATH, paths);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Runs before super.onCreate; if the intent lacks the extra, mPaths stays null and init
     * finishes the screen. Overrides must call super.
     */
    public void initMyData() {
        Intent intent = getIntent();
        if (intent != null) {
            mPaths = intent.getStringArrayListExtra(KEY_PATH);
        }
    }

    /**
     * 获取坐标点
     */
    public int[] getPoint(String p) {
        // Parses a bracketed pair such as "{12.6, 30.4}": trim, drop the first and last character,
        // split on the comma and round each part, giving {13, 30}. A null input yields {0, 0}. On
        // a NumberFormatException the coordinates already parsed are kept and the rest stay 0.
        int[] point = new int[2];
        point[0] = 0;
        point[1] = 0;
        if (p == null)
            return point;
        try {
            // 读取纯数字值,过滤括号、逗号
            p = p.trim();
            p = p.substring(1, p.length() - 1);

            String[] arrays = p.split(",");
            point[0] = Math.round(Float.parseFloat(arrays[0]));
            point[1] = Math.round(Float.parseFloat(arrays[1]));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return point;
    }

    /**
     * Blocks on each Glide get(), so it must run off the UI thread; setModel() is its only caller
     * and arranges that. A load failure shows a toast and leaves the previous model in place.
     */
    private void setModel(int pos) {
        PosterStyle posterStyle = mPosterStyleList.get(pos);
        String maskName = posterStyle.getMaskImage();
        String bgRes = posterStyle.getBackgroundImage();
        ArrayList<Layer> layers = new ArrayList<>();
        try {
            Bitmap mask = null;
            // An empty mask name means the model gets no mask (null).
            if (!TextUtils.isEmpty(maskName)) {
                String filePath = AssetUtil.getFilePath("poster_mask", maskName);
                mask = Glide.with(this).asBitmap().load(filePath).submit(MAX_COVER_WIDTH, MAX_COVER_WIDTH).get();
            }
            String bgPath = AssetUtil.getFilePath("poster_bg", bgRes);
            Bitmap bg = Glide.with(this).asBitmap().load(bgPath).submit(MAX_COVER_WIDTH, MAX_COVER_WIDTH).get();

            // Slot k takes mPaths[k]; DataProvider was asked for styles matching mPaths.size(), so
            // each slot has a path.
            int index = 0;
            for (PosterStyle.SubViewInfoBean.ImageViewInfoBean imageViewInfoBean : posterStyle.getSubViewInfo().getImageViewInfo()) {
                String imgPath = mPaths.get(index++);

                Bitmap bitmap = Glide.with(this).asBitmap().load(imgPath).submit(MAX_LAYER_WIDTH, MAX_LAYER_WIDTH).get();
                // An aboveMask value of 1 gives true; any other value gives false.
                Layer layer = new Layer(bitmap, 0, imageViewInfoBean.getAboveMask() == 1);
                // All points are marked before build() is called, so the layer is built from its
                // full point list.
                for (String point : imageViewInfoBean.getPointArray()) {
                    int[] rounded = getPoint(point);
                    layer.markPoint(rounded[0], rounded[1]);
                }
                layer.build();
                layers.add(layer);
            }

            Model model = new Model(bg, layers, mask);
            // PosterView is touched only on the UI thread; the layer listener is attached again to
            // the model view every time a model is set.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPosterView.setModel(model);
                    mPosterView.getModelView().setOnLayerSelectListener(onLayerSelectListener);
                }
            });
        } catch (ExecutionException e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.load_failure);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after super.onCreate. Without paths the screen finishes before any view is touched.
     */
    private void init() {
        if (mPaths == null || mPaths.size() == 0) {
            finish();
            return;
        }

        // Fetched before initMenuFilterView, because that method adds the menu to this PosterView.
        mPosterView = getPosterView();
        initMenuFilterView();

        RecyclerView posterStyleRv = getPostStyleRv();
        LinearLayoutManager styleManager = new LinearLayoutManager(this);
        styleManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        posterStyleRv.setLayoutManager(styleManager);
        mPosterStyleList.addAll(DataProvider.getPosterStyle(mPaths.size(), this));
        PosterTypeAdapter posterTypeAdapter = new PosterTypeAdapter(R.layout.item_poster_style, mPosterStyleList);
        posterTypeAdapter.setOnItemClickListener((adapter, view, pos) -> {
            onStyleItemClick(adapter, view, pos);
        });
        posterStyleRv.setAdapter(posterTypeAdapter);

        // Builds the first style, since mStylePos starts at 0.
        setModel();
    }

    /**
     * 初始化滤镜
     */
    private void initMenuFilterView() {
        MenuPosterFilterBinding menuPosterFilterBinding = MenuPosterFilterBinding.inflate(getLayoutInflater());
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        menuPosterFilterBinding.rvFilter.setLayoutManager(llm);
        FilterAdapter filterAdapter = new FilterAdapter();
        filterAdapter.setFilters(ColorFilter.getFilters());
        filterAdapter.setListener(onItemSelectListener);
        menuPosterFilterBinding.rvFilter.setAdapter(filterAdapter);
        // The filter menu is the screen width minus 100dp wide and 60dp high.
        mPosterView.addMenuInit(menuPosterFilterBinding.getRoot(), DensityUtil.getWith(this) - SizeUtils.dp2px(100.0F), SizeUtils.dp2px(60.0F));
    }

    /**
     * Called once from init after super.onCreate, so the subclass's views must exist by then.
     */
    public abstract PosterView getPosterView();

    public abstract RecyclerView getPostStyleRv();

    /**
     * A tap on the style already shown is ignored; otherwise setFirstDraw(true) is set before the
     * model is rebuilt for the new index.
     */
    private void onStyleItemClick(BaseQuickAdapter adapter, View view, int pos) {
        if (mStylePos == pos) {
            return;
        }
        mStylePos = pos;
        mPosterView.getModelView().setFirstDraw(true);
        setModel();
    }

    /**
     * Runs setModel(int) on RxUtil's background path; accept does nothing because setModel(int)
     * posts the model to the UI thread itself.
     */
    private void setModel() {
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                setModel(mStylePos);
                emitter.onNext(true);
            }

            @Override
            public void accept(Boolean succ) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Intent data is read into fields before the base class's creation work, and init needs
        // mPaths afterwards.
        initMyData();
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static callback is cleared when the screen goes, so it is not held past this
        // activity.
        PosterEntry.sCallback = null;
    }

    /**
     * Renders the model view to a bitmap and writes it as a quality-100 JPEG to a private work
     * path. The file is copied to the public gallery only if compress succeeded, and the private
     * file is deleted either way. Returns null when compress fails or the file cannot be opened.
     */
    public Uri doSave() {
        Bitmap bitmap = ImageUtils.view2Bitmap(mPosterView.getModelView());
        Uri uri = null;
        try {
            String path = WorkPathUtil.generateJpgFilePath();
            FileOutputStream out = new FileOutputStream(path);
            boolean r = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            CloseUtils.closeIO(out);
            if (r) uri = FileP2pUtil.copyPrivateImgToPublic(BasePosterMakeActivity.this, path);
            FileUtils.delete(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * With no callback the poster is saved to the gallery in the background and the screen
     * finishes. With a callback the rendered bitmap goes straight to it, and no file is written.
     */
    public void save() {
        if (PosterEntry.sCallback == null) {
            showDialog(getString(R.string.saving));
            RxUtil.create(new RxUtil.Callback<Uri>() {

                @Override
                public void doBackground(ObservableEmitter<Uri> emitter) {
                    Uri uri = doSave();
                    // RxJava takes no null, so a failed save goes on as Uri.EMPTY.
                    emitter.onNext(uri != null ? uri : Uri.EMPTY);
                }

                @Override
                public void accept(Uri uri) {
                    dismissDialog();
                    // Uri.EMPTY is the failure marker and is compared by identity.
                    ToastUtils.showShort(uri != Uri.EMPTY ? R.string.save_sys_gallery_tip : R.string.save_failure);
                    if (uri != Uri.EMPTY) {
                        Intent intent = new Intent();
                        // On success the caller receives the saved Uri under "ret_uri" with
                        // RESULT_OK.
                        intent.putExtra("ret_uri", uri);
                        setResult(Activity.RESULT_OK, intent);
                    }
                    finish();
                }
            });
        } else {
            // Runs on the calling thread; the callback is cleared after use, so it fires once.
            Bitmap bitmap = ImageUtils.view2Bitmap(mPosterView.getModelView());
            PosterEntry.sCallback.onResult(bitmap);
            PosterEntry.sCallback = null;
            finish();
        }
    }
}
