/*
 * Collects the server's HTTP endpoint paths, a set of annotated request methods, and one ready
 * implementation of those methods. Most fields are relative path strings, grouped by feature only
 * through their prefixes. A few fields are format templates whose %s or %1$s slots follow
 * java.util.Formatter syntax, and one is a full URL produced by a static method. The abstract
 * methods describe each request through the project's own annotations: verb and path, query, body,
 * multipart part, URL and timeout. defaultInstance answers every one of these methods by
 * forwarding its arguments to a matching static method of ApiRequests, so the actual request
 * building happens there.
 */
package com.rendatro.qcy.http;

import com.rendatro.qcy.entity.BigNameLiveVo;
import com.rendatro.qcy.entity.HomePinnedTopic;
import com.rendatro.qcy.entity.LiveChatData;
import com.rendatro.qcy.entity.Newsletter;
import com.rendatro.qcy.entity.NoteAuthor;
import com.rendatro.qcy.entity.NoteDetailInfo;
import com.rendatro.qcy.entity.Recharge;
import com.rendatro.qcy.entity.TopicEntity;
import com.rendatro.qcy.entity.Vip;
import com.rendatro.qcy.entity.VipCenterRem;
import com.rendatro.qcy.entity.VipGroup;
import com.rendatro.qcy.entity.VipProduct;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.rendatro.qcy.http.annotation.Body;
import com.rendatro.qcy.http.annotation.FormUrlEncoded;
import com.rendatro.qcy.http.annotation.GET;
import com.rendatro.qcy.http.annotation.Keep;
import com.rendatro.qcy.http.annotation.Multipart;
import com.rendatro.qcy.http.annotation.POST;
import com.rendatro.qcy.http.annotation.Part;
import com.rendatro.qcy.http.annotation.Query;
import com.rendatro.qcy.http.annotation.QueryMap;
import com.rendatro.qcy.http.annotation.Timeout;
import com.rendatro.qcy.http.annotation.Url;

import me.elvonor.request.Call;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public interface ApiService {
    /**
     * 答疑-提醒
     */
    String questionRemind = "/api/v2/questionInterface/remind.do";
    /**
     * 模糊搜索
     */
    String searchAll = "/api/search.do";
    /**
     * 书籍详情
     */
    String bookDetail = "/api/book/detail.do";
    /**
     * 直播间留言详情
     */
    String liveroomMessageDetail = "/api/v2/liveroom/message/detail.do";
    /**
     * 提交文章评论点赞
     */
    String articleCommentAgree = "/api/articleComments/agree.do";
    /**
     * 答疑-提交回答
     */
    String questionAnswerSubmit = "/api/v2/questionInterface/answer_submit.do";
    /**
     * 模糊搜索-课程
     */
    String searchLiveroom = "/api/v2/search/liveroom";
    /**
     * 书籍章节列表
     */
    String bookChapterList = "/api/book/chapterList.do";
    /**
     * 直播监播间-发送留言
     */
    String liveroomSendMessage = "/api/v2/liveroom/sendMessage.do";
    /**
     * 经纪人列表
     */
    String brokerList = "/api/broker/list.do";
    /**
     * 大V列表
     */
    String bigNameList = "/api/bigname/list.do";
    /**
     * 模糊搜索-答疑
     */
    String searchQuestion = "/api/v2/search/question";
    /**
     * 书籍评论列表
     */
    String bookCommentList = "/api/book/commentList.do";
    /**
     * 直播间活动
     */
    String liveroomActivity = "/api/v2/liveroom/activity.do";
    /**
     * 使用令牌登录
     */
    String loginByToken = "/api/user/loginByToken.do";
    /**
     * 股票评论点赞
     */
    String stockDiscussLike = "/api/user/stockdiscuss/like.do";
    /**
     * 推荐答疑列表
     */
    String recommendQuestionList = "/api/v2/recommonContent/question/list.do";
    /**
     * 书籍点赞
     */
    String bookAgree = "/api/book/agree.do";
    /**
     * 直播间股票
     */
    String liveroomStock = "/api/v2/liveroom/stock.do";
    /**
     * 打赏支付
     */
    String payReward = "/api/v2/business/pay/reward";
    /**
     * 股票评论回复
     */
    String stockDiscussReplyAdd = "/api/user/stockdiscuss/reply/add.do";
    /**
     * 模糊搜索-笔记
     */
    String searchNote = "/api/v2/search/note";
    /**
     * 保存书籍评论
     */
    String bookSaveComment = "/api/book/saveComment.do";
    /**
     * 直播间留言
     */
    String liveroomMessage = "/api/v2/liveroom/message.do";
    /**
     * 笔记-打赏记录
     */
    String noteRewardRecord = "/api/v2/note/rewardRecord";
    /**
     * 新增评论
     */
    String stockDiscussAdd = "/api/user/stockdiscuss/add.do";
    /**
     * 模糊搜索-单课程
     */
    String searchCourseSingle = "/api/v2/search/courseSingle";
    /**
     * 书籍详情内容
     */
    String bookContentDetail = "/api/book/contentDetail.do";
    /**
     * 同步时间
     */
    String systemSyncTime = "/api/system/syncTime.do";
    /**
     * 订单列表
     */
    String orderList = "/m/order/list";
    /**
     * 热搜
     */
    String hotSearch = "/api/hotsearch.do";
    /**
     * V2充值
     */
    String rechargeV2Submit = "/api/rechargev2/recharge.do";
    /**
     * 每日任务列表
     */
    String dailyTaskList = "/api/dailyTask/list.do";
    /**
     * 大v取消推送
     */
    String bigNameCancel = "/api/bigname/cancel.do";
    /**
     * 打赏记录
     */
    String rewardLog = "/api/user/reward/log.do";
    /**
     * 唤端：qq
     */
    String qqChatUri = "mqqwpa://im/chat?chat_type=wpa&uin=%1$s";
    /**
     * 每日任务-看笔记
     */
    String dailyTaskWatchNote = "/api/dailyTaskRecord/watchNote.do";
    /**
     * 大V推送
     */
    String bigNameNotice = "/api/bigname/notice.do";
    /**
     * 课程-专栏列表
     */
    String courseSeriesList = "/api/v2/courseSeries/list";
    /**
     * 获取短信验证码
     */
    String sendCodeForCurrentUser = "/api/phone/sendCodeForCurrentUser.do";
    /**
     * 每日任务-看直播
     */
    String dailyTaskWatchLive = "/api/dailyTaskRecord/watchLive.do";
    /**
     * 笔记-保存留言
     */
    String noteSaveComment = "/api/v2/note/saveComment";
    /**
     * 课程广告
     */
    String courseAds = "/api/course/ads.do";
    /**
     * 校验手机验证码
     */
    String checkCodeForCurrentUser = "/api/phone/checkCodeForCurrentUser.do";
    /**
     * 大V列表
     */
    String bigNameListV2 = "/api/bigname/v2/list.do";
    /**
     * 笔记-点赞取消点赞
     */
    String noteSetAgree = "/api/v2/note/setAgree";
    /**
     * 专栏详情
     */
    String courseSeriesDetail = "/api/v2/courseSeries/detail";
    /**
     * 更换新的手机
     */
    String updateMobile = "/api/user/updateMobile.do";
    /**
     * Has no description. Like the other /api/v2 course paths nearby, it ends without the .do
     * suffix; keep the exact suffix form shown when adding or moving constants rather than
     * normalizing it.
     */
    String divineStockList = "/api/v2/divineStock/list";
    /**
     * 课程-点赞取消点赞
     */
    String courseSingleSetAgree = "/api/v2/courseSingle/setAgree";
    /**
     * Belongs to the /api/v2/courseSingle/ group along with the single-course list, collect and
     * read routes; with no description, the path itself is the only record of this endpoint.
     */
    String courseSingleDkList = "/api/v2/courseSingle/dkCourseList";
    /**
     * 忘记密码
     */
    String forgetPassword = "/api/user/forgetPassword.do";
    /**
     * Shares the /api/v2/rr/ prefix with the route requested by getVipCenterReminders, and unlike
     * most /api/v2 paths it keeps the .do suffix.
     */
    String rrList = "/api/v2/rr/list.do";
    /**
     * 课程-点赞取消点赞
     */
    String courseChaptersSetAgree = "/api/v2/courseSeriesChapters/setAgree";
    /**
     * 课程-单课程列表
     */
    String courseSingleList = "/api/v2/courseSingle/list";
    /**
     * 支付笔记
     */
    String payNote = "/api/v2/business/pay/note";
    /**
     * 笔记-发布笔记
     */
    String notePublish = "/api/v2/note/publish";
    /**
     * 笔记-留言列表
     */
    String noteQueryComments = "/api/v2/note/queryComments";
    /**
     * 课程-单课程收藏列表
     */
    String courseSingleCollectList = "/api/v2/courseSingle/collectList";
    /**
     * 购买课程
     */
    String payCourse = "/api/v2/business/pay/course";
    /**
     * Undescribed constant whose path lies outside the /api/v2 tree and ends in .do, the same form
     * as older list routes such as activityList.
     */
    String bcgcList = "/api/bcgc/list.do";
    /**
     * 笔记-满意度
     */
    String noteSatisfy = "/api/v2/note/satisfy";
    /**
     * 课程-已读单课程
     */
    String courseSingleReadList = "/api/v2/courseSingle/readList";
    /**
     * 购买专栏
     */
    String payCourseSeries = "/api/v2/business/pay/courseSeries";
    /**
     * Undescribed; it has the same /available/list.do tail as userGoodsAvailableList, but under
     * its own /api/ucc/ prefix.
     */
    String uccAvailableList = "/api/ucc/available/list.do";
    /**
     * 笔记列表
     */
    String noteInterfaceList = "/api/noteInterface/list.do";
    /**
     * 课程-专栏课程已读列表
     */
    String courseChaptersReadList = "/api/v2/courseSeriesChapters/readList";
    /**
     * 答疑-收听支付
     */
    String questionListenPay = "/api/businessv2/question/listen/pay.do";
    /**
     * 用户商品列表
     */
    String userGoodsList = "/api/v2/userGoods/list.do";
    /**
     * 笔记列表v2
     */
    String noteInterfaceListV2 = "/api/noteInterface/v2/list.do";
    /**
     * 课程-专栏课程收藏列表
     */
    String courseChaptersCollectList = "/api/v2/courseSeriesChapters/collectList";
    /**
     * 书籍系列支付
     */
    String bookSeriesPay = "/api/businessv2/bookSeries/pay.do";
    /**
     * 用户可用商品列表
     */
    String userGoodsAvailableList = "/api/v2/userGoods/available/list.do";
    /**
     * 笔记-已购买列表
     */
    String noteHasPayList = "/api/v2/note/hasPayList";
    /**
     * 课程-专栏已购买列表
     */
    String courseSeriesHasPayList = "/api/v2/courseSeries/haspayList";
    /**
     * 活动列表
     */
    String activityList = "/api/activity/list.do";
    /**
     * Part of the /api/bvc/ group, together with bvcReceive and the /api/bvc/myvip.do route used
     * by getMyVip; it has no description of its own.
     */
    String bvcCheckInfo = "/api/bvc/checkInfo.do";
    /**
     * 笔记收藏列表
     */
    String noteCollectList = "/api/v2/note/collectList";
    /**
     * 课程-单课程已支付列表
     */
    String courseSingleHasPayList = "/api/v2/courseSingle/hasPayList";
    /**
     * 可用活动列表
     */
    String activityEnableList = "/api/activity/enablelist.do";
    /**
     * 保存用户个人资料
     */
    String userProfilesSave = "/api/user/userProfilesSave.do";
    /**
     * 笔记已读列表
     */
    String noteReadList = "/api/v2/note/readList";
    /**
     * 课程-保存留言
     */
    String courseSingleSaveComment = "/api/v2/courseSingle/saveComment";
    /**
     * 盯盘设置
     */
    String dingpanSet = "/api/dingpan/set.do";
    /**
     * The /api/bvic/ prefix is shared with bvicReceiveList and with /api/bvic/detail.do, which
     * getVipProductDetail requests with a bignameId query.
     */
    String bvicList = "/api/bvic/list.do";
    /**
     * 笔记通知列表
     */
    String noteNoticeList = "/api/v2/note/noticeList";
    /**
     * 课程-留言板
     */
    String courseChaptersSaveComment = "/api/v2/courseSeriesChapters/saveComment";
    /**
     * 盯盘详情
     */
    String dingpanDetail = "/api/dingpan/detail.do";
    /**
     * 签署服务协议
     */
    String adviserContractUrl = "/m/adviser-contract/qrfwxy?orderNo=%s";
    /**
     * 首页推荐
     */
    String indexRecommendList = "/api/v2/indexRecommend/list";
    /**
     * 课程-单课程收藏
     */
    String courseSingleCollect = "/api/v2/courseSingle/collect";
    /**
     * 盯盘列表
     */
    String dingpanList = "/api/dingpan/list.do";
    /**
     * Receive-list route under the same /api/bvic/ prefix as bvicList; undescribed.
     */
    String bvicReceiveList = "/api/bvic/receive/list.do";
    /**
     * 写的笔记
     */
    String noteWriteList = "/api/v2/note/writeNoteList";
    /**
     * 课程-取消收藏
     */
    String courseSingleCancelCollect = "/api/v2/courseSingle/cancelCollect";
    /**
     * 盯盘删除
     */
    String dingpanDelete = "/api/dingpan/delete.do";
    /**
     * 领取
     */
    String bvcReceive = "/api/bvc/receive.do";
    /**
     * Undescribed note route. Like courseSingleDkList, liveroomDkList, questionDkAnswerList and
     * the letterDk constants, it has the dk marker in its path, so a text search on that marker
     * finds the related routes.
     */
    String noteDkList = "/api/v2/note/dkNoteList";
    /**
     * 课程-专栏课程收藏
     */
    String courseChaptersCollect = "/api/v2/courseSeriesChapters/collect";
    /**
     * 消息列表
     */
    String msgCenterList = "/api/msgCenter/list.do";
    /**
     * 最近访问
     */
    String visitRecordList = "/api/visitRecord/list.do";
    /**
     * 笔记列表
     */
    String noteList = "/api/v2/note/list";
    /**
     * 课程-专栏课程取消收藏
     */
    String courseChaptersCancelCollect = "/api/v2/courseSeriesChapters/cancelCollect";
    /**
     * 设置为已读
     */
    String msgCenterIsRead = "/api/msgCenter/isRead.do";
    /**
     * 私信首页
     */
    String letterIndex = "/api/v2/letter/index.do";
    /**
     * 训练营列表
     */
    String dailyHotTraingCampList = "/api/dailyHot/traingCamp/list.do";
    /**
     * 首页推荐文章列表
     */
    String indexRecContent = "/api/index/reccontent.do";
    /**
     * 消息详情
     */
    String msgCenterDetail = "/api/msgCenter/detail.do";
    /**
     * 私信支付
     */
    String payPrivateLetter = "/api/v2/business/pay/payPrivateLetter";

    /**
     * A static interface method, implicitly public and callable as ApiService.getSilentInitUrl().
     * It returns a full https address rather than a relative path, so joining it to a base host
     * would give a broken address. Because silentInitUrl is assigned from this call, that field is
     * not a compile-time constant. It therefore cannot appear in an annotation value and is not
     * inlined into callers, and reading it triggers initialization of ApiService, which also
     * creates defaultInstance.
     */
    static String getSilentInitUrl() {
        return "https://web.stockapp.example/api/silent/init.do";
    }

    /**
     * 静默初始化
     */
    String silentInitUrl = getSilentInitUrl();

    /**
     * 申请大V
     */
    String bigNameApply = "/api/bigname/apply_bigname.do";
    /**
     * 课程-单课程满意度
     */
    String courseSingleSatisfy = "/api/v2/courseSingle/satisfy";
    /**
     * 消息-一键设置已读
     */
    String msgCenterClear = "/api/msgCenter/clear.do";
    /**
     * 私信WebSocket
     */
    String wsLetterByUser = "/api/ws/letter?userId=%s&bignameId=%s";
    /**
     * 大V打赏
     */
    String rewardGive = "/api/user/reward/give.do";
    /**
     * 大V用户设置
     */
    String bigNameUserSet = "/api/bigname/user_set.do";
    /**
     * 课程-专栏课程满意度
     */
    String courseChaptersSatisfy = "/api/v2/courseSeriesChapters/satisfy";
    /**
     * 消息-未读消息数
     */
    String msgCenterUnreadCount = "/api/msgCenter/countNotReadNum.do";
    /**
     * 私信WebSocket（订单）
     */
    String wsLetterByOrder = "/api/ws/letter?orderId=%s&bignameId=%s";
    /**
     * 邀请注册，列表
     */
    String shareInviteInfoList = "/api/share/inviteInfoList.do";
    /**
     * 保存用户昵称
     */
    String userNameSave = "/api/user/userNameSave.do";
    /**
     * 课程详情
     */
    String courseSingleDetail = "/api/v2/courseSingle/detail";
    /**
     * 风险揭露OCR
     */
    String riskAskOcr = "/api/user/riskAsk/ocr.do";
    /**
     * 大V私信会话详情
     */
    String letterMessage = "/api/v2/letter/message.do";
    /**
     * 根据邀请码发放奖励
     */
    String giveRewardByInviteCode = "/api/afterRegister/giveRewardByInviteCode.do";
    /**
     * 查询自己是否存在审核中的用户名
     */
    String waitCheckUserName = "/api/user/getWaitCheckUserName.do";
    /**
     * 章节详情
     */
    String courseChaptersDetail = "/api/v2/courseSeriesChapters/detail";
    /**
     * 风险揭露提交信息
     */
    String riskAskSave = "/api/user/riskAsk/save.do";
    /**
     * 私信-发送消息
     */
    String letterSendMsg = "/api/v2/letter/sendMsg.do";
    /**
     * 邀请注册，查看专属分享海报
     */
    String shareEditInvitePage = "/api/share/editInvitePage.do";
    /**
     * 自选股列表
     */
    String selfStockList = "/api/user/selfstock/list.do";
    /**
     * 课程-专栏章节列表
     */
    String courseChaptersList = "/api/v2/courseSeriesChapters/list";
    /**
     * 文件上传
     */
    String systemUpload = "/api/system/upload.do";
    /**
     * 私信会话置为已读
     */
    String letterRead = "/api/v2/letter/read.do";
    /**
     * 邀请注册，生成专属海报
     */
    String shareSaveInvitePage = "/api/share/saveInvitePage.do";
    /**
     * 删除自选股
     */
    String selfStockDelete = "/api/user/selfstock/delete.do";
    /**
     * 课程-单课程留言板列表
     */
    String courseSingleQueryComments = "/api/v2/courseSingle/queryComments";
    /**
     * 请求im token
     */
    String umvcToken = "/api/umvc/token.do";
    /**
     * 私信-订单列表
     */
    String letterDkOrderList = "/api/v2/letter/dk/order/list.do";
    /**
     * 获取启动页
     */
    String appStartPage = "/api/silent/getAppStartPage.do";
    /**
     * 添加自选股
     */
    String selfStockAdd = "/api/user/selfstock/add.do";
    /**
     * 课程-专栏课程留言板列表
     */
    String courseChaptersQueryComments = "/api/v2/courseSeriesChapters/queryComments";
    /**
     * 验证码校验
     */
    String checkCaptchaCode = "/api/captcha/checkCaptchaCode";
    /**
     * 私信-记录列表
     */
    String letterDkRecordList = "/api/v2/letter/dk/record/list.do";
    /**
     * 课程-监播间详情
     */
    String liveroomDetail = "/api/v2/liveroom/detail.do";
    /**
     * 自选股同步
     */
    String selfStockSync = "/api/user/selfstock/sync.do";
    /**
     * 大V推送
     */
    String bigNameNoticeCopy = "/api/bigname/notice.do";
    /**
     * 验证码图片
     */
    String captchaImage = "/static/captcha.jpg";
    /**
     * 私信-dk发送消息
     */
    String letterDkSendMsg = "/api/v2/letter/dk/sendMsg.do";
    /**
     * 课程-课程统计
     */
    String liveroomLog = "/api/v2/liveroom/log.do";
    /**
     * 用户登出
     */
    String logout = "/api/user/logout.do";
    /**
     * 课程-专栏课程分享记录
     */
    String courseSeriesShareRecord = "/api/course/series/share/record.do";
    /**
     * Undescribed entry in the /api/user/ group, listed between logout and unregister.
     */
    String unrecode = "/api/user/unrecode.do";
    /**
     * 私信-dk停止
     */
    String letterDkStop = "/api/v2/letter/dk/stop.do";
    /**
     * 直播间留言支付
     */
    String payLiveroomMessage = "/api/v2/business/pay/liveroomMessage";
    /**
     * 用户信息
     */
    String userDetail = "/api/user/detail.do";
    /**
     * 大v取消推送
     */
    String bigNameCancelLegacy = "/api/bigname/cancel.do";
    /**
     * 注销用户
     */
    String unregister = "/api/user/unregister.do";
    /**
     * 获取最新新闻
     */
    String clsNewestNews = "/api/cls/v2/news/newest.do";
    /**
     * 监播间检票
     */
    String liveroomCheckTicket = "/live/liveroom/checkticket.do";
    /**
     * 用户收益明细
     */
    String queryIncome = "/api/user/queryIncome.do";
    /**
     * 大v详情
     */
    String bigNameDetail = "/api/bigname/detail.do";
    /**
     * 查询用户推送设置
     */
    String queryPushSwitch = "/api/user/queryPushSwitch.do";
    /**
     * 新闻详情
     */
    String clsNewsDetail = "/api/cls/news/detail.do";
    /**
     * 直播间门票支付
     */
    String payLiveroomTicket = "/api/v2/business/pay/liveroomTicket";
    /**
     * 用户消费明细
     */
    String queryConsume = "/api/user/queryConsume.do";
    /**
     * 个人横幅
     */
    String personalBanner = "/api/v2/personalBanner";
    /**
     * 修改用户推送设置
     */
    String updatePushSwitch = "/api/user/updPushSwitch.do";
    /**
     * 图片列表
     */
    String clsPictureList = "/api/cls/picture/list.do";
    /**
     * 保存注册信息
     */
    String saveUserRegistration = "/api/user/saveUserRegistration.do";
    /**
     * 获取短信验证码
     */
    String sendCode = "/api/phone/sendCode.do";
    /**
     * 提交笔记
     */
    String noteSubmit = "/api/noteInterface/note_submit.do";
    /**
     * 监播间列表
     */
    String liveroomList = "/api/v2/liveroom/list.do";
    /**
     * 评论
     */
    String clsComments = "/api/cls/comments.do";
    /**
     * 查询用户信息
     */
    String queryByUserId = "/api/user/queryByUserid.do";
    /**
     * 绑定手机号
     */
    String bindMobile = "/api/phone/bindMobile.do";
    /**
     * 订单确认
     */
    String confirmingOrder = "/api/business/pay/confirmingOrder.do";
    /**
     * 监播间已购列表
     */
    String liveroomPayList = "/api/v2/liveroom/payList.do";
    /**
     * 图片详情
     */
    String clsPictureDetail = "/api/cls/picture/detail.do";
    /**
     * 答疑列表
     */
    String questionList = "/api/v2/questionInterface/list.do";
    /**
     * 绑定手机号
     */
    String bindMobileV2 = "/api/user/bindMobileV2.do";
    /**
     * 直播间回复我的
     */
    String liveroomReplyMe = "/api/v2/liveroom/replyMe.do";
    /**
     * Has no description, as do the next two constants; this one belongs to the /api/v2/liveroom/
     * group and is another of the dk-marked routes.
     */
    String liveroomDkList = "/api/v2/liveroom/dkList.do";
    /**
     * News route under /api/cls/news/, the same prefix as clsNewsDetail; touGuLiveSignList ends in
     * the same signList.do name under a different tree.
     */
    String clsNewsSignList = "/api/cls/news/signList.do";
    /**
     * Answer-list route in the /api/v2/questionInterface/ group, separate from questionAnswerList,
     * which has no dk in its path.
     */
    String questionDkAnswerList = "/api/v2/questionInterface/dkAnswerList.do";
    /**
     * 检验旧手机号
     */
    String checkOldMobile = "/api/phone/checkOldMobile.do";
    /**
     * 每日热点首页
     */
    String dailyHotIndex = "/api/dailyHot/index.do";
    /**
     * Starts with /live/ instead of /api/, as liveroomCheckTicket does, and puts its v2 segment
     * after the controller name rather than before it.
     */
    String touGuLiveSignList = "/live/touGuLive/v2/signList.do";
    /**
     * 话题列表
     */
    String topicList = "/api/topic/list.do";
    /**
     * 答疑-提问列表
     */
    String questionAskList = "/api/v2/questionInterface/askList.do";
    /**
     * 绑定信息
     */
    String bindInfo = "/api/phone/bindInfo.do";
    /**
     * 每日热点首页v2
     */
    String dailyHotIndexV2 = "/api/dailyHot/v2/index.do";
    /**
     * 监播间置顶列表
     */
    String liveroomTopList = "/api/v2/liveroom/topList.do";
    /**
     * 保存话题
     */
    String topicSave = "/api/topic/save.do";
    /**
     * 答疑-收听列表
     */
    String questionListenList = "/api/v2/questionInterface/listenList.do";
    /**
     * 忘记密码
     */
    String forgetPasswordLegacy = "/api/user/forgetPassword.do";
    /**
     * 每日热点列表v2
     */
    String dailyHotListV2 = "/api/dailyHot/v2/list.do";
    /**
     * 订阅监播间
     */
    String liveroomSubscribe = "/api/v2/liveroom/subscribe.do";
    /**
     * 置顶
     */
    String noteSetTop = "/api/v2/note/setTop";
    /**
     * 答疑-回答列表
     */
    String questionAnswerList = "/api/v2/questionInterface/answerList.do";
    /**
     * 校验手机号是否注册
     */
    String checkMobile = "/api/user/checkMobile.do";
    /**
     * 新增股票反馈
     */
    String stockAddFeedback = "/api/stock/info/addFeedback.do";
    /**
     * 笔记通知数量
     */
    String noteNoticeListCount = "/api/noteInterface/noticeListCount.do";
    /**
     * 取消置顶
     */
    String noteCancelTop = "/api/v2/note/cancelTop";
    /**
     * 答疑-自选股列表
     */
    String questionSelfStockList = "/api/v2/questionInterface/selfStockList.do";
    /**
     * 注册接口
     */
    String register = "/api/user/register.do";
    /**
     * 预测详情
     */
    String forecastDetail = "/api/forecastv2/detail.do";
    /**
     * 答疑-我的列表数量
     */
    String questionSelfListCount = "/api/v2/questionInterface/selfListCount.do";
    /**
     * 话题详情
     */
    String topicDetail = "/api/topic/detail.do";
    /**
     * 答疑-我的收藏列表
     */
    String questionCollectList = "/api/v2/questionInterface/collectList.do";
    /**
     * 第三方登录
     */
    String loginByThirdV2 = "/api/user/loginByThirdV2.do";
    /**
     * 预测接口
     */
    String forecastPredict = "/api/forecastv2/forecast.do";
    /**
     * 课程-直播中课程列表
     */
    String liveroomProgress = "/api/v2/liveroom/progress.do";
    /**
     * 话题笔记列表
     */
    String noteTopicList = "/api/v2/note/topicNoteList";
    /**
     * 答疑详情
     */
    String questionDetail = "/api/v2/questionInterface/detail.do";
    /**
     * 使用用户密码登录
     */
    String loginByAuth = "/api/user/loginByAuth.do";
    /**
     * 预测评论列表
     */
    String forecastCommentList = "/api/forecastv2/commentList.do";
    /**
     * Undescribed /api/sto/ list route ending in .do.
     */
    String stoList = "/api/sto/list.do";
    /**
     * 话题通知
     */
    String topicNotice = "/api/topic/notice.do";
    /**
     * 答疑-满意度
     */
    String questionSatisfy = "/api/v2/questionInterface/satisfy.do";
    /**
     * 使用手机号登录
     */
    String loginByMobile = "/api/user/loginByMobile.do";
    /**
     * 点赞
     */
    String forecastAgree = "/api/forecast/agree.do";
    /**
     * 课程-进入课程 验证密码
     */
    String liveroomPassword = "/api/v2/liveroom/passWord.do";
    /**
     * 取消话题通知
     */
    String topicUnnotice = "/api/topic/unnotice.do";
    /**
     * 答疑-收藏
     */
    String questionCollect = "/api/v2/questionInterface/collect.do";
    /**
     * 资金账户登录
     */
    String loginByFcscCapitalAccount = "/api/user/loginByFcscCaputalAccount.do";
    /**
     * 预测-保存评论
     */
    String forecastSaveComment = "/api/forecastv2/saveComment.do";
    /**
     * 判断监播间是否需要密码
     */
    String liveroomJudgePassword = "/api/v2/liveroom/judgePassword.do";
    /**
     * 保存投诉记录
     */
    String complainRecordSave = "/api/complainRecord/save.do";
    /**
     * 答疑-取消收藏
     */
    String questionCancelCollect = "/api/v2/questionInterface/cancel_collect.do";
    /**
     * 首页设置
     */
    String indexSet = "/api/index/set.do";
    /**
     * 预测记录
     */
    String forecastLog = "/api/forecastv2/forecastLog.do";
    /**
     * 直播间WebSocket
     */
    String wsLiveRoom = "/api/v2/ws/live?roomid=%s";
    /**
     * 订单回执信息
     */
    String orderReceiptInfo = "/api/orderReceipt/info.do";
    /**
     * 答疑-提交问题
     */
    String questionSubmit = "/api/v2/questionInterface/question_submit.do";
    /**
     * 首页开播列表
     */
    String indexLiveroomList = "/api/v2/indexLiveroom/list.do";
    /**
     * 充值记录
     */
    String rechargeLogs = "/api/rechargev2/logs.do";
    /**
     * 直播间留言列表
     */
    String liveroomMessageList = "/api/v2/liveroom/message/list.do";
    /**
     * 订单回执列表
     */
    String orderReceiptList = "/api/orderReceipt/list.do";

    /**
     * The path is written as a literal here, although orderReceiptInfo and orderReceiptList share
     * its /api/orderReceipt/ prefix. The map becomes the request body, so its keys and value types
     * decide what the server receives. The Void result means callers get no parsed payload back.
     */
    @POST("/api/orderReceipt/save.do")
    Call<Void> saveOrderReceipt(@Body Map<String, Object> data);

    /**
     * Uses the indexRecContent constant as the annotation value, which compiles only because that
     * field is a literal constant. The Java parameter is named id, but it is sent under the query
     * key positionid.
     */
    @GET(ApiService.indexRecContent)
    Call<String> getIndexRecommendContent(@Query("positionid") String id);

    @Multipart
    @FormUrlEncoded("/api/system/upload.do")
    Call<JSONArray> uploadFile(@Part("file") File file);

    /**
     * A v2 path that matches neither the bigNameList nor the bigNameListV2 constant; results are
     * declared as NoteAuthor entries.
     */
    @GET("/api/v2/bigname/list")
    Call<List<NoteAuthor>> getBigNameList();

    /**
     * Same path as the liveroomMessageList constant, written out as a literal. Every map entry
     * becomes a query parameter, so paging and room filters are whatever keys the caller puts in
     * the map.
     */
    @GET("/api/v2/liveroom/message/list.do")
    Call<List<LiveChatData>> getLiveChatMessages(@QueryMap Map<String, Object> params);

    /**
     * Sends the note id under the lowercase key noteid, as collectNote, deleteNote, satisfyNote
     * and getNoteDetail do; only getNoteByUrl uses noteId.
     */
    @GET("/api/v2/note/cancelCollect")
    Call<Void> cancelNoteCollect(@Query("noteid") String noteId);

    /**
     * Returns ArrayList rather than List, unlike the other list calls, so any implementation must
     * supply that concrete type.
     */
    @GET("/api/bvgpc/list.do")
    Call<ArrayList<VipGroup>> getVipGroups(@Query("bignameId") String bignameId);

    /**
     * The v2 order call takes a Map<String, String>, the v3 variant takes Map<String, Object>, and
     * the v6 variant sends a POST body. In defaultInstance these three go to
     * ApiRequests.getRechargeOrder, getRechargeOrderV3 and createRechargeOrder respectively.
     */
    @GET("/api/rechargev2/order.do")
    Call<JSONObject> createRechargeOrder(@QueryMap Map<String, String> params);

    /**
     * The query type=1 is fixed inside the path string, so the method takes no parameters and
     * cannot ask for any other type.
     */
    @GET("/api/rechargev2/recommend.do?type=1")
    Call<Recharge> getRecommendedRecharge();

    /**
     * Parameterless GET whose response is kept as a raw JSONObject, leaving field extraction to
     * the caller.
     */
    @GET("/api/v2/business/pay/randomDiscount")
    Call<JSONObject> getRandomDiscount();

    /**
     * Requests the index route of the /api/v2/rr/ tree; rrList points at the list route of the
     * same tree.
     */
    @GET("/api/v2/rr/index.do")
    Call<List<VipCenterRem>> getVipCenterReminders();

    /**
     * Deletion is declared as a GET that carries the note id as the noteid query, with no body.
     */
    @GET("/api/v2/note/noteDel")
    Call<Void> deleteNote(@Query("noteid") String noteId);

    /**
     * The exchange is a POST with the map as body, in the same /api/rechargev6/ tree as
     * calculatePrice and createRechargeOrderV6.
     */
    @POST("/api/rechargev6/exchange.do")
    Call<JSONObject> exchangeCoin(@Body Map<String, Object> params);

    /**
     * Pairs with cancelNoteCollect: both are GETs on /api/v2/note/ that differ only in the last
     * path segment and take the same noteid query.
     */
    @GET("/api/v2/note/collect")
    Call<Void> collectNote(@Query("noteid") String noteId);

    /**
     * Returns a single BigNameLiveVo, not a list, from a route beside the v2 bigname list.
     */
    @GET("/api/v2/bigname/live")
    Call<BigNameLiveVo> getBigNameLive();

    /**
     * Takes the same bignameId query key as getVipGroups, in the /api/bvic/ tree.
     */
    @GET("/api/bvic/detail.do")
    Call<VipProduct> getVipProductDetail(@Query("bignameId") String bignameId);

    /**
     * Same path and query key as getIndexTopic; only the declared result type differs, String here
     * and TopicEntity there, so one request can be read raw or mapped.
     */
    @GET(ApiService.indexSet)
    Call<String> getIndexSetting(@Query("position") String type);

    /**
     * The result type is the nested class Vip.MyVip, and the route sits in the /api/bvc/ tree with
     * bvcCheckInfo and bvcReceive.
     */
    @GET("/api/bvc/myvip.do")
    Call<Vip.MyVip> getMyVip();

    /**
     * Route under /api/topic/, like topicList and topicDetail, with an extra top segment before
     * list.do.
     */
    @GET("/api/topic/top/list.do")
    Call<List<HomePinnedTopic>> getTopPinnedTopics();

    /**
     * The response is declared as a bare Integer, with no wrapping object.
     */
    @GET("/api/v2/umr")
    Call<Integer> getUnreadMessageCount();

    /**
     * 投资机构指标权限: 1 有权限.
     */
    @GET("/api/market/orgIndexPermission.do")
    Call<Integer> getMarketRequest();

    /**
     * Takes three fixed query parameters: pageSize as an int, isImportant as a boolean and signId
     * as a String. searchNewsletters hits the same path with a free-form map when other filters
     * are needed.
     */
    @GET("/api/cls/v2/news/list.do")
    Call<List<Newsletter>> getNewsletters(@Query("pageSize") int pageSize,@Query("isImportant") boolean isImportant,@Query("signId") String signId);

    /**
     * POST with a map body whose raw JSONObject reply is returned unparsed; articleCommentAgree is
     * the related agree route.
     */
    @POST("/api/articleComments/submit.do")
    Call<JSONObject> submitArticleComment(@Body Map<String, Object> data);

    /**
     * Returns a Recharge like getRecommendedRecharge, but from a separate /api/v2/recharge/goods/
     * route.
     */
    @GET("/api/v2/recharge/goods/activity")
    Call<Recharge> getRechargeActivity();

    @FormUrlEncoded("/api/v2/homepageSelect/list")
    @Timeout(read = 120000, write = 120000)
    Call<List<String>> getHomepageSelectList(@Body Map<String, Object> params);

    /**
     * Same path as the noteSatisfy constant. The note id is the only argument, so the request
     * carries no separate rating value.
     */
    @GET("/api/v2/note/satisfy")
    Call<Void> satisfyNote(@Query("noteid") String noteId);

    /**
     * Keyed by the noteid query; the response is mapped to NoteDetailInfo.
     */
    @GET("/api/v2/note/detail")
    Call<NoteDetailInfo> getNoteDetail(@Query("noteid") String noteId);

    @GET
    Call<Void> getNoteByUrl(@Url String url, @Query("noteId") String noteId);

    /**
     * Price calculation is a POST body in /api/rechargev6/, the same tree as createRechargeOrderV6
     * and exchangeCoin, and it returns a raw JSONObject.
     */
    @POST("/api/rechargev6/calcPrice.do")
    Call<JSONObject> calculatePrice(@Body Map<String, Object> params);

    /**
     * Same path as getNewsletters, but here every map entry is sent as a query parameter, so the
     * caller decides which keys appear.
     */
    @GET("/api/cls/v2/news/list.do")
    Call<List<Newsletter>> searchNewsletters(@QueryMap Map<String, Object> params);

    /**
     * The v3 order is a GET whose map values are Objects, under /api/rechargev3/, while the v2
     * call restricts values to Strings.
     */
    @GET("/api/rechargev3/order.do")
    Call<JSONObject> createRechargeOrderV3(@QueryMap Map<String, Object> params);

    /**
     * The v6 order is the only order call sent as a POST body; the map is not spread into query
     * parameters.
     */
    @POST("/api/rechargev6/order.do")
    Call<JSONObject> createRechargeOrderV6(@Body Map<String, Object> params);

    /**
     * The balance comes back as a String, not a number, so numeric conversion is left to the
     * caller.
     */
    @GET("/api/user/queryCoin.do")
    Call<String> getCoinBalance();

    /**
     * Sends the device info as a single deviceInfo query on a GET; nothing is returned to parse.
     */
    @GET("/api/v2/index/ios/record")
    Call<Void> recordIosDevice(@Query("deviceInfo")String deviceInfo);

    /**
     * Shares path and query key with getIndexSetting; the TopicEntity result type is the only
     * difference.
     */
    @GET(ApiService.indexSet)
    Call<TopicEntity> getIndexTopic(@Query("position") String type);



    /**
     * Created once during initialization of ApiService and shared by every user of the constant.
     * Each method forwards its arguments unchanged to one static ApiRequests method and returns
     * that Call as is. Nothing is stored here, so the methods can be called in any order. The
     * parameter annotations repeated on the overrides are not read by this code.
     */
    ApiService defaultInstance = new ApiService() {
        /**
         * 保存订单回执
         * @param params
         * @return
         */
        @Override
        public Call<Void> saveOrderReceipt(@Body Map<String, Object> params) {
            // Forwards the map unchanged. The parameter is named params here and data in the
            // interface; parameter names are not part of the signature.
            return ApiRequests.saveOrderReceipt(params);
        }

        /**
         * 首页推荐文章
         * @param id
         * @return
         */
        @Override
        public Call<String> getIndexRecommendContent(@Query("positionid") String id) {
            // Passes the id straight through; the positionid query key is decided by the interface
            // annotation, not by this call.
            return ApiRequests.getIndexRecommendContent(id);
        }

        /**
         * 文件上传
         * @param data
         * @return
         */
        @Override
        public Call<JSONArray> uploadFile(@Part("file") File data) {
            // The File object is handed on as given, and this override does nothing to it before
            // the call.
            return ApiRequests.uploadFile(data);
        }

        /**
         * 大V列表
         * @return
         */
        @Override
        public Call<List<NoteAuthor>> getBigNameList() {
            // Parameterless pass-through to the ApiRequests method of the same name.
            return ApiRequests.getBigNameList();
        }

        /**
         * 课程聊天
         * @param params
         * @return
         */
        @Override
        public Call<List<LiveChatData>> getLiveChatMessages(@QueryMap Map<String, Object> params) {
            // The whole parameter map goes on as one object, so entries added or removed by the
            // caller reach ApiRequests unchanged.
            return ApiRequests.getLiveChatMessages(params);
        }

        /**
         * 取消笔记收藏
         * @param noteId
         * @return
         */
        @Override
        public Call<Void> cancelNoteCollect(@Query("noteid") String noteId) {
            // Forwards the id for the un-collect request; collectNote below uses the matching
            // ApiRequests.collectNote.
            return ApiRequests.cancelNoteCollect(noteId);
        }

        /**
         * 产品分组
         * @param bignameId
         * @return
         */
        @Override
        public Call<ArrayList<VipGroup>> getVipGroups(@Query("bignameId") String bignameId) {
            // The ArrayList result type comes straight from ApiRequests.getVipGroups, with no
            // conversion here.
            return ApiRequests.getVipGroups(bignameId);
        }

        /**
         * 创建充值订单
         * @param params
         * @return
         */
        @Override
        public Call<JSONObject> createRechargeOrder(@QueryMap Map<String, String> params) {
            // Delegates to ApiRequests.getRechargeOrder, not ApiRequests.createRechargeOrder; the
            // latter backs createRechargeOrderV6 below, so take care when renaming either side.
            return ApiRequests.getRechargeOrder(params);
        }

        /**
         * 充值页-推荐
         * @return
         */
        @Override
        public Call<Recharge> getRecommendedRecharge() {
            // The backing method is ApiRequests.getRechargeRecommend, whose name is ordered
            // differently from this override's.
            return ApiRequests.getRechargeRecommend();
        }

        /**
         * 随机折扣
         * @return
         */
        @Override
        public Call<JSONObject> getRandomDiscount() {
            // Parameterless pass-through to the ApiRequests method of the same name.
            return ApiRequests.getRandomDiscount();
        }

        @Override
        public Call<List<VipCenterRem>> getVipCenterReminders() {
            // Has no doc comment, unlike most overrides; it forwards to the ApiRequests method of
            // the same name.
            return ApiRequests.getVipCenterReminders();
        }

        /**
         * 笔记删除
         * @param noteId
         * @return
         */
        @Override
        public Call<Void> deleteNote(@Query("noteid") String noteId) {
            // Forwards the id for the delete request as is.
            return ApiRequests.deleteNote(noteId);
        }

        /**
         * 兑换余额
         * @param params
         * @return
         */
        @Override
        public Call<JSONObject> exchangeCoin(@Body Map<String, Object> params) {
            // Forwards to ApiRequests.exchangeRecharge, whose name differs from exchangeCoin.
            return ApiRequests.exchangeRecharge(params);
        }

        /**
         * 笔记收藏
         * @param noteId
         * @return
         */
        @Override
        public Call<Void> collectNote(@Query("noteid") String noteId) {
            // Forwards the id for the collect request; it pairs with cancelNoteCollect above.
            return ApiRequests.collectNote(noteId);
        }

        /**
         * 大V开播
         * @return
         */
        @Override
        public Call<BigNameLiveVo> getBigNameLive() {
            // Parameterless pass-through returning a single BigNameLiveVo call.
            return ApiRequests.getBigNameLive();
        }

        /**
         * VIP产品详情
         * @param bignameId
         * @return
         */
        @Override
        public Call<VipProduct> getVipProductDetail(@Query("bignameId") String bignameId) {
            // Forwards the bignameId as is; getVipGroups takes the same kind of id.
            return ApiRequests.getVipProductDetail(bignameId);
        }

        /**
         * 首页设置
         * @param position
         * @return
         */
        @Override
        public Call<String> getIndexSetting(@Query("position") String position) {
            // Forwards to ApiRequests.setIndexPosition, so a search for getIndexSetting in
            // ApiRequests will not find the backing method.
            return ApiRequests.setIndexPosition(position);
        }

        @Override
        public Call<Vip.MyVip> getMyVip() {
            // Has no doc comment; forwards to the ApiRequests method of the same name.
            return ApiRequests.getMyVip();
        }

        @Override
        public Call<List<HomePinnedTopic>> getTopPinnedTopics() {
            // Backed by ApiRequests.getPinnedTopics, whose name lacks the Top of this override's
            // name.
            return ApiRequests.getPinnedTopics();
        }

        @Override
        public Call<Integer> getUnreadMessageCount() {
            // Backed by ApiRequests.getUmr, named after the last segment of the /api/v2/umr path.
            return ApiRequests.getUmr();
        }

        @Override
        public Call<Integer> getMarketRequest() {
            // Backed by ApiRequests.getMarketPermission; the Integer is returned without any check
            // here.
            return ApiRequests.getMarketPermission();
        }

        @Override
        public Call<List<Newsletter>> getNewsletters(@Query("pageSize") int pageSize,@Query("isImportant") boolean isImportant,@Query("signId") String signId) {
            // Passes pageSize, isImportant and signId in the same order the interface declares
            // them.
            return ApiRequests.getNewsletters(pageSize, isImportant,signId);
        }

        /**
         * 提交文章评论
         * @param data
         * @return
         */
        @Override
        public Call<JSONObject> submitArticleComment(@Body Map<String, Object> data) {
            // Forwards the comment map as is and returns the raw JSONObject call.
            return ApiRequests.submitArticleComment(data);
        }

        /**
         * 充值页-获取活动
         * @return
         */
        @Override
        public Call<Recharge> getRechargeActivity() {
            // Backed by ApiRequests.getRechargeActivities, the plural form of this override's
            // name.
            return ApiRequests.getRechargeActivities();
        }

        /**
         * 首页精选
         * @param params
         * @return
         */
        @Override
        public Call<List<String>> getHomepageSelectList(@Body Map<String, Object> params) {
            // This override does not repeat the @FormUrlEncoded or @Timeout annotations of the
            // interface declaration; it passes the map to ApiRequests.getHomepageSelectList.
            return ApiRequests.getHomepageSelectList(params);
        }

        /**
         * 笔记，非常满意，满意等
         * @param noteId
         * @return
         */
        @Override
        public Call<Void> satisfyNote(@Query("noteid") String noteId) {
            // Backed by ApiRequests.markNoteSatisfied, which receives only the note id.
            return ApiRequests.markNoteSatisfied(noteId);
        }

        /**
         * 笔记详情
         * @param noteId
         * @return
         */
        @Override
        public Call<NoteDetailInfo> getNoteDetail(@Query("noteid") String noteId) {
            // Forwards the id and returns the NoteDetailInfo call unchanged.
            return ApiRequests.getNoteDetail(noteId);
        }

        @Override
        public Call<Void> getNoteByUrl(@Url String url, @Query("noteId") String noteId) {

            // The caller's url goes to ApiRequests.requestNoteAction together with the note id,
            // unchanged, so it must already be in whatever form that method expects.
            return ApiRequests.requestNoteAction(url, noteId);

        }

        /**
         * 计算充值价格
         * @param params
         * @return
         */
        @Override
        public Call<JSONObject> calculatePrice(@Body Map<String, Object> params) {
            // Backed by ApiRequests.calcRechargePrice; the map is passed as is.
            return ApiRequests.calcRechargePrice(params);
        }

        /**
         * 按条件获取快讯列表
         * @param params
         * @return
         */
        @Override
        public Call<List<Newsletter>> searchNewsletters(@QueryMap Map<String, Object> params) {
            // Backed by ApiRequests.getFilteredNewsletters, separate from the getNewsletters
            // helper that takes three fixed arguments.
            return ApiRequests.getFilteredNewsletters(params);
        }

        /**
         * v3提交支付订单
         * @param params
         * @return
         */
        @Override
        public Call<JSONObject> createRechargeOrderV3(@QueryMap Map<String, Object> params) {
            // Backed by ApiRequests.getRechargeOrderV3, which keeps the get prefix used by the v2
            // helper.
            return ApiRequests.getRechargeOrderV3(params);
        }

        /**
         * v6提交支付订单
         * @param params
         * @return
         */
        @Override
        public Call<JSONObject> createRechargeOrderV6(@Body Map<String, Object> params) {
            // Backs the v6 POST through ApiRequests.createRechargeOrder; createRechargeOrder above
            // calls ApiRequests.getRechargeOrder instead.
            return ApiRequests.createRechargeOrder(params);
        }

        /**
         * 获取余额
         * @return
         */
        @Override
        public Call<String> getCoinBalance() {
            // Backed by ApiRequests.getUserCoin, which returns the balance as a String call.
            return ApiRequests.getUserCoin();
        }

        /**
         * 记录苹果特征码
         * @param param
         * @return
         */
        @Override
        public Call<Void> recordIosDevice(@Query("deviceInfo")String param) {
            // Forwards the device info string as is, with no checks here.
            return ApiRequests.recordIosDevice(param);
        }

        /**
         * 首页话题
         * @param param
         * @return
         */
        @Override
        public Call<TopicEntity> getIndexTopic(@Query("position") String param) {
            // Backed by ApiRequests.setIndexPositionTopic, the TopicEntity counterpart of the
            // setIndexPosition method used by getIndexSetting.
            return ApiRequests.setIndexPositionTopic(param);
        }
    };
}
