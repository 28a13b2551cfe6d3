/*
 * Lays out the photos in the static listPath as a grid collage. initData fills the layout strip
 * with layouts for that photo count and applies a straight layout themed by defaultSel, while
 * initView sets the title and starts setPic, which loads one bitmap per path on a worker thread
 * and puts them into the puzzle view. Tapping a layout rebuilds it from its type and theme and
 * refills the pieces from mBmpList. Saving waits a second, renders the view to a PNG in the cache,
 * copies it to public storage and opens HomeActivity; back presses go through a confirm dialog.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.valtaza.jigsaw.puzzle.PuzzleLayout;
import com.valtaza.jigsaw.puzzle.PuzzleUtils;
import com.valtaza.jigsaw.puzzle.adapter.PuzzleLayoutAdapter;
import com.valtaza.jigsaw.puzzle.template.slant.NumberSlantLayout;
import com.valtaza.jigsaw.puzzle.template.straight.NumberStraightLayout;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

import wech.byee.moka.R;
import wech.byee.moka.databinding.ActivityPuzzleBinding;

/**
 * @brief 九宫格
 */
public class PuzzleActivity extends BaseAc<ActivityPuzzleBinding> {
    /**
     * Static inputs set by the launching screen: listPath gives the photos and the piece count,
     * defaultSel the theme of the first straight layout, and title the header text, which also
     * decides whether the split tip shows.
     */
    public static List<String> listPath = new ArrayList<>();
    public static int defaultSel = 0;
    public static String title = "";
    private Dialog myTipDialog;

    /**
     * Current layout, first set in initData and replaced on each layout tap, so setPic's accept
     * applies whichever was chosen last.
     */
    private PuzzleLayout puzzleLayout;

    /**
     * Empty until setPic delivers, so a layout tap before then sets the layout with no pieces.
     */
    List<Bitmap> mBmpList = new ArrayList<>();

    /**
     * Blocks until Glide delivers the bitmap, using the direct executor so the result is not
     * posted to another thread. If loading fails, it decodes the file itself and scales it to
     * exactly w x h, ignoring aspect ratio; null when that fails too.
     */
    private Bitmap getScaleBitmap(String path, int w, int h) {
        try {
            RequestBuilder<Bitmap> requestBuilder =
                    Glide.with(this).asBitmap().load(path);
            FutureTarget<Bitmap> futureTarget = requestBuilder.submit(w, h);
            return futureTarget.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The fallback decodes the file at full size before scaling it down.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return bitmap;
    }

    private void saveImg() {
        showDialog(getString(R.string.save_pic_ing));
        // The Handler is created on the main thread, where clicks run; the render starts 1000 ms
        // after the tap, with the progress dialog already showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.save_album);
                        // The save button, disabled in onClickCallback, is enabled again before
                        // the user is sent home.
                        mDataBinding.ivPuzzleSave.setEnabled(true);
                        startActivity(HomeActivity.class);
                    }

                    @Override
                    public void doBackground(ObservableEmitter<Boolean> emitter) {
                        Bitmap bitmap = ImageUtils.view2Bitmap(mDataBinding.puzzleView);
                        // utilcode's save2Album asks MediaStore for "image/*", which API 29 and later refuse
                        String path = getCacheDir() + "/puzzle.png";
                        ImageUtils.save(bitmap, path, Bitmap.CompressFormat.PNG);
                        FileP2pUtil.copyPrivateImgToPublic(mContext, path);
                        emitter.onNext(true);
                    }
                });
            }
        }, 1000);
    }

    private void setPic() {
        RxUtil.create(new RxUtil.Callback<List<Bitmap>>() {
            @Override
            public void accept(List<Bitmap> bmps) {
                dismissDialog();
                mBmpList = bmps;
                // Posted through the view so the layout and pieces are applied on its message
                // queue after work already queued there.
                mDataBinding.puzzleView.post(new Runnable() {
                    @Override
                    public void run() {
                        mDataBinding.puzzleView.setPuzzleLayout(puzzleLayout);
                        mDataBinding.puzzleView.addPieces(mBmpList);
                    }
                });
            }

            @Override
            public void doBackground(ObservableEmitter<List<Bitmap>> emitter) {
                // Each photo is requested at half the screen size; on a 1080 x 2340 px screen that
                // is 540 x 1170.
                int w = DensityUtil.getWith(mContext) / 2;
                int h = DensityUtil.getHeight(mContext) / 2;
                // Filled here and handed to the main thread whole, as layout taps read mBmpList there.
                List<Bitmap> bmps = new ArrayList<>();
                for (String p : listPath) {
                    Bitmap bmp = getScaleBitmap(p, w, h);
                    // One entry per path, in listPath order, so piece i comes from path i.
                    bmps.add(bmp);
                }
                emitter.onNext(bmps);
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
        params.y = 50;
        window.setAttributes(params);
        TextView tvDialogTipCancel = positive.findViewById(R.id.tvDialogTipCancel);
        TextView tvDialogTipRight = positive.findViewById(R.id.tvDialogTipRight);
        tvDialogTipCancel.setOnClickListener(this);
        tvDialogTipRight.setOnClickListener(this);
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.flPuzzleEv);
        mDataBinding.ivPuzzleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mDataBinding.tvPuzzleTitle.setText(title);
        mDataBinding.ivPuzzleSave.setOnClickListener(this);
        // The split tip shows only when the title is the title_zy_split string.
        mDataBinding.tvPuzzleTip.setVisibility(getString(R.string.title_zy_split).equals(title) ? View.VISIBLE : View.GONE);
        setPic();
        tipDialog();
    }

    @Override
    public void onBackPressed() {
        myTipDialog.show();
    }

    /**
     * Item layout the layout strip's adapter inflates for each entry.
     */
    public int getPuzzleItemLayoutId() {
        return R.layout.item_jigsaw_puzzle_layout_light;
    }

    @Override
    public void initData() {
        mDataBinding.rvPuzzleLayout.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        PuzzleLayoutAdapter puzzleLayoutAdapter = new PuzzleLayoutAdapter(getPuzzleItemLayoutId());
        puzzleLayoutAdapter.setListDatas(PuzzleUtils.getPuzzleLayouts(listPath.size()));
        // Slant layouts map to type 0 and straight ones to type 1; any other kind keeps type 0 and
        // theme 0. A new layout is built from type, photo count and theme instead of using the
        // tapped instance, stored as puzzleLayout and filled with the current bitmaps.
        puzzleLayoutAdapter.setListener(puzzleLayout -> {
            int theme = 0;
            int type = 0;
            if (puzzleLayout instanceof NumberSlantLayout) {
                type = 0;
                NumberSlantLayout slantLayout = (NumberSlantLayout) puzzleLayout;
                theme = slantLayout.getTheme();
            } else if (puzzleLayout instanceof NumberStraightLayout) {
                type = 1;
                NumberStraightLayout straightLayout = (NumberStraightLayout) puzzleLayout;
                theme = straightLayout.getTheme();
            }
            PuzzleLayout layout = PuzzleUtils.getPuzzleLayout(type, listPath.size(), theme);
            this.puzzleLayout = layout;
            mDataBinding.puzzleView.setPuzzleLayout(layout);
            mDataBinding.puzzleView.addPieces(mBmpList);
        });
        mDataBinding.rvPuzzleLayout.setAdapter(puzzleLayoutAdapter);
        // The first layout is always straight (type 1), with defaultSel as its theme. setPic
        // applies the layout chosen by then once the bitmaps are ready.
        puzzleLayout = PuzzleUtils.getPuzzleLayout(1, listPath.size(), defaultSel);
        mDataBinding.puzzleView.setPuzzleLayout(puzzleLayout);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_puzzle;
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivPuzzleSave:
                // Disabled until the save's accept runs, so a second tap cannot start another save
                // meanwhile.
                mDataBinding.ivPuzzleSave.setEnabled(false);
                saveImg();
                break;
            case R.id.tvDialogTipCancel:
                myTipDialog.dismiss();
                break;
            case R.id.tvDialogTipRight:
                myTipDialog.dismiss();
                // The dialog's right button confirms leaving without saving.
                finish();
                break;
            default:
                break;
        }
    }

}
