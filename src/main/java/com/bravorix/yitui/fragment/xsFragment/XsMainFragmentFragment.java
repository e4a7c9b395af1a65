/*
 * Shows a list of tasks and a publish button. onCreateView inflates the layout into view, and each
 * onStart looks up the RecyclerView and buttons in that view and fills the list from
 * getTaskBeanList. It also registers this fragment as the click listener for both buttons.
 * initView relies on view being set, which holds because onCreateView runs before onStart. Tapping
 * the publish button opens PublishXsFirst with an empty PublishXsRequest.
 */
package com.bravorix.yitui.fragment.xsFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.xs.PublishXsFirst;
import com.bravorix.yitui.adapter.xs.XsTaskRecyclerViewAdapter;
import com.bravorix.yitui.bean.request.PublishXsRequest;
import com.bravorix.yitui.bean.response.XsTaskBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 小摄主页
 */
public class XsMainFragmentFragment extends Fragment implements View.OnClickListener {
    /**
     * Root view from onCreateView; initView reads every child view from it, so it stays null until
     * onCreateView has run.
     */
    View view;
    private List<XsTaskBean> taskBeanList;
    private LinearLayout publishManager;
    private ImageView publishTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_xsmainfragment_list,container,false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so each return to this screen builds a fresh list and adapter and
        // rebinds both click listeners.
        initView();

    }
    /**
     *  初始化视图
     */
    private void initView() {
        taskBeanList = getTaskBeanList();
        RecyclerView xsTaskRecylerview = view.findViewById(R.id.xs_task_recyclerView);
        xsTaskRecylerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the same list object held in taskBeanList, with the hosting activity as
        // its context.
        xsTaskRecylerview.setAdapter(new XsTaskRecyclerViewAdapter(taskBeanList,getActivity()));
        publishManager = view.findViewById(R.id.xs_publish_manager);
        publishManager.setOnClickListener(this);
        publishTask = view.findViewById(R.id.publish_task);
        publishTask.setOnClickListener(this);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取数据列表
     */
    private List<XsTaskBean> getTaskBeanList() {
        // Builds a one-element list whose fields are all fixed in code; no network request is
        // made.
        List<XsTaskBean> resultList = new ArrayList<>();
        XsTaskBean xsTaskBean = new XsTaskBean() ;
        xsTaskBean.setAll(11);
        xsTaskBean.setBanben("版本");
        xsTaskBean.setHeader("http://ww4.sinaimg.cn/large/006uZZy8jw1faic21363tj30ci08ct96.jpg");
        xsTaskBean.setName("王俊凯");
        xsTaskBean.setNumberOfPeople(11);
        xsTaskBean.setSurplus(8);
        xsTaskBean.setTaskName("没钱花");
        xsTaskBean.setTaskName1("有钱花");
        xsTaskBean.setMoney(12.0);
        resultList.add(xsTaskBean);
        return resultList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.publish_task:
                Intent intent = new Intent(getActivity(), PublishXsFirst.class);
                // Passes a new, unfilled PublishXsRequest under the key taskData, so the publish
                // screens start from blank data; putExtra takes it only because the type is
                // Serializable or Parcelable.
                intent.putExtra("taskData",new PublishXsRequest());
                startActivity(intent);
                break;
        }
    }
}
