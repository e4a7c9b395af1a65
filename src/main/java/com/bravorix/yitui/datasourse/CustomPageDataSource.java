/*
 * Feeds an androidx Paging list from DataRepository. The first load asks for page 1, and each
 * later load fetches the page named by its key and passes on key plus one, so keys run 2, 3, 4 and
 * onward.
 */
package com.bravorix.yitui.datasourse;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import java.util.List;

public class CustomPageDataSource extends PageKeyedDataSource {

    DataRepository dataRepository=null;

    //传递进来数据仓库
    public CustomPageDataSource(DataRepository dataRepository) {
        this.dataRepository=dataRepository;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback callback) {
        //主要请求数据进行初始化
        List data=dataRepository.loadData(params.requestedLoadSize);
        // The null previous key passed next tells Paging that nothing lies before the first page,
        // so loadBefore is never asked for.
        Integer numberNextPage=2;
        callback.onResult(data,null,numberNextPage);
    }



    @Override
    public void loadBefore(@NonNull LoadParams params, @NonNull LoadCallback callback) {

    }

    //向后加载更多 ---》 params.key
    @Override
    public void loadAfter(@NonNull LoadParams params, @NonNull LoadCallback callback) {
        //下一页就是当前页加一导数据仓库查询更多
        callback.onResult(dataRepository.loadPageData((Integer) params.key,params.requestedLoadSize),  (Integer) params.key + 1);
    }
}
