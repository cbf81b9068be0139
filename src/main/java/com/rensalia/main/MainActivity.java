/*
 * Runs the live wallpaper on AndEngine: it restores the user's stickers from a serialized file,
 * sizes a portrait camera from the display, loads three item textures that ManagerSnow animates,
 * and re-adds saved sticker counts to the scene. The static mMainActivity points at the running
 * service, so SettingActivity and StickerActivity reach listObject, listItem, mBackground and
 * mManagerSnow directly. The engine calls onCreateEngineOptions, onCreateResources, onCreateScene
 * and onPopulateScene in that order. Preferences and the background are built in the first step
 * and used by the later ones. The snow timer is removed on pause and registered again on resume.
 */
package com.rensalia.main;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.rensalia.bean.Background;
import com.rensalia.bean.Sticker;
import com.rensalia.bean.StickerTemp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.IGameInterface;

public class MainActivity extends BaseLiveWallpaperService {

    Background mBackground;
    Scene mCurrentScene;
    Camera camera;
    /**
     * Static handle to the running service, set in onCreate and again when engine options are
     * built, used by the settings and sticker screens to reach its fields.
     */
    public static MainActivity mMainActivity;
    /**
     * Together with the listObject null check, keeps the sticker file from being read again when
     * engine options are rebuilt for the same service.
     */
    boolean isFirst = false;

    ManagerSnow mManagerSnow;
    public MySharedPreferences mySharedPreferences;
    /**
     * Stickers shown in StickerActivity and saved to data.obj; positions in this list are the
     * indexes used by deleteObject and by the sticker grid.
     */
    ArrayList<Sticker> listObject;
    /**
     * Textures in a fixed order: slot 0 is the main item, slots 1 and 2 the two small items;
     * ManagerSnow picks by this index and resetMainObj replaces slot 0.
     */
    List<TextureRegion> listItem = new ArrayList<TextureRegion>();

    @Override
    public void onCreate() {
        super.onCreate();
        mMainActivity = MainActivity.this;
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        mMainActivity = MainActivity.this;
        // put current object to array
        if (!isFirst && listObject == null) {
            listObject = new ArrayList<Sticker>();
            listObject.clear();

            // data.obj lives under the app's folder on external storage; StickerActivity.onPause
            // writes the same path.
            File fileCache = new File(Environment.getExternalStorageDirectory()
                    .toString()
                    + "/Android/data/"
                    + this.getPackageName()
                    + "/");
            fileCache.mkdirs();
            File mFileObject = new File(fileCache, "data.obj");
            if (mFileObject.exists()) {
                ObjectInputStream ois = null;
                try {
                    // The stream only resolves StickerTemp or one of its superclasses; any other
                    // class name in the file throws InvalidClassException, which the catch below
                    // prints, leaving the list with whatever was read before.
                    ois = new ObjectInputStream(new FileInputStream(mFileObject)) {
                        @Override
                        protected Class<?> resolveClass(ObjectStreamClass desc)
                                throws IOException, ClassNotFoundException {
                            if (!isStickerTempClass(desc.getName())) {
                                throw new InvalidClassException(desc.getName(), "Unexpected class in data file");
                            }
                            return super.resolveClass(desc);
                        }
                    };
                    StickerTemp item;
                    // Reads one StickerTemp per sticker until readObject throws at the end of the
                    // stream; that exception lands in the catch, and stickers already added stay
                    // in listObject.
                    do {
                        item = (StickerTemp) ois.readObject();
                        // Rebuilds a live Sticker from the saved name and animation type, then
                        // copies alpha, colour, the random-colour flag and the count.
                        Sticker sticker = new Sticker(MainActivity.this, item.getName(), item.getTYPE_ANIMATION());
                        sticker.setAlpha(item.getAlpha());
                        sticker.setRGB(item.getR(), item.getG(), item.getB());
                        sticker.setRandomColor(item.isRandomColor());
                        sticker.setNum(item.getNum());
                        listObject.add(sticker);
                    } while (item != null);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (ois != null) {
                        try {
                            ois.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // An empty, unreadable or rejected file falls back to the default sticker list
                // from Config.
                if (listObject.size() == 0) {
                    getListObject();
                }
            } else {
                getListObject();
            }
        }

        isFirst = true;
        // Preferences and background are created here, before onCreateScene uses them.
        mySharedPreferences = new MySharedPreferences(MainActivity.this);
        mBackground = new Background(MainActivity.this);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // The camera width is capped at the pixel height: a portrait 1080 by 1920 reading gives a
        // 1080 by 1920 camera, while a landscape 1920 by 1080 reading gives 1080 by 1080.
        Config.CAMERA_HEIGHT = metrics.heightPixels;
        Config.CAMERA_WIDTH = metrics.widthPixels;
        if (metrics.widthPixels > metrics.heightPixels) {
            Config.CAMERA_WIDTH = metrics.heightPixels;
        }
        // Scale factors relative to a 480 by 800 reference layout.
        Config.SCALEW = Config.CAMERA_WIDTH / 480;
        Config.SCALEH = Config.CAMERA_HEIGHT / 800;

        camera = new Camera(0, 0, Config.CAMERA_WIDTH, Config.CAMERA_HEIGHT);
        return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
                new RatioResolutionPolicy(Config.CAMERA_WIDTH, Config.CAMERA_HEIGHT), camera);
    }

    /**
     * Accepts a class name only if it is StickerTemp or any class on its superclass chain up to
     * Object; the filtered stream above relies on it.
     */
    private static boolean isStickerTempClass(String name) {
        for (Class<?> c = StickerTemp.class; c != null; c = c.getSuperclass()) {
            if (c.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends one Sticker per default entry from Config with only name and animation type; alpha,
     * colour and count are not set here.
     */
    public void getListObject() {
        for (StickerTemp temp : new Config().getListObject()) {
            listObject.add(new Sticker(MainActivity.this, temp.getName(), temp.getTYPE_ANIMATION()));
        }
    }

    @Override
    public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
        mCurrentScene = new Scene();
        // changBG needs mBackground, which onCreateEngineOptions creates.
        changBG();

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("item/");
        // The main item image comes from preferences, defaulting to im11.png; resetMainObj reloads
        // it the same way when the setting changes.
        String itemmain = mySharedPreferences.getString(Config.KEY_OBJMAINNAME, "im11.png");

        // for item main
        BitmapTextureAtlas mBitmapTextureAtlas1 = new BitmapTextureAtlas(getTextureManager(), Constants.witem, Constants.hitem);
        TextureRegion mTTR_Snow1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas1,
                mMainActivity,
                itemmain, 0,
                0);
        mBitmapTextureAtlas1.load();

        BitmapTextureAtlas mBitmapTextureAtlas2 = new BitmapTextureAtlas(getTextureManager(), 58, 54);
        TextureRegion mTTR_Snow2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas2,
                mMainActivity,
                "itemmain2.png", 0,
                0);
        mBitmapTextureAtlas2.load();

        BitmapTextureAtlas mBitmapTextureAtlas3 = new BitmapTextureAtlas(getTextureManager(), 16, 16);
        TextureRegion mTTR_Snow3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas3,
                mMainActivity,
                "itemmain3.png", 0,
                0);
        mBitmapTextureAtlas3.load();

        // Order matters: index 0 is the main item, 1 and 2 are the two fixed images that addSnow
        // spreads at random.
        listItem.clear();
        listItem.add(mTTR_Snow1);
        listItem.add(mTTR_Snow2);
        listItem.add(mTTR_Snow3);
        mManagerSnow = new ManagerSnow(MainActivity.this, 0);
        mManagerSnow.addSnow(listItem, mCurrentScene);

        pOnCreateSceneCallback.onCreateSceneFinished(mCurrentScene);

        // Stickers with a saved count above zero are loaded and given that many instances after
        // the scene is handed to the engine.
        if (listObject != null && listObject.size() > 0) {
            for (Sticker sticker : listObject) {
                if (sticker.getNum() > 0) {
                    sticker.load();
                    sticker.addAndDelete(sticker.getNum());
                    sticker.checkAll();
                }
            }
        }
        this.mEngineOptions.getRenderOptions().setDithering(true);
    }

    @Override
    public void onPopulateScene(Scene arg0, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
        pOnPopulateSceneCallback.onPopulateSceneFinished();
        // Registers the repeating timer that animates every item.
        mManagerSnow.move(mCurrentScene);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep,
            int pXPixelOffset, int pYPixelOffset) {
        super.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset, pYPixelOffset);
        // The horizontal home-screen offset, from 0 to 1, drives the background scroll.
        mBackground.change(pXOffset);
    }

    /**
     * Re-sorts scene children by z-index; failures, such as no scene yet, are ignored.
     */
    public void sortchildren() {
        try {
            mCurrentScene.sortChildren();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        try {
            // Touch coordinates go to every item through ManagerSnow; errors, such as touches
            // before the scene exists, are dropped.
            mManagerSnow.onTouchEvent(event.getX(), event.getY());
        } catch (Exception e) {
        }
    }

    public void changBG() {
        mBackground.changeBackgroundImage();
    }

    public void remove(final Entity mEntity) {
        // Runs destroy on the engine's update thread instead of the caller's thread.
        mEngine.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                destroy(mEntity);
            }
        });

    }

    /**
     * Clears modifiers and update handlers before detaching so nothing keeps acting on the entity,
     * then disposes it; any failure is printed and ignored.
     */
    public void destroy(Entity mEntity) {
        try {
            mEntity.clearEntityModifiers();
            mEntity.clearUpdateHandlers();
            mCurrentScene.detachChild(mEntity);
            mEntity.dispose();
        } catch (Exception e) {
            System.out.println("destroy e = " + e.toString());
        }
    }

    public Scene getmScene() {
        return mCurrentScene;
    }

    public MySharedPreferences getMySharedPreferences() {
        return mySharedPreferences;
    }

    public void deleteObject(int index) {
        try {
            // Locks the list while the sticker releases its scene objects and is removed; an index
            // out of range is caught and printed.
            synchronized (listObject) {
                listObject.get(index).onDestroyObject();
                listObject.remove(index);
            }
        } catch (Exception e) {
            System.out.println("deleteObject e = " + e.toString());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the snow timer so items stop moving while the wallpaper is hidden.
        if (mManagerSnow != null)
            mManagerSnow.stopSnow(mCurrentScene);
    }

    @Override
    protected synchronized void onResume() {
        super.onResume();
        // Restarts the engine if it stopped, then move registers a fresh timer after removing the
        // old one.
        if (!mEngine.isRunning()) {
            mEngine.start();
        }
        if (mManagerSnow != null)
            mManagerSnow.move(mCurrentScene);
    }
}
