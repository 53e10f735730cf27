/*
 * Shows a scrollable city list grouped under sticky letter headers with a side index bar, and
 * hands a tapped city either to the user's settings or to whoever listens for a city event. The
 * mode read from the route data while the layout is chosen decides which path a tap and the
 * toolbar take. As a CityContract view it receives the list through showCities, and as a
 * SettingsContract view it learns the save outcome through onSettingsSaved or showSettingResult. A
 * loading dialog shown in initialize or on a tap stays up until one of these callbacks, or
 * onCitySelected, dismisses it.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialog;
import mvp.contract.CityContract;
import app.presenter3.CityListPresenter;
import app.presenter3.ReportPresenter;
import app.session.UserSession;
import app.util.AppUtils;
import app.util.Logger;
import app.util.ViewClickUtils;

import butterknife.BindView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.userCenter.bean.CityItemBean;

import java.util.List;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import app.event.CitySelectEvent;

import mvp.contract.SettingsContract;

public class CitySelectActivity extends BaseActivity implements CityContract.View2,SettingsContract.View2 {
    public static final String TAG = "CitySelectActivity";
    public static final String MODE_KEY = "city_select_mode";
    // MODE_SETTING saves the picked city to the user, MODE_PICK only posts it as an event
    public static final int MODE_SETTING = 0;
    public static final int MODE_PICK = 1;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.side_bar)
    public WaveSideBar sideBar;
    public CityAdapter adapter;
    private LinearLayoutManager layoutManager;
    public CityContract.Presenter presenter;
    /**
     * Null until showCities first runs; the adapter's item count and the side bar listener both
     * treat null as an empty list.
     */
    private List<CityItemBean> cityList;
    /**
     * Assigned only in getLayoutId; setupToolBar and the row click handler read it afterwards.
     */
    private int mode;
    private SettingsContract.Presenter cityPresenter;
    /**
     * Name of the last tapped city in setting mode, held until onSettingsSaved copies it into the
     * session user.
     */
    private String selectedCity;
    @Override
    public int getLayoutId() {
        // Missing route data or a missing key both fall back to MODE_SETTING, and any value other
        // than MODE_SETTING selects the second layout.
        mode = lifecycleHelper.getRouteData() != null
                ? lifecycleHelper.getRouteData().getInt(MODE_KEY, MODE_SETTING)
                : MODE_SETTING;


        if (mode == MODE_SETTING) {
            return R.layout.activity_city_select;
        } else {
            return R.layout.activity_city_select_black;
        }
    }

    @Override
    public void showCities(List<CityItemBean> cities) {
        // Replaces the whole list rather than merging, so a full data-set refresh is needed to
        // redraw every row and header.
        LoadingDialog.getInstance(this).dismiss();
        cityList = cities;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSettingResult(int code) {
        LoadingDialog.getInstance(this).dismiss();
        AppUtils.showRequestError(code);
    }

    @Override
    public void onSettingsSaved() {
        LoadingDialog.getInstance(this).dismiss();
        // The session user's city changes only after the save is confirmed, and RESULT_OK tells
        // the caller a change happened before the screen closes.
        UserSession.getInstance().getUser().city = selectedCity;
        setResult(RESULT_OK);
        onBackPressed();
    }

    @Override
    public void onCitySelected(int error, String msg) {
        // On failure the dialog is closed and the message logged; the list stays as it was.
        LoadingDialog.getInstance(this).dismiss();
        Logger.error(TAG, "获取城市失败：" + msg);
    }

    @Override
    public void setupToolBar(BaseToolBar toolBar) {
        // Only pick mode gets the cancel menu; in setting mode the toolbar is left unchanged here.
        if (mode == MODE_PICK) {
            toolBar.setStyle(0);
            toolBar.setMenuText(getString(R.string.text_cancel_select),
                    new Consumer<View>() {
                        @Override
                        public void accept(View view) throws Exception {
                            // Cancel still posts an event, with an empty name, so a listener
                            // waiting for a choice hears back before the screen finishes.
                            EventBus.getDefault().post(new CitySelectEvent(""));
                            finish();
                        }
                    });
            toolBar.hideLine();
        }
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        LoadingDialog.getInstance(this)
                .show();
        cityPresenter = new ReportPresenter(this);
        adapter = new CityAdapter();
        recyclerView.setAdapter(adapter);
        // The same adapter serves as the StickyHeaderAdapter, so header ids and header views come
        // from the same cityList positions as the rows.
        recyclerView.addItemDecoration(new StickyHeaderDecoration(adapter));

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        presenter = new CityListPresenter(this);
        presenter.clearCache();
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Taps on the side bar before the list arrives are ignored.
                if (cityList == null) {
                    return;
                }
                // Linear scan for the first city whose index equals the tapped letter, and offset
                // 0 puts it at the top; with indexes A, A, B, tapping B scrolls to position 2, and
                // a letter with no city does nothing.
                for (int i = 0; i < cityList.size(); i++) {
                    if (cityList.get(i).index.equals(index)) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });
    }

    public class CityAdapter extends RecyclerView.Adapter<BaseViewHolder>
            implements StickyHeaderAdapter<BaseViewHolder> {

        @Override
        public long getHeaderId(int position) {
            // The first character of the index, widened to long, is the group id, so consecutive
            // rows with equal ids share one sticky header; index "B" gives 66 for every row under
            // it.
            return cityList.get(position).index.charAt(0);
        }

        @Override
        public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return new HeaderHolder(R.layout.item_city_list_header_black, parent);
        }

        @Override
        public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
            // The header shows the full index string of the row at this position, not just the
            // first character used for its id.
            holder.bindData(cityList.get(position).index, position);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(R.layout.item_city_list_item_black, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            holder.bindData(cityList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return cityList == null ? 0 : cityList.size();
        }
    }

    public class HeaderHolder extends BaseViewHolder<String> {
        @BindView(R.id.tv_pin_yin)
        TextView tvPinYin;

        public HeaderHolder(int resourceId, ViewGroup parent) {
            super(resourceId, parent);
        }

        @Override
        public void bindData(String header, int position) {
            tvPinYin.setText(header);
        }
    }

    public class ItemHolder extends BaseViewHolder<CityItemBean> {
        @BindView(R.id.tv_city_name)
        TextView tvCityName;
        @BindView(R.id.rl_container)
        RelativeLayout rlContainer;

        public ItemHolder(int resourceId, ViewGroup parent) {
            super(resourceId, parent);
        }

        @Override
        public void bindData(CityItemBean data, int position) {
            tvCityName.setText(data.name);
            // Re-registered on each bind so the click captures the city currently shown in this
            // recycled row.
            ViewClickUtils.setThrottledClick(rlContainer, new Consumer<View>() {
                @Override
                public void accept(View view) throws Exception {
                    if (mode == MODE_SETTING) {
                        // Setting mode keeps the screen open and waits for the save callback, and
                        // selectedCity is set before the request so onSettingsSaved can store it.
                        LoadingDialog.getInstance(CitySelectActivity.this).show();
                        selectedCity=data.name;
                        cityPresenter.applyLanguage(data.name);
                    } else {
                        // Pick mode hands the name to event listeners and closes at once, with no
                        // request.
                        EventBus.getDefault()
                                . post(new CitySelectEvent(data.name));
                        finish();
                    }
                }
            });
        }
    }

}
