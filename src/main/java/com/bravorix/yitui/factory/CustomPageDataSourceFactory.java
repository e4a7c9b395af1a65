/*
 * Supplies the Paging library with Integer-keyed sources of ranking items, building a fresh
 * CustomPageDataSource on every create() while all of them share the one DataRepository given at
 * construction.
 */
package com.bravorix.yitui.factory;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;

import com.bravorix.yitui.bean.response.PhbBeanRequest;
import com.bravorix.yitui.datasourse.CustomPageDataSource;
import com.bravorix.yitui.datasourse.DataRepository;

/**
 * 排行榜分页数据源工厂，每次创建一个新的数据源
 */
public class CustomPageDataSourceFactory extends DataSource.Factory<Integer, PhbBeanRequest.IncomeListBean> {

    private final DataRepository dataRepository;

    public CustomPageDataSourceFactory(DataRepository dataRepository) {
        this.dataRepository = dataRepository;
    }

    /**
     * A new source is needed per call because a paged source that has been invalidated cannot be
     * reused.
     */
    @NonNull
    @Override
    public CustomPageDataSource create() {
        return new CustomPageDataSource(dataRepository);
    }
}
