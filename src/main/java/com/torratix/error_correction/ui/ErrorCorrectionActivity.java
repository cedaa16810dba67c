/*
 * Reports a wrong stop on a route as feedback. initView reads the "routeId" extra and asks
 * RoutePresenter for the route. showRoute then lists the stops, and a tap on a stop records its
 * name. The submit button sends the route, the chosen stop and the typed text through
 * FeedbackPresenter, the mPresenter made by initPresenter. Two presenters share this view:
 * RoutePresenter is attached and detached by hand, and the base class manages FeedbackPresenter.
 * routeName is set in showRoute before any stop row can exist, so routeName is already filled
 * whenever stopName is set.
 */
package com.torratix.error_correction.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.bean.StopsBean;
import com.torratix.dtcommon.utils.ToastUtils;
import com.torratix.error_correction.R;
import com.torratix.error_correction.adapter.StationSelectAdapter;
import com.torratix.error_correction.presenter.ErrorCorrectionContract;
import com.torratix.error_correction.presenter.FeedbackPresenter;
import com.torratix.error_correction.presenter.RouteContract;
import com.torratix.error_correction.presenter.RoutePresenter;
import com.torratix.error_correction.watcher.MaxLengthTextWatcher;

import java.util.ArrayList;

/**
 * 线路纠错：the route's stops (RoutePresenter), pick the wrong one, describe it, send it as feedback
 * (FeedbackPresenter). Opened by CategoryManager.openErrorCorrection(routeId) from the line detail.
 */
public class ErrorCorrectionActivity extends BaseMvpActivity<FeedbackPresenter>
        implements ErrorCorrectionContract.View2, RouteContract.View2 {

    /**
     * Built with this at field initialisation, but only attached in initView and detached in
     * onDestroy, so it is paired by hand rather than by the base class.
     */
    private final RoutePresenter routePresenter = new RoutePresenter(this);
    private TextView tvSelected, tvSubmit;
    private EditText etContent;
    private RecyclerView rvStations;
    /**
     * stopName stays null until a stop row is tapped; onClick treats null as "nothing picked".
     */
    private String routeId, routeName, stopName;

    @Override
    protected BasePresenter initPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_error_correction;
    }

    @Override
    public void initView() {
        tvSelected = findViewById(R.id.tv_selected);
        tvSubmit = findViewById(R.id.tv_submit);
        etContent = findViewById(R.id.et_content);
        // The watcher gets the limit 800, the input field and the tv_count view.
        etContent.addTextChangedListener(new MaxLengthTextWatcher(800, etContent, (TextView) findViewById(R.id.tv_count)));
        rvStations = findViewById(R.id.rv_stations);
        rvStations.setLayoutManager(new LinearLayoutManager(this));
        routeId = getIntent().getStringExtra("routeId");
        routePresenter.attachView(this);
        // routeId is passed on even when the extra is missing (null); attachView comes first, so
        // the view is registered before the load starts.
        routePresenter.loadRoute(routeId);
    }

    @Override
    public void initOnClick() {
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; only tvSubmit goes on to the submit logic.
        super.onClick(v);
        if (v != tvSubmit) {
            return;
        }
        if (stopName == null) {
            ToastUtils.show(getString(R.string.correction_pick_stop));
            return;
        }
        // type "1" and typeStr are fixed for this screen; content is sent as typed, even when
        // empty.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type", "1");
        params.put("typeStr", "线路问题");
        params.put("routeId", routeId);
        params.put("routeName", routeName);
        params.put("stopName", stopName);
        params.put("content", etContent.getText().toString());
        mPresenter.submitFeedback(params);
    }

    @Override
    public void showRoute(RoutesBean bean) {
        routeName = bean.getRoute().getRouteName();
        // The listener indexes the same list that the adapter receives, so the tapped position
        // maps to the stop shown in that row.
        final ArrayList<StopsBean> stops = new ArrayList<>(bean.getStops());
        StationSelectAdapter adapter = new StationSelectAdapter(stops);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Each tap replaces the earlier choice; the last stop tapped is the one submitted.
                stopName = stops.get(position).getRouteStop().getStopName();
                tvSelected.setText(stopName);
            }
        });
        rvStations.setAdapter(adapter);
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtils.show(getString(R.string.correction_sent));
        finish();
    }

    @Override
    public void showLoading(boolean show) {
        if (show) showDialog(); else dismissDialog();
    }

    @Override
    protected void onDestroy() {
        // The manual RoutePresenter is detached before the base teardown runs.
        routePresenter.detachView();
        super.onDestroy();
    }
}
