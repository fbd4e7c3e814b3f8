/*
 * Controls the edit-school form: the text input, the matching-school list, the hint row and the
 * save button. onShow reads the current title from the launching intent, finds the views and wires
 * the listeners. Typing posts search requests, results arrive through onMessage as code 6000, and
 * tapping a list item records the chosen school. Saving goes through the user-info manager, whose
 * callback returns as 6001 and finishes the activity with the chosen title. Its flags are shared
 * with the listener classes in this package, which read and write them directly.
 */
package com.vv51.mvbox.my.edituniversity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.adapter.SchoolAdapter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.module.OptionItem;
import com.vv51.mvbox.my.ResultCallback;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class EditUniversityPresenter extends BaseViewAction{

    /**
     * 学校逻辑相关
     */
    boolean m_bCanGetSchools = false;
    Logger log = new Logger(getClass().getName());
    UserInfoManager accountInfo;
    /**
     * Starts true, so a prefilled title can be saved. Message 6005 sets it from its payload, and
     * 6004 sets it back to true.
     */
    boolean m_bSaveEnabled = true;
    com.vv51.mvbox.my.UserInfoManager myInfoManager;
    /**
     * Set only when a list item is chosen, both directly and again via 6004. If it is null at save
     * time, the screen closes with an empty school.
     */
    OptionItem selectedSchool;
    Button mSaveBtn;
    EditText mSchoolInputView;

    /**
     * 学校列表相关
     */
    final List<OptionItem> mSchools = new ArrayList<>();
    private SchoolAdapter mSchoolAdapter = null;
    private ListView mSchoolsList;
    private TextView tv_please_select_school_first;
    String mInput = "";
    /**
     * True once a search result has been delivered. It lets an empty result show the "no related
     * school" row instead of hiding it, and it is reset whenever the list is cleared on purpose.
     */
    boolean requestCompleted = false;

    private Button deleteButton;
    private String title = "";

    public EditUniversityPresenter(BaseFragmentActivity activity) {
        super(activity);
    }

    private final View.OnClickListener clickListener = new PresenterClickListener(this);

    private final TextWatcher m_textWatcher = new SchoolInputWatcher(this);

    private final AdapterView.OnItemClickListener mSchoolsItemClick = new SchoolItemClickListener(this);

    /**
     * setText here fires the text watcher, which posts another search for the chosen title.
     * Callers clear m_bCanGetSchools afterwards so that this result is dropped in onMessage.
     */
    void setSelectedSchool(OptionItem item) {
        selectedSchool = item;
        mSchoolInputView.setText(selectedSchool.getTitle());
        mSchoolInputView.setSelection(selectedSchool.getTitle().length());
        postMessage(6004, item);
    }

    /**
     * Three states: if schools were found, the 50dp "select a school" prompt is shown; if none
     * were found but there is input, a 170dp grey "no related school" notice is shown; otherwise
     * the row is hidden.
     */
    void showNoSchoolsMesageView(boolean foundSchool, boolean hasInput) {
        if (foundSchool) {
            ViewDrawableHelper.setBackground(activity, tv_please_select_school_first,R.drawable.rectangle);
            tv_please_select_school_first.setText(activity.getString(R.string.please_select_school_first));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = ViewUtils.dpToPx(activity, 50.0F);
            tv_please_select_school_first.setLayoutParams(params);
            tv_please_select_school_first.setVisibility(View.VISIBLE);
        } else {
            if (hasInput) {
                tv_please_select_school_first.setBackgroundColor(activity.getResources().getColor(R.color.fff6f6f6));
                tv_please_select_school_first.setText(activity.getString(R.string.no_find_related_school));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.height = ViewUtils.dpToPx(activity, 170.0F);
                tv_please_select_school_first.setLayoutParams(params);
                tv_please_select_school_first.setVisibility(View.VISIBLE);
            } else {
                tv_please_select_school_first.setVisibility(View.GONE);
            }
        }
    }


    private void findViews(){
        mSaveBtn = (Button) activity.findViewById(R.id.btn_my_save);
        deleteButton = (Button) activity.findViewById(R.id.my_edit_nickname_delete_icon);
        Context context = activity;
        ViewDrawableHelper.setBackground(context, deleteButton,R.drawable.bt_login_set_new_delete);
        mSchoolsList = (ListView) activity.findViewById(R.id.listView);
        tv_please_select_school_first = (TextView) activity.findViewById(R.id.please_select_school_first);
        mSchoolInputView = (EditText) activity.findViewById(R.id.my_edit_nickname_input_new_one);
    }

    /**
     * The input is prefilled before the text watcher is added, so the initial title does not
     * trigger a search. A title equal to the default placeholder counts as empty and leaves save
     * disabled.
     */
    private void setupViews(){
        myInfoManager = com.vv51.mvbox.my.UserInfoManager.getInstance(activity);
        myInfoManager.setListener(user_callback);

        accountInfo = activity.getService(LoginService.class).getAccountModule();

        mSaveBtn.setVisibility(View.VISIBLE);
        mSaveBtn.setOnClickListener(clickListener);

        mSchoolAdapter = new SchoolAdapter(mSchools, activity);
        mSchoolsList.setAdapter(mSchoolAdapter);
        mSchoolsList.setOnItemClickListener(mSchoolsItemClick);

        String default_school = activity.getString(R.string.space_default_school);
        if (!StringUtils2.isEmpty(title) && !title.equals(default_school)) {
            mSchoolInputView.setText(title);
            mSchoolInputView.setSelection(title.length());
            mSaveBtn.setEnabled(true);
            mSaveBtn.setTextColor(activity.getResources().getColor(R.color.ffe65048));
        }else {
            mSchoolInputView.setHint(default_school);
            mSaveBtn.setEnabled(false);
            mSaveBtn.setTextColor(activity.getResources().getColor(R.color.fff3a8a4));
        }
        mSchoolInputView.addTextChangedListener(m_textWatcher);
        mSchoolInputView.requestFocus();
        showKeyboard(activity, mSchoolInputView);
        deleteButton.setOnClickListener(clickListener);
    }

    /**
     * findViews must run before setupViews, which dereferences every view it looks up. The
     * soft-input mode makes the window resize around the keyboard.
     */
    @Override
    public void onShow() {
        log.info("onCreate");
        Bundle  bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("msg");
        }
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findViews();
        setupViews();
    }

    /**
     * Clearing the text fires the watcher with empty input, which disables save and resets any
     * search state.
     */
    @Override
    public void onCreate() {
        if(mSchoolInputView != null){
            mSchoolInputView.getText().clear();
        }
    }

    @Override
    public void onCommand(int command){
            switch (command) {
                case 6002:
                    ToastUtils.showToast(activity, activity.getString(R.string.req_school_list_fail), Toast.LENGTH_SHORT);
                    break;
                default:
                    break;
            }

    }

    @Override
    public void onMessage(Message msg){
            Intent intent;
            switch (msg.what) {
                case 6000:
                    // Results are ignored unless the input is non-empty and no list item has been
                    // picked since, which discards responses that arrive late.
                    if (m_bCanGetSchools) {
                        requestCompleted = true;
                        updateSchools((List<OptionItem>) msg.obj);
                    }
                    break;
                case 6004:
                    m_bSaveEnabled = true;
                    selectedSchool = (OptionItem) msg.obj;
                    break;
                // The save button's colour follows its enabled state: red ffe65048 when enabled,
                // pale fff3a8a4 when disabled.
                case 6005:
                    m_bSaveEnabled = (Boolean) msg.obj;
                    if (!m_bSaveEnabled) {
                        mSaveBtn.setTextColor(activity.getResources().getColor(R.color.fff3a8a4));
                        mSaveBtn.setEnabled(false);
                    } else {
                        mSaveBtn.setTextColor(activity.getResources().getColor(R.color.ffe65048));
                        mSaveBtn.setEnabled(true);
                    }
                    break;
                // Carries the save outcome. On success with a selection the chosen title is
                // returned, otherwise an empty string, and the activity closes either way.
                case 6001:
                    intent = new Intent();
                    if ((Boolean) msg.obj) {
                        ToastUtils.showToast(activity, activity.getString(R.string.modify_user_info_success), Toast.LENGTH_SHORT);
                        if (selectedSchool != null) {
                            intent.putExtra("school", selectedSchool.getTitle());
                        } else {
                            intent.putExtra("school", "");
                        }
                    } else {
                        intent.putExtra("school", "");
                    }
                    // 0x0640 equals 1600, the same number start() uses as its request code.
                    activity.setResult(0x0640, intent);
                    activity.finish();
                    break;
                case 6006:
                    mSchoolInputView.setText((CharSequence) msg.obj);
                    mSaveBtn.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
    }

    /**
     * Clears the list on every call. A null or empty update shows the "no related school" notice
     * only when requestCompleted is true; otherwise the hint row keeps its current state until a
     * caller hides it.
     */
    protected void updateSchools(List<OptionItem> newItems) {
        mSchools.clear();
        if (newItems != null && newItems.size() > 0) {
            mSchools.addAll(newItems);
            showNoSchoolsMesageView(true, false);
        } else {
            if (requestCompleted) {
                showNoSchoolsMesageView(false, true);
            }
        }
        mSchoolAdapter.notifyDataSetChanged();
    }

    private final ResultCallback user_callback = new SchoolSelectCallback(this);

    /**
     * Called from the activity's onPause and onResume, so save results are handled only while the
     * screen is in the foreground. Does nothing before setupViews has fetched the manager.
     */
    public void setListening(boolean listening) {
        if (listening) {
            if (myInfoManager != null) {
                myInfoManager.setListener(user_callback);
            }
        } else {
            if (myInfoManager != null) {
                myInfoManager.setListener(null);
            }
        }
    }

    @Override
    public int getLayoutId(){
        return R.layout.activity_my_edit_university;
    }

}
