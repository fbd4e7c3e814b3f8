/*
 * Shows a tuning console for a show room: six sound-effect buttons, voice and accompaniment volume
 * sliders and a tone bar. Changes reach the audio objects of the ShowMaster service through helper
 * listener classes in this package. onAttach fetches the ShowMaster, and onCreateView inflates the
 * layout and sets its drawables. onViewCreated then finds the controls, binds listeners and
 * restores saved values, in that order. The user's choices live in a private preferences file:
 * restoreSettings reads it, and saveSettings, called when the console is closed, writes it back.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.player.record.SoundEffectItem;
import com.vv51.mvbox.selfview.TextSeekBar;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;
import com.vv51.mvbox.vvshow.roots.BaseRoomFragment;
import com.vv51.vvim.vvplayer.IsongPlayer;
import com.vv51.vvim.vvplayer.JAVClient;

import java.util.HashMap;
import java.util.Map;

import net.m618070.k70e43.R;

public class RoomTuneFragment extends BaseRoomFragment {
    private static final Logger logger = new Logger(RoomTuneFragment.class.getName());

    /**
     * Fetched in onAttach; getSongPlayer and getJavClient both go through it, so they rely on
     * onAttach having run.
     */
    private ShowMaster playerController;

    /**
     * Host activity, set in onCreateView and again in onViewCreated; used for drawables, strings
     * and preferences.
     */
    Context context;
    private View rootView;
    private View consoleView;
    /**
     * Null until restoreSettings first runs, and saveSettings writes nothing while it is null.
     */
    private SharedPreferences prefs;

    TextView personVolumeText;
    TextView accompanyVolumeText;
    private ImageView closeButton;
    /**
     * Last tone-bar value reported by PitchListener.
     */
    int pitch;

    /**
     * Type, 0 to 5, of the selected sound effect; this value is restored from and saved to
     * preferences.
     */
    private int effectIndex;
    private TextSeekBar toneBar;
    SeekBar accompanyVolumeBar;
    SeekBar personVolumeBar;

    /**
     * Told when the console is closed; it may stay null.
     */
    RoomTuneCallback callback;

    /**
     * Maps each effect button's view id to its item. Item types are 0 srcSing, 1 rb, 2 rock, 3
     * popular, 4 dance and 5 newworld, and the type, not the id, is what selectEffect and
     * preferences use.
     */
    private Map<Integer, SoundEffectItem> effectButtons = new HashMap<>();

    /**
     * One ConsoleClickListener is shared by the six effect items and the close button.
     */
    private View.OnClickListener effectClickListener = new ConsoleClickListener(this);

    /**
     * One SeekBarListener serves both volume bars and tells them apart by view id.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener(this);

    /**
     * Package-visible so SeekBarListener and PitchListener can call it.
     */
    EffectListener effectListener = new EffectController(this);

    public RoomTuneFragment() {
        super(logger);
    }

    private void initView(View rootView) {
        logger.debug("initView");
        // consoleView is looked up in the view passed in, while the other controls come from the
        // rootView field set by onCreateView.
        consoleView = rootView.findViewById(R.id.fl_room_tune_console);

        // Clearing first means a repeated call replaces the items instead of mixing in ones bound
        // to an earlier view.
        effectButtons.clear();
        toneBar = (TextSeekBar) this.rootView.findViewById(R.id.tsb_Tone);
        personVolumeBar = (SeekBar) this.rootView.findViewById(R.id.sb_record_person_sound);
        personVolumeBar.setThumb(ViewDrawableHelper.getDrawable(context,
                R.drawable.record_progress_icon));
        // The 0 to 100 range matches the percent scaling in EffectController and the percent
        // labels.
        personVolumeBar.setMax(100);
        personVolumeText = (TextView) this.rootView.findViewById(R.id.tv_record_voice_value);
        accompanyVolumeBar = (SeekBar) this.rootView.findViewById(R.id.sb_record_accompany_sound);
        accompanyVolumeBar.setThumb(ViewDrawableHelper.getDrawable(context,
                R.drawable.record_progress_icon));
        accompanyVolumeBar.setMax(100);
        accompanyVolumeText = (TextView) this.rootView.findViewById(R.id.tv_record_accompany_value);
        closeButton = (ImageView) this.rootView.findViewById(R.id.tv_close_room_tune);
        ViewDrawableHelper.setImageDrawable(context, closeButton, R.drawable.iv_close_tune);

        // Each item gets its type and the shared click listener; the map key is the button's view
        // id, which ConsoleClickListener passes back to onEffectClick.
        effectButtons.put(R.id.iv_sound_effect_srcSing,
                new SoundEffectItem(context, this.rootView, 0, effectClickListener));
        effectButtons.put(R.id.iv_sound_effect_rb,
                new SoundEffectItem(context, this.rootView, 1, effectClickListener));
        effectButtons.put(R.id.iv_sound_effect_rock,
                new SoundEffectItem(context, this.rootView, 2, effectClickListener));
        effectButtons.put(R.id.iv_sound_effect_popular,
                new SoundEffectItem(context, this.rootView, 3, effectClickListener));
        effectButtons.put(R.id.iv_sound_effect_dance,
                new SoundEffectItem(context, this.rootView, 4, effectClickListener));
        effectButtons.put(R.id.iv_sound_effect_newworld,
                new SoundEffectItem(context, this.rootView, 5, effectClickListener));
    }

    /**
     * 选中当前音效
     */
    final void onEffectClick(int viewId) {
        logger.debug("executeOnClick");
        // Clearing every item before selecting one keeps exactly one effect marked.
        for (Map.Entry<Integer, SoundEffectItem> entry : effectButtons.entrySet()) {
            entry.getValue().setUnselected();
        }

        // The view id must be a key of effectButtons; the ids ConsoleClickListener sends are the
        // six put in initView.
        effectButtons.get(viewId).setSelected();
        effectIndex = effectButtons.get(viewId).getType();
        // The stored type goes to the effect listener, so the rock button sends 2.
        effectListener.selectEffect(effectIndex);
    }

    private void bindListeners() {
        // The no-op listener goes on the console panel so taps on its empty area do nothing.
        consoleView.setOnClickListener(new NoopClickListener(this));
        // The close button shares the effect click listener because ConsoleClickListener also
        // handles its id.
        closeButton.setOnClickListener(effectClickListener);
        personVolumeBar.setOnSeekBarChangeListener(seekBarListener);
        accompanyVolumeBar.setOnSeekBarChangeListener(seekBarListener);
        toneBar.setOnChangeListener(new PitchListener(this));
    }

    /**
     * 获取伴奏播放器
     */
    public IsongPlayer getSongPlayer() {
        return playerController.getSongPlayer();
    }

    public void setCallback(RoomTuneCallback callback) {
        this.callback = callback;
    }

    public void setControlsEnabled(boolean enabled) {
        // The voice bar and all effect buttons follow the flag directly.
        if (enabled) {
            this.personVolumeBar.setEnabled(true);
            for (Map.Entry<Integer, SoundEffectItem> entry : effectButtons.entrySet()) {
                entry.getValue().setItemEnabled(true);
            }
        } else {
            this.personVolumeBar.setEnabled(false);
            for (Map.Entry<Integer, SoundEffectItem> entry : effectButtons.entrySet()) {
                entry.getValue().setItemEnabled(false);
            }
        }
        // The accompaniment bar and tone bar follow the song player's state instead of the flag.
        // They are disabled when getState returns 1 and enabled otherwise; with no song player
        // they keep their current state.
        if (this.getSongPlayer() != null) {
            if (this.getSongPlayer().getState() == 1) {
                accompanyVolumeBar.setEnabled(false);
                toneBar.setEnabled(false);
            } else {
                accompanyVolumeBar.setEnabled(true);
                toneBar.setEnabled(true);
            }
        }
    }

    /**
     * 获取音频控制对象
     */
    public JAVClient getJavClient() {
        return playerController.getJAVClient();
    }

    /**
     * 恢复用户的设置
     */
    public void restoreSettings() {
        // The opened preferences are kept in prefs so that saveSettings can write to the same file
        // later.
        prefs = context.getSharedPreferences("RoomTuneConsoleArgs", Context.MODE_PRIVATE);
        // Defaults when nothing is saved are voice 80, accompaniment 70, effect type 3 (the
        // popular button) and tone 4.
        personVolumeBar.setProgress(prefs.getInt("microphoneVolum", 80));
        // The label reads the bar back, so it shows the value after the bar has clamped it to 0 to
        // 100.
        personVolumeText.setText(String.format(context.getString(R.string.percent), personVolumeBar.getProgress()));
        // These setProgress calls are not from the user, so SeekBarListener ignores them and this
        // restore sends no volume to the audio objects.
        accompanyVolumeBar.setProgress(prefs.getInt("accompanyvolum", 70));
        accompanyVolumeText.setText(String.format(context.getString(R.string.percent), accompanyVolumeBar.getProgress()));
        effectIndex = prefs.getInt("musiceffect", 3);
        // This subtracts 4, and TextSeekBar.setProgress adds it back, so the bar shows the progress
        // that saveSettings stored.
        toneBar.setProgress(prefs.getInt("adjusttune", 4) - 4);

        logger.debug("initSoundEffect ------>>   : " + effectIndex);
        // Marks the item whose type equals the saved index and unmarks the rest; if no type
        // matches, none is marked. The effect itself is not sent to the JAVClient here.
        for (Map.Entry<Integer, SoundEffectItem> entry : effectButtons.entrySet()) {
            if (entry.getValue().getType() == effectIndex) {
                logger.debug("selectCurrectEffect ------>>   : " + effectIndex);
                entry.getValue().setSelected();
            } else {
                entry.getValue().setUnselected();
            }
        }
    }

    /**
     * 保存用户的设置
     */
    public void saveSettings() {
        // Writes only after restoreSettings has opened the file.
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            // clear() drops any keys other than the four written below.
            editor.clear();
            // Both puts use the key "adjusttune". The later toneBar progress is the value
            // committed, and it is the value restoreSettings reads back.
            editor.putInt("adjusttune", pitch);
            editor.putInt("accompanyvolum", accompanyVolumeBar.getProgress());
            editor.putInt("microphoneVolum", personVolumeBar.getProgress());
            editor.putInt("adjusttune", toneBar.getProgress());
            editor.putInt("musiceffect", effectIndex);
            // commit writes synchronously, so the values are stored before the close callback
            // runs.
            editor.commit();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be a BaseFragmentActivity, or this cast throws.
        playerController = ((BaseFragmentActivity) activity).getService(ShowMaster.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // the drawables below need the context before onViewCreated
        context = getActivity();
        // Inflated with no parent, so no layout params from a container are applied to the root.
        rootView = inflater.inflate(R.layout.room_tune_dialog, null);
        // Each effect's checked-state background and button icon are set here from the activity
        // context.
        ViewDrawableHelper.setBackground(
                context,
                rootView.findViewById(R.id.iv_sound_effect_srcSing_checked),
                R.drawable.sound_effect_checked
        );
        ViewDrawableHelper.setBackground(
                context,
                rootView.findViewById(R.id.iv_sound_effect_rb_checked),
                R.drawable.sound_effect_checked
        );
        ViewDrawableHelper.setBackground(
                context,
                rootView.findViewById(R.id.iv_sound_effect_popular_checked),
                R.drawable.sound_effect_checked
        );
        ViewDrawableHelper.setBackground(
                context,
                rootView.findViewById(R.id.iv_sound_effect_rock_checked),
                R.drawable.sound_effect_checked
        );
        ViewDrawableHelper.setBackground(
                context,
                rootView.findViewById(R.id.iv_sound_effect_dance_checked),
                R.drawable.sound_effect_checked
        );
        ViewDrawableHelper.setBackground(
                context,
                rootView.findViewById(R.id.iv_sound_effect_newworld_checked),
                R.drawable.sound_effect_checked
        );
        ViewDrawableHelper.setImageDrawable(
                context,
                (ImageView) rootView.findViewById(R.id.tv_close_room_tune),
                R.drawable.iv_close_tune
        );
        ViewDrawableHelper.setImageDrawable(
                context,
                (ImageView) rootView.findViewById(R.id.iv_sound_effect_srcSing),
                R.drawable.sound_effect_src_sing
        );
        ViewDrawableHelper.setImageDrawable(
                context,
                (ImageView) rootView.findViewById(R.id.iv_sound_effect_rb),
                R.drawable.sound_effect_rb
        );
        ViewDrawableHelper.setImageDrawable(
                context,
                (ImageView) rootView.findViewById(R.id.iv_sound_effect_popular),
                R.drawable.sound_effect_popular
        );
        ViewDrawableHelper.setImageDrawable(
                context,
                (ImageView) rootView.findViewById(R.id.iv_sound_effect_rock),
                R.drawable.sound_effect_rock
        );
        ViewDrawableHelper.setImageDrawable(
                context,
                (ImageView) rootView.findViewById(R.id.iv_sound_effect_dance),
                R.drawable.sound_effect_dance
        );
        ViewDrawableHelper.setImageDrawable(
                context,
                (ImageView) rootView.findViewById(R.id.iv_sound_effect_newworld),
                R.drawable.sound_effect_new_world
        );
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        context = getActivity();
        // These calls must stay in this order: bindListeners uses the views found by initView, and
        // restoreSettings needs the bars, labels and effect items in place.
        initView(view);
        bindListeners();
        restoreSettings();
    }
}
