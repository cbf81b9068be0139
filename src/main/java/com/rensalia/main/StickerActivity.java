/*
 * Lets the user set how many copies of each sticker appear on the wallpaper. The grid reads
 * MainActivity.mMainActivity.listObject directly, so the wallpaper service must be running. The
 * plus and minus buttons change the live sticker counts between 0 and 20 and act on the scene at
 * once. On pause each sticker is written as a StickerTemp to data.obj, which MainActivity reads
 * back when the engine options are built. Tapping a cell opens DetailObject with the cell position
 * as the index extra.
 */
package com.rensalia.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.rensalia.advest.AdsBanner;
import com.rensalia.bean.Sticker;
import com.rensalia.bean.StickerTemp;
import com.rensalia.customeview.rounded.RoundedImageView;
import com.lw.libs.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class StickerActivity extends Activity {

    GridView gridGallery;
    MultiChoiceAdapter photoAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_activity);
        gridGallery = findViewById(R.id.gridGallery);

        // photoAdapter is null on each new instance, so a fresh adapter is set every time onCreate
        // runs.
        if (photoAdapter == null) {
            photoAdapter = new MultiChoiceAdapter(getApplicationContext());
            gridGallery.setAdapter(photoAdapter);
        }

        gridGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                Intent mIntent = new Intent(StickerActivity.this, DetailObject.class);
                // DetailObject gets the grid position, which matches the index into listObject.
                mIntent.putExtra("index", position);
                startActivity(mIntent);
            }
        });

        initAds();
    }

    public void initAds() {
        AdsBanner mAdsBanner = findViewById(com.rensalia.fireflylivewallpaper.R.id.bannerView);
        // The banner view may be absent from the layout, in which case nothing is shown.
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

    /**
     * Adapter over the shared sticker list; counts and items are read from it on every call, not
     * from a copy.
     */
    public class MultiChoiceAdapter extends BaseAdapter {
        private LayoutInflater infalter;

        public MultiChoiceAdapter(Context c) {
            infalter = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return MainActivity.mMainActivity.listObject.size();
        }

        @Override
        public Sticker getItem(int position) {
            return MainActivity.mMainActivity.listObject.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Rows are recycled through the ViewHolder tag; listeners are attached again below so
            // they always act on the sticker at this position.
            if (convertView == null) {
                convertView = infalter.inflate(R.layout.itemsticker, null);
                holder = new ViewHolder();
                holder.img = convertView.findViewById(com.rensalia.fireflylivewallpaper.R.id.img);
                holder.btnSub = convertView.findViewById(R.id.button1);
                holder.btnAdd = convertView.findViewById(R.id.button2);
                holder.tvwCount = convertView.findViewById(R.id.textView1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final Sticker item = MainActivity.mMainActivity.listObject.get(position);
            holder.img.setTag(position);
            holder.img.setImageDrawable(Config.getDrawableFromAssets(StickerActivity.this, "item/"
                    + item.getName()));
            final ViewHolder holder1 = holder;
            // Grey text marks a sticker with no instances.
            if (item.getTotalItem() == 0) {
                holder.tvwCount.setTextColor(Color.GRAY);
            } else {
                holder.tvwCount.setTextColor(Color.BLACK);
            }
            holder.btnSub.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // At a count of 1 the sticker's instances are cleared with deleteAll; the next
                    // check only subtracts one if the count is still above zero afterwards.
                    if (item != null && item.getTotalItem() == 1) {
                        holder1.tvwCount.setTextColor(Color.GRAY);
                        item.deleteAll();
                    }
                    if (item != null && item.getTotalItem() > 0) {
                        holder1.tvwCount.setTextColor(Color.BLACK);
                        item.addAndDelete(-1);
                    }
                    holder1.tvwCount.setText(item.getTotalItem() + "");
                }
            });

            holder.btnAdd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Adds one instance up to a cap of 20, loading the sticker's resources the
                    // first time and calling checkAll only if it has not run.
                    if (item != null && item.getTotalItem() < 20) {
                        if (!item.isLoaded()) {
                            item.load();
                        }
                        item.addAndDelete(1);
                        if (!item.isCheckAll()) {
                            item.checkAll();
                        }
                        holder1.tvwCount.setTextColor(Color.BLACK);
                        holder1.tvwCount.setText(item.getTotalItem() + "");
                    }
                }
            });
            holder.tvwCount.setText(item.getTotalItem() + "");
            return convertView;
        }

        public class ViewHolder {
            RoundedImageView img;
            Button btnSub;
            Button btnAdd;
            TextView tvwCount;
        }
    }

    @Override
    protected void onPause() {
        // Same path MainActivity reads at startup; the file is overwritten, not appended.
        File fileCache = new File(Environment.getExternalStorageDirectory()
                .toString()
                + "/Android/data/"
                + this.getPackageName()
                + "/");
        fileCache.mkdirs();
        File mFileObject = new File(fileCache, "data.obj");
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new FileOutputStream(mFileObject, false));
            // Each sticker becomes a StickerTemp with its current count as num, so MainActivity
            // can recreate that many instances; objects are written in list order.
            for (Sticker sticker : MainActivity.mMainActivity.listObject) {
                StickerTemp temp = new StickerTemp();
                temp.setName(sticker.getName());
                temp.setAlpha(sticker.getAlpha());
                temp.setB(sticker.getB());
                temp.setG(sticker.getG());
                temp.setR(sticker.getR());
                temp.setNum(sticker.getTotalItem());
                temp.setRandomColor(sticker.getRandomClolor());
                temp.setTYPE_ANIMATION(sticker.getAnimation());
                oos.writeObject(temp);
            }
        } catch (Exception x) {
            // Any write failure is printed and the activity still pauses.
            x.printStackTrace();
        } finally {
            if (oos != null)
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        super.onPause();
    }

}
