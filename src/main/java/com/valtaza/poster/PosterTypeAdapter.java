/*
 * Shows poster style thumbnails from assets and highlights the selected one. mCurPos holds the
 * highlighted position; a click on a new row rebinds the old and new rows so convert can move the
 * highlight. It keeps its own position, apart from the activity's mStylePos, though both start at
 * 0.
 */
package com.valtaza.poster;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import stark.common.basic.utils.AssetUtil;

public class PosterTypeAdapter extends BaseQuickAdapter<PosterStyle, BaseViewHolder> {

    /**
     * Starts at 0, matching the style the activity builds first.
     */
    public int mCurPos = 0;

    public PosterTypeAdapter(int layoutResId, @Nullable List<PosterStyle> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PosterStyle item) {
        String showImage = item.getShowImage();
        ImageView imageView = helper.getView(R.id.iv);
        // Thumbnails are loaded from the "poster_show" asset folder by the style's show-image
        // name.
        Glide.with(imageView).load(AssetUtil.getFilePath("poster_show", showImage)).into(imageView);
        // Only the row at mCurPos is marked selected; every other row is cleared on rebind.
        helper.itemView.setSelected(mCurPos == helper.getAdapterPosition());
    }

    @Override
    public void setOnItemClick(View v, int position) {
        // super is called first, so the registered item-click listener runs even when the same row
        // is tapped again.
        super.setOnItemClick(v, position);
        if (mCurPos == position) return;

        // Both rows are rebound: the old one loses the highlight and the new one gains it once
        // mCurPos is updated.
        notifyItemChanged(mCurPos);
        notifyItemChanged(position);
        mCurPos = position;
    }
}
