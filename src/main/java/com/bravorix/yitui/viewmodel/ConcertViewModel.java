/*
 * Holds a paged, observable list of income entries, built once in the constructor from a factory
 * backed by a DataRepository. The UI observes getConvertList and calls invalidateDataSource to
 * make the paging library reload the list. A page counter and a data source are kept as plain
 * fields with accessors.
 */
package com.bravorix.yitui.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import com.bravorix.yitui.bean.response.PhbBeanRequest;
import com.bravorix.yitui.datasourse.CustomPageDataSource;
import com.bravorix.yitui.datasourse.DataRepository;
import com.bravorix.yitui.factory.CustomPageDataSourceFactory;

public class ConcertViewModel extends ViewModel {

    /**
     * Starts at 0 and is changed by setPageIndex and by each getConvertList call.
     */
    private int pageIndex=0;

    private DataRepository dataRepository=new DataRepository();

    private CustomPageDataSource concertDataSource;


    private final LiveData<PagedList<PhbBeanRequest.IncomeListBean>> convertList;



    public ConcertViewModel(){
            CustomPageDataSourceFactory factory=new CustomPageDataSourceFactory(dataRepository);
            concertDataSource = factory.create();
            // Page size 7: the list loads items from the factory's sources seven at a time, and
            // building it once here lets every observer share this one LiveData.
            convertList = new LivePagedListBuilder<>(factory,7).build();
    }

    public DataRepository getDataRepository() {
        return dataRepository;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }


    public CustomPageDataSource getConcertDataSource() {
        return concertDataSource;
    }

    public void setConcertDataSource(CustomPageDataSource concertDataSource) {
        this.concertDataSource = concertDataSource;
    }

    /**
     * 刷新数据源
     */
    public void invalidateDataSource(){
        // the shown list's own source; the factory makes a new one for the reloaded list
        if (convertList.getValue() != null) convertList.getValue().getDataSource().invalidate();
    }

    public LiveData<PagedList<PhbBeanRequest.IncomeListBean>> getConvertList() {
        // Each call advances the counter by one, so from 0 the first call leaves it at 1 and a
        // second call at 2.
        this.pageIndex++;
        return convertList;
    }

    /**
     * Only writes the given index to the debug log under tag TAG.
     */
    public void loadAfter(int pageIndex, PageKeyedDataSource.LoadCallback<Integer, PhbBeanRequest.IncomeListBean> callback){
        Log.d("TAG", "loadAfter: pageIndex"+pageIndex);
    }



}
