/*
 * Builds the settings screen: three seek bars, the auto-scroll check box, and rows of background
 * and main-image thumbnails. Each control writes its preference at once and marks the kind of
 * change in a flag or hook, onBGClickChange or onChangeSetting, that a subclass can act on.
 * onLoadFrist reads the range and count fields, and onCreate calls it right after super.onCreate,
 * so a subclass must set them before that. Left at 0, they give seek bars with max 0 and no
 * thumbnails.
 */
package com.rensalia.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.rensalia.fireflylivewallpaper.R;

/**
 * Shared settings screen: a subclass sets the ranges and counts, then calls onLoadFrist, which
 * binds the layout to the preferences and records what changed for the subclass to apply.
 */
public class SettingInterface extends Activity {

    public int maxObjmain;
    public int numbg;
    public int num_def;
    public int num_max;
    public int size_def;
    public int size_max;
    public int speed_def;
    public int speed_max;
    /**
     * Background chosen when the screen opened, then the most recent click.
     */
    public int bg_old;
    public MySharedPreferences mMySharedPreferences;
    public boolean isChangeSetting = false;
    /**
     * Set when the check box changes in either direction; it records that a change happened, not
     * the new value.
     */
    public boolean isAutoScroll = false;
    public boolean isChangeItemMain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onLoadFrist();
    }

    public void onLoadFrist() {
        mMySharedPreferences = new MySharedPreferences(this);
        bg_old = mMySharedPreferences.getBG();
        setContentView(R.layout.setting);

        bindSeekBar(R.id.seekBar_number, Config.KEY_NUMBER, num_max, num_def);
        bindSeekBar(R.id.seekBar_size, Config.KEY_SIZE, size_max, size_def);
        bindSeekBar(R.id.seekBar_speed, Config.KEY_SPEED, speed_max, speed_def);

        CheckBox checkBox_autobg = findViewById(R.id.checkBox_autobg);
        checkBox_autobg.setChecked(mMySharedPreferences.getIsAutoScrollBackground());
        checkBox_autobg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mMySharedPreferences.putBoolean(Config.KEY_AUTOBG, isChecked);
                isAutoScroll = true;
            }
        });

        LinearLayout layout_bg = findViewById(R.id.layout_bg);
        // Background thumbnails always come from the low-resolution folder: bglow/bg1.png up to
        // bglow/bgN.png, where N is numbg.
        for (int i = 1; i <= numbg; i++) {
            final int bg = i;
            layout_bg.addView(thumbnail("bglow/bg" + i + ".png", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mMySharedPreferences.putInt(Config.KEY_BG, bg);
                    onBGClickChange();
                }
            }));
        }

        LinearLayout layout_objmain = findViewById(R.id.layout_objmain);
        for (int i = 1; i <= maxObjmain; i++) {
            // i = 2 gives im12.png, and that name is stored as the preference value.
            final String name = "im1" + i + ".png";
            layout_objmain.addView(thumbnail("item/" + name, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mMySharedPreferences.putString(Config.KEY_OBJMAINNAME, name);
                    isChangeItemMain = true;
                }
            }));
        }
    }

    void bindSeekBar(int id, final String key, int max, int def) {
        SeekBar seekBar = findViewById(id);
        // Max is set before progress, so a saved value up to the new max is not cut to the earlier
        // limit.
        seekBar.setMax(max);
        seekBar.setProgress(mMySharedPreferences.getInt(key, def));
        // Attached after the saved progress is shown, so opening the screen does not mark anything
        // as changed.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mMySharedPreferences.putInt(key, progress);
                onChangeSetting();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    ImageView thumbnail(String path, View.OnClickListener listener) {
        ImageView imageView = new ImageView(this);
        // The drawable is null when the asset cannot be read, which leaves an empty but clickable
        // view.
        imageView.setImageDrawable(Config.getDrawableFromAssets(this, path));
        imageView.setPadding(4, 4, 4, 4);
        imageView.setOnClickListener(listener);
        return imageView;
    }

    public void onClickButton(View v) {
    }

    public void onBGClickChange() {
        bg_old = mMySharedPreferences.getBG();
    }

    public void onChangeSetting() {
        isChangeSetting = true;
    }
}
