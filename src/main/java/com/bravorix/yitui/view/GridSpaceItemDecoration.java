/*
 * Sets per-item offsets for a grid where each item takes one cell, splitting column spacing so
 * columns keep equal widths and adding row spacing above every row but the first.
 */
package com.bravorix.yitui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的间距：行与行之间 rowSpacing，列与列之间 columnSpacing（px），四周不留白
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mRowSpacing;
    private final int mColumnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.mSpanCount = spanCount;
        this.mRowSpacing = rowSpacing;
        this.mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % mSpanCount;

        // 每个 item 分到的左右间距，使各列宽度相同
        outRect.left = column * mColumnSpacing / mSpanCount;
        // With 3 columns and spacing 30, columns get left/right 0/20, 10/10 and 20/0, so each item
        // gives up 20 px and neighbors sit 30 px apart; integer division can make widths differ by
        // one pixel.
        outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;

        // 第一行之外，每行上方留出行间距
        if (position >= mSpanCount) {
            outRect.top = mRowSpacing;
        }
    }
}
