/*
 * Application subclass that keeps process-wide state for the app. `onCreate` publishes the static
 * instance, creates the `DataService`, caches display metrics in static fields, and registers a
 * screen-off receiver, so `getInstance` and those static fields stay unset until it runs. It also
 * serializes objects to private app files and passes preference calls on to the `UserSession`
 * singleton. It classifies the active network, and it runs a timed stop: a lazily started worker
 * `HandlerThread` posts a task after 120 seconds, and `isStopped` and `scheduleStop` share the
 * stop flags with it.
 */
package com.vellara.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.vellara.android.util.DataService;
import com.vellara.android.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Properties;
import java.util.UUID;

public class AppContext extends Application {
	/**
	 * Assigned in onCreate, so any call to getInstance before the application object is created
	 * returns null.
	 */
	private static AppContext instance;

	/**
	 * The value -1 means the display has not been measured yet; initScreenMetrics replaces all
	 * three values the first time it runs in the process.
	 */
	public static float density = -1;
	public static float screenHeight = -1;
	public static float screenWidth = -1;
	/**
	 * Return codes of getNetworkType, which returns 0 when there is no active network or when the
	 * type is none of these.
	 */
	public static final int NET_WIFI = 1;
	public static final int NET_MOBILE = 2;
	public static final int NET_CMNET = 3;

	private DataService dataService;// 后台数据服务

	private String name;

	private boolean forceLogout = false;
	private int retryCount = 0;
	private boolean running;// 程序是否在运行状态

	private boolean pendingRefresh;
	private boolean pendingReload;
	/**
	 * Not started until the first scheduleStop(true), because a HandlerThread can be started only
	 * once.
	 */
	private HandlerThread workerThread = new HandlerThread("app-worker");
	private Handler handler;
	/**
	 * Posted on the worker handler with a 120000 ms delay, and removed first each time so that at
	 * most one copy is pending.
	 */
	private Runnable timeoutTask = new TimeoutTask(this);
	boolean stopped = false;
	boolean stopScheduled;// 程序是否进入停止(超时)调度执行

	WindowManager.LayoutParams layoutParams;

	public static AppContext getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		dataService = new DataService(this);
		initScreenMetrics();
		// The receiver is registered on the application itself, so it lives as long as the
		// process.
		registerScreenOffReceiver();
		layoutParams = new WindowManager.LayoutParams();
	}

	private void registerScreenOffReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		ScreenOffReceiver receiver = new ScreenOffReceiver(this);
		AppContext.this.registerReceiver(receiver, filter);
	}

	public DataService getDataService() {
		return this.dataService;
	}

	public DataService getLockPatternUtils() {
		return this.dataService;
	}

	private void initScreenMetrics() {
		// Because the fields are static, only the first call reads the display; later calls keep
		// the cached values.
		if (density < 0) {
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager wm = (WindowManager) this
					.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(metrics);
			density = metrics.density;
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;
		}

	}

	/**
	 * Writes the object with Java serialization to a private file, replacing any earlier contents,
	 * and returns true only when both writeObject and flush succeed; any exception is printed and
	 * gives false.
	 */
	public boolean saveObject(Serializable ser, String file) {
		boolean result = false;
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			fos = openFileOutput(file, MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(ser);
			oos.flush();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Each close has its own try, so a stream that was never opened, or a close that
			// throws, does not stop the other stream from being closed.
			try {
				oos.close();
			} catch (Exception e) {
			}
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * Returns null when the file is absent, or when it cannot be read or deserialized, so callers
	 * must treat null as "nothing cached".
	 */
	public Serializable loadObject(String file) {
		if (!fileExists(file))
			return null;

		Serializable ser = null;
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = openFileInput(file);
			ois = new ObjectInputStream(fis);
			ser = (Serializable) ois.readObject();
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
			// 反序列化失败 - 删除缓存文件
			if (e instanceof InvalidClassException) {
				File data = getFileStreamPath(file);
				data.delete();
			}
		} finally {
			try {
				ois.close();
			} catch (Exception e) {
			}
			try {
				fis.close();
			} catch (Exception e) {
			}
		}

		return ser;
	}

	private boolean fileExists(String file) {
		// Resolves the name inside the app's private files directory, the same place
		// openFileOutput writes to.
		return getFileStreamPath(file).exists();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Never returns null: if the lookup fails, the caller gets an empty PackageInfo whose fields
	 * keep their default values.
	 */
	public PackageInfo getPackageInfo2() {
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		if (packageInfo == null)
			packageInfo = new PackageInfo();
		return packageInfo;
	}

	/**
	 * 获取preference设置
	 */
	public Properties getPreferences() {
		return UserSession.getInstance(this).getProperties();
	}

	/**
	 * 保存preference设置
	 */
	public void putPreference(String key, String value) {
		UserSession.getInstance(this).setProperty(key, value);
	}

	public String getPreference(String key) {
		return UserSession.getInstance(this).getProperty(key);
	}

	public void removePreferences(String... keys) {
		UserSession.getInstance(this).removeProperty(keys);
	}

	/**
	 * Made once and stored under APP_UNIQUEID; later calls return the stored value for as long as
	 * that preference is kept. An empty stored value is treated as missing and replaced.
	 */
	public String getUniqueId() {
		String id = getPreference("APP_UNIQUEID");
		if (StringUtils.isEmpty(id)) {
			id = UUID.randomUUID().toString();
			putPreference("APP_UNIQUEID", id);
		}
		return id;
	}

	public boolean isForceLogout() {
		return forceLogout;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void resetLoginState() {
		this.forceLogout = false;
		this.retryCount = 0;
	}

	public void clearCookies() {
		removePreferences("cookie");
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// A network that is still connecting also counts as available.
		return (info != null && info.isConnectedOrConnecting());
	}

	/**
	 * Example: mobile with extra info "CMNET" lowercases to "cmnet" and gives 3, any other
	 * non-empty extra gives 2, and an empty extra leaves 0. Wi-Fi gives 1, and any other type
	 * gives 0.
	 */
	public int getNetworkType() {
		int netType = 0;
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info == null)
			return netType;

		int nType = info.getType();
		if (nType == ConnectivityManager.TYPE_MOBILE) {
			String extra = info.getExtraInfo();
			if (!StringUtils.isEmpty(extra)) {
				netType = (extra.toLowerCase().equals("cmnet")) ? NET_CMNET
						: NET_MOBILE;
			}
		} else if (nType == ConnectivityManager.TYPE_WIFI) {
			netType = NET_WIFI;
		}

		return netType;
	}

	public static boolean isSdkAtLeast(int sdkVersionCode) {
		return Build.VERSION.SDK_INT >= sdkVersionCode;
	}

	public boolean isRunning() {
		return running;

	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	/**
	 * Sets the same stop flag that isStopped reports and that scheduleStop clears.
	 */
	public void setAppIsLocked(boolean locked) {
		this.stopped = locked;
	}

	/**
	 * When a stop is scheduled, the pending timeout task is removed before the flag is read. The
	 * handler exists here because stopScheduled becomes true only in the branch of scheduleStop
	 * that creates it.
	 */
	public boolean isStopped() {
		if (stopScheduled) {
			handler.removeCallbacks(timeoutTask);
		}
		return stopped;
	}

	/**
	 * Every call clears the stop flag. With true, the thread and handler are made once, and any
	 * pending task is removed before a new one is posted, so a repeat call starts the 120-second
	 * countdown again. With false, only the flags change.
	 */
	public void scheduleStop(boolean enable) {
		stopped = false;
		stopScheduled = enable;
		if (enable) {
			if (!workerThread.isAlive()) {
				workerThread.start();
			}
			if (handler == null) {
				// getLooper waits until the started thread has prepared its looper, so the handler
				// is never built without one.
				handler = new Handler(workerThread.getLooper());
			}
			handler.removeCallbacks(timeoutTask);
			handler.postDelayed(timeoutTask, 1000 * 120);
		}
	}

	/**
	 * Read-and-clear: each setPendingRefresh(true) is reported as true to one caller only.
	 */
	public boolean consumePendingRefresh() {
		boolean pr = pendingRefresh;
		pendingRefresh = false;
		return pr;
	}

	public void setPendingRefresh(boolean refresh) {
		this.pendingRefresh = refresh;
	}

	/**
	 * Works like consumePendingRefresh: the first read after a set returns true and clears the
	 * flag.
	 */
	public boolean consumePendingReload() {
		boolean pr = pendingReload;
		pendingReload = false;
		return pr;
	}

	public void setPendingReload(boolean reload) {
		this.pendingReload = reload;
	}

	public WindowManager.LayoutParams getLayoutParams() {
		return layoutParams;
	}
}
