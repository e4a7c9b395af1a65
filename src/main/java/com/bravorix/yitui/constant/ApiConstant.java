/*
 * Relative endpoint paths for the app's HTTP service, plus the base address they are resolved
 * against. Paths are grouped by the module segment after model/: userinfo, home, requeslisinfo,
 * taskscrollorder, common and upload. Every value is a static final String literal, so it is a
 * compile-time constant that annotation arguments may use. Some endpoints appear under two names,
 * such as GetStarLevel and GET_STAR_LEVEL. DELETE_ADDRESS carries an {id} template segment, the
 * form Retrofit fills from a @Path argument.
 */
package com.bravorix.yitui.constant;

/**
 * Only static constants are declared, so the class is used through its name and needs no instance.
 */
public class ApiConstant {

    /**
     * This ends in a slash, and no path below starts with one. Resolving a relative path such as
     * LOGIN against it keeps the service/app/ segment and yields the base followed by
     * model/userinfo/login. A path with a leading slash would instead replace everything after the
     * host.
     */
    public static final String BASE_URL="https://api.example/service/app/";

    /**
     * Like every path here, the string is sent exactly as written after the base. Renaming the
     * constant is harmless, but editing the text changes which endpoint is called.
     */
    public static final String FIND_AND_RESET_PASSWORD = "model/userinfo/findAndResetPassword";

    /**
     * 首页消息列表
     */
    public static final String MSG_LIST = "model/home/msgList";

    /**
     * 收入列表
     */
    public static final String INCOME_LIST = "model/home/incomeList";

    /**
     * 项目收益列表
     */
    public static final String PROJECT_LIST= "model/home/projectList";

    /**
     * 发布列表
     */
    public static final String TASK_LIST= "model/requeslisinfo/requestList";

    /**
     * 文件上传
     */
    public static final String FILE_UPLOAD= "model/upload/fileUpload";



    /**
     * 秀设类型列表
     */
    public static final String XS_TYPE_LIST = "model/requeslisinfo/getRequsetTypeList";



    /**
     * 发布任务页
     */
    public static final String PUBLISK_TASK = "model/requeslisinfo/publishTask";


    /**
     * 重新发布任务
     */
    public static final String RE_PUBLISK_TASK = "model/requeslisinfo/rePublishTask";

    /**
     * 获取好友列表
     */
    public static final String  GET_TEAM_LIST= "model/userinfo/getTeamList";

    /**
     * 获取任务详情信息
     */
    public static final String TASK_DETAIL = "model/requeslisinfo/requestListDetailInfo";

    /**
     * 待做任务管理参与按钮
     */
    public static final String TAKING_TASK = "model/requeslisinfo/takingTask";

    /**
     * 待做任务提交按钮任务
     */
    public static final String SUBMIT_TASK = "model/requeslisinfo/submitTask";

    /**
     * 投放任务源按钮 抢排名
     */
    public static final String topRequest = "model/requeslisinfo/topRequest";

    /**
     * 投放任务源按钮 抢排名
     */
    public static final String topRequestByTaskBalance = "model/requeslisinfo/topRequestByTaskBalance";

    /**
     * 投放任务源按钮 追加刷榜
     */
    public static final String appendListNum = "model/requeslisinfo/appendListNum";

    /**
     * 投放任务源 紧急任务按钮
     */
    public static final String urgent = "model/requeslisinfo/urgent";

    /**
     * 投放任务源 暂停或者开启
     */
    public static final String STOP_OR_CONTINUE = "model/requeslisinfo/stopOrContinue";

    /**
     * 投放任务源 验证
     */
    public static final String verify = "model/requeslisinfo/verify";


    /**
     * 投放任务源 申诉
     */
    public static final String APPEAL = "model/requeslisinfo/appeal";

    /**
     * 投放任务源 取消
     */
    public static final String cancleRequest = "model/requeslisinfo/cancleRequest";

    /**
     * 我参与的任务管理 取消
     */
    public static final String cancleTaking = "model/requeslisinfo/cancleTaking";

    /**
     * 用户是否参与过任务用于是否是第一次做任务
     */
    public static final String USER_IS_TAKING = "model/requeslisinfo/userIsTaking";
    /**
     *   轮播图接口
     */
    public static final String BANNER_LIST = "model/home/bannerList";

    /**
     * 秀吧-团队管理数据展示
     */
    public static final String MY_TEAM = "model/userinfo/myTeam";

    /**
     * 任务体制-任务余额投放列表
     */
    public static final String AuthTicketPlatterList = "model/userinfo/authTicketPlatterList";

    /**
     * 任务体制-授权券转让
     */
    public static final String AuthTicketTransfer = "model/userinfo/authTicketTransfer";

    /**
     * This has no doc comment. Like the other AuthTicket paths it sits under model/userinfo, and
     * the constant name repeats the path's last segment with a capital first letter.
     */
    public static final String AuthTicketNumOfInviter = "model/userinfo/authTicketNumOfInviter";

    /**
     * Same pattern as AuthTicketNumOfInviter: resolved against BASE_URL, it addresses
     * model/userinfo/authTicketOfYtExchange.
     */
    public static final String AuthTicketOfYtExchange = "model/userinfo/authTicketOfYtExchange";

    /**
     * Kept next to the other two undocumented AuthTicket paths; the three differ only in their
     * final segment.
     */
    public static final String AuthTicketNumOfAdAndYTExchange = "model/userinfo/authTicketNumOfAdAndYTExchange";

    /**
     * 任务体制-刷榜管理
     */
    public static final String ORDER_TAKING_MANAGER = "model/requeslisinfo/orderTakingManage";

    /**
     * 任务体制-批量刷榜列表
     */
    public static final String OrderTakingManyList = "model/requeslisinfo/orderTakingManyList";

    /**
     * 任务体制-新增用户权益
     */
    public static final String TASK_BALANCE_INSERT = "model/userinfo/taskBalanceInvest";

    /**
     * 任务体制-任务刷榜发布管理
     */
    public static final String PUBLISH_MANAGER = "model/requeslisinfo/requestPublishManage";

    /**
     * 任务体制-任务余额提现
     */
    public static final String TaskBalanceOutvest = "model/userinfo/taskBalanceOutvest";


    /**
     * 任务提现-提交申诉
     */
    public static final String REQUEST_ORDER_TAKING_SUBMIT_LIST = "model/requeslisinfo/requestOrderTakingSubmitList";

    /**
     * 头部背景图展示
     */
    public static final String GetSharePicUrlList = "model/userinfo/getSharePicUrlList";

    /**
     * 活跃但会员总收益
     */
    public static final String GET_TOTAL_INCOME = "model/home/getTotalIncome";

    /**
     * 星级等级以及信用 忠诚度
     */
    public static final String GetStarLevel = "model/userinfo/getStarLevel";

    /**
     * 注册
     */
    public static final String SINEUP = "model/userinfo/singup";

    /**
     * 登陆
     */
    public static final String LOGIN = "model/userinfo/login";

    /**
     * Pairs with LOGIN above. Both live under model/userinfo, unlike the SMS code endpoint, which
     * sits under model/common.
     */
    public static final String LOG_OUT = "model/userinfo/logout";

    /**
     * 这一周有效签到列表
     */
    public static final String THIS_WEEK_SIGNEDLIST = "model/taskscrollorder/thisWeekSignedList";

    /**
     * 公共-发送验证码信息
     */
    public static final String SEND_PHONE_CODE = "model/common/getSmsCode";

    /**
     * 获取任务、收入合计信息
     */
    public static final String GET_TASK_TOTAL_INCOME = "model/common/getTaskAndSubjectTotalIncoming";

    /**
     * 签到查询签到总数 和一共领取了多少令牌
     */
    public static final String  getTotalSignCountAndToken = "model/taskscrollorder/getTotalSignCountAndToken";

    /**
     * 个人信息
     */
    public static final String  ACCOUNT_INFO = "model/common/accountInfo";

    /**
     * This sits in the common module with ACCOUNT_INFO and the task-and-income totals, not under
     * userinfo.
     */
    public static final String DETAIL_LIST_PAGE = "model/common/detailListPage";


    /**
     * 秀豆兑换收货地址列表
     */
    public static final String  AddressList = "model/userinfo/addressList";


    /**
     * 删除秀豆兑换收货地址
     */
    public static final String  DELETE_ADDRESS = "model/userinfo/deleteAddress/{id}";

    /**
     * 保存新增修改秀豆兑换收货地址
     */
    public static final String  SAVEADDRESS = "model/userinfo/address/save";

    /**
     * 滚动任务列表
     */
    public static final String  SROLL_LIST= "model/taskscrollorder/scrollList";

    /**
     * 领取任务
     */
    public static final String EXCHANGE_TASK_SCROLL = "model/taskscrollorder/exchangeTaskScroll";


    /**
     * 根据id删除文件
     */
    public static final String FILE_DELETE= "model/upload/deleteFile";

    /**
     * 获取ai人脸识别状态
     */
    public static final String GetAuthStatus= "model/userinfo/getAuthStatus";

    /**
     * 修改用户头像地址
     */
    public static final String UPLOAD_HEAD = "model/userinfo/uploadHeadPicImg";

    /**
     * The constant name and the path spell the device segment differently. Only the string value,
     * unBingDevice, reaches the server.
     */
    public static final String UN_BINDG_DEVICE = "model/userinfo/unBingDevice";

    /**
     * As with UN_BINDG_DEVICE, the path text (updateNikeName) decides which endpoint is called,
     * not the constant's spelling.
     */
    public static final String UPDATE_NICK_NAME = "model/userinfo/updateNikeName";


    /**
     * 可领取的滚动任务列表
     */
    public static final String CAN_SROLL_LIST = "model/taskscrollorder/canScrollList";

    /**
     * 秀豆抢红包任务列表
     */
    public static final String EVERY_DAY_TASK = "model/taskscrollorder/everyDayTask";

    /**
     * 返回当前用户是否已签到
     */
    public static final String TODAY_IS_SIGNED = "model/taskscrollorder/todayIsSigned";

    /**
     *	用户签到接口
     */
    public static final String SIGEND = "model/taskscrollorder/signed";

    /**
     * 好友详情获取面板数据接口
     */
    public static final String GET_TODAY_TASK_RECORD = "model/taskscrollorder/getTodayTaskRecord";

    /**
     * controller/int request	原生 人脸识别请求出处理
     */
    public static final String RealNameAuthOfAi = "model/userinfo/realNameAuthOfAi";

    /**
     * controller/int request初始化(配置人脸识别)
     */
    public static final String RealNameAuthOfIdCard = "model/userinfo/realNameAuthOfIdCard";

    /**
     * controller/int request			原生 从认证的更新金额和利润
     */
    public static final String RealNameAuthOfChooesPayType = "model/userinfo/realNameAuthOfChooesPayType";



    /**
     * controller/int request			原生 重置任务
     */
    public static final String HELP = "model/taskscrollorder/help";

    /**
     * controller/taskScrollOrder   领取收益
     */
    public static final String RECEIVE_INCOME = "model/taskscrollorder/receiveIncome";

    /**
     * controller/taskScrollOrder   今天是否已经领取了收益
     */
    public static final String CHECK_TODAY_RECIVEINCO = "model/taskscrollorder/checkTodayReceiveIncome";

    /**
     * 获取分享链接
     */
    public static final String GET_SHARE_LINK_URL = "model/userinfo/getShareLinkUrl";


    /**
     * 获取当前用户信用分等级展示
     */
    public static final String GET_STAR_LEVEL = "model/userinfo/getStarLevel";

    /**
     * 老版本兼容接口用户是否开通会员
     */
    public static final String IS_OPEN_VIP = "model/userinfo/isOpenVip";

    /**
     * Sits beside IS_OPEN_VIP and VipList; all three are userinfo paths that differ only in the
     * last segment.
     */
    public static final String OPEN_VIP = "model/userinfo/openVip";

    /**
     * Unlike most constants here, this one uses mixed case, as do GetAuthStatus and the AuthTicket
     * paths. The case of a constant name has no effect on the request.
     */
    public static final String VipList = "model/userinfo/vipList";

    /**
     * 原生 更新用户是否开启人脸识别状态
     */
    public static final String UpdateAiFaceStatus = "model/userinfo/updateAiFaceStatus";


    /**
     * Another userinfo path with no doc comment; UPLOAD_HEAD above points at the separate
     * uploadHeadPicImg endpoint.
     */
    public static final String GET_HEADPICIMG = "model/userinfo/getHeadPicImg";


}
