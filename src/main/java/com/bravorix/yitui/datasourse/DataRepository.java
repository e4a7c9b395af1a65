/*
 * Fetches income-list pages with blocking Retrofit calls for the paging source. A failed call or
 * an empty body yields an empty list instead of an exception.
 */
package com.bravorix.yitui.datasourse;

import com.bravorix.yitui.bean.response.PhbBeanRequest;
import com.bravorix.yitui.http.HomePageRequest;
import com.bravorix.yitui.util.RetrofitUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class DataRepository{



        public List<PhbBeanRequest.IncomeListBean> loadData(int loadSize){
            HomePageRequest request=RetrofitUtil.getInstance().create(HomePageRequest.class);
            Call<PhbBeanRequest> responseCall=request.getIncomeList(null,1,loadSize);
            PhbBeanRequest response=null;
            try {
                response=responseCall.execute().body();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(response==null){
                return new ArrayList<>();
            }

            List<PhbBeanRequest.IncomeListBean> data=response.getIncomeList();

            //处理最后一页不足请求数量
            if(data.size()<3&&data.size()>0){
                // A page of 1 or 2 items is cleared and returned empty. A page of exactly 3 falls
                // through both checks and is returned intact.
                data.clear();
            }

            if(data.size()>3){
                // With more than 3 items, the first three are dropped; for example, 10 items
                // return indices 3 to 9, seven in all. subList is a view backed by the response's
                // list, not a copy.
                return data.subList(3,data.size());
            }

            return data;
        }

        public List<PhbBeanRequest.IncomeListBean> loadPageData(int pageNum,int pageSize){

            List<PhbBeanRequest.IncomeListBean> resultData=new ArrayList<>();
            HomePageRequest request=RetrofitUtil.getInstance().create(HomePageRequest.class);
            Call<PhbBeanRequest> responseCall=request.getIncomeList(null,pageNum,pageSize);
            PhbBeanRequest response=null;
            try {
                response=responseCall.execute().body();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(response==null){
                return resultData;
            }

            // Later pages are returned as the server sent them, with no trimming.
            return response.getIncomeList();
        }
}
