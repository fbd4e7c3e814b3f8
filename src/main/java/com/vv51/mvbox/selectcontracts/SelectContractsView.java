/*
 * Main contact-picker screen: hosts three tab pages in a pager, a horizontal strip of members
 * already picked, and a confirm button that shows the count. It registers itself as the selection
 * model's view callback. Each add or remove in the model then updates selectedMembers, resizes and
 * scrolls the strip's container, and updates the confirm button. onShow must run its steps in
 * order: initViews finds the views, bindListeners creates the strip adapter and hooks up the
 * callback, and loadSelectedContracts replays the model's existing picks into the strip.
 */
package com.vv51.mvbox.selectcontracts;

import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.adapter.SelectedContractAdapter;
import com.vv51.mvbox.adapter.ViewPagerAdapter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.ContractMember;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.selfview.CursorView;
import com.vv51.mvbox.selfview.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class SelectContractsView extends BaseViewAction implements ContractViewCallback {
	private Logger logger = new Logger(FansTabView.class.getName());
	// 页面根布局
	private View rootView = null;
	TextView fansTab;
	TextView attentionTab;
	TextView friendTab;
	// 滑动条
	CursorView tabCursor;
	// 页面容器
	ViewPager pager;
	private View contentView;
	private LinearLayout selectedContainer;
	HorizontalListView selectedList;
	private TextView titleText;
	private TextView confirmButton;
	private View listContainer;
	private SelectedContractAdapter selectedAdapter;

	SelectContractsActivity activity;

	public SelectContractsView(View rootView, SelectContractsActivity activity) {
		this.rootView = rootView;
		this.activity = activity;
	}

	/**
	 * Mirror of the model's selection, used by the strip adapter. It is kept in step only through
	 * the addContract and removeContract callbacks, and ContractItemClickListener reads it by
	 * position.
	 */
	List<ContractMember> selectedMembers = new ArrayList<ContractMember>();

	/** Tab页面列表 */
	private ArrayList<View> pageViews = new ArrayList<View>();

	@Override
	public int getLayoutId() {
		return R.layout.activity_select_contract;
	}

	/** 页面切换监听器 */
	private ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);

	/** Tab组件点击事件 */
	private View.OnClickListener tabClickListener = new TabClickListener(this);

	/**
	 * Layout weights for the strip container when it holds 1 to 6 members; seven or more reuse the
	 * last weight, so the container's weight stops rising.
	 */
	private float[] marginSteps = { 12, 24, 45, 80, 150, 360 };

	/**
	 * 隐藏列表的listview
	 */
	private void setListContainerHidden(boolean hidden) {
		if (hidden) {
			listContainer.setVisibility(View.GONE);
		} else {
			listContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 根据userId删除选中的成员
	 */
	private void removeSelectedMember(String userId) {
		ContractMember selected = null;
		for (ContractMember contractMember : selectedMembers) {
			// Only the first member with this id is removed; ids are unique because the model
			// never adds the same id twice.
			if (contractMember.getUserId().equals(userId)) {
				selected = contractMember;
				break;
			}
		}
		if (selected != null) {
			selectedMembers.remove(selected);
		}
	}

	/**
	 * 更新已选成员的列表布局
	 */
	private void updateSelectedLayout(boolean add) {
		if (add) {
			LayoutParams params = null;
			// The weight index is size minus one, so 3 selected gives marginSteps[2] = 45. The
			// size read here already includes the new member, because the model updates its map
			// before calling back.
			if (activity.getContractAdapter().size() <= 6) {
				params = new LayoutParams(0, LayoutParams.MATCH_PARENT, marginSteps[activity.getContractAdapter().size() - 1]);
			} else if (activity.getContractAdapter().size() > 6) {
				params = new LayoutParams(0, LayoutParams.MATCH_PARENT, marginSteps[marginSteps.length - 1]);
			}
			params.setMargins(0, activity.getResources().getDimensionPixelSize(R.dimen.select_contracts_margin), 0, activity.getResources()
					.getDimensionPixelSize(R.dimen.select_contracts_margin));
			params.gravity = Gravity.CENTER_VERTICAL;
			selectedContainer.setLayoutParams(params);
			
		} else {

			// On removal, sizes above 6 keep the current layout because the weight is already
			// capped; size 0 gets weight 0 with zero width, so the container takes no space.
			if (activity.getContractAdapter().size() <= 6) {

				LayoutParams params;

				if (activity.getContractAdapter().size() == 0) {
					params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 0);
				} else {
					params = new LayoutParams(0, LayoutParams.MATCH_PARENT, marginSteps[activity.getContractAdapter().size() - 1]);
				}
				
				params.setMargins(0, activity.getResources().getDimensionPixelSize(R.dimen.select_contracts_margin), 0, activity.getResources()
						.getDimensionPixelSize(R.dimen.select_contracts_margin));
				params.gravity = Gravity.CENTER_VERTICAL;
				selectedContainer.setLayoutParams(params);
			}
		}
		selectedAdapter.notifyDataSetChanged();
		// The scroll is posted to the list so it runs after this update returns, not in the middle
		// of it.
		selectedList.post(new ScrollToSelectedRunnable(this));
	}

	private void initViews() {
		activity.setBackButtonEnable(true);
		titleText = (TextView) rootView.findViewById(R.id.marquee_textview);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(activity.getString(R.string.select_contract));
		selectedList = (HorizontalListView) rootView.findViewById(R.id.hlv_selected_member);
		selectedContainer = (LinearLayout) rootView.findViewById(R.id.ll_top_selected_contracts);
		contentView = rootView.findViewById(R.id.rl_select_contracts_content);
		contentView.setVisibility(View.GONE);
		confirmButton = (TextView) rootView.findViewById(R.id.tv_sure_select_contracts);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setTextColor(activity.getResources().getColor(R.color.gray_f3a8a4));
		friendTab = (TextView) rootView.findViewById(R.id.tv_select_friend);
		// fansTab是粉丝
		fansTab = (TextView) rootView.findViewById(R.id.tv_select_fans);
		// attentionTab是关注
		attentionTab = (TextView) rootView.findViewById(R.id.tv_select_attention);
		tabCursor = (CursorView) rootView.findViewById(R.id.cv_select_contracts);
		// Three cursor columns, one for each tab page.
		tabCursor.setInitColoum(3);
		tabCursor.setCursorBackgroundColor(activity.getResources().getColor(R.color.gray_fafafa));

		// Friends is page 0, so its tab starts highlighted.
		friendTab.setTextColor(activity.getResources().getColor(R.color.red_e65048));

		pager = (ViewPager) rootView.findViewById(R.id.vp_select_contracts);
		pageViews.add(activity.getFirstPageView());
		pageViews.add(activity.getSecondPageView());
		pageViews.add(activity.getThirdPageView());
		// With three pages, a limit of 2 keeps both other pages alive, so no page is rebuilt when
		// swiping.
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(new ViewPagerAdapter(pageViews));

		listContainer = rootView.findViewById(R.id.ll_select_contract_content);
		listContainer.setVisibility(View.VISIBLE);
	}

	private void bindListeners() {
		friendTab.setOnClickListener(tabClickListener);
		fansTab.setOnClickListener(tabClickListener);
		attentionTab.setOnClickListener(tabClickListener);
		pager.setOnPageChangeListener(pageChangeListener);
		confirmButton.setOnClickListener(tabClickListener);
		// The confirm button shares the tab listener but stays unclickable until updateResultCount
		// sees at least one selection.
		confirmButton.setClickable(false);
		// From here on, each add or remove in the model reaches this view's callback methods.
		activity.getContractAdapter().setCallback(this);

		selectedAdapter = new SelectedContractAdapter(activity, selectedMembers);
		selectedList.setAdapter(selectedAdapter);
		selectedList.setOnItemClickListener(new ContractItemClickListener(this));
		
		}
	

	final void resetTabColors() {
		friendTab.setTextColor(activity.getResources().getColor(R.color.gray_333333));
		fansTab.setTextColor(activity.getResources().getColor(R.color.gray_333333));
		attentionTab.setTextColor(activity.getResources().getColor(R.color.gray_333333));
	}

	private void loadSelectedContracts() {
		List<SpaceUser> selected = activity.getContractAdapter().getSelectedContracts();
		// Replays picks made before this screen was shown through addContract, so the strip and
		// the button match the model.
		if (activity.getContractAdapter().getSelectedContracts().size() > 0) {
			for (SpaceUser user : selected) {
				addContract(user.getPhoto(), user.getUserId());
			}
			updateResultCount(selected.size());
		}
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onCommand(int comamnd) {
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 22:
			// Message 22 carries a Boolean that says whether to hide the list area.
			setListContainerHidden((boolean) msg.obj);
			break;
		}
	}

	@Override
	public void removeContract(String userId) {
		logger.info("removeContractView");
		removeSelectedMember(userId);
		updateSelectedLayout(false);
	}

	@Override
	public void addContract(String photoUrl, String userId) {
		logger.info("addContractView");
		selectedMembers.add(new ContractMember(photoUrl, userId));
		updateSelectedLayout(true);
	}

    @Override
    public void onShow() {
        initViews();
        bindListeners();
        loadSelectedContracts();
    }

	@Override
	public void updateResultCount(int size) {
		logger.info("updateResultView");
		// Posts message 23 with true when nothing is selected. The button then switches between a
		// disabled plain label and an enabled label with the count: size 3 shows the confirm text
		// followed by (3).
		postMessage(23, size <= 0);
		if (size <= 0) {
			confirmButton.setClickable(false);
			confirmButton.setText(activity.getString(R.string.confirm));
			confirmButton.setTextColor(activity.getResources().getColor(R.color.gray_f3a8a4));
		} else {
			confirmButton.setClickable(true);
			confirmButton.setTextColor(activity.getResources().getColor(R.color.red_e65048));
			confirmButton.setText(activity.getString(R.string.confirm) + "(" + size + ")");
		}
	}
}
