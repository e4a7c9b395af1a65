/*
 * Shows a paged list of tasks fetched with Retrofit, filtered by category tabs, a grid menu that
 * mirrors those tabs, and a keyword search, with buttons that open other screens. initView drives
 * setup: it binds the views, requests page one, installs the pull-to-refresh and load-more
 * listeners, and requests the category list, building the tabs and the menu only when that reply
 * arrives. Every list load shares the one request object req and the counter pageNum. Each
 * first-page load (refresh, tab change, search, return from detail) resets pageNum to 1, replaces
 * the adapter and then increments pageNum, while load-more sends the current pageNum, appends and
 * increments. Keyword and category filters stay in req between calls, so a load keeps any filter
 * it does not overwrite.
 */
package com.bravorix.yitui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.task.MyTaskActivity;
import com.bravorix.yitui.activity.task.TaskDetailActivity;
import com.bravorix.yitui.activity.xs.PublishManagerActivity;
import com.bravorix.yitui.activity.xs.PublishXsFirst;
import com.bravorix.yitui.adapter.task.TaskListAdapter;
import com.bravorix.yitui.adapter.xs.MenuAdapter;
import com.bravorix.yitui.adapter.xs.XsTabLayoutAdapter;
import com.bravorix.yitui.bean.request.EveryDayTaskRequest;
import com.bravorix.yitui.bean.request.PublishXsRequest;
import com.bravorix.yitui.bean.request.TaskListRequest;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.bean.response.TaskListResponse;
import com.bravorix.yitui.bean.response.XsTypeResponse;
import com.bravorix.yitui.constant.ActivityRequestCode;
import com.bravorix.yitui.datasourse.TaskListDepository;
import com.bravorix.yitui.http.TaskRequest;
import com.bravorix.yitui.http.XsRequest;
import com.bravorix.yitui.util.ClickUtil;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.viewmodel.TaskListModel;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class XuanShangFragment extends BaseFragment implements View.OnClickListener,TextView.OnEditorActionListener {
    View view;
    TabLayout tablayout;
    ViewPager viewPager;
    private FrameLayout bottomFrame;
    private ImageView closeMenuBtn;
    private boolean finishTask = false;
    /**
     * Rows per request; every load writes it into req before sending.
     */
    private int pageSize = 10;
    /**
     * Next page to request. A first-page load sends 1 and leaves 2, so the next load-more asks for
     * page 2 and then leaves 3.
     */
    private int pageNum = 1;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TaskListAdapter adapter;
    /**
     * Shared by every list load, so keyWords and listTypeName set by one load carry over to later
     * loads that do not reset them.
     */
    TaskListRequest req = new TaskListRequest();
    Retrofit retrofit;
    TaskListModel viewModel;
    /**
     * Built in the field initializer, so the Retrofit instance is fetched when the fragment is
     * constructed; the assignment inside the parentheses also fills the retrofit field.
     */
    XsRequest xsRequest = (retrofit = RetrofitUtil.getInstance()).create(XsRequest.class);
    private RecyclerView menuRecyclerView;
    private TaskListDepository taskListDepository;
    /**
     * Read only by startFinishTask; list requests fetch the stored token from StoreUtil on each
     * call instead.
     */
    private String token;
    private XsTabLayoutAdapter xsTabLayoutAdapter;
    private ImageView searchImg;
    private EditText searchEdit;
    private ImageView moreTagImage;
    /**
     * Filled from the same label array as tabs and in the same order, so menu position i matches
     * tab i.
     */
    List<String> menuStr;
    List<TabLayout.Tab> tabs;
    private ImageView xs_dialog_cacel;
    private EditText searchLayout;
    private ImageView publishTask;
    private RelativeLayout orderTakingLayout;
    private ImageView noDataImg;
    private FrameLayout itemLayout;
    private AVLoadingIndicatorView loadingView;
    private RelativeLayout publishManagerLayout;

    /**
     * initView overwrites this field from StoreUtil, so a value set before the view is created
     * does not survive it.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setFinishTask(boolean finishTask) {
        this.finishTask = finishTask;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be inflated before initView runs, because initView looks up every child
        // through this field.
        view = inflater.inflate(R.layout.fragment_xuan_shang, container, false);
        initView();
        return view;
    }

    @Override
    public void loadInfo() {
        super.loadInfo();
    }

    /**
     * Reloads page one for pull-to-refresh and for a return from the detail screen. It clears the
     * keyword but leaves listTypeName alone, so the list stays in the selected category while the
     * typed search text is dropped from the request.
     */
    public void initData() {
        pageNum = 1;
        req.setKeyWords("");
        req.setPageSize(pageSize);
        req.setPageNum(pageNum);
        String xsToken = StoreUtil.getToken(getActivity());
        xsRequest.taskList(xsToken, req).enqueue(new Callback<TaskListResponse>() {
            @Override
            public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {
                // Runs before the body checks, so the refresh spinner stops even when the reply
                // carries no data.
                refreshLayout.finishRefresh(true);
                TaskListResponse taskListResponse = response.body();
                // A missing body or data leaves the previous list and pageNum unchanged.
                if (taskListResponse == null || taskListResponse.getData() == null) {
                    return;
                }

                List<TaskListResponse.DataBean.RecordsBean> records = taskListResponse.getData().getRecords();
                if(records.size() == 0) {
                    noDataImg.setVisibility(View.VISIBLE);
                }else{ noDataImg.setVisibility(View.GONE);}
                //创建适配器
                adapter = new TaskListAdapter(records, getActivity());
                // The click handler reads the row through the adapter field at click time, so it
                // indexes whichever adapter is current, including rows appended by load-more.
                adapter.setmOnItemClickListener(new TaskListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The detail screen opens only when ClickUtil.isClickAllowed() returns true.
                        if(ClickUtil.isClickAllowed()) {
                            TaskListResponse.DataBean.RecordsBean record = adapter.getRecordsBeans().get(position);
                            Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                            intent.putExtra("listId", record.getListId());
                            // Launched through the host activity with TASK_DETAIL;
                            // onActivityResult below reloads page one when it receives that code
                            // with RESULT_OK.
                            getActivity().startActivityForResult(intent, ActivityRequestCode.TASK_DETAIL);
                        }

                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });

                //创建布局管理
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(manager);
                //设置适配器
                recyclerView.setAdapter(adapter);
                // Page one is now shown, so pageNum becomes 2 for the next load-more.
                pageNum++;
            }

            @Override
            public void onFailure(Call<TaskListResponse> call, Throwable t) {
                // Marks the refresh as failed; the list on screen is not changed.
                refreshLayout.finishRefresh(false);
            }
        });
    }

    /**
     * Needs view to be set by onCreateView first. It starts two requests in a row, the first task
     * page and the category list, and their replies may arrive in either order.
     */
    private void initView() {
        noDataImg = view.findViewById(R.id.no_data_img);
        bottomFrame = view.findViewById(R.id.bottom_frame);
        itemLayout = view.findViewById(R.id.item_layout);
        itemLayout.setOnClickListener(this);
        searchImg = view.findViewById(R.id.search_img);
        searchImg.setOnClickListener(this);
        // searchEdit and searchLayout are both looked up from R.id.search_layout and refer to the
        // same view. Editor actions are wired through this field, while the text is read through
        // the other one.
        searchEdit = view.findViewById(R.id.search_layout);
        searchEdit.setOnEditorActionListener(this);
        loadingView = view.findViewById(R.id.loading_view);
        // Stays visible until the category request below answers or fails; the first-page request
        // does not hide it.
        loadingView.show();
        if (view == null) {
            return;
        }
        pageNum = 1;
        // Replaces any token given through setToken before the view existed.
        token = StoreUtil.getToken(getActivity());
        publishManagerLayout = view.findViewById(R.id.publish_manager_layout);
        publishManagerLayout.setOnClickListener(this);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.xs_task_recyclerView);
        menuRecyclerView = view.findViewById(R.id.recyclerView);
        //获取任务列表数据
        req.setPageSize(pageSize);
        req.setPageNum(pageNum);
        String xsToken = StoreUtil.getToken(getActivity());
        // Unlike initData, this first load does not set keyWords, so req sends whatever keyword it
        // already holds.
        xsRequest.taskList(xsToken, req).enqueue(new Callback<TaskListResponse>() {
            @Override
            public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {
                TaskListResponse taskListResponse = response.body();
                if (taskListResponse == null || taskListResponse.getData() == null) {
                    return;
                }
                List<TaskListResponse.DataBean.RecordsBean> records = taskListResponse.getData().getRecords();
                //根据是否有数据显示空视图
                if(records.size() == 0) {
                    noDataImg.setVisibility(View.VISIBLE);
                }else{ noDataImg.setVisibility(View.GONE);}
                //创建适配器
                adapter = new TaskListAdapter(records, getActivity());
                adapter.setmOnItemClickListener(new TaskListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if(ClickUtil.isClickAllowed()) {
                            TaskListResponse.DataBean.RecordsBean record = adapter.getRecordsBeans().get(position);
                            Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                            intent.putExtra("listId", record.getListId());
                            getActivity().startActivityForResult(intent, ActivityRequestCode.TASK_DETAIL);
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });

                //创建布局管理
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(manager);
                //设置适配器
                recyclerView.setAdapter(adapter);
                // Moves to page 2 so that load-more continues after this first page.
                pageNum++;
            }

            @Override
            public void onFailure(Call<TaskListResponse> call, Throwable t) {

            }
        });
        // A pull-down always reloads page one through initData.
        refreshLayout.setOnRefreshListener(refreshLayout -> initData());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With no list shown yet (the first page has not arrived, or has failed) there is nothing
            // to add a page to; a pull-down loads the first page.
            if (adapter == null) {
                refreshLayout.finishLoadMore(false);
                return;
            }
            // Sends the current pageNum with the filters already in req, so the next page matches
            // the selected tab and keyword. Example: category X selected, page 1 shown, pageNum 2;
            // load-more asks for page 2 of X.
            req.setPageSize(pageSize);
            req.setPageNum(pageNum);
            xsRequest.taskList(StoreUtil.getToken(getActivity()), req).enqueue(new Callback<TaskListResponse>() {
                @Override
                public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {
                    TaskListResponse taskListResponse = response.body();
                    if (taskListResponse == null || taskListResponse.getData() == null) {
                        // A missing body counts as a failed load, and pageNum is not advanced, so
                        // the next pull asks for the same page again.
                        refreshLayout.finishLoadMore(false);
                        return;
                    }
                    List<TaskListResponse.DataBean.RecordsBean> records = taskListResponse.getData().getRecords();
                    // An empty page only leaves the empty-state image as it was; it is hidden when
                    // rows arrive and never shown from here.
                    if(records.size() != 0) {
                        noDataImg.setVisibility(View.GONE);
                    }
                    // Appends to the current adapter instead of replacing it; the listener sends no
                    // request before an earlier load has created the adapter.
                    adapter.updateData(records);
                    refreshLayout.finishLoadMore(true);
                    // Advanced only after a successful append, so each page number is requested
                    // until it succeeds.
                    pageNum++;
                }

                @Override
                public void onFailure(Call<TaskListResponse> call, Throwable t) {
                    refreshLayout.finishLoadMore(false);
                }
            });
        });
        //搜索输入框
        searchLayout = view.findViewById(R.id.search_layout);

        publishTask = view.findViewById(R.id.publish_task);
        publishTask.setOnClickListener(this);

        tablayout = view.findViewById(R.id.tablayout);
        moreTagImage = view.findViewById(R.id.xs_layout_more);
        moreTagImage.setOnClickListener(this);
        // This runs before either reply is handled, since Retrofit delivers enqueue callbacks
        // later on the main thread, so it does not undo the increment made by the first-page
        // reply.
        pageNum = 1;
        xsRequest.xsTypeList(StoreUtil.getToken(getActivity())).enqueue(new Callback<XsTypeResponse>() {
            @Override
            public void onResponse(Call<XsTypeResponse> call, Response<XsTypeResponse> response) {
                // The loading view and the refresh spinner stop whether or not the reply is
                // usable.
                loadingView.smoothToHide();
                refreshLayout.finishRefresh(true);
                XsTypeResponse xsTypeResponse = response.body();
                // Tabs and menu are built only when the body exists and its code is 200. Otherwise
                // neither appears and no category filter can be chosen.
                if (xsTypeResponse != null && xsTypeResponse.getCode() == 200) {
                    List<XsTypeResponse.ListBean> data = xsTypeResponse.getData();
                    // Index 0 holds a fixed label that onTabSelected maps to an empty
                    // listTypeName, meaning no category filter; server type names follow it.
                    // Example: 3 server types give 4 labels, 4 tabs and 4 menu cells.
                    String[] str = new String[data.size() + 1];
                    str[0] = "全部";
                    for (int i = 0; i < data.size(); i++) {
                        XsTypeResponse.ListBean listBean = data.get(i);
                        //循环赋值
                        str[i + 1] = listBean.getListTypeName();
                    }
                    //创建tab
                    tabs = new ArrayList<TabLayout.Tab>();
                    //创建tab并存到list中
                    for (int i = 0; i < str.length; i++) {
                        // Created but not added yet; each tab is added only after its custom text
                        // view is attached.
                        TabLayout.Tab tab = tablayout.newTab();
                        tabs.add(tab);
                    }
                    //菜单数据
                    menuStr = new ArrayList<>();
                    for (int i = 0; i < str.length; i++) {
                        menuStr.add(str[i]);
                    }
                    MenuAdapter menuAdapter = new MenuAdapter(menuStr, getActivity());
                    menuAdapter.setmOnItemClickListener(new MenuAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Works because tabs and menuStr share indices. Picking the tab that
                            // is already selected fires only onTabReselected, which is empty, so
                            // the menu just closes.
                            tablayout.selectTab(tabs.get(position));
                            bottomFrame.setVisibility(View.GONE);
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    });
                    //创建布局管理
                    GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
                    menuRecyclerView.setLayoutManager(manager);
                    //设置适配器
                    menuRecyclerView.setAdapter(menuAdapter);

                    //将字符串转换成文本框
                    for (int i = 0; i < tabs.size(); i++) {
                        TabLayout.Tab tab = tabs.get(i);
                        if (tab != null) {
                            // Each tab gets its own inflated label at 14sp, the size of a tab that
                            // is not selected; onTabSelected enlarges it.
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item_text, null);
                            TextView textView = view.findViewById(R.id.xs_tab_text);
                            textView.setText(str[i]);
                            textView.setTextSize(14);
                            tab.setCustomView(view);
                        }
                        // TabLayout selects the first tab added to an empty layout. The selection
                        // listener is registered only after this loop, so that selection does not
                        // start a reload or enlarge its text.
                        tablayout.addTab(tab);
                    }
                    tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // A category change always restarts from page one.
                            pageNum = 1;
                            View tabView = tab.getCustomView();
                            TextView xsTabText = tabView.findViewById(R.id.xs_tab_text);
                            xsTabText.setTextSize(20);
                            tab.setCustomView(tabView);
                            loadingView.show();
                            TextView textView = tabView.findViewById(R.id.xs_tab_text);
                            // Takes the text currently in the search box, so the category filter
                            // and the keyword filter are combined.
                            req.setKeyWords(searchLayout.getText().toString());
                            req.setPageSize(pageSize);
                            req.setPageNum(pageNum);
                            // Only the fixed first label clears the filter. Any other tab sends
                            // its displayed text as listTypeName, so the label must match the
                            // server's type name exactly.
                            if (textView.getText().toString().equals("全部")) {
                                req.setListTypeName("");
                            } else {
                                req.setListTypeName(textView.getText().toString());
                            }
                            xsRequest.taskList(StoreUtil.getToken(getActivity()), req).enqueue(new Callback<TaskListResponse>() {
                                @Override
                                public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {
                                    // Hidden before the body check, so the indicator also stops
                                    // when the reply has no data.
                                    loadingView.smoothToHide();
                                    TaskListResponse taskListResponse = response.body();
                                    if (taskListResponse == null || taskListResponse.getData() == null) {
                                        return;
                                    }
                                    List<TaskListResponse.DataBean.RecordsBean> records = taskListResponse.getData().getRecords();
                                    if(records.size() == 0) {
                                        noDataImg.setVisibility(View.VISIBLE);
                                    }else{ noDataImg.setVisibility(View.GONE);}
                                    //创建适配器
                                    adapter = new TaskListAdapter(records, getActivity());
                                    adapter.setmOnItemClickListener(new TaskListAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            if(ClickUtil.isClickAllowed()) {
                                                Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                                                intent.putExtra("listId", adapter.getRecordsBeans().get(position).getListId());
                                                getActivity().startActivityForResult(intent, ActivityRequestCode.TASK_DETAIL);
                                            }
                                        }

                                        @Override
                                        public void onItemLongClick(View view, int position) {

                                        }
                                    });
                                    //创建布局管理
                                    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                                    recyclerView.setLayoutManager(manager);
                                    //设置适配器
                                    recyclerView.setAdapter(adapter);
                                    // Page one of the new category is shown; load-more continues
                                    // from page 2.
                                    pageNum++;
                                }

                                @Override
                                public void onFailure(Call<TaskListResponse> call, Throwable t) {
                                    // On failure the previous category's list stays on screen.
                                    loadingView.smoothToHide();
                                }
                            });
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            //未选中时的字体变化
                            View tabView = tab.getCustomView();
                            TextView xsTabText = tabView.findViewById(R.id.xs_tab_text);
                            xsTabText.setTextSize(14);
                            tab.setCustomView(tabView);
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<XsTypeResponse> call, Throwable t) {
                loadingView.smoothToHide();
            }
        });
        // Bound last, after both requests have been queued.
        orderTakingLayout = view.findViewById(R.id.xs_gl_layout);
        orderTakingLayout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK delivered under TASK_DETAIL reloads; any other result leaves the list
        // as it is.
        if (resultCode == getActivity().RESULT_OK && requestCode == ActivityRequestCode.TASK_DETAIL) {
            initData();
        }
    }

    /**
     * Sends everyDayTask with flag 1 using the token field, which initView or setToken has filled.
     * Neither the reply nor a failure changes the screen.
     */
    public void startFinishTask() {

        TaskRequest taskRequest = RetrofitUtil.getInstance().create(TaskRequest.class);
        EveryDayTaskRequest everyDayTaskRequest = new EveryDayTaskRequest();
        everyDayTaskRequest.setFlag(1);
        taskRequest.everyDayTask(token, everyDayTaskRequest).enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                CommonResult body = response.body();
            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {

            }
        });
    }

    /**
     * Toggles the category menu panel. Each call flips it between visible and gone.
     */
    private void showBottomDialog() {
        if(bottomFrame.getVisibility() == View.VISIBLE) {
            bottomFrame.setVisibility(View.GONE);
        }else {
            bottomFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes clicks by view id. Navigation cases are gated by ClickUtil.isClickAllowed, so a click
     * that it rejects does nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.publish_manager_layout:
                if(ClickUtil.isClickAllowed()) {
                    intent = new Intent(getActivity(), PublishManagerActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.item_layout:
                // Tapping this area only closes an open menu and never opens it.
                if(bottomFrame.getVisibility() == View.VISIBLE) {
                    bottomFrame.setVisibility(View.GONE);
                }
                break;
            // Searches from page one, keeping the selected category in req. It follows the same
            // path as onEditorAction.
            case R.id.search_img:
                hideKeyBoard();
                loadingView.show();
                pageNum = 1;
                req.setPageSize(pageSize);
                req.setPageNum(pageNum);
                // The keyword is read from the text field at tap time; an empty field sends an
                // empty keyword.
                req.setKeyWords(searchLayout.getText().toString());
                xsRequest.taskList(StoreUtil.getToken(getActivity()), req).enqueue(new Callback<TaskListResponse>() {
                    @Override
                    public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {
                        loadingView.smoothToHide();
                        TaskListResponse taskListResponse = response.body();
                        if (taskListResponse == null || taskListResponse.getData() == null) {
                            return;
                        }
                        List<TaskListResponse.DataBean.RecordsBean> records = taskListResponse.getData().getRecords();
                        if(records.size() == 0) {
                            noDataImg.setVisibility(View.VISIBLE);
                        }else{ noDataImg.setVisibility(View.GONE);}
                        //创建适配器
                        adapter = new TaskListAdapter(records, getActivity());
                        adapter.setmOnItemClickListener(new TaskListAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                if(ClickUtil.isClickAllowed()) {
                                    Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                                    intent.putExtra("listId", adapter.getRecordsBeans().get(position).getListId());
                                    getActivity().startActivityForResult(intent, ActivityRequestCode.TASK_DETAIL);
                                }
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {

                            }
                        });
                        //创建布局管理
                        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                        recyclerView.setLayoutManager(manager);
                        //设置适配器
                        recyclerView.setAdapter(adapter);
                        pageNum++;
                    }

                    @Override
                    public void onFailure(Call<TaskListResponse> call, Throwable t) {
                        loadingView.smoothToHide();
                    }
                });
                break;
            // The cancel id and the more image both go through the same toggle.
            case R.id.xs_dialog_cacel:
                showBottomDialog();
                break;
            case R.id.xs_layout_more:
                showBottomDialog();
                break;
            case R.id.publish_task:
                //开启发布任务流程
                if(ClickUtil.isClickAllowed()) {
                    // Starts the publishing flow from a blank PublishXsRequest, with rePublish
                    // false. The request object must be Serializable or Parcelable to fit in an
                    // Intent extra.
                    intent = new Intent(getActivity(), PublishXsFirst.class);
                    intent.putExtra("rePublish", false);
                    PublishXsRequest task = new PublishXsRequest();
                    intent.putExtra("taskData", task);
                    startActivity(intent);
                }
                break;
            case R.id.xs_gl_layout:
                //打开我的任务
                if(ClickUtil.isClickAllowed()) {
                    intent = new Intent(getActivity(), MyTaskActivity.class);
                    // Passes tabSelect 1 to MyTaskActivity.
                    intent.putExtra("tabSelect", 1);
                    startActivity(intent);
                }
                break;
        }
    }

    //隐藏软键盘
    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Every editor action on the search field starts a first-page search, whatever its action id
     * and even with a null key event. It uses the same request path as the search image click.
     */
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        hideKeyBoard();
        loadingView.show();
        pageNum = 1;
        req.setPageSize(pageSize);
        req.setPageNum(pageNum);
        // Keeps the selected category in req and replaces only the keyword, so the search runs
        // inside the current tab.
        req.setKeyWords(searchLayout.getText().toString());
        xsRequest.taskList(StoreUtil.getToken(getActivity()), req).enqueue(new Callback<TaskListResponse>() {
            @Override
            public void onResponse(Call<TaskListResponse> call, Response<TaskListResponse> response) {
                loadingView.smoothToHide();
                TaskListResponse taskListResponse = response.body();
                if (taskListResponse == null || taskListResponse.getData() == null) {
                    return;
                }
                List<TaskListResponse.DataBean.RecordsBean> records = taskListResponse.getData().getRecords();
                if(records.size() == 0) {
                    noDataImg.setVisibility(View.VISIBLE);
                }else{ noDataImg.setVisibility(View.GONE);}
                //创建适配器
                adapter = new TaskListAdapter(records, getActivity());
                adapter.setmOnItemClickListener(new TaskListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if(ClickUtil.isClickAllowed()) {
                            Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                            intent.putExtra("listId", adapter.getRecordsBeans().get(position).getListId());
                            getActivity().startActivityForResult(intent, ActivityRequestCode.TASK_DETAIL);
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
                //创建布局管理
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(manager);
                //设置适配器
                recyclerView.setAdapter(adapter);
                // Page one of the search result is shown; load-more continues from page 2 with the
                // same keyword.
                pageNum++;
            }

            @Override
            public void onFailure(Call<TaskListResponse> call, Throwable t) {
                loadingView.smoothToHide();
            }
        });
        // Returning true consumes the action, so the field's default action does not run as well.
        return true;
    }
}
