/*
 * Builds a TaskListRequest from keyword, type name and page settings, posts it with the token
 * through a blocking Retrofit call, and returns the page's records. Both methods turn a network
 * failure, a missing body or missing data into an empty list, so the paging source receives an
 * empty page rather than an exception.
 */
package com.bravorix.yitui.datasourse;

import com.bravorix.yitui.bean.request.TaskListRequest;
import com.bravorix.yitui.bean.response.TaskListResponse;
import com.bravorix.yitui.http.XsRequest;
import com.bravorix.yitui.util.RetrofitUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class TaskListDepository {


        public List<TaskListResponse.DataBean.RecordsBean> loadData(int loadSize, String keyWords, String listTypeName, String token){

            TaskListRequest taskListRequest=new TaskListRequest();
            taskListRequest.setKeyWords(keyWords);
            taskListRequest.setListTypeName(listTypeName);
            // The first page is always page 1 with 10 records.
            taskListRequest.setPageSize(10);
            taskListRequest.setPageNum(1);
            XsRequest  request= RetrofitUtil.getInstance().create(XsRequest.class);

            Call<TaskListResponse> responseCall=request.taskList(token,taskListRequest);
            List<TaskListResponse.DataBean.RecordsBean> data=new ArrayList<>();
            try {
                // execute() runs the call on the calling thread and waits for the response.
                TaskListResponse taskListResponse=responseCall.execute().body();
                // no body (an HTTP error) or no data (an error code, such as an expired session): an empty page
                if(taskListResponse!=null&&taskListResponse.getData()!=null)data=taskListResponse.getData().getRecords();

            } catch (IOException e) {
                // An IOException, such as a lost connection, is only printed, and data stays the
                // empty list created above.
                e.printStackTrace();
            }

            return data;
        }

        public List<TaskListResponse.DataBean.RecordsBean> loadPageData(int pageNum,int pageSize,String keyWords, String listTypeName,String token){

            TaskListRequest taskListRequest=new TaskListRequest();
            taskListRequest.setKeyWords(keyWords);
            taskListRequest.setListTypeName(listTypeName);
            // Later pages use the caller's size. With the first page fixed at 10, page 2 of size
            // 10 covers records 11 to 20, while size 20 would cover records 21 to 40.
            taskListRequest.setPageSize( pageSize);
            taskListRequest.setPageNum(pageNum);
            XsRequest  request= RetrofitUtil.getInstance().create(XsRequest.class);

            Call<TaskListResponse> responseCall=request.taskList(token,taskListRequest);
            List<TaskListResponse.DataBean.RecordsBean> data=new ArrayList<>();
            try {
                TaskListResponse taskListResponse=responseCall.execute().body();
                if(taskListResponse!=null&&taskListResponse.getData()!=null)data=taskListResponse.getData().getRecords();

            } catch (IOException e) {
                e.printStackTrace();
            }

            return data;
        }
}
