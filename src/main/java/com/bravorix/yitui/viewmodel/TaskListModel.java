/*
 * Holds a paged, observable list of task records filtered by keyword, type name and token, which
 * are handed to a factory once in the constructor. The UI observes getConvertList and calls
 * invalidateDataSource to reload the list.
 */
package com.bravorix.yitui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.bravorix.yitui.bean.response.TaskListResponse;
import com.bravorix.yitui.datasourse.TaskListDepository;
import com.bravorix.yitui.factory.TaskListDataScouceFactory;

public class TaskListModel extends ViewModel {
    TaskListDepository dataRepository = null;
    String keyWord;
    String typeName;
    String token;
    private TaskListDepository depository;
    private DataSource dataSource;
    private final LiveData<PagedList<TaskListResponse.DataBean.RecordsBean>> convertList;

    public TaskListModel(TaskListDepository dataRepository, String keyWord, String typeName, String token) {
        this.dataRepository = dataRepository;
        this.keyWord = keyWord;
        this.typeName = typeName;
        this.token = token;
        TaskListDepository depository = new TaskListDepository();
        // The filter values go to the factory as they stand now. Later calls to setKeyWord or
        // setTypeName reassign only this model's fields, not the values the factory already holds.
        TaskListDataScouceFactory factory = new TaskListDataScouceFactory(depository, this.keyWord, this.typeName, this.token);
        dataSource = factory.create();
        // Page size 10: records load ten at a time, and this single LiveData is shared by all
        // observers.
        convertList = new LivePagedListBuilder<>(factory, 10).build();

    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void invalidateDataSource() {
        // the shown list's own source; the factory makes a new one for the reloaded list
        if (convertList.getValue() != null) convertList.getValue().getDataSource().invalidate();
    }

    public LiveData<PagedList<TaskListResponse.DataBean.RecordsBean>> getConvertList() {
        return convertList;
    }


}
