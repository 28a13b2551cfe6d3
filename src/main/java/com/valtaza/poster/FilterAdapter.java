/*
 * Shows filter thumbnails in a RecyclerView: position 0 is the "no filter" item and each later
 * position p shows matrix mFilters[p-1]. A click reports that matrix, or null for position 0, to
 * the registered listener. setFilters must run before the list is laid out, because getItemCount
 * reads mFilters.
 */
package com.valtaza.poster;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    private OnItemSelectListener mListener;
    /**
     * Color matrices, null until setFilters is called.
     */
    private List<float[]> mFilters;


    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster_filter,parent,false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FilterViewHolder holder, final int position) {
        ImageView mIvImg = holder.mIvImg;
        // With 3 filters there are 4 items, and position 2 shows mFilters.get(1).
        if (position != 0){
            float[] matrix = mFilters.get(position - 1);
            ColorFilter.imageViewColorFilter(mIvImg,matrix);
        }else
            mIvImg.setColorFilter(null);
        // The click uses the position captured at bind time, with the same index shift as the
        // thumbnail.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (mListener != null){
                  if (position != 0){
                      mListener.selected(mFilters.get(position - 1));
                  }else
                      mListener.selected(null);
              }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra item for "no filter".
        return mFilters.size() + 1;
    }

    public static class FilterViewHolder extends RecyclerView.ViewHolder {

        public ImageView mIvImg;

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvImg = itemView.findViewById(R.id.img);
        }
    }

    public void setFilters(List<float[]> filters) {
        mFilters = filters;
        // Every item is rebound, since the whole list may have changed.
        notifyDataSetChanged();
    }

    public interface OnItemSelectListener {
        /**
         * A null matrix means the filter should be cleared.
         */
        void selected(@Nullable float[] matrix);
    }

    public void setListener(OnItemSelectListener listener) {
        mListener = listener;
    }
}
