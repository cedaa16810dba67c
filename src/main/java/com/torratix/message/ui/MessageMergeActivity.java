/*
 * Lists the messages of one type in an InformationAdapter. initView sets the header title from
 * typeCode, builds the list and asks the presenter for the first load; the presenter answers
 * through showList, which replaces the adapter's rows with a copy of the delivered items.
 */
package com.torratix.message.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.message.R;
import com.torratix.message.adapter.InformationAdapter;
import com.torratix.message.model.MessageListData;
import com.torratix.message.presenter.MessageMergeContract;
import com.torratix.message.presenter.MessageMergePresenter;
import com.torratix.message.util.MessageTypes;

/**
 * The messages of one type (extra "typeCode") with the newest personal message pinned on top;
 * type "3" shows the activities alone.
 */
public class MessageMergeActivity extends BaseMvpActivity<MessageMergePresenter> implements MessageMergeContract.View2 {

    /**
     * Not assigned in this class; it must hold the type code before initView, since the title and
     * the first load both read it.
     */
    String typeCode;
    private InformationAdapter adapter;

    @Override
    protected BasePresenter initPresenter() {
        // The presenter gets this activity as its view, which receives showList and setLoadFailed.
        return new MessageMergePresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_information;
    }

    @Override
    public void initView() {
        CategoryManager.register(this);
        ((TextView) findViewById(R.id.tv_headerTitle)).setText(MessageTypes.getTypeTitle(typeCode));
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Starts without rows; showList supplies them.
        adapter = new InformationAdapter(null);
        list.setAdapter(adapter);
        // Runs only after the adapter is attached, so the first showList has an adapter to fill.
        mPresenter.loadMessages(1, 10, typeCode, false);
    }

    @Override
    public void initOnClick() {
        findViewById(R.id.ifv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void showList(MessageListData data) {
        // A copy: the presenter rebuilds its list in the background for the next answer.
        adapter.setNewData(new java.util.ArrayList<>(data.getItems()));
    }

    @Override
    public void setLoadFailed(boolean isMore) {
    }
}
