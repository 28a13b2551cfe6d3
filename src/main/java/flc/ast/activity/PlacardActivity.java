/*
 * Builds a poster from the photos in the static mPaths list. The style strip lists the poster
 * styles fetched for that photo count, and picking one loads its background, optional mask and one
 * layer per photo on a worker thread, then hands the finished Model to the poster view. Tapping a
 * layer selects it and opens a colour-filter menu whose choice is applied to that layer's bitmap.
 * Saving renders the view to a JPEG, copies it to public storage and opens HomeActivity. Back
 * presses open a bottom tip dialog whose right button finishes the activity.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.poster.ColorFilter;
import com.valtaza.poster.DataProvider;
import com.valtaza.poster.FilterAdapter;
import com.valtaza.poster.PosterStyle;
import com.valtaza.poster.PosterTypeAdapter;
import com.valtaza.poster.databinding.MenuPosterFilterBinding;
import com.valtaza.poster.lib.Layer;
import com.valtaza.poster.lib.Model;
import com.valtaza.poster.lib.OnLayerSelectListener;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import stark.common.basic.utils.AssetUtil;
import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

import wech.byee.moka.R;
import wech.byee.moka.databinding.ActivityPlacardBinding;

/**
 * @brief 海报
 */
public class PlacardActivity extends BaseAc<ActivityPlacardBinding> {

    /**
     * Target size handed to Glide's submit for the background and mask bitmaps; MAX_LAYER_WIDTH
     * below does the same for each photo layer, so photos are requested smaller than the cover.
     */
    private static final int MAX_COVER_WIDTH = 720;
    private static final int MAX_LAYER_WIDTH = 400;
    /**
     * Static input filled by the launching screen. initData finishes at once when it is null or
     * empty, its size picks which poster styles DataProvider returns, and entry i is drawn into
     * image slot i of the chosen style.
     */
    public static List<String> mPaths;

    /**
     * Layer the filter menu acts on, set by onSelected and cleared by dismiss; while it is null,
     * filter picks are ignored.
     */
    private Layer mSelectedLayer;
    private List<PosterStyle> mPosterStyleList = new ArrayList<>();
    /**
     * Index into mPosterStyleList of the style being shown; onItemClickCallback compares a tap
     * against it to skip reloading the same style.
     */
    private int mStylePos = 0;
    private Dialog myTipDialog;

    /**
     * Receives the filter menu's picks. A non-null matrix yields a filtered bitmap built from the
     * selected layer's bitmap and stored as its filter layer; null clears it. Either way the model
     * view is invalidated so the change is redrawn.
     */
    private FilterAdapter.OnItemSelectListener onItemSelectListener = new FilterAdapter.OnItemSelectListener() {
        @Override
        public void selected(float[] matrix) {
            if (mSelectedLayer != null) {
                if (matrix != null) {
                    // 颜色滤镜
                    Bitmap filterLayer = ColorFilter.setColorMatrix(mSelectedLayer.getLayer(), matrix, false);
                    mSelectedLayer.setFilterLayer(filterLayer);
                } else {
                    // 清除滤镜
                    mSelectedLayer.clearFilter();
                }
                mDataBinding.pvPlacard.getModelView().invalidate();
            }
        }
    };

    private OnLayerSelectListener onLayerSelectListener = new OnLayerSelectListener() {
        @Override
        public void dismiss(Layer layer) {
            // Only a dismiss of the current selection clears it, so a dismiss for some other layer
            // does not close the menu now showing.
            if (mSelectedLayer == layer) {
                mSelectedLayer = null;
                mDataBinding.pvPlacard.dismissMenu();
            }
        }

        @Override
        public void onSelected(Layer layer) {
            mSelectedLayer = layer;
            mDataBinding.pvPlacard.showMenu(layer);
        }
    };

    /**
     * Blocks on Glide get() calls, so it is run from doBackground in setModel() and hands the
     * finished model to the view through runOnUiThread. The mask is optional; the background is
     * always loaded. Photo i fills the i-th image slot of the style. On ExecutionException or
     * InterruptedException the view keeps its current model, and a load that fails is told.
     */
    private void setModel(int index) {

        PosterStyle posterStyle = mPosterStyleList.get(index);
        String maskImage = posterStyle.getMaskImage();
        String backgroundImage = posterStyle.getBackgroundImage();
        ArrayList<Layer> layerList = new ArrayList<>();

        try {
            Bitmap maskBitmap = null;
            // A null or empty mask name leaves maskBitmap null, and Model receives it that way.
            if (!TextUtils.isEmpty(maskImage)) {
                maskBitmap = Glide.with(this).asBitmap()
                    .load(AssetUtil.getFilePath("poster_mask", maskImage)).submit(MAX_COVER_WIDTH, MAX_COVER_WIDTH).get();
            }
            Bitmap backgroundBitmap = Glide.with(this).asBitmap()
                .load(AssetUtil.getFilePath("poster_bg", backgroundImage)).submit(MAX_COVER_WIDTH, MAX_COVER_WIDTH).get();
            List<PosterStyle.SubViewInfoBean.ImageViewInfoBean> imageInfos = posterStyle.getSubViewInfo().getImageViewInfo();
            int i = 0;
            for (PosterStyle.SubViewInfoBean.ImageViewInfoBean imageViewInfo : imageInfos) {

                Bitmap layerBitmap = Glide.with(this).asBitmap()
                    .load(mPaths.get(i)).submit(MAX_LAYER_WIDTH, MAX_LAYER_WIDTH).get();

                // A layer's third constructor flag is true only when aboveMask is exactly 1. Each
                // point string of the slot is parsed by getPoint and marked on the layer, and
                // build runs once all its points are marked.
                Layer layer = new Layer(layerBitmap, 0, imageViewInfo.getAboveMask() == 1);
                for (String posi : imageViewInfo.getPointArray()) {
                    int[] intArray = getPoint(posi);
                    layer.markPoint(intArray[0], intArray[1]);
                }
                layer.build();
                i++;
                layerList.add(layer);
            }
            Model pModel = new Model(backgroundBitmap, layerList, maskBitmap);
            // The Model is built on the worker thread; only setting it on the view and attaching
            // the layer listener run on the UI thread, and the listener is attached again for each
            // new model.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDataBinding.pvPlacard.setModel(pModel);
                    mDataBinding.pvPlacard.getModelView().setOnLayerSelectListener(onLayerSelectListener);

                }
            });
        } catch (ExecutionException e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.load_failure);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void initMenuFilterView() {
        MenuPosterFilterBinding filterBinding = MenuPosterFilterBinding.inflate(getLayoutInflater());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        filterBinding.rvFilter.setLayoutManager(manager);
        FilterAdapter filterAdapter = new FilterAdapter();
        filterAdapter.setFilters(ColorFilter.getFilters());
        filterAdapter.setListener(onItemSelectListener);
        filterBinding.rvFilter.setAdapter(filterAdapter);
        // The menu is the screen width minus 100 dp wide and 60 dp high; at 1080 px width and
        // density 3 that is 1080 - 300 = 780 px by 180 px.
        mDataBinding.pvPlacard.addMenuInit(filterBinding.getRoot(), DensityUtil.getWith(this) - SizeUtils.dp2px(100), SizeUtils.dp2px(60));

    }

    private void save() {
        // The progress dialog stays up until accept runs, on success and failure alike.
        showDialog(getString(R.string.save_pic_ing));
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void accept(Uri uri) {
                dismissDialog();
                // Comparing by identity works because doBackground itself substitutes the
                // Uri.EMPTY constant.
                if (uri == Uri.EMPTY) {
                    ToastUtils.showShort(R.string.save_failure);
                    return;
                }
                ToastUtils.showShort(getString(R.string.save_suc));
                // Only a successful save leaves this screen; on failure the user stays on the
                // poster.
                startActivity(HomeActivity.class);
            }

            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                Uri uri = doSave();
                // RxJava takes no null, so a failed save goes on as Uri.EMPTY.
                emitter.onNext(uri != null ? uri : Uri.EMPTY);
            }
        });
    }

    private void setModel() {
        // accept has nothing to do because setModel(int) posts its own UI update; emitting true
        // only completes the callback. Runs at startup and after each style change.
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {

            }

            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                setModel(mStylePos);
                emitter.onNext(true);
            }
        });
    }

    private void tipDialog() {
        myTipDialog = new Dialog(mContext, R.style.DialogStyle);
        View positive = LayoutInflater.from(mContext).inflate(R.layout.dialog_tip, null);
        myTipDialog.setContentView(positive);
        myTipDialog.setCancelable(true);
        //获取窗口对象
        Window window = myTipDialog.getWindow();
        //设置窗口位置
        window.setGravity(Gravity.BOTTOM);
        //获取屏幕密度对象
        DisplayMetrics dm = getResources().getDisplayMetrics();
        //获取窗口布局
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (0.9 * dm.widthPixels);//宽度设置为屏幕0.9
        // With bottom gravity, y lifts the dialog 50 px above the screen's bottom edge.
        params.y = 50;
        window.setAttributes(params);
        TextView tvDialogTipCancel = positive.findViewById(R.id.tvDialogTipCancel);
        TextView tvDialogTipRight = positive.findViewById(R.id.tvDialogTipRight);
        // Both buttons route to onClickCallback, where cancel only dismisses and the right button
        // also finishes.
        tvDialogTipCancel.setOnClickListener(this);
        tvDialogTipRight.setOnClickListener(this);
    }

    public Uri doSave() {
        // Captures what the model view draws right now, filters included, at its on-screen size.
        Bitmap bitmap = ImageUtils.view2Bitmap(mDataBinding.pvPlacard.getModelView());
        FileOutputStream outputStream;
        Uri uri = null;
        Boolean success = false;
        try {
            String filePath = WorkPathUtil.generateJpgFilePath();
            outputStream = new FileOutputStream(filePath);
            // JPEG at quality 100; the stream is closed before the copy so the file is complete
            // when read.
            success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            CloseUtils.closeIO(outputStream);
            if (success) {
                uri = FileP2pUtil.copyPrivateImgToPublic(this, filePath);
            }
            // The private file is deleted whether or not compress succeeded. If the stream cannot
            // be opened, nothing is written or deleted; the method returns null then, and also
            // when compress fails.
            FileUtils.delete(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return uri;
    }

    /**
     * Parses a point written as one opening character, x, a comma, y and one closing character;
     * the first and last characters are dropped unchecked. Example "{12.6, 30.2}" gives "12.6" and
     * " 30.2", parseFloat allows the space, and Math.round yields 13 and 30. Null gives {0, 0}; if
     * a number fails to parse, that coordinate and any after it stay 0.
     */
    public int[] getPoint(String str) {
        int[] point = {0, 0};
        if (str == null) {
            return point;
        }
        try {
            str = str.trim();
            str = str.substring(1, str.length() - 1);
            String[] arr = str.split(",");
            point[0] = Math.round(Float.parseFloat(arr[0]));
            point[1] = Math.round(Float.parseFloat(arr[1]));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return point;
    }

    @Override
    public void initData() {
        // With no photos the activity finishes before the filter menu is built.
        if (mPaths == null || mPaths.size() == 0) {
            finish();
            return;
        }
        initMenuFilterView();
    }

    @Override
    public void initView() {
        mDataBinding.ivPlacardBack.setOnClickListener(view -> {
            onBackPressed();
        });
        mDataBinding.ivPlacardSave.setOnClickListener(this);
        // Styles are requested for the photo count, which is what setModel(int) indexes mPaths
        // with.
        mPosterStyleList.addAll(DataProvider.getPosterStyle(mPaths.size(), this));
        mDataBinding.rvPlacardStyle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        PosterTypeAdapter adapter = new PosterTypeAdapter(R.layout.item_placard, mPosterStyleList);
        mDataBinding.rvPlacardStyle.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The first model load uses style 0. tipDialog must have run before any back press, as
        // onBackPressed shows myTipDialog without a null check.
        setModel();
        tipDialog();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; only the dialog's right button does.
        myTipDialog.show();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_placard;
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (mStylePos == position) {
            return;
        }
        mStylePos = position;
        // Flagged before reloading so the view treats the coming model as a first draw.
        mDataBinding.pvPlacard.getModelView().setFirstDraw(true);
        setModel();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivPlacardSave:
                save();
                break;
            case R.id.tvDialogTipCancel:
                myTipDialog.dismiss();
                break;
            case R.id.tvDialogTipRight:
                myTipDialog.dismiss();
                finish();
                break;
            default:
                break;
        }
    }

}
