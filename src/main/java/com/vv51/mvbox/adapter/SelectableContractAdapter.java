/*
 * Lists SpaceUser contacts, each with an avatar, a nickname and a check box, and mirrors a shared
 * ContractSelection. Every bind reads whether the user is selected and whether it may be selected.
 * Taps go to a ContractCheckListener created for each row, which changes the selection through
 * this adapter's fields and may notify selectionListener. As a ContractPageListener, the adapter
 * can be given a new ContractSelection and told to redraw the visible rows of its ListView.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.m618070.k70e43.R;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.selectcontracts.ContractPageListener;
import com.vv51.mvbox.selectcontracts.ContractSelection;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

public class SelectableContractAdapter
    extends BaseAdapter
    implements ContractPageListener
{
    /**
     * These fields are package-private so that ContractCheckListener can read context, selector
     * and contracts directly.
     */
    Context context;
    ContractSelection selector;
    List<SpaceUser> contracts;
    private ListView listView;
    private ImageViewLoader imageLoader;
    private ExpressionManager textLoader;

    /**
     * Optional: it stays null with the four-argument constructor, and ContractCheckListener checks
     * for null before calling it.
     */
    public SelectionListener selectionListener;

    public SelectableContractAdapter(ListView listView, Context context, List<SpaceUser> contracts, ContractSelection selector) {
        this.listView = listView;
        this.context = context;
        this.contracts = contracts;
        this.selector = selector;
        imageLoader = ImageCacheConfig.getInstance().build(this.context);
        imageLoader.setDefaultDrawable(ViewDrawableHelper.getDrawable(this.context, R.drawable.default_singer));
        textLoader = ExpressionManager.getInstance(this.context);
    }

    public SelectableContractAdapter(ListView lv, Context context, List<SpaceUser> contracts, ContractSelection S, SelectionListener listener) {
        this(lv, context, contracts, S);
        this.selectionListener = listener;
    }

    //- ContractPageListener -------------------------------------------------------------------------------------------
    @Override
    public void setData(ContractSelection newContracts) {
        // Replaces the selection that later binds read. Existing check listeners also see it,
        // because they read owner.selector at click time. The method does not redraw; refresh does
        // that.
        selector = newContracts;
    }

    @Override
    public void refresh() {
        // invalidateViews makes the ListView rebuild its visible rows through getView, so check
        // states are read again from the selector without a data-set notification.
        listView.invalidateViews();
    }

    @Override
    public int getCount()
    {
        // There is no null guard here, so the list must be non-null.
        return contracts.size();
    }

    @Override
    public Object getItem(int position)
    {
        return contracts.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SelectableContractHolder holdView;
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.item_selectable_contracts, null);
            holdView = new SelectableContractHolder(this);
            holdView.icon = (ImageView) convertView.findViewById(R.id.iv_selectable_contract_headicon);
            holdView.nameView = (TextView) convertView.findViewById(R.id.tv_selectable_contract_name);
            holdView.checkBox = (CheckBox) convertView.findViewById(R.id.cb_select_contract);
            convertView.setTag(holdView);
        }
        else
        {
            holdView = (SelectableContractHolder) convertView.getTag();
        }

        holdView.checkBox.setButtonDrawable(ViewDrawableHelper.getDrawable(context, R.drawable.mine_edit_normal_new));
        // An empty photo URL clears the loader for this view and shows default_singer, so a
        // recycled row does not keep another user's avatar.
        if (!StringUtils2.isEmpty(contracts.get(position).getPhoto())) {
            imageLoader.displayImage(holdView.icon, contracts.get(position).getPhoto());
        }
        else {
            imageLoader.clear(holdView.icon);
            ViewDrawableHelper.setImageDrawable(context, holdView.icon, R.drawable.default_singer);
        }

        textLoader.show(holdView.nameView, contracts.get(position).getNickName());

        // The check state and the button drawable are set from the selector on every bind, because
        // a recycled CheckBox may still show another row's state.
        if (selector.isSelected(contracts.get(position))) {
            holdView.checkBox.setChecked(true);
            holdView.checkBox.setButtonDrawable(ViewDrawableHelper.getDrawable(context, R.drawable.mine_edit_selected_new));
        }
        else {
            holdView.checkBox.setChecked(false);
            holdView.checkBox.setButtonDrawable(ViewDrawableHelper.getDrawable(context, R.drawable.mine_edit_normal_new));
        }
        // A new listener is created on every bind with the current position, replacing the one the
        // recycled CheckBox carried. Users that canSelect rejects are made unclickable instead.
        if (selector.canSelect(contracts.get(position))) {
            holdView.checkBox.setOnClickListener(new ContractCheckListener(this, position));
        }
        else {
            holdView.checkBox.setClickable(false);
        }

        return convertView;
    }
}
