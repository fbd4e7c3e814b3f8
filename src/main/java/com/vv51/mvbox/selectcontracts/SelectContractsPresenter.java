/*
 * Runs the main contact-picking screen. It has a footer-paged contact list, a horizontal strip of
 * members picked on this screen, and a confirm button whose label shows the selection count. The
 * activity's shared contract adapter holds the selection. As that adapter's callback, this class
 * receives addContract, removeContract and updateResultCount, copies picks into selectedMembers
 * and resizes the strip. onShow runs findViews, bindListeners, loadInitialCount and
 * initLoadingState in that order, because each step uses views or adapters that the earlier ones
 * set up. Confirming passes the ordered selection to the activity's pending callback and finishes.
 * Going back after new picks first asks through a dialog.
 */
package com.vv51.mvbox.selectcontracts;

import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.adapter.SelectableContractAdapter;
import com.vv51.mvbox.adapter.SelectedContractAdapter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.ContractMember;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.HorizontalListView;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.ActionListener;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class SelectContractsPresenter extends BaseViewAction implements ContractViewCallback {
    private Logger logger = new Logger(FansTabView.class.getName());

    private View rootView = null;
    /**
     * Members added through addContract, in the order they were added. The strip's adapter is
     * built on this list. Entries are removed by user id in removeSelectedMember.
     */
    List<ContractMember> selectedMembers = new ArrayList<ContractMember>();
    private List<SpaceUser> contracts = new ArrayList<SpaceUser>();
    private LinearLayout selectedContainer;
    private TextView confirmButton;
    private ImageView backButton;
    private TextView titleView;
    private ImageViewLoader loaderHelper;
    private ListView listView;
    private SelectableContractAdapter memberAdapter;
    private PullToRefreshForListView refreshListView;
    private View contentView;
    RelativeLayout contentLayout;
    // layout weights of the selected-member strip, indexed by the number of newly selected members
    private float[] margins = new float[] { 10.0f, 24.0f, 45.0f, 80.0f, 150.0f, 360.0f };

    private SelectedContractAdapter selectedAdapter;
    HorizontalListView selectedListView;
    DialogBuilder dialog;
    /**
     * Size of the shared selection when the screen was shown. The current size minus this value is
     * the number of new picks, which sets the strip width and decides whether back opens the save
     * dialog.
     */
    private int initialCount;
    SelectContractsActivity activity;

    private View.OnClickListener clickListener = new TopBarClickListener(this);

    private FooterRefreshListener refreshListener = new SelectContractsFooterListener(this);

    public SelectContractsPresenter(View rootView, SelectContractsActivity activity) {
        this.rootView = rootView;
        this.activity = activity;
    }

    /**
     * Sets the strip's layout weight from margins by the number of new picks. For example, 3 new
     * picks give margins[2] = 45. When animate is true, more than 6 picks use the last weight,
     * 360. When animate is false, more than 6 picks leave the current layout params unchanged.
     */
    private void updateSelectedWidth(boolean animate) {
        int selectedCount = activity.getContractAdapter().size() - initialCount;
        if (animate) {
            LayoutParams params = null;
            if (selectedCount <= 6) {
                params = new LayoutParams(0, LayoutParams.MATCH_PARENT, margins[selectedCount - 1]);
            } else {
                if (selectedCount > 6) {
                    params = new LayoutParams(0, LayoutParams.MATCH_PARENT, margins[margins.length - 1]);
                }
            }
            params.setMargins(
                    0,
                    activity.getResources().getDimensionPixelSize(R.dimen.select_contracts_margin),
                    0,
                    activity.getResources().getDimensionPixelSize(R.dimen.select_contracts_margin)
            );
            params.gravity = Gravity.CENTER_VERTICAL;
            selectedContainer.setLayoutParams(params);
        } else {
            if (selectedCount <= 6) {
                LayoutParams params = null;
                if (selectedCount == 0) {
                    params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 0.0f);
                } else {
                    params = new LayoutParams(0, LayoutParams.MATCH_PARENT, margins[selectedCount - 1]);
                }
                params.setMargins(
                        0,
                        activity.getResources().getDimensionPixelSize(R.dimen.select_contracts_margin),
                        0,
                        activity.getResources().getDimensionPixelSize(R.dimen.select_contracts_margin)
                );
                params.gravity = Gravity.CENTER_VERTICAL;
                selectedContainer.setLayoutParams(params);
            }
        }
        // The strip adapter is refreshed on both paths, because the caller has already changed
        // selectedMembers.
        selectedAdapter.notifyDataSetChanged();
        if (animate) {
            if (selectedCount > 6) {
                // Posting waits for the list to lay out before scrolling. The offset is five times
                // the margin dimension.
                selectedListView.post(new Runnable() {
                    @Override
                    public void run() {
                        selectedListView.scrollTo(activity.getResources().getDimensionPixelSize(R.dimen.select_contracts_margin) * 5);
                    }
                });
            }
        }
    }

    /**
     * Removes only the first member whose id matches. An id that is not in the list leaves the
     * list unchanged.
     */
    private void removeSelectedMember(String userId) {
        ContractMember target = null;
        for (ContractMember member : selectedMembers) {
            if (member.getUserId().equals(userId)) {
                target = member;
                break;
            }
        }
        if (target != null) {
            selectedMembers.remove(target);
        }
    }

    /**
     * Driven by message 22 from SearchPresenter: the content is hidden while the search overlay is
     * open and shown again when it closes.
     */
    private void setContentHidden(boolean hidden) {
        if (hidden) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The shared adapter builds the result from selectedMembers through orderBySelection. The
     * pending callback gets it before finish. Both the confirm button and the back dialog's
     * confirm end here.
     */
    final void confirmSelection() {
        activity.getPendingCallback().onContractsChanged(activity.getContractAdapter().orderBySelection(selectedMembers));
        activity.finish();
    }

    /**
     * Records the selection size at show time as the baseline for new picks. A non-empty starting
     * selection, for example 2 contacts, labels and enables the confirm button right away.
     */
    private void loadInitialCount() {
        List<SpaceUser> initial = activity.getContractAdapter().getSelectedContracts();
        initialCount = initial.size();
        if (activity.getContractAdapter().getSelectedContracts().size() > 0) {
            updateResultCount(initial.size());
        }
    }

    private void findViews() {
        activity.setBackButtonEnable(true);
        backButton = (ImageView) rootView.findViewById(R.id.iv_back);
        titleView = (TextView) rootView.findViewById(R.id.marquee_textview);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(activity.getString(R.string.add_group_member));
        confirmButton = (TextView) rootView.findViewById(R.id.tv_sure_select_contracts);
        confirmButton.setVisibility(View.VISIBLE);
        // Grey marks the disabled state. updateResultCount turns the text red once the count is
        // positive.
        confirmButton.setTextColor(activity.getResources().getColor(R.color.gray_f3a8a4));
        selectedListView = (HorizontalListView) rootView.findViewById(R.id.hlv_selected_member);
        selectedContainer = (LinearLayout) rootView.findViewById(R.id.ll_top_selected_contracts);
        loaderHelper = ImageCacheConfig.getInstance().build(activity);

        contentView = rootView.findViewById(R.id.ll_select_contract_content);
        contentView.setVisibility(View.GONE);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_select_contracts_content);
        contentLayout.setVisibility(View.VISIBLE);
        refreshListView = (PullToRefreshForListView) rootView.findViewById(R.id.ptrf_listview_select_contracts);
        listView = (ListView) refreshListView.getRefreshableView();
        memberAdapter = new SelectableContractAdapter(listView, activity, contracts, activity.getContractAdapter());
        listView.setAdapter(memberAdapter);
        // Registers the list adapter as a listener of the shared contract adapter, as the
        // attention and search views do with theirs.
        activity.getContractAdapter().addListener(memberAdapter);
    }

    private void bindListeners() {
        backButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        // The button starts disabled. loadInitialCount runs after this in onShow, so a starting
        // selection can enable it. If the order were reversed, this line would disable the button
        // again.
        confirmButton.setClickable(false);
        refreshListView.setCanNotHeaderRefresh(true);
        refreshListView.setOnFooterRefreshListener(refreshListener);
        // Makes this presenter the shared adapter's callback. That is how addContract,
        // removeContract and updateResultCount reach it.
        activity.getContractAdapter().setCallback(this);

        selectedAdapter = new SelectedContractAdapter(activity, selectedMembers);
        selectedListView.setAdapter(selectedAdapter);
        selectedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only asks the shared adapter to drop the contact. selectedMembers and the strip
                // change later, when removeContract is called on this presenter.
                activity.getContractAdapter().removeContract(selectedMembers.get(position).getUserId());
            }
        });
    }

    /**
     * Footer paging stays off until onMessage receives the first page.
     */
    private void initLoadingState() {
        CheckViewHelper.hideCheckView(contentLayout);
        activity.showLoading(true, contentLayout);
        refreshListView.setCanNotFootRefresh(true);
        // request the contract list
        sendCommand(8);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onCommand(int command) {
        switch (command) {
            // Hides the spinner. If nothing has loaded, it shows the network-failure view, whose
            // retry shows the spinner and re-sends command 8. Otherwise it only removes the check
            // view.
            case 6:
                activity.showLoading(false, contentLayout);
                if (contracts.size() == 0) {
                    CheckViewHelper.showNetworkFailure(activity, contentLayout, new ActionListener() {
                        @Override
                        public void onAction() {
                            CheckViewHelper.hideCheckView(contentLayout);
                            activity.showLoading(true, contentLayout);
                            sendCommand(8);
                        }
                    });
                } else {
                    CheckViewHelper.hideCheckView(contentLayout);
                }
                break;
            // Turns footer paging off. Only a later first page turns it back on.
            case 9:
                refreshListView.setCanNotFootRefresh(true);
                break;
            // Only hides the spinner and leaves the list and check views unchanged.
            case 25:
                activity.showLoading(false, contentLayout);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            case 10:
                // a page of contracts arrived; arg2 == -1 marks the first page
                CheckViewHelper.hideCheckView(contentLayout);
                // A first page clears earlier contacts and turns footer paging back on. Any other
                // page only ends the footer's refresh animation.
                if (message.arg2 == -1) {
                    contracts.clear();
                    activity.showLoading(false, contentLayout);
                    refreshListView.setCanNotFootRefresh(false);
                } else {
                    refreshListView.onRefreshComplete();
                }
                // The payload is cast to ArrayList<SpaceUser> and appended, so a later page
                // extends the earlier ones.
                contracts.addAll((ArrayList<SpaceUser>) message.obj);
                memberAdapter.notifyDataSetChanged();
                // If the list is empty after appending, for example a first page with zero users,
                // the empty-relation view is shown in place of the list.
                if (contracts.size() == 0)
                    CheckViewHelper.showRelationEmpty(activity, contentLayout, 1);
                else
                    CheckViewHelper.hideCheckView(contentLayout);
                break;
            case 22:
                // the search view was shown or hidden
                setContentHidden((Boolean) message.obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void onShow() {
        findViews();
        bindListeners();
        loadInitialCount();
        initLoadingState();
    }

    @Override
    public int getLayoutId() {
        return R.id.rl_select_contracts_content;
    }

    /**
     * Asks before leaving only when there are new picks. For example, 3 selected now with 1 at
     * show time gives 2, so the dialog opens. The dialog's confirm saves through confirmSelection,
     * and its cancel finishes without calling the pending callback.
     */
    public void handleBack() {
        if (activity.getContractAdapter().size() - initialCount > 0) {
            dialog = DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
            dialog.setTitleText(activity.getString(R.string.hint)).setSongName(activity.getString(R.string.dialog_room_set_change_save))
                    .setConfirmText(activity.getString(R.string.save_room_change)).setCancelText(activity.getString(R.string.unsave_room_change))
                    .setListener(new DialogActionCallback() {
                        @Override
                        public void onConfirm(DialogActivity dialogActivity) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            confirmSelection();
                        }

                        @Override
                        public void onCancel(DialogActivity dialogActivity) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            activity.finish();
                        }
                    }).setCancelable(false).show();
        } else {
            activity.finish();
        }
    }

    /**
     * Reached through the shared adapter's callback set in bindListeners. The strip is resized
     * without the scroll step.
     */
    @Override
    public void removeContract(String userId) {
        removeSelectedMember(userId);
        updateSelectedWidth(false);
    }

    /**
     * Adds the pick to the end of the strip and resizes it with animate set to true. That also
     * scrolls the strip when there are more than 6 new picks.
     */
    @Override
    public void addContract(String userId, String nickName) {
        selectedMembers.add(new ContractMember(userId, nickName));
        updateSelectedWidth(true);
    }

    /**
     * The icon flag is true while count is at most initialCount. For example, 2 selected with 2 at
     * show time posts true.
     */
    @Override
    public void updateResultCount(int count) {
        // tells the search view whether to show its icon
        postMessage(23, count <= initialCount);
        // A count of zero or less disables confirm and shows the plain label in grey. A positive
        // count enables it and adds the number in red, for example "(4)" for a count of 4.
        if (count <= 0) {
            confirmButton.setClickable(false);
            confirmButton.setText(activity.getString(R.string.confirm));
            confirmButton.setTextColor(activity.getResources().getColor(R.color.gray_f3a8a4));
        } else {
            confirmButton.setClickable(true);
            confirmButton.setTextColor(activity.getResources().getColor(R.color.red_e65048));
            confirmButton.setText(activity.getString(R.string.confirm) + "(" + count + ")");
        }
    }
}
