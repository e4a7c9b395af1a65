/*
 * Builds the home screen by binding its widgets and then firing separate asynchronous Retrofit
 * requests for the banner, total income, the top-three podium, the ranking list below it, the
 * project grid and the newest message, each callback filling only its own widgets. initData is the
 * shared entry point: initView calls it once after the view is created, and loadInfo calls it
 * again on every pull-to-refresh, so each refresh reissues all six requests and re-registers the
 * listeners. The loading dialog is shown just before the message request and dismissed only in
 * that request's callbacks. The ranking list does not go through a direct call: a worker thread
 * posts a message, and the handler then enqueues the request.
 */
package com.bravorix.yitui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.common.WebBroswerActivity;
import com.bravorix.yitui.activity.main.MsgActivity;
import com.bravorix.yitui.activity.me.VipCenterActivity;
import com.bravorix.yitui.adapter.PhbSimpleListAdapter;
import com.bravorix.yitui.adapter.main.MainProjectAdapter;
import com.bravorix.yitui.bean.response.BannerListResponse;
import com.bravorix.yitui.bean.response.MsgListResponse;
import com.bravorix.yitui.bean.response.PhbBeanRequest;
import com.bravorix.yitui.bean.response.ProjectListResponse;
import com.bravorix.yitui.bean.response.TotalIncomeResponse;
import com.bravorix.yitui.http.HomePageRequest;
import com.bravorix.yitui.listener.ProjectOnClickListener;
import com.bravorix.yitui.util.ClickUtil;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;
import com.bravorix.yitui.view.GridSpaceItemDecoration;
import com.bravorix.yitui.view.LoadingView;
import com.bravorix.yitui.view.RoundImageView;
import com.bravorix.yitui.viewmodel.ConcertViewModel;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainFragment extends BaseFragment implements OnBannerListener, OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    private static final String TAG = "MainFragment";
    private View view;
    ConcertViewModel viewModel;
    RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout; // 刷新控件
    private RecyclerView projectRecyclerView; // 项目
    private Banner banner; // 轮播图片框

    private TextView totalIncomeView; // 总收入
    private Button goToVip; // 成为会员
    private ImageView header1;
    private ImageView header2;
    private ImageView header3;
    private TextView name1;
    private TextView name2;
    private TextView name3;
    private TextView money1View;
    private TextView money2View;
    private TextView money3View;
    private ImageView vip1;
    private ImageView vip2;
    private ImageView vip3;
    private RelativeLayout mainVipLayout;
    private ClassicsHeader classicsHeader; // 刷新头布局
    private TextView msgText; // 消息文字
    private TextView msgTime; // 消息时间
    private RelativeLayout msgLayout; // 消息

    /**
     * Holds the banners from the last successful response, in the same order as the image URLs in
     * listPath, so a banner position indexes both lists alike.
     */
    List<BannerListResponse.BannerListBean> bannerList;
    private LoadingView loadingView;
    private ArrayList<String> listPath;

    private int page=1;

    private PhbSimpleListAdapter adapter;  //排行榜
    private List<PhbBeanRequest.IncomeListBean> phbBeanList; //排行榜列表


    /**
     * Formats the podium amounts with exactly two decimals, so an income of 12.3 is shown as
     * "12.30".
     */
    DecimalFormat format = new DecimalFormat("0.00");
    private static final int UPDATE_DATA = 3;
    private int lastLoadDataItemPosition;/*最后一个被加载到RecycleView中item的位置*/

    private ProjectOnClickListener projectOnClickListener;


    /**
     * Returns a bare instance with no argument bundle, because all content is loaded from the
     * network after the view is created.
     */
    public static MainFragment newInstance() {
        return new MainFragment();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.main_fragment, container, false);
        try {
            initView();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void initView() throws IOException {
        // The guard returns early if called before onCreateView has set view. Every widget field
        // must be assigned before initData runs, because the request callbacks write straight into
        // these fields.
        if(view==null){
            return;
        }
        classicsHeader = view.findViewById(R.id.classicHeader);
        projectRecyclerView = view.findViewById(R.id.projectRecyclerView);
        mainVipLayout = view.findViewById(R.id.main_vip_layout);
        money1View = view.findViewById(R.id.money1_view);
        money2View = view.findViewById(R.id.money2_view);
        money3View = view.findViewById(R.id.money3_view);
        mainVipLayout.setOnClickListener(this);
        header1 =  view.findViewById(R.id.main_phb_img1);
        header2 =  view.findViewById(R.id.main_phb_img2);
        header3 =   view.findViewById(R.id.main_phb_img3);
        goToVip = view.findViewById(R.id.go_vo_vip);
        goToVip.setOnClickListener(this);
        name1 = view.findViewById(R.id.name1);
        name2 =view.findViewById(R.id.name2);
        name3 = view.findViewById(R.id.name3);
        vip1 = view.findViewById(R.id.vip1);
        vip2 = view.findViewById(R.id.vip2);
        vip3 = view.findViewById(R.id.vip3);
        msgText = view.findViewById(R.id.xs_msg_text);
        msgTime = view.findViewById(R.id.msg_time);
        msgLayout = view.findViewById(R.id.main_message_layout);
        // The dialog is created here rather than in initData, so every refresh reuses this one
        // instance through show and dismiss.
        loadingView = new LoadingView(getActivity(), R.style.CustomDialog, "加载中");
        banner = view.findViewById(R.id.banner);
        totalIncomeView = view.findViewById(R.id.main_vip_text1);
        listPath = new ArrayList<>();
        // The decoration is added here once and not in the project callback, because
        // addItemDecoration stacks another decoration on every call, and that callback runs again
        // on each refresh.
        projectRecyclerView.addItemDecoration(new GridSpaceItemDecoration(5, 10, 10));//添加自定义的分割线
        initData();

    }
    public void initData() throws IOException {
        // The requests are only enqueued, so their responses can arrive in any order; none of the
        // callbacks depends on another one.
        loadBanner();
        setTotalIncome();
        initRecylerView();
        // setOnClickListener replaces the listener set by the previous run, so repeated refreshes
        // still leave a single handler on the message row.
        msgLayout.setOnClickListener(new View.OnClickListener() { // 点击消息事件的监听
            @Override
            public void onClick(View view) {
                if (ClickUtil.isClickAllowed()) {
                    startActivity(new Intent(getActivity(), MsgActivity.class));
                }
            }
        });
        setIncomeListTopThree();
        initProjectView();
        // refreshLayout is looked up here rather than in initView, so loadMessage, called last,
        // can use it. Refresh stays on and load-more stays off, which means onLoadMore is never
        // triggered by the gesture.
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);//是否启用刷新功能
        refreshLayout.setEnableLoadMore(false);//是否启用加载
        refreshLayout.setPrimaryColorsId(R.color.white,
                R.color.white);
        AtomicBoolean atomicBoolean = new AtomicBoolean(true);
        AtomicInteger page = new AtomicInteger(0);
        // 设置下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(true);
                loadInfo();
            }
        });
        // Shown before loadMessage, whose response or failure dismisses it whatever state the
        // other five requests are in.
        loadingView.show();
        loadMessage();
    }

    /**
     * 加载消息
     */
    private void loadMessage(){
        RetrofitUtil.getInstance().create(HomePageRequest.class).msgList(StoreUtil.getToken(getActivity()), 1, 1).enqueue(new Callback<MsgListResponse>() {
            @Override
            public void onResponse(Call<MsgListResponse> call, Response<MsgListResponse> response) {
                loadingView.dismiss(); // 移除loading.
                MsgListResponse msgListResponse = response.body();
                // Retrofit returns a null body for an unsuccessful HTTP response. In that case the
                // dialog is already dismissed and the row keeps its previous text.
                if (msgListResponse == null) {
                    return;
                }
                List<MsgListResponse.MsgListBean.RecordsBean> msgList = msgListResponse.getMsgList().getRecords();
                if (msgList.size() > 0) {
                    MsgListResponse.MsgListBean.RecordsBean msg = msgList.get(0);
                    // Long messages are cut to 17 characters plus an ellipsis. A 20-character
                    // message therefore shows its first 17 characters followed by "...", while a
                    // message of exactly 17 characters is shown whole.
                    if (msg.getMsgContent().length() > 17) {
                        msgText.setText(msg.getMsgContent().substring(0, 17) + "...");
                    } else {
                        msgText.setText(msg.getMsgContent());
                    }
                    msgTime.setText(msg.getMsgTime());
                }
                // A refresh is already finished by the pull listener. This call covers the path
                // where the message arrives with records or with an empty list.
                refreshLayout.finishRefresh(true);
            }
            @Override
            public void onFailure(Call<MsgListResponse> call, Throwable t) {
                loadingView.dismiss();

            }
        });
    }

    /**
     * 加载项目
     */
    private void initProjectView(){
        RetrofitUtil.getInstance().create(HomePageRequest.class).getProjectList(StoreUtil.getToken(getActivity())).enqueue(new Callback<ProjectListResponse>() {
            @Override
            public void onResponse(Call<ProjectListResponse> call, Response<ProjectListResponse> response) {
                ProjectListResponse projectListResponse = response.body();
                // Only code 200 replaces the grid adapter. Any other code, or no body, leaves the
                // previous grid in place.
                if(projectListResponse != null && projectListResponse.getCode()==200){
                    List<ProjectListResponse.ProjectListBean> records = projectListResponse.getProjectList();
                    // 设置 adapter
                    MainProjectAdapter adapter = new MainProjectAdapter(records,getActivity());
                    adapter.setmOnItemClickListener(new MainProjectAdapter.OnItemClickListener(){
                        @Override
                        public void onItemClick(View view, int position) {
                            // A project with isValid equal to 1 opens the web browser activity
                            // with its link and its subject name as title. Any other value only
                            // shows a toast and opens nothing.
                            if (adapter.getRecordsBeans().get(position).getIsValid()==1) {
                                ProjectListResponse.ProjectListBean projectBean = adapter.getRecordsBeans().get(position);
                                Intent intent = new Intent(getActivity(),WebBroswerActivity.class);
                                intent.putExtra("linkUrl",projectBean.getLinkUrl());
                                intent.putExtra("title",projectBean.getSubjectName());
                                getActivity().startActivity(intent);
                            } else {
                                ToastUtil.toastTip(getActivity(),"即将开放，敬请期待");
                            }
                        }
                        @Override
                        public void onItemLongClick(View view, int position) {
                        }
                    });
                    // Five columns per row. The layout manager is replaced on each successful
                    // response, together with the adapter.
                    GridLayoutManager manager = new GridLayoutManager(getActivity(), 5);
                    projectRecyclerView.setLayoutManager(manager);
                    projectRecyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<ProjectListResponse> call, Throwable t) {

            }
        });

    }

    private void initRecylerView(){
        // A plain vertical linear manager is set at once so the list can lay out before data
        // arrives. The response callback later replaces it with an explicit vertical, non-reversed
        // one.
        recyclerView = view.findViewById(R.id.phb__recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // The worker thread only posts an empty message. The request itself is enqueued from
        // handleMessage on the handler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.sendMessage(new Message());
            }
        }).start();

    }


    /**
     * Created while the fragment is being constructed, the Handler is bound to the Looper of the
     * constructing thread, so handleMessage runs there and not on the worker thread that sent the
     * message.
     */
    private Handler handler = new Handler(new Handler.Callback(){

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // The first three entries are already shown in the podium by setIncomeListTopThree, so
            // this list starts at index 3. With 7 entries it shows 4 rows (indices 3 to 6). With 3
            // or fewer it is empty.
            RetrofitUtil.getInstance().create(HomePageRequest.class).getIncomeList(null,1,7).enqueue(new Callback<PhbBeanRequest>() {
                @Override
                public void onResponse(Call<PhbBeanRequest> call, Response<PhbBeanRequest> response) {
                    PhbBeanRequest phbBeanRequest = response.body();
                    if (phbBeanRequest == null) {
                        return;
                    }
                    List<PhbBeanRequest.IncomeListBean> incomeListBeans = phbBeanRequest.getIncomeList();
                    List<PhbBeanRequest.IncomeListBean> belowTopThree = new ArrayList<>();
                    if(incomeListBeans.size()>3){
                        belowTopThree = incomeListBeans.subList(3,incomeListBeans.size());
                    }
                    // The adapter field is replaced by a fresh adapter on every response instead
                    // of being updated in place.
                    adapter = new PhbSimpleListAdapter(getActivity(),belowTopThree);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
                    recyclerView.setAdapter(adapter);
                    page = page+1;

                }
                @Override
                public void onFailure(Call<PhbBeanRequest> call, Throwable t) {

                }
            });
            // Returning false marks the message as not handled, so the Handler also calls its own
            // handleMessage, which does nothing for a plain Handler.
            return false;
        }

    });


    /**
     * Fills the podium from the first three ranking entries. Entry 0 goes to the middle slot
     * (header2, name2, vip2, money2View), entry 1 to slot 1 and entry 2 to slot 3. Each slot is
     * filled only if the list is long enough, so with two entries slot 3 keeps its earlier
     * content.
     */
    private void setIncomeListTopThree() throws IOException {
        RetrofitUtil.getInstance().create(HomePageRequest.class).getIncomeList(StoreUtil.getToken(getActivity()),1,3).enqueue(new Callback<PhbBeanRequest>() {
            @Override
            public void onResponse(Call<PhbBeanRequest> call, Response<PhbBeanRequest> response) {
                PhbBeanRequest phbBeanRequest = response.body();
                if (phbBeanRequest == null) {
                    return;
                }
                List<PhbBeanRequest.IncomeListBean> beans = phbBeanRequest.getIncomeList();
                if(beans.size()>0 ){
                    // When the avatar URL fails to load, Glide shows the default header image
                    // instead.
                    Glide.with(getActivity()).load(beans.get(0).getHeadImg()).error(R.mipmap.default_header_1).into(header2);
                    name2.setText(beans.get(0).getNikeName());
                    // VIP level 1 shows the gold badge, 2 the blue one and 3 the black one. A null
                    // level hides the badge, and any other number leaves the badge as it was.
                    if(beans.get(0).getVipLevel()!=null){
                        if (beans.get(0).getVipLevel()==1) {
                            Glide.with(getActivity()).load(R.mipmap.gold_vip_).into(vip2);
                        }
                        if (beans.get(0).getVipLevel()==2) {
                            Glide.with(getActivity()).load(R.mipmap.blue_vip_).into(vip2);
                        }
                        if (beans.get(0).getVipLevel()==3) {
                            Glide.with(getActivity()).load(R.mipmap.black_vip_).into(vip2);
                        }
                    }else{
                        vip2.setVisibility(View.GONE);
                    }
                    money2View.setText(format.format(beans.get(0).getIncomeAmount()));
                }
                if(beans.size()>1 ){
                    Glide.with(getActivity()).load(beans.get(1).getHeadImg()).error(R.mipmap.default_header_1).into(header1);
                    name1.setText(beans.get(1).getNikeName());
                    if(beans.get(1).getVipLevel()!=null){
                        if (beans.get(1).getVipLevel()==1) {
                            Glide.with(getActivity()).load(R.mipmap.gold_vip_).into(vip1);
                        }
                        if (beans.get(1).getVipLevel()==2) {
                            Glide.with(getActivity()).load(R.mipmap.blue_vip_).into(vip1);
                        }
                        if (beans.get(1).getVipLevel()==3) {
                            Glide.with(getActivity()).load(R.mipmap.black_vip_).into(vip1);
                        }
                    }else{
                        vip1.setVisibility(View.GONE);
                    }
                    money1View.setText(format.format(beans.get(1).getIncomeAmount()));

                }
                if(beans.size()>2){
                    Glide.with(getActivity()).load(beans.get(2).getHeadImg()).error(R.mipmap.default_header_1).into(header3);
                    name3.setText(beans.get(2).getNikeName());
                    if(beans.get(2).getVipLevel()!=null){
                        if (beans.get(2).getVipLevel()==1) {
                            Glide.with(getActivity()).load(R.mipmap.gold_vip_).into(vip3);
                        }
                        if (beans.get(2).getVipLevel()==2) {
                            Glide.with(getActivity()).load(R.mipmap.blue_vip_).into(vip3);
                        }
                        if (beans.get(2).getVipLevel()==3) {
                            Glide.with(getActivity()).load(R.mipmap.black_vip_).into(vip3);
                        }
                    }else{
                        vip3.setVisibility(View.GONE);
                    }
                    money3View.setText(format.format(beans.get(2).getIncomeAmount()));
                }
            }

            @Override
            public void onFailure(Call<PhbBeanRequest> call, Throwable t) {

            }
        });

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) { // 加载更多数据
        Log.d(TAG, "onLoadMore: ");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        viewModel.getConcertDataSource().invalidate();// 刷新
    }

    @Override
    public void onClick(View view) {
        // Both ids open the VIP centre, and only when isClickAllowed lets the click through.
        if (ClickUtil.isClickAllowed()) {
            if (view.getId() == R.id.go_vo_vip) {
                startActivity(new Intent(getActivity(), VipCenterActivity.class));
            }
            if(view.getId() == R.id.main_vip_layout){
                startActivity(new Intent(getActivity(), VipCenterActivity.class));
            }

        }


    }

    @Override
    public void OnBannerClick(int position) {
        // The position indexes bannerList, which matches listPath entry for entry. Tapping the
        // third slide therefore opens the link and title of bannerList.get(2).
        if (ClickUtil.isClickAllowed()) {
            Intent it = new Intent(getActivity(), WebBroswerActivity.class);
            it.putExtra("linkUrl", bannerList.get(position).getLinkUrl());
            it.putExtra("title", bannerList.get(position).getTitle());
            getActivity().startActivity(it);
        }
    }

    /**
     * On code 200 this rebuilds the banner from the response and starts auto-play, with this
     * fragment as the click listener.
     */
    private void loadBanner(){
        RetrofitUtil.getInstance().create(HomePageRequest.class).bannerList(StoreUtil.getToken(getActivity())).enqueue(new Callback<BannerListResponse>() {
            @Override
            public void onResponse(Call<BannerListResponse> call, Response<BannerListResponse> response) {
                //图片加载
                BannerListResponse bannerListResponse = response.body();
                if (bannerListResponse != null && bannerListResponse.getCode() == 200) {
                    // listPath is cleared before refilling, because it lives across refreshes.
                    // Without this, loading three banners twice would show six slides.
                    listPath.clear();
                    bannerList = bannerListResponse.getBannerList();
                    for (BannerListResponse.BannerListBean bannerListBean : bannerList) {
                        listPath.add(bannerListBean.getBannerImgUrl());
                    }
                    banner.setBannerStyle(1);
                    banner.setImageLoader(new MyLoader());
                    banner.setImages(listPath);
                    banner.setBannerAnimation(Transformer.Default);
                    // Each slide stays for 3000 ms before the carousel moves on.
                    banner.setDelayTime(3000);
                    banner.isAutoPlay(true);
                    banner.setIndicatorGravity(6).setOnBannerListener(MainFragment.this).start();
                }
            }

            @Override
            public void onFailure(Call<BannerListResponse> call, Throwable t) {

            }
        });

    }

    /**
     * The banner library uses this loader to create each slide as a RoundImageView and to load the
     * slide's URL into it with Glide. The cast to String holds because listPath only holds URL
     * strings.
     */
    private class MyLoader extends ImageLoader{
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load((String) path).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            return new RoundImageView(context);
        }
    }

    private void setTotalIncome(){
        // On code 200 the income is shown through string concatenation, without the two-decimal
        // format used for the podium amounts.
        RetrofitUtil.getInstance().create(HomePageRequest.class).getTotalIncome(StoreUtil.getToken(getActivity())).enqueue(new Callback<TotalIncomeResponse>() {
            @Override
            public void onResponse(Call<TotalIncomeResponse> call, Response<TotalIncomeResponse> response) {
                TotalIncomeResponse totalIncomeResponse = response.body();
                if (totalIncomeResponse != null && totalIncomeResponse.getCode() == 200) {
                    totalIncomeView.setText(totalIncomeResponse.getIncome()+"");
                }
            }

            @Override
            public void onFailure(Call<TotalIncomeResponse> call, Throwable t) {

            }
        });


    }

    @Override
    public void loadInfo() {
        try {
            initData();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
