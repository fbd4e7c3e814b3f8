/*
 * Shows a space user's profile fields in a header: constellation, blood type, school and a
 * self-description. Each text view is filled when its field is non-null and non-empty, and hidden
 * otherwise. The SpaceUser arrives through handleMessage with what 101. The views are filled at
 * three points: in onCreateView if data came earlier, in handleMessage once the views exist, and
 * in setUserVisibleHint when the page becomes visible. A non-null constellationView is the sign
 * that initView has run. canEdit gates the header tap handled by HeadDataClickListener.
 */
package com.vv51.mvbox.my.myspace;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import net.m618070.k70e43.R;

public class PersonalDataFragment extends Fragment
    implements Lifecycle
{

    BaseFragmentActivity activity;
    private TextView bloodTypeView;
    private ImageCacheConfig bitmapHelper;
    private ImageViewLoader bitmapConfig;
    private TextView constellationView;
    /**
     * Starts true until setSpaceUserInfo replaces it with selfSpace; HeadDataClickListener reads
     * it on each tap.
     */
    boolean canEdit;
    private View headDataLayout;
    private ExpressionManager imageLoader;
    private Logger log;
    PersonalSpacePage presenter;
    private View rootView;
    private TextView schoolView;
    private String spaceUserId;
    private String spaceUserTag;
    /**
     * Set only by handleMessage, which can run before or after the views exist.
     */
    private SpaceUser spaceUser;
    private TextView selfInfoView;

    public PersonalDataFragment()
    {
        log = new Logger(PersonalDataFragment.class.getName());
        canEdit = true;
    }

    /**
     * Must run before fillDataToView, which writes to the four text views looked up here.
     */
    private void initView()
    {
        log.info("initView");
        constellationView = (TextView)rootView.findViewById(R.id.tv_space_top_Constellation);
        bloodTypeView = (TextView)rootView.findViewById(R.id.tv_space_top_bloodtype);
        selfInfoView = (TextView)rootView.findViewById(R.id.tv_space_top_selfinfo);
        schoolView = (TextView)rootView.findViewById(R.id.tv_space_top_school);
        headDataLayout = rootView.findViewById(R.id.ll_space_top_head_data);
        // The click listener keeps a reference to this fragment and reads canEdit and presenter at
        // tap time.
        headDataLayout.setOnClickListener(new HeadDataClickListener(this));
    }

    /**
     * Requires spaceUser to be non-null. A field that is missing or empty is set to GONE, so its
     * view takes no space in the layout.
     */
    private void fillDataToView()
    {
        log.info("fillDataToView");
        String s = spaceUser.getConstellation();
        if(s != null && !StringUtils2.isEmpty(s))
        {
            constellationView.setVisibility(View.VISIBLE);
            constellationView.setText(s);
        } else
        {
            constellationView.setVisibility(View.GONE);
        }
        String bloodType = spaceUser.getBlood();
        if(bloodType != null && !StringUtils2.isEmpty(bloodType))
        {
            bloodTypeView.setVisibility(View.VISIBLE);
            // The shown text is the stored value followed by the blood_type string resource.
            bloodTypeView.setText((new StringBuilder()).append(bloodType).append(activity.getString(R.string.blood_type)).toString());
        } else
        {
            bloodTypeView.setVisibility(View.GONE);
        }
        if(spaceUser.getSchool() != null && !StringUtils2.isEmpty(spaceUser.getSchool()))
        {
            schoolView.setVisibility(View.VISIBLE);
            schoolView.setText(spaceUser.getSchool());
        } else
        {
            schoolView.setVisibility(View.GONE);
        }
        if(spaceUser.getDescription() != null && !StringUtils2.isEmpty(spaceUser.getDescription()))
        {
            selfInfoView.setVisibility(View.VISIBLE);
            // The description is shown after the space_custom_info string as a prefix.
            selfInfoView.setText((new StringBuilder()).append(getString(R.string.space_custom_info)).append(spaceUser.getDescription()).toString());
            return;
        } else
        {
            selfInfoView.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    public void attach()
    {
    }

    public void handleMessage(Message message)
    {
        log.info("updateData");
        // Only what 101 is handled. A null obj still clears spaceUser, but it leaves the views as
        // they are.
        if(message.what == 101)
        {
            spaceUser = (SpaceUser)message.obj;
            // When the views don't exist yet, filling is left to onCreateView.
            if(spaceUser != null && constellationView != null)
                fillDataToView();
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.activity = (BaseFragmentActivity)activity;
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // On restore, a placeholder is returned and initView is skipped, so constellationView
        // stays null and the later fills in handleMessage and setUserVisibleHint are skipped.
        if(bundle != null)
            return new View(getActivity());
        log.info("onCreateView");
        rootView = layoutinflater.inflate(R.layout.item_space_personaldata, null);
        log.d((new StringBuilder()).append("mView == null: ").append(rootView == null).toString());
        imageLoader = ExpressionManager.getInstance(activity);
        bitmapHelper = ImageCacheConfig.getInstance();
        bitmapConfig = bitmapHelper.build(activity);
        initView();
        // Data set before the view exists is filled in here, once initView has looked up the
        // text views.
        if(spaceUser != null)
            fillDataToView();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
    }

    public void setPresenter(BaseViewAction baseviewaction)
    {
        // The cast requires a PersonalSpacePage; any other BaseViewAction throws
        // ClassCastException.
        presenter = (PersonalSpacePage)baseviewaction;
    }

    public void setSpaceUserInfo(String userId, String loginUserId, boolean selfSpace)
    {
        log.info("setSpaceUserIdInfo");
        spaceUserId = userId;
        spaceUserTag = loginUserId;
        // selfSpace replaces the default true of canEdit.
        canEdit = selfSpace;
    }

    @Override
    public void detach()
    {
    }

    /**
     * When the page becomes visible with a profile, the views are refilled; the super call is made
     * in every case.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && spaceUser != null && constellationView != null)
        {
            fillDataToView();
            return;
        } else
        {
            return;
        }
    }

}
