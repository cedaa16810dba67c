/*
 * Builds the three message-category entries for the message list screen. loadEntries fetches
 * MessageInfo from the API, turns each of its three latest-message fields into an entry with a
 * red-point flag, and publishes the result into the messages list this presenter owns. That list
 * object is handed out by getMessages and is only cleared and refilled, so whoever holds the
 * reference sees every new result. Mapping runs on the io scheduler and delivery on the main
 * thread, bound to the view's lifecycle. An empty result or an error puts the three fallback
 * entries in place instead.
 */
package com.torratix.message.presenter;

import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.bean.MessageInfo;
import com.torratix.dtcommon.manager.RedPointManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.message.R;
import com.torratix.message.model.MessageEntry;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;

public class MessagePresenter2 extends MessageListContract.Presenter {

    /**
     * One instance for the presenter's lifetime; MessageActivity builds its MessageAdapter on this
     * reference, so updates must change it in place on the main thread rather than assign a new
     * list.
     */
    private ArrayList<MessageEntry> messages = new ArrayList<>();
    private MessageListContract.View2 view;

    /**
     * The view is used both for lifecycle binding of the request and as the target of showEntries.
     */
    public MessagePresenter2(MessageListContract.View2 view) {
        this.view = view;
    }

    public ArrayList<MessageEntry> getMessages() {
        return messages;
    }

    /**
     * Fallback entries carry the type id, label, icon and type code. There is no activity or
     * red-point flag.
     */
    private void addDefaultMessages() {
        // Cleared first so that repeated fallbacks replace, rather than append to, the earlier
        // entries.
        messages.clear();
        messages.add(new MessageEntry(3, "个人消息").setSectionId(R.drawable.message_personal).setTitle("4"));
        messages.add(new MessageEntry(2, "出行助手").setSectionId(R.drawable.message_notice).setTitle("5"));
        messages.add(new MessageEntry(1, "活动信息").setSectionId(R.drawable.message_activity).setTitle("3"));
    }

    @Override
    public void loadEntries() {
        // The whole map step runs before observeOn, so it and its RedPointManager calls run on the
        // io scheduler, not the main thread.
        requestMessageInfo()
                .map(new Function<MessageInfo, ArrayList<MessageEntry>>() {
                    @Override
                    public ArrayList<MessageEntry> apply(MessageInfo messageInfo) throws Exception {
                        ArrayList<MessageEntry> entries = new ArrayList<>();
                        if (messageInfo.getItem() != null){
                            if (messageInfo.getItem().getUserMsgTypePersonal()!=null){
                                // The create time is recorded before isUserMessageRedPoint is read
                                // below, so the flag is computed after this update; the other two
                                // categories follow the same order.
                                RedPointManager.getInstance().updateUserMessageTime(messageInfo.getItem().getUserMsgTypePersonal().getCreateTime());
                            }
                            // An entry is added even when its field is null, so a non-null item
                            // always gives exactly three entries in the order personal, notice,
                            // activity, and setActivity may then receive null.
                            entries.add(new MessageEntry(3, "个人消息").setSectionId(R.drawable.message_personal)
                                    .setTitle("4")
                                    .setActivity(messageInfo.getItem().getUserMsgTypePersonal())
                                    .setSelected(RedPointManager.getInstance().isUserMessageRedPoint()));//个人消息
                            if (messageInfo.getItem().getUserMsgTypeNotice()!=null){
                                RedPointManager.getInstance().updateNotificationMessageTime(messageInfo.getItem().getUserMsgTypeNotice().getCreateTime());
                            }
                            entries.add(new MessageEntry(2, "出行助手").setSectionId(R.drawable.message_notice)
                                    .setTitle("5")
                                    .setActivity(messageInfo.getItem().getUserMsgTypeNotice())
                                    .setSelected(RedPointManager.getInstance().isNotificationRedPoint()));//出行助手
                            if (messageInfo.getItem().getUserMsgTypeActivity()!=null){
                                RedPointManager.getInstance().updateActivityMessageTime(messageInfo.getItem().getUserMsgTypeActivity().getCreateTime());
                            }
                            entries.add(new MessageEntry(1, "活动信息").setSectionId(R.drawable.message_activity)
                                    .setTitle("3")
                                    .setActivity(messageInfo.getItem().getUserMsgTypeActivity())
                                    .setSelected(RedPointManager.getInstance().isActivityMessageRedPoint()));//活动信息
                        }
                        // A fresh list is returned, empty without an item; deliver copies it into
                        // the adapter's own backing list on the main thread.
                        return entries;
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(view))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The cast holds because the map step above always emits an
                        // ArrayList<MessageEntry>.
                        deliver((ArrayList<MessageEntry>) o);

                    }

                    private void deliver(ArrayList<MessageEntry> messages) {
                        // The shared list is refilled here on the main thread, replacing the previous
                        // entries; an empty result falls back to the default entries.
                        if (messages.isEmpty()) {
                            addDefaultMessages();
                        } else {
                            MessagePresenter2.this.messages.clear();
                            MessagePresenter2.this.messages.addAll(messages);
                        }
                        // With no view attached the list is still refilled; only the redraw is
                        // skipped.
                        if (MessagePresenter2.this.getView() != null) {
                            view.showEntries(MessagePresenter2.this.messages);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike deliver, the fallback entries are installed only while a view is
                        // attached.
                        if (MessagePresenter2.this.getView() != null){
                            addDefaultMessages();
                            view.showEntries(messages);
                        }
                    }

                    // Overridden with an empty body and no super call, so the disposable is not
                    // kept here; ending the subscription is left to the lifecycle binding above.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }
                });
    }

    /**
     * Creates the service through RetrofitManager on every call; the request is made when
     * loadEntries subscribes to the returned observable.
     */
    private Observable<MessageInfo> requestMessageInfo() {
        ApiService apiService = RetrofitManager.getInstance().create(ApiService.class);
        return apiService.getMessageInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }
}
