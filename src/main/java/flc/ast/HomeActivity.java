/*
 * The launcher screen. Tapping one of four controls opens the system content picker for one or
 * more images. The result is gathered into a list of URI strings and sent, by the tapped control's
 * id, to the poster, poster-making or puzzle screen. A cancelled or empty pick does nothing.
 */
package flc.ast;

import android.content.ClipData;
import android.content.Intent;
import android.view.View;

import com.valtaza.poster.PosterMakeActivity;

import java.util.ArrayList;

import flc.ast.activity.PlacardActivity;
import flc.ast.activity.PuzzleActivity;
import stark.common.basic.constant.ThemeMode;
import wech.byee.moka.R;
import wech.byee.moka.databinding.ActivityHomeBinding;

/**
 * The launcher: each control picks photos and opens its screen on them.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        mDataBinding.tvPoster.setOnClickListener(this);
        mDataBinding.tvPosterMake.setOnClickListener(this);
        mDataBinding.tvPuzzle.setOnClickListener(this);
        mDataBinding.tvSplit.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // Using the id as the request code lets onActivityResult know which control started the
        // pick.
        startActivityForResult(intent, view.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        // Several picks arrive as ClipData; a single pick may come only through getData, so that
        // is read when there is no clip.
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                paths.add(clip.getItemAt(i).getUri().toString());
            }
            if (clip == null && data.getData() != null) {
                paths.add(data.getData().toString());
            }
        }
        if (paths.isEmpty()) {
            return;
        }
        switch (requestCode) {
            case R.id.tvPoster:
                // Paths reach PlacardActivity and PuzzleActivity through static fields, so those
                // fields must be set before the activity starts.
                PlacardActivity.mPaths = paths;
                startActivity(PlacardActivity.class);
                break;
            case R.id.tvPosterMake:
                PosterMakeActivity.start(this, ThemeMode.LIGHT, paths);
                break;
            default:
                // Any other id, which covers tvPuzzle and tvSplit, opens the puzzle screen with a
                // title for its mode.
                boolean split = requestCode == R.id.tvSplit;
                PuzzleActivity.listPath = paths;
                PuzzleActivity.title = getString(split ? R.string.title_zy_split : R.string.title_puzzle);
                // side by side for the split, a grid for the puzzle
                PuzzleActivity.defaultSel = split ? 0 : 2;
                startActivity(PuzzleActivity.class);
                break;
        }
    }
}
