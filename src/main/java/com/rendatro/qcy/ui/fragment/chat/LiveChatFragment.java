package com.rendatro.qcy.ui.fragment.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.data.LifecycleServiceBinder;
import com.rendatro.qcy.data.PushBinder;
import com.rendatro.qcy.entity.LiveActivityBean;
import com.rendatro.qcy.entity.LiveChatData;
import com.rendatro.qcy.entity.PayChoose;
import com.rendatro.qcy.entity.eventbus.LiveMsgPayEvent;
import com.rendatro.qcy.http.ServerClock;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.ProductPayActivity;
import com.rendatro.qcy.ui.activity.live.LiveRoomListener;
import com.rendatro.qcy.ui.activity.note.PostCommentActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.http.GsonHelper;

import app.binding.FragmentLiveChatBinding;


import com.rendatro.qcy.ui.view.OnLiveLikeClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import tools.core.ActivityCallbackRegistry;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveChatFragment extends ViewBindingFragment<FragmentLiveChatBinding> {


    public static final String ARG_ROOM_ID_KEY = "ROOM_ID";
    public static final String ARG_LIVE_TYPE_KEY = "LIVE_TYPE";
    public static final String ARG_BIG_NAME_ID_KEY = "BIG_NAME_ID";
    public static final String ARG_FREE_TYPE_KEY = "FREE_TYPE";
    public static final String ARG_FREE_DESC_KEY = "FREE_DESC";
    public static final String ARG_CERT_CODE_KEY = "CERT_CODE";
    public static final String ARG_LIKE_NUM_KEY = "LIKE_NUM";

    public int liveType = 1;
    public String userId;
    public String userName;
    public String userIcon;
    public String vipLevel;

    public ChatAdapter chatAdapter;
    public String roomId;
    public int newMessageCount = 0;
    public String bigNameId;
    @Nullable
    public PushBinder messageLoader;
    public LinearLayoutManager layoutManager;

    public Message enterMessage;

    /**
     * A missing, finishing or destroyed activity all count as unavailable.
     */
    public final boolean isActivityUnavailable()
    {
        return getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
    }

    public final void showNewMessageIndicator(Message message)
    {
        // 检查列表是否已经滑动到底部（即能看到最新消息）
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            getBinding().msgList.scrollToPosition(0); // 自动滑动到底部
        } else {
            // 当列表不在底部时，增加未读消息计数
            if (TextUtils.equals(message.websocketMsgType, SocketMsgType.NOTICEMSG.getValue())) return;
            if (TextUtils.equals(message.websocketMsgType, SocketMsgType.ENTERMSG.getValue())) return;
            if (TextUtils.equals(message.msgFrom, userId)) return;
            // 检查最后一个可见项是否超出了适配器的数据范围
            if (layoutManager.findLastVisibleItemPosition() >= chatAdapter.getData().size()) {
                return; // 如果最后可见项超出数据范围，则直接返回
            }
            newMessageCount++;
            getBinding().unReadMsgLayout.setVisibility(View.VISIBLE); // 显示未读消息提示
            // 更新未读消息计数显示
            String displayText = String.format("%s条新内容", newMessageCount);
            getBinding().unReadText.setText(displayText);
        }
    }

    public void loadMoreMessages()
    {
        if (messageLoader != null) {
            List<MsgItem<?>> currentList = this.chatAdapter.getData();
            // With the reversed layout the last item in the data list is the one drawn at the top,
            // so its create time is the paging cursor for older history. An empty list sends 0,
            // the same cursor the first load uses.
            long lastTime = currentList.size() > 0 ? currentList.get(currentList.size() - 1).getCreateTime() : 0;
            messageLoader.loadHistory(roomId, lastTime, new PushBinder.HistoryCallback() {

                @Override
                public void onHistoryLoaded(@Nullable List<Message> messageList)
                {
                    // The callback can arrive after the activity has started finishing, and then
                    // no views are touched.
                    if (isActivityUnavailable()) return;
                    // 将加载的消息添加到列表中
                    if (messageList != null && messageList.size() > 0) {
                        chatAdapter.loadMessages(messageList);
                    }
                    // A page of fewer than 50 items, or a null page, is taken as the end of
                    // history, and paging is switched off. Exactly 50 means more may exist, so
                    // paging stays on.
                    if (messageList == null || messageList.size() < 50) {
                        chatAdapter.loadMoreEnd(true);
                        chatAdapter.setEnableLoadMore(false);
                    } else {
                        chatAdapter.loadMoreComplete();
                        chatAdapter.setEnableLoadMore(true);
                    }
                }

                @Override
                public void onItemLoaded(Message message)
                {
                    if (isActivityUnavailable()) return;
                    getBinding().liveTopMsgView.setMessage(message, true);
                }
            });
        }
    }


    public void sendGift(String productId, int price, int type)
    {
        ArrayList<PayChoose> payChooseArrayList = new ArrayList<>();
        PayChoose payChoose = new PayChoose();
        payChoose.name = "金币";
        payChoose.type = 1;
        payChoose.freeDesc = getArguments().getString(ARG_FREE_DESC_KEY);

        // The only pay option is coins, and its num is the user's stored coin balance.
        payChoose.num = Integer.parseInt(SessionManager.getInstance().getUserValue(getContext(), "coin"));
        payChooseArrayList.add(payChoose);
        Intent intent = new Intent();
        intent.putExtra("price", price);
        intent.putExtra("pay_list", payChooseArrayList);
        intent.putExtra("userid", roomId);
        intent.putExtra("product_id", productId);
        intent.putExtra("pay_type", 7);
        intent.putExtra("pay_title", "直播付费消息");
        ProductPayActivity.pay(this, intent, bigNameId, getArguments().getString(ARG_CERT_CODE_KEY),
                new ActivityCallbackRegistry.ActivityCallback() {
                    @Override
                    public void onCancelled(@Nullable Object requestValue)
                    {
                        super.onCancelled(requestValue);
                    }

                    @Override
                    public void onResult(@Nullable Object data)
                    {
                        if (data instanceof Intent) {
                            String payResult = ((Intent) data).getStringExtra("PAY_RESULT");
                            try {
                                // The pay result is JSON whose "dkmsg" object is turned into the
                                // chat message that replaces the unpaid one. A JSONException is
                                // printed and the list is left unchanged.
                                JSONObject jsonObject = new JSONObject(payResult);
                                JSONObject dkmsgJson = jsonObject.optJSONObject("dkmsg");
                                LiveChatData liveChatData = GsonHelper.getGson().fromJson(dkmsgJson.toString(), LiveChatData.class);
                                Message message = ChatMessageFactory.toMessage(liveChatData);
                                MsgItem<?> messageMsgItem = new MsgItem<>(message);

                                int position = -1;
                                // 遍历列表，找到具有相同 msgId 的项
                                for (int i = 0; i < chatAdapter.getData().size(); i++) {
                                    // The paid item is found by comparing its msgId with the
                                    // productId of the purchase. Only the first match is replaced;
                                    // with no match the list is left as it is.
                                    if (TextUtils.equals(productId, chatAdapter.getData().get(i).getMsgId())) {
                                        position = i;
                                        break;
                                    }
                                }
                                // 如果找到了要修改的项，则更新视图
                                if (position != -1) {
                                    chatAdapter.setData(position, messageMsgItem);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(LiveMsgPayEvent event)
    {
        // The event is ignored unless payment succeeded, a message id is given and a replacement
        // item is present.
        if (event.paySuccess && (!TextUtils.isEmpty(event.messageId)) && event.objectItemMsgItem != null) {
            // 遍历列表，找到具有相同 id 的项
            List<MsgItem<?>> items = this.chatAdapter.getData();
            int position = -1;
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals(items.get(i).getMsgId(), event.messageId)) {
                    position = i;
                    break;
                }
            }
            // 如果找到了要修改的项，则更新视图
            if (position != -1) {
                // The backing list is changed directly, so the adapter has to be told about that
                // position by hand.
                items.set(position, event.objectItemMsgItem);
                chatAdapter.notifyItemChanged(position);
            }
        }
    }

    public final void clearNewMessageCount()
    {
        // Scrolling happens only when something is unread. The counter and badge are reset either
        // way.
        if (newMessageCount > 0)
            getBinding().msgList.scrollToPosition(0);
        newMessageCount = 0;
        getBinding().unReadMsgLayout.setVisibility(View.GONE);
    }

    public final void addEnterMessage()
    {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
            return;

        // The enter message is added at most once per fragment instance. Later calls return here.
        if (enterMessage != null) {
            return;
        }
        String userId = SessionManager.getInstance().getUserId(getActivity());
        enterMessage = new Message(1000, userId, "");
        enterMessage.userName = SessionManager.getInstance().getUserValue(getActivity(), "user_name");
        enterMessage.msgFrom = userId;
        enterMessage.websocketMsgType = SocketMsgType.ENTERMSG.getValue();
        // The enter message is stamped with ServerClock time.
        enterMessage.setCreateTime(ServerClock.serverNow());
        this.chatAdapter.addMessage(enterMessage);
    }

    private void initDataSource(PushBinder[] binders, LoadingView loadingView)
    {
        // bindMsgService fills the one-slot array before running the callback, so binders[0] is
        // the bound loader here.
        messageLoader = binders[0];
        messageLoader.loadHistory(roomId, 0, new PushBinder.HistoryCallback() {
            @Override
            public void onHistoryLoaded(@Nullable List<Message> messageList)
            {
                if (isActivityUnavailable()) return;
                // The loading view is dismissed on the first history result, whether or not any
                // messages came back.
                if (loadingView != null) {
                    loadingView.dismiss();
                }
                List<Message> list = messageList != null ? messageList : new ArrayList<>();
                chatAdapter.loadMessages(list);
                //加入社群消息
                addEnterMessage();
                // This counts everything the adapter now holds, including the enter message added
                // just above, not the size of the page. For example, 49 history items plus the
                // enter message give 50 and keep paging open.
                if (chatAdapter.getData().size() < 50) {
                    chatAdapter.loadMoreEnd(true);
                } else {
                    chatAdapter.loadMoreComplete();
                }
                // The tip layout matches the extra top padding given to special live types in
                // onViewCreated.
                if (ChatMessageFactory.isSpecialLiveType(liveType)) {
                    getBinding().liveTipLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onItemLoaded(Message message)
            {
                if (isActivityUnavailable()) return;
                getBinding().liveTopMsgView.setMessage(message, true);
            }
        });


        messageLoader.registerListener(roomId, new PushBinder.PushListener() {
            @Override
            public void onGroupDismissed(String roomId)
            {
                if (isActivityUnavailable()) return;
                // Push callbacks hand their view work to the UI thread, and each first checks that
                // the activity is still usable.
                getActivity().runOnUiThread(() -> removeMessageByUid(roomId));
            }

            @Override
            public void onMessageReceived(String newRoomId, Message message, boolean isFromSystem)
            {
                if (isActivityUnavailable()) return;
                // Pushes for any other room are ignored. The dismissal, recall and online-count
                // callbacks do not check the room.
                if (!TextUtils.equals(roomId, newRoomId))
                    return;
                getActivity().runOnUiThread(() -> updateMessageView(message, isFromSystem));
            }

            @Override
            public void onUserStatusChanged(String newRoomid, int total, String websocketMsgType)
            {
                if (isActivityUnavailable()) return;
                if (!TextUtils.equals(roomId, newRoomid))
                    return;
                getActivity().runOnUiThread(() -> refreshLikeNum(total));
            }

            @Override
            public void onCountChanged(String newRoomid, int total)
            {
                if (isActivityUnavailable()) return;
                // The online count is passed to the hosting activity only when it implements
                // LiveRoomListener. The room id is passed along unchecked.
                if (getActivity() instanceof LiveRoomListener) {
                    // 如果需要处理房间在线人数变化，可调用此回调
                    LiveRoomListener listener = (LiveRoomListener) getActivity();
                    getActivity().runOnUiThread(() -> updateOnlineNum(listener, newRoomid, total));
                }

            }

            @Override
            public void onNoticeReceived(String newRoomId, String message)
            {
                if (!TextUtils.equals(roomId, newRoomId))
                    return;
                if (isActivityUnavailable()) return;
                getActivity().runOnUiThread(() -> showNoticeText(message));
            }

            @Override
            public void onMessageRecalled(@NonNull Message message)
            {
                if (isActivityUnavailable()) return;
                getActivity().runOnUiThread(() -> handleNewMessage(message));
            }

            @Override
            public void onLiveListUpdated(String newRoomId, ArrayList<LiveActivityBean> liveActivityBeanArrayList)
            {
                if (!TextUtils.equals(roomId, newRoomId))
                    return;
                if (isActivityUnavailable()) return;
                getActivity().runOnUiThread(() -> refreshLiveList(newRoomId, liveActivityBeanArrayList));
            }

            @Override
            public void liveStop(String endRoomid)
            {
                if (isActivityUnavailable()) return;
                if (getActivity() instanceof LiveRoomListener) {
                    LiveRoomListener listener = (LiveRoomListener) getActivity();
                    getActivity().runOnUiThread(() -> stopLive(listener, endRoomid));
                }
            }

            @Override
            public void updateLiveTitle(String title, String state)
            {
                if (getActivity() instanceof LiveRoomListener) {
                    LiveRoomListener listener = (LiveRoomListener) getActivity();
                    getActivity().runOnUiThread(() -> updateTitle(listener, title, state));
                }
            }

            private void handleNewMessage(Message message)
            {
                if (isActivityUnavailable()) return;
                // The quote tip shows only when the current user is the one quoted and the message
                // belongs to this room.
                if (TextUtils.equals(SessionManager.getInstance().getUserId(getActivity()), message.quoteUserId)
                        && (TextUtils.equals(roomId, message.roomid))) {
                    getBinding().liveBottomLayout.setReplyDotVisible(true);
                }
                boolean isShowMessage = true;
                List<MsgItem<?>> list = chatAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    // A message whose msgId is already listed is updated in place rather than
                    // added a second time. Only the first match is changed.
                    if (TextUtils.equals(message.getMsgId(), list.get(i).getMsgId())) {
                        //从新更新显示
                        chatAdapter.updateUid(i, message);
                        isShowMessage = false;
                        break;
                    }
                }
                //过滤进入群组消息
                if (enterMessage != null && TextUtils.equals(enterMessage.msgFrom, message.msgFrom) && message.websocketMsgType.equals(SocketMsgType.ENTERMSG.getValue())) {
                    isShowMessage = false;
                }
                if (isShowMessage) {
                    chatAdapter.addMessage(message);
                    showNewMessageIndicator(message);
                }
            }


            private void removeMessageByUid(String uid)
            {
                // 遍历列表，找到具有相同 uid 的项的位置
                int position = -1;
                List<MsgItem<?>> list = chatAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    // The item whose uid equals the dismissed room id is removed; only the first
                    // match goes.
                    if (TextUtils.equals(list.get(i).uid, uid)) {
                        position = i;
                        break;
                    }
                }

                // 如果找到了匹配项，则删除该项
                if (position != -1) {
                    chatAdapter.removeItem(position);
                }
            }


            private void refreshLikeNum(int total)
            {
                getBinding().liveBottomLayout.setLikeNum(total);
            }

            private void refreshLiveList(String roomId, ArrayList<LiveActivityBean> liveActivityBeanArrayList)
            {
                getBinding().liveBottomLayout.refreshActivities(roomId, liveActivityBeanArrayList);
            }


            private void showNoticeText(String message)
            {
                getBinding().liveBottomLayout.updateStock(message);
            }

            public static void stopLive(LiveRoomListener listener, String endRoomid)
            {
                listener.liveStop(endRoomid);
            }

            public static void updateTitle(LiveRoomListener listener, String title, String state)
            {
                listener.updateLiveTitle(title, state);
            }

            public static void updateOnlineNum(LiveRoomListener listener, String newRoomid, int total)
            {
                listener.updateOnLineNum(newRoomid, total);
            }

            private void updateMessageView(Message message, boolean isFromSystem)
            {
                getBinding().liveTopMsgView.setMessage(message, isFromSystem);
            }

        });
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomId = arguments.getString(ARG_ROOM_ID_KEY);
            bigNameId = arguments.getString(ARG_BIG_NAME_ID_KEY);
            liveType = arguments.getInt(ARG_LIVE_TYPE_KEY);
        }

        // EventBus is registered here and unregistered in onDestroyView, so pay events arrive only
        // while the view exists. The checks keep a repeated call from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (ChatMessageFactory.isSpecialLiveType(liveType)) {
            getBinding().msgList.setPadding(0, DensityUtil.dp2px(view.getContext(), 10.0F), 0, 0);
        }
        getBinding().liveTopMsgView.setCertCode(getArguments().getString(ARG_CERT_CODE_KEY));
        getBinding().liveBottomLayout.setLiveType(roomId, liveType, bigNameId, getArguments().getString(ARG_CERT_CODE_KEY));
        getBinding().liveBottomLayout.setLikeNum(arguments.getInt(ARG_LIKE_NUM_KEY));
        userId = SessionManager.getInstance().getUserId(getContext());
        userName = SessionManager.getInstance().getUserValue(getContext(), "user_name");
        userIcon = SessionManager.getInstance().getUserValue(getContext(), "user_ico");
        vipLevel = SessionManager.getInstance().getUserValue(getContext(), "vip");
        chatAdapter = new ChatAdapter(getContext(), this, liveType, new ChatAdapter.MessageFilter() {
            @Override
            public boolean shouldHide(Message message)
            {
                // Messages of type USERMSGREJECT are hidden by the adapter filter.
                return TextUtils.equals(SocketMsgType.USERMSGREJECT.getValue(), message.websocketMsgType);
            }
        }, new ChatAdapterCallback() {
            @Override
            public void onMessagePay(String productId, int price, int type)
            {
                sendGift(productId, price, type);
            }
        });

        // 创建LinearLayoutManager实例，设置RecyclerView为反向布局
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);

        getBinding().msgList.setLayoutManager(layoutManager);
        getBinding().msgList.setAdapter(chatAdapter);

        getBinding().msgList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // 判断滑动是否已经停止，即新状态是否为“空闲”
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取当前RecyclerView中第一个可见项的位置
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // Once scrolling stops with the newest message in view, the unread badge is
                    // cleared.
                    if (firstVisibleItemPosition == 0) {
                        clearNewMessageCount(); //最新的一条数据
                    }
                }
            }
        });

        // This has to be registered before the fragment moves past CREATED. onViewCreated still
        // meets that, and it is registered again each time the view is recreated.
        ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result)
                    {
                        Intent data = result.getData();
                        // Only a RESULT_OK result that carries data sends a comment. The text is
                        // read from the "key" extra.
                        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                            String comment = data.getStringExtra("key");
                            sendMessage(comment);
                        }
                    }
                });
        getBinding().liveBottomLayout.setOnLiveLikeClickListener(new OnLiveLikeClickListener() {

            @Override
            public void onCommentClick()
            {
                Intent intent = new Intent(getActivity(), PostCommentActivity.class);
                intent.putExtra("title_tips", Html.fromHtml("发表评论"));
                intent.putExtra("content_hint", Html.fromHtml("来说两句吧..."));
                intent.putExtra("cache", "LIVECOMMENT");
                intent.putExtra("support_emoji", true);
                activityResultLauncher.launch(intent);
            }

            @Override
            public void onLikeClick()
            {
                getBinding().likeLayout.addLike();
            }

            @Override
            public void onFilterChanged(boolean checked)
            {
                chatAdapter.showAnchorOnly(checked);
                // After the filter changes, the same 50-item rule is applied to what the adapter
                // now holds.
                if (chatAdapter.getData().size() < 50) {
                    chatAdapter.loadMoreEnd(true);
                    chatAdapter.setEnableLoadMore(false);
                } else {
                    chatAdapter.loadMoreComplete();
                    chatAdapter.setEnableLoadMore(true);
                }
            }


        });


        chatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                if (view.getId() == R.id.avatar) {
                    if (getActivity() == null || (getActivity().isFinishing() && getActivity().isDestroyed()))
                        return;
                    if (getActivity() instanceof LiveRoomListener) {
                        LiveRoomListener activity = (LiveRoomListener) getActivity();
                        activity.showBigCastInfo();
                    }
                }
            }
        });


        getBinding().unReadMsgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                clearNewMessageCount();
            }
        });

        chatAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested()
            {
                loadMoreMessages();
            }
        }, getBinding().msgList);

        LoadingView loadingView = new LoadingView(getActivity(), getBinding().root, this);
        loadingView.setMessage(getString(R.string.loading));
        PushBinder[] binders = new PushBinder[1];
        LifecycleServiceBinder.bindMsgService(this, roomId, binders, () -> {
            //加载数据，绑定监听
            initDataSource(binders, loadingView);
        });


    }

    public void sendMessage(String comment)
    {
        // The message id comes from the device clock in milliseconds.
        Message msg = new Message(comment, String.valueOf(System.currentTimeMillis()), roomId, userId, userName, userIcon, bigNameId, vipLevel, "1");
        // Nothing is sent until the message service is bound and messageLoader is set.
        if (messageLoader != null) {
            msg.setType(1);
            msg.setTalker(userId);
            messageLoader.sendMessage(msg, new PushBinder.SendCallback() {
                @Override
                public void onFailure()
                {

                }

                @Override
                public void onSuccess(Message message)
                {
                    // A failed send adds nothing here. Only a successful send is added locally,
                    // marked as sent and stamped with the device time.
                    message.setSend(true);
                    message.setType(1);
                    message.setTalker(userId);
                    message.setCreateTime(System.currentTimeMillis());
                    chatAdapter.addMessage(message);
                    showNewMessageIndicator(msg);
                }
            });
            // The list jumps to the newest position as soon as a send is attempted, without
            // waiting for the callback.
            getBinding().msgList.scrollToPosition(0);
        }
    }
}
