/*
 * Fragment version of the edit-school screen that plugs an EditUniversityPresenter and a
 * SchoolSearchHandler into a dispatcher supplied by its host activity. On a fresh start,
 * onCreateView inflates the item layout, and onActivityCreated then shows all presenters and
 * styles the input, hint and list backgrounds. After a restore it returns a blank view and skips
 * that setup. A click anywhere on the content sends 6003 through the dispatcher. viewIsCreated
 * reports whether inflation happened and the fragment has not yet been destroyed.
 */
package com.vv51.mvbox.my.edituniversity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class EditUniversityFragment extends Fragment{

    private final int layoutId = R.layout.item_edit_university;

    private boolean viewIsCreated = false;
    private EditUniversityPresenter user_presenter;
    private SchoolSearchHandler presenter;
    ActionDispatcher presenterManager;
    private View contentView;
    private BaseFragmentActivity activity;

    public boolean isViewCreated() {
        return viewIsCreated;
    }

    /**
     * Leaves the activity, dispatcher and presenters null, so only the two-argument constructor
     * yields a working fragment.
     */
    public EditUniversityFragment() {
    }

    public EditUniversityFragment(BaseFragmentActivity activity, ActionDispatcher presenterManager) {
        this.activity = activity;
        this.presenterManager = presenterManager;

        user_presenter = new EditUniversityPresenter(this.activity);
        presenter = new SchoolSearchHandler(this.activity);
        this.presenterManager.register(user_presenter);
        this.presenterManager.attachHandler(presenter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null) {
            presenterManager.showAll();
            // contentView is set only when onCreateView inflated it, which happens under the same
            // null saved-state condition checked above.
            View my_edit_nickname = contentView.findViewById(R.id.rl_my_edit_nickname);
            Context context = getActivity();
            ViewDrawableHelper.setBackground(context, my_edit_nickname,R.drawable.rectangle);
            View tv_please_select_school_first = contentView.findViewById(R.id.please_select_school_first);
            ViewDrawableHelper.setBackground(context, tv_please_select_school_first,R.drawable.rectangle);
            View listView = contentView.findViewById(R.id.listView);
            ViewDrawableHelper.setBackground(context, listView,R.drawable.rectangle);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (savedInstanceState != null) {
            view = new View(getActivity());
        } else {
            viewIsCreated = true;
            // Inflated without a parent, so explicit MATCH_PARENT layout params are attached to
            // make it fill its container.
            contentView = inflater.inflate(layoutId, null);
            ViewGroup.LayoutParams paparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            contentView.setLayoutParams(paparams);
            contentView.setOnClickListener(onClickListener);
            view = contentView;
        }
        return view;
    }

    /**
     * Field initializers run during construction, so this listener already exists when
     * onCreateView attaches it, even though it is declared later.
     */
    private final View.OnClickListener onClickListener = new FragmentClickListener(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewIsCreated = false;
    }

}
