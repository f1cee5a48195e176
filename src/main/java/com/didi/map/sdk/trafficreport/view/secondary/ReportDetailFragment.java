/*
 * Shows the detail choices for one traffic event, lets the driver pick options and type a remark,
 * and then submits a report. onCreate reads the arguments and builds the driver info and the
 * presenter. onCreateView wires up the title, the confirm button and MyReportDetailAdapter, whose
 * listeners write selections and the remark back into this fragment's fields. onResume asks the
 * presenter to reverse geocode, and updateLocation stores the result and switches the confirm
 * button to its enabled look. submitReport sends the report only once both address and location
 * are known, and onResult shows the outcome as a toast.
 */
package com.didi.map.sdk.trafficreport.view.secondary;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.common.map.model.LatLng;
import com.didi.map.sdk.trafficreport.R;
import com.didi.map.sdk.trafficreport.utils.ToastUtils;
import com.didi.map.sdk.trafficreport.utils.TrafficLogUtils;
import com.didi.map.sdk.trafficreport.utils.TrafficTracker;
import com.didi.map.sdk.trafficreport.view.secondary.model.EventBasicParam;
import com.didi.map.sdk.trafficreport.view.secondary.model.EventDetailItem;
import com.didi.map.sdk.trafficreport.view.secondary.model.EventDetailParam;
import com.didi.map.sdk.trafficreport.view.secondary.model.MapEntry;
import com.didi.map.sdk.trafficreport.view.secondary.presenter.ReportPresenter;
import com.didi.map.sdk.trafficreport.view.secondary.presenter.ReportPresenterImpl;
import com.didi.map.sdk.trafficreport.view.secondary.recycler.DetailItemViewHolder;
import com.didi.map.sdk.trafficreport.view.secondary.recycler.GroupItemDecoration;
import com.didi.map.sdk.trafficreport.view.secondary.recycler.GroupViewHolder;
import com.didi.map.sdk.trafficreport.view.secondary.recycler.MapEntryViewHolder;
import com.didi.map.sdk.trafficreport.view.secondary.recycler.RemarkViewHolder;
import com.didi.map.sdk.trafficreport.view.secondary.recycler.ReportDetailAdapter;
import com.didi.map.sug.business.data.SugDriverInfo;

import callback.ReportCallback;
import callback.ReportCallback2;
import app.listener.ResultListener;
import session.DriverSession;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailFragment extends BaseFragment
        implements LocationListener, ResultListener {

    private ImageView backButton;
    private RecyclerView recyclerView;
    private Button confirmButton;
    private ReportDetailTitle titleView;
    /**
     * Set only by updateLocation. Together with location, it decides whether submitReport sends
     * anything and which background the confirm button shows.
     */
    private String address;
    private LatLng location;
    private String eventName;
    private String remark = "";
    private int eventType;
    /**
     * Codes of the currently chosen items, where 0 means nothing is chosen. In that case
     * submitReport leaves the builder's matching value unchanged.
     */
    private int selectedTypeId = 0;
    private int selectedSubTypeId = 0;
    private int sourceType = 0;
    private Context context;

    private ArrayList<EventDetailItem> requestData;
    private MyReportDetailAdapter adapter;
    private ReportPresenter presenter;

    private EventDetailParam.Builder paramBuilder;
    private EventDetailParam detailParam;
    private SugDriverInfo driverInfo;
    private EventBasicParam basicParam;

  /**
   * Passed to the adapter as its click listener, so that listener does nothing. Row selection is
   * handled in toggleItem instead.
   */
  private static void doNothing() {
    // null impl
  }

  @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys match the ones TrafficEventDetailActivity puts into the argument bundle.
        // Without arguments, all four fields keep their defaults.
        if (getArguments() != null) {
            requestData = getArguments().getParcelableArrayList("request_data");
            basicParam = (EventBasicParam) getArguments().getSerializable("basic_param");
            eventName = getArguments().getString("event_name");
            eventType = getArguments().getInt("event_Primary_Type");
        }
        // driverInfo is built only when basic params arrived. Otherwise it stays null and is
        // passed to reverseGeocode as null.
        if (basicParam != null) {
            driverInfo = new SugDriverInfo();
            driverInfo.token = basicParam.getToken();
            driverInfo.driverPhoneNum = DriverSession.getInstance().getPhone();
            driverInfo.productId = String.valueOf(DriverSession.getInstance().getProductId());
            driverInfo.roadDestDist = 100;
        }
        // If there is no context yet, context and presenter stay null, and the later calls to
        // presenter check for that.
        if (getContext() != null) {
            context = getContext();
            presenter = new ReportPresenterImpl(context, this);
        }

        // The primary event type is the default secondary type. submitReport replaces it only when
        // a sub-type item has been chosen.
        paramBuilder = new EventDetailParam.Builder();
        paramBuilder.setEventSecType(eventType);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_report_detail_fragment, null);
        titleView = view.findViewById(R.id.report_detail_title);
        recyclerView = view.findViewById(R.id.report_detail_recycleView);
        confirmButton = view.findViewById(R.id.confirm_report);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        backButton = titleView.getBackView();
        titleView.setTitle(eventName == null ? "" : eventName);

        confirmButton.setOnClickListener(ReportDetailFragment.this::submitReport);
        backButton.setOnClickListener(ReportDetailFragment.this::closeReport);

        // The item check listener must be set before the adapter binds rows, because
        // bindDetailItem calls it without a null check whenever an item is already selected.
        adapter = new MyReportDetailAdapter(getContext(), requestData);
        adapter.setClickListener(ReportDetailFragment::doNothing);
        adapter.setItemCheckListener((item, isCheck) -> updateSelection(item, isCheck));

        // Cleared so that a recreated view starts with the disabled button look, and so that
        // onResume geocodes again.
        address = null;
        updateConfirmButton(false);
        adapter.setRemarkListener(remark -> setRemark(remark));
        recyclerView.setAdapter(adapter);

        // Group, remark and section rows get three different divider drawables, and no divider is
        // drawn before the first row.
        GroupItemDecoration itemDecorationMy = new GroupItemDecoration(adapter);
        itemDecorationMy.setShowFirstDivider(false);
        itemDecorationMy.setGroupDivider(ResourcesCompat.getDrawable(
                getContext().getResources(), R.drawable.divider_height_30_dp, null));
        itemDecorationMy.setRemarkDivider(ResourcesCompat.getDrawable(
                getContext().getResources(), R.drawable.divider_height_10_dp, null));
        itemDecorationMy.setSectionDivider(ResourcesCompat.getDrawable(getContext()
                .getResources(), R.drawable.divider_detail_item_1_dp, null));
        recyclerView.addItemDecoration(itemDecorationMy);

        return view;
    }

    /**
     * Logs a close event, then hands off to the activity's back handling. That handling falls
     * through to the default behaviour, because onBackPressed here returns false.
     */
    private void closeReport(View view) {
        trackAction("close");
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Returns null when there is no host or when the host has no callback.
     */
    private ReportCallback getReportCallback() {
        ReportCallback callback = null;
        if (host != null) {
            callback = host.getReportCallback();
        }
        return callback;
    }

    private void submitReport(View view) {
        // If either value is missing, a toast is shown and nothing is sent.
        if (address != null && location != null) {
            // location becomes the event point unless the basic params carry their own coordinate,
            // which then replaces it.
            paramBuilder.setEventPoint(location).setReportLocName(address)
                    .setRemark(remark).setTrustType(sourceType);
            if (basicParam != null && basicParam.getLatLng() != null) {
                paramBuilder.setEventPoint(basicParam.getLatLng());
            }
            if (selectedTypeId != 0) {
                paramBuilder.setLocType(selectedTypeId);
            }
            if (selectedSubTypeId != 0) {
                paramBuilder.setEventSecType(selectedSubTypeId);
            }

            // The builder is shared across calls, so values set by an earlier submit stay in place
            // unless they are set again.
            detailParam = paramBuilder.build();
            if (presenter != null) {
                presenter.submitReport(basicParam, detailParam,
                    new ReportCallback2(this, getReportCallback()));
            }
            // The activity is finished right after the request is handed to the presenter, without
            // waiting for onResult.
            trackAction("report");
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (context != null && context.getResources() != null) {
            ToastUtils.showToast(context, context.getResources().
                    getString(R.string.GDriver_DriverReports_ndzW_yuWI));
        }
    }

    /**
     * Level 4 items update selectedTypeId, and all other items update selectedSubTypeId. An
     * uncheck clears the field only when it still holds that same code, so an uncheck of an older
     * item cannot wipe a newer choice. For example, with selectedSubTypeId at 12, unchecking an
     * item with code 7 leaves it at 12.
     */
    private void updateSelection(EventDetailItem item, boolean isCheck) {
        if (item == null) {
            return;
        }
        int itemCode = item.getCode();

        if (item.getLevel() == 4) {
            if (!isCheck && selectedTypeId == itemCode) {
                selectedTypeId = 0;
            }
            if (isCheck) {
                selectedTypeId = itemCode;
            }
        } else {
            if (!isCheck && selectedSubTypeId == itemCode) {
                selectedSubTypeId = 0;
            }
            if (isCheck) {
                selectedSubTypeId = itemCode;
            }
        }
    }

    private void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Receives the submit outcome, where errorNo 0 is success. An empty message falls back to a
     * built-in string, and only a success notifies the host.
     */
    @Override
    public void onResult(int errorNo, String message) {
        // Without a context there is nowhere to show a toast, so the result is dropped.
        if (context == null || context.getResources() == null) {
            return;
        }
        if (errorNo == 0) {
            // 成功
            ToastUtils.showToastWithIcon(context, TextUtils.isEmpty(message)
                            ? context.getResources().
                            getString(R.string.GDriver_DriverReports_Successfully_reported_HEpu) : message,
                    R.drawable.traffic_report_toast_positive);
            if (host != null) {
                host.onReportFinished();
            }
        } else {
            // 失败
            ToastUtils.showToastWithIcon(context, TextUtils.isEmpty(message)
                            ? context.getResources().
                            getString(R.string.GDriver_Feedback_Failure_to_JUFg) : message,
                    R.drawable.traffic_report_toast_fail);
        }
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        // Returning false lets the activity run its default back handling.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (basicParam != null) {
            TrafficTracker.trackSwitchClick(context, basicParam.getUserID(), eventType,
                    basicParam.getSceneType());
        }
        // 反查地址
        if (TextUtils.isEmpty(address) || location == null) {
            if (presenter != null) {
                presenter.reverseGeocode(getContext(), driverInfo);
            }
        }
    }

    /**
     * Only position 0 is redrawn, so the map entry row must be the first item for the new address
     * to appear.
     */
    @Override
    public void updateLocation(String address, LatLng latLng) {
        this.address = address;
        this.location = latLng;

        adapter.setAddress(address);
        adapter.notifyItemChanged(0);

        // The button's look follows whether both values are present. A null address or location
        // reverts it to the disabled look.
        if (address != null && latLng != null) {
            updateConfirmButton(true);
        } else {
            updateConfirmButton(false);
        }
    }

    /**
     * Only the background drawable changes. The button stays clickable, and submitReport does its
     * own check. The call does nothing before the view or the context exists.
     */
    public void updateConfirmButton(boolean visible) {
        if (confirmButton == null || context == null || context.getResources() == null) {
            return;
        }
        if (visible) {
            confirmButton.setBackground(ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.report_detail_confirm_btn_bg_enable, null));
        } else {
            confirmButton.setBackground(ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.report_detail_confirm_btn_bg_unable, null));
        }
    }

    public interface ItemCheckListener {
        void onItemChecked(EventDetailItem item, boolean isCheck);
    }

    public interface RemarkListener {
        void onRemarkChanged(String remark);
    }

    /**
     * Sends the action along with two flags: whether a remark was typed and whether a sub-type
     * item is chosen.
     */
    private void trackAction(String result) {
        if (basicParam != null) {
            TrafficTracker.trackDetailClick(context, basicParam.getUserID(), eventType,
                    result, !TextUtils.isEmpty(remark), selectedSubTypeId != 0,
                    basicParam.getSceneType());
        }
    }

    /**
     * Inflates a row layout for each view type and keeps at most one selected item per group. It
     * shows the address in the map entry row and forwards remark edits.
     */
    static class MyReportDetailAdapter extends ReportDetailAdapter {
        private LayoutInflater inflater;
        private int selectedIndex = -1;
        private Context context;
        private ItemCheckListener itemCheckListener;
        /**
         * Starts as a string from resources and is replaced by setAddress once a location has been
         * resolved.
         */
        private String mapEntryText;
        private RemarkListener remarkListener;
        private RemarkViewHolder watchedHolder;
        private TextWatcher remarkWatcher;

        public MyReportDetailAdapter(Context context, List<EventDetailItem> items) {
            super(items);
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            if (this.context != null && this.context.getResources() != null) {
                mapEntryText = this.context.getResources().
                        getString(R.string.GDriver_DriverReports_iKSy_eaiq);
            }
        }

        @Override
        protected DetailItemViewHolder createDetailItemViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than 2, 4 or 5 keeps this middle-row layout.
            View view = inflater.inflate(R.layout.layout_report_detail_item,
                    parent, false);
            if (viewType == 2) {
                // 第一个item
                view = inflater.inflate(R.layout.layout_report_detail_item_first,
                        parent, false);
            } else if (viewType == 4) {
                // 最后一个item
                view = inflater.inflate(R.layout.layout_report_detail_item_last,
                        parent, false);
            } else if (viewType == 5) {
                // 只有一个item
                view = inflater.inflate(R.layout.layout_report_detail_item_sole,
                        parent, false);
            }
            DetailItemViewHolder holder = new DetailItemViewHolder(view);
            return holder;
        }

        @Override
        protected GroupViewHolder createGroupViewHolder(
                @NonNull ViewGroup parent) {
            View view = inflater.inflate(
                    R.layout.layout_report_detail_group_title, parent, false);
            GroupViewHolder holder = new GroupViewHolder(view);
            return holder;
        }

        @Override
        protected MapEntryViewHolder createMapEntryViewHolder(
                @NonNull ViewGroup parent) {
            View view = inflater.inflate(
                    R.layout.layout_report_detail_mapentry, parent, false);
            MapEntryViewHolder holder = new MapEntryViewHolder(view);
            return holder;
        }

        @Override
        protected RemarkViewHolder createRemarkViewHolder(
                @NonNull ViewGroup parent) {
            View view = inflater.inflate(R.layout.layout_report_detail_remark, parent, false);
            RemarkViewHolder holder = new RemarkViewHolder(view);
            return holder;
        }

        @Override
        protected void bindGroup(GroupViewHolder holder, int position) {
            if (getItem(position) != null) {
                holder.setTitle(getItem(position).getTitle());
            }
        }

        /**
         * Walks back from position to the nearest item of type 2, the first row of its group. An
         * item of type 5 forms a group on its own. Returns -1 when position is out of range or no
         * start is found.
         */
        private int findGroupStart(int position) {
            if (items == null || items.size() <= position) {
                return -1;
            }
            // 判断是否只有一个item
            if (items.get(position) != null && items.get(position).getType() == 5) {
                return position;
            }
            for (int i = position; i > 0; i--) {
                if (items.get(i) == null) {
                    continue;
                }
                int type = items.get(i).getType();
                if (type == 2) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Walks forward to the nearest item of type 4, the last row of the group. Returns -1 when
         * position is out of range or no end is found.
         */
        public int findGroupEnd(int position) {
            if (items == null || items.size() <= position) {
                return -1;
            }
            // 判断是否只有一个item
            if (items.get(position) != null && items.get(position).getType() == 5) {
                return position;
            }
            for (int i = position; i < items.size(); i++) {
                if (items.get(i) == null) {
                    continue;
                }
                int type = items.get(i).getType();
                if (type == 4) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * A new choice made in toggleItem reaches the fragment through this call. The range
         * refresh in toggleItem rebinds the group, and binding a selected item reports it as
         * checked.
         */
        @Override
        protected void bindDetailItem(DetailItemViewHolder holder, final int position) {
            EventDetailItem item = getItem(position);
            if (item == null) {
                return;
            }
            holder.bind(item);
            if (item.isSelected()) {
                itemCheckListener.onItemChecked(item, true);
            }
            holder.itemView.setOnClickListener(
                    view -> toggleItem(holder, item, position, view));
        }

        /**
         * A checked row is unchecked and reported straight away. Otherwise only this row in its
         * group is marked selected, and the whole group is rebound. For example, if rows 3 to 6
         * form a group and row 5 is tapped, rows 3, 4 and 6 are cleared, row 5 is selected, and
         * notifyItemRangeChanged(3, 4) redraws all four.
         */
        private void toggleItem(
                DetailItemViewHolder holder, EventDetailItem item, int position, View view) {
            if (holder.getRadioButton().isChecked()) {
                item.setSelected(false);
                itemCheckListener.onItemChecked(item, false);
                notifyItemChanged(holder.getLayoutPosition());
            } else {
                int groupStart = findGroupStart(position);
                int groupEnd = findGroupEnd(position);
                // If a bound is -1 or the row lies outside the bounds, nothing is changed.
                if (groupStart <= position && position <= groupEnd) {
                    // do nothing
                } else {
                    TrafficLogUtils.logDebug("ReportDetailFragment",
                            "Exception in finding groupStart or groupEnd");
                    return;
                }
                for (int i = groupStart; i < groupEnd + 1; i++) {
                    EventDetailItem tempItem = items.get(i);
                    tempItem.setSelected(i == position);
                }
                notifyItemRangeChanged(groupStart, groupEnd - groupStart + 1);
            }
        }

        @Override
        protected void bindMapEntry(MapEntryViewHolder holder, String text) {
            // The text argument is ignored, and the row always shows mapEntryText.
            holder.bind(new MapEntry(mapEntryText), context);
        }

        public void setAddress(String address) {
            mapEntryText = address;
        }

        public void setItemCheckListener(ItemCheckListener listener) {
            itemCheckListener = listener;
        }

        public void setRemarkListener(RemarkListener listener) {
            this.remarkListener = listener;
        }

        @Override
        protected void bindRemark(RemarkViewHolder holder, int position) {
            // Tapping anywhere on the remark row focuses the field and opens the keyboard.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.getEditText().requestFocus();
                    ToastUtils.showSoftInput2(context, holder.getEditText());
                }
            });

            if (watchedHolder != null && remarkWatcher != null) {
                watchedHolder.getEditText().removeTextChangedListener(remarkWatcher);
            }
            remarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                              int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Text longer than 200 characters is cut to 200, with the cursor moved to the
                    // end. setText re-enters this callback with 200 characters, which takes the
                    // else branch and reports the trimmed remark. For example, pasting 250
                    // characters leaves 200 characters and a count of 200.
                    if (charSequence != null && charSequence.length() > 200) {
                        holder.getEditText().setText(charSequence.toString().
                                substring(0, 200));
                        holder.getEditText().setSelection(200);
                        if (context != null && context.getResources() != null) {
                            ToastUtils.showToast(context, context.getResources().
                                    getString(R.string.GRider_PassengerReports__idZJ));
                        }
                    } else {
                        holder.setCount(charSequence.length());
                        if (remarkListener != null) {
                            remarkListener.onRemarkChanged(charSequence.toString());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            };
            watchedHolder = holder;
            holder.getEditText().addTextChangedListener(remarkWatcher);
        }

        @Override
        public long getItemId(int i) {
            return super.getItemId(i);
        }
    }

}
