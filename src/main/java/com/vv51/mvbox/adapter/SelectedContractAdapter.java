/*
 * Shows the chosen ContractMember entries as avatar images only, one ImageView per item. Row views
 * are reused through a SelectedContractHolder kept as the view's tag. Items come from the list
 * given to the constructor.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import net.m618070.k70e43.R;

import com.vv51.mvbox.module.ContractMember;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

public class SelectedContractAdapter extends BaseAdapter
{
    private Context context;
    private List<ContractMember> contracts;
    private ImageViewLoader imageLoader;

    public SelectedContractAdapter(Context context, List<ContractMember> contracts) {
        this.context = context;
        this.contracts = contracts;
        this.imageLoader = ImageCacheConfig.getInstance().build(this.context);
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
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SelectedContractHolder holdView;
        if (convertView == null)
        {
            holdView = new SelectedContractHolder(this);
            convertView = View.inflate(context, R.layout.item_selected_contracts, null);
            holdView.icon = (ImageView) convertView .findViewById(R.id.iv_select_contract);
            convertView.setTag(holdView);
        }
        else
        {
            holdView = (SelectedContractHolder) convertView.getTag();
        }

        // getItem returns the ContractMember at the position, which is why it is cast here. A
        // non-empty URL is loaded with the extra false flag. An empty URL clears the loader for
        // this view and shows default_contract, so a recycled row drops its previous avatar.
        if (!StringUtils2.isEmpty(((ContractMember)getItem(position)).getPhotoUrl())) {
            imageLoader.displayImage(holdView.icon, ((ContractMember)getItem(position)).getPhotoUrl(), false);
        }
        else {
            imageLoader.clear(holdView.icon);
            ViewDrawableHelper.setImageDrawable(context, holdView.icon, R.drawable.default_contract);
        }

        return convertView;
    }
}
