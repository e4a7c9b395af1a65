/*
 * Supplies Integer-keyed paged sources of task records, each a new TaskListDataScource built from
 * the same depository, keyword, type name and token; these are fixed at construction, so a
 * different search or type needs a new factory.
 */
package com.bravorix.yitui.factory;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;

import com.bravorix.yitui.bean.response.TaskListResponse;
import com.bravorix.yitui.datasourse.TaskListDataScource;
import com.bravorix.yitui.datasourse.TaskListDepository;

/**
 * 悬赏任务列表分页数据源工厂，每次创建一个新的数据源
 */
public class TaskListDataScouceFactory extends DataSource.Factory<Integer, TaskListResponse.DataBean.RecordsBean> {

    private final TaskListDepository depository;
    private final String keyWord;
    private final String typeName;
    private final String token;

    public TaskListDataScouceFactory(TaskListDepository depository, String keyWord, String typeName, String token) {
        this.depository = depository;
        this.keyWord = keyWord;
        this.typeName = typeName;
        this.token = token;
    }

    /**
     * Called by the Paging library whenever it needs a source, such as after the previous one is
     * invalidated.
     */
    @NonNull
    @Override
    public TaskListDataScource create() {
        return new TaskListDataScource(depository, keyWord, typeName, token);
    }
}
