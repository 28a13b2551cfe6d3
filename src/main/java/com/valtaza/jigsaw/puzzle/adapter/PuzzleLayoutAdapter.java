/*
 * Shows one PuzzleView preview per layout and tracks the selected position, which starts at the
 * first item. A tap moves the highlight and reports that item's layout to the listener.
 */
package com.valtaza.jigsaw.puzzle.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.valtaza.jigsaw.puzzle.PuzzleLayout;
import com.valtaza.jigsaw.puzzle.PuzzleView;
import java.util.List;

/**
 * List of layout previews with a single selected item.
 */
public class PuzzleLayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int itemLayoutId;
    private List<PuzzleLayout> datas;
    private OnItemClickListener listener;
    private int selected;

    public interface OnItemClickListener {
        void onItemClick(PuzzleLayout layout);
    }

    public PuzzleLayoutAdapter(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    public void setListDatas(List<PuzzleLayout> d) {
        datas = d;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener l) {
        listener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of the inflated item layout must be a PuzzleView, since binding casts itemView
        // to it.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        ((PuzzleView) h.itemView).setPuzzleLayout(datas.get(position));
        h.itemView.setSelected(position == selected);
        h.itemView.setOnClickListener(v -> {
            // Both the old and the new position are refreshed so that only one item keeps the
            // selected state; position is the value captured at bind time, and setListener must
            // have run before any tap.
            notifyItemChanged(selected);
            notifyItemChanged(selected = position);
            listener.onItemClick(datas.get(position));
        });
    }

    @Override
    public int getItemCount() {
        // Reads datas directly, so setListDatas must be called before the RecyclerView asks for
        // counts.
        return datas.size();
    }
}
