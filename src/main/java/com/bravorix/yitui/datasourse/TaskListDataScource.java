/*
 * Page-keyed source for the filtered task list. Keyword, type name and token are fixed at
 * construction and sent with every request to TaskListDepository, so a new filter needs a new
 * source. The first load is page 1 with next key 2, and each later load fetches its key's page and
 * passes on key plus one.
 */
package com.bravorix.yitui.datasourse;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import java.util.List;

public class TaskListDataScource extends PageKeyedDataSource {

    TaskListDepository dataRepository=null;

    String token;

    String keyWord;

    String typeName;

    //传递进来数据仓库
    public TaskListDataScource(TaskListDepository dataRepository,String keyWord,String typeName,String token) {
        this.dataRepository=dataRepository;
        this.keyWord=keyWord;
        this.typeName=typeName;
        this.token=token;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback callback) {
        //主要请求数据进行初始化
        List data= dataRepository.loadData(params.requestedLoadSize,keyWord,typeName,token);
        // Page 1 matches TaskListDepository.loadData, which always requests page 1.
        Integer pageNumber=1;
        Integer numberNextPage=2;
        callback.onResult(data,pageNumber,numberNextPage);
    }



    @Override
    public void loadBefore(@NonNull LoadParams params, @NonNull LoadCallback callback) {

    }

    //向后加载更多 ---》 params.key
    @Override
    public void loadAfter(@NonNull LoadParams params, @NonNull LoadCallback callback) {
        //下一页就是当前页加一导数据仓库查询更多
        callback.onResult(dataRepository.loadPageData((Integer) params.key,params.requestedLoadSize,keyWord,typeName,token),  (Integer) params.key + 1);
    }
}
