package com.valtaza.poster;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import e2.h_2;

import java.util.List;

import stark.common.basic.utils.AssetUtil;

/**
 * Style thumbnail list. The row at mCurPos is shown selected.
 */
public class PosterTypeAdapter extends h_2<PosterStyle, BaseViewHolder> {

    public int mCurPos = 0;

    public PosterTypeAdapter(int layoutResId, @Nullable List<PosterStyle> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PosterStyle item) {
        String catergoryStyleIntroCarouselImgName = item.getShowImage();
        ImageView imageView = helper.getView(R.id.iv);
        com.bumptech.glide.b_2.f(imageView).f(AssetUtil.getFilePath("poster_show", catergoryStyleIntroCarouselImgName)).y(imageView);
        helper.itemView.setSelected(mCurPos == helper.getAdapterPosition());
    }

    @Override
    public void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
        // Tapping the current row changes nothing. Otherwise both rows rebind later and pick up
        // the new mCurPos.
        if (mCurPos == position) return;

        notifyItemChanged(mCurPos);
        notifyItemChanged(position);
        mCurPos = position;
    }
}
