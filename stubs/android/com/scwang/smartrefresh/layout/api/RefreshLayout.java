// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): only what this app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The refresh layout as its listeners see it.
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends the refresh that onRefresh started. */
    RefreshLayout finishRefresh(boolean success);

    /** Ends the load that onLoadMore started. */
    RefreshLayout finishLoadMore(boolean success);

    /** Starts a refresh as a pull-down would: returns false when refresh is off or one is running. */
    boolean autoRefresh();

    /** Starts a load-more as a pull-up would: returns false when load-more is off or one is running. */
    boolean autoLoadMore();
}
