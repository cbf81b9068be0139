/*
 * Edits one sticker from MainActivity's listObject, picked by the "index" intent extra. onCreate
 * loads the sticker's animation, color, alpha and random-color flag into radio buttons, seek bars
 * and a checkbox. Animation and random-color changes are written to the sticker at once, while
 * color and alpha are written only in onDestroy. Seek bar movement updates a color swatch and an
 * alpha label as a live preview.
 */
package com.rensalia.main;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rensalia.advest.AdsBanner;
import com.rensalia.bean.Sticker;
import com.lw.libs.R;

public class DetailObject extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	int index = -1;
	CheckBox checkBox_randomcolor;
	int anim = -1;
	int COLOR_R = 0;
	int COLOR_G = 0;
	int COLOR_B = 0;
	SeekBar seekBar_R;
	SeekBar seekBar_G;
	SeekBar seekBar_B;
	SeekBar seekBar_alpha;

	LinearLayout layout_color;
	TextView txt_alpha;
	Sticker stickerThis = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without extras the activity closes before any layout or sticker lookup.
		Bundle mBundle = getIntent().getExtras();
		if (mBundle != null) {
			index = mBundle.getInt("index");
		} else {
			finish();
			return;
		}
		setContentView(R.layout.detailobject);
		initAds();
		stickerThis = MainActivity.mMainActivity.listObject.get(index);
		// Getter failures are swallowed, leaving anim at -1 and the color at 0,0,0.
		try {
			anim = stickerThis.getAnimation();
		} catch (Exception e) {
		}

		layout_color = findViewById(R.id.layout_color);
		try {
			COLOR_R = stickerThis.getR();
			COLOR_G = stickerThis.getG();
			COLOR_B = stickerThis.getB();
			layout_color.setBackgroundColor(Color.rgb(COLOR_R, COLOR_G, COLOR_B));
		} catch (Exception e) {
		}

		seekBar_R = findViewById(R.id.seekBar_R);
		seekBar_R.setProgress(COLOR_R);
		seekBar_G = findViewById(R.id.seekBar_G);
		seekBar_G.setProgress(COLOR_G);
		seekBar_B = findViewById(R.id.seekBar_B);
		seekBar_B.setProgress(COLOR_B);

		// Listeners are added after the initial progress values, so setting them triggers no
		// preview.
		seekBar_R.setOnSeekBarChangeListener(this);
		seekBar_B.setOnSeekBarChangeListener(this);
		seekBar_G.setOnSeekBarChangeListener(this);

		txt_alpha = findViewById(R.id.txt_alpha);
		// Alpha is stored from 0 to 1 and shown as 0 to 100, e.g. 0.45 shows 45.
		txt_alpha.setText(getString(R.string.setting_color) + (int) (stickerThis.getAlpha() * 100));
		seekBar_alpha = findViewById(R.id.seekBar_alpha);
		// Its listener is added before setProgress, so the label is refreshed from the bar right
		// away.
		seekBar_alpha.setOnSeekBarChangeListener(this);
		seekBar_alpha.setProgress((int) (stickerThis.getAlpha() * 100));

		checkBox_randomcolor = findViewById(R.id.checkBox_randomcolor);
		checkBox_randomcolor.setOnClickListener(this);

		checkBox_randomcolor.setChecked(stickerThis.getRandomClolor());

		// Radio buttons 0 to 5 map to animation codes 6, 5, 7, 9, 10 and 12; any other code leaves
		// none checked.
		if (anim == 6)
			((RadioButton) findViewById(R.id.radio0)).setChecked(true);
		else if (anim == 5)
			((RadioButton) findViewById(R.id.radio1)).setChecked(true);
		else if (anim == 7)
			((RadioButton) findViewById(R.id.radio2)).setChecked(true);
		else if (anim == 9)
			((RadioButton) findViewById(R.id.radio3)).setChecked(true);
		else if (anim == 10)
			((RadioButton) findViewById(R.id.radio4)).setChecked(true);
		else if (anim == 12)
			((RadioButton) findViewById(R.id.radio5)).setChecked(true);

		RadioGroup radioGroup = findViewById(R.id.radioGroup1);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Unknown ids leave anim unchanged, and the current value is still written back.
				switch (checkedId) {
				case R.id.radio0:
					anim = 6;
					break;
				case R.id.radio1:
					anim = 5;
					break;
				case R.id.radio2:
					anim = 7;
					break;
				case R.id.radio3:
					anim = 9;
					break;
				case R.id.radio4:
					anim = 10;
					break;
				case R.id.radio5:
					anim = 12;
					break;
				default:
					break;
				}
				try {
					stickerThis.setAnimation(anim);
				} catch (Exception e) {
				}
			}
		});

	}

	public void initAds() {
		AdsBanner mAdsBanner = findViewById(com.rensalia.fireflylivewallpaper.R.id.bannerView);
		if (mAdsBanner != null) {
			mAdsBanner.setReadyListener(new AdsBanner.ReadyListener() {

				@Override
				public void onShowComplete() {

				}

				@Override
				public void onFail() {

				}

				@Override
				public void onATBannerComplete() {

				}
			});
			mAdsBanner.show();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.checkBox_randomcolor) {
			stickerThis.setRandomColor(checkBox_randomcolor.isChecked());
		}

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Preview reads all three bars each time, so moving any one recolors the swatch with the
		// full color.
		if (seekBar.getId() == R.id.seekBar_R || seekBar.getId() == R.id.seekBar_G || seekBar.getId() == R.id.seekBar_B) {
			layout_color.setBackgroundColor(Color.rgb(seekBar_R.getProgress(), seekBar_G.getProgress(), seekBar_B.getProgress()));
		} else if (seekBar.getId() == R.id.seekBar_alpha) {
			txt_alpha.setText(getString(R.string.setting_color) + seekBar_alpha.getProgress());
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The saved color is taken only when a drag ends; onDestroy writes these fields, not the
		// live bars.
		if (seekBar.getId() == R.id.seekBar_R || seekBar.getId() == R.id.seekBar_G || seekBar.getId() == R.id.seekBar_B) {
			COLOR_R = seekBar_R.getProgress();
			COLOR_G = seekBar_G.getProgress();
			COLOR_B = seekBar_B.getProgress();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Color and alpha reach the sticker only when the screen is destroyed; errors are
			// swallowed.
			stickerThis.setRGB(COLOR_R, COLOR_G, COLOR_B);
			stickerThis.setAlpha(seekBar_alpha.getProgress() / 100f);
		} catch (Exception e) {
		}
	}
}
